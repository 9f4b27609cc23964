package com.dralenex.teacher.module_liyunquan.bean

import com.dralenex.teacher.utils.Constants

/**
 * The levels of the district picker and the endpoint of each; City and District take the
 * parent's id appended to [url]. Passed between screens as a Serializable extra.
 */
enum class URL(val url: String) {
    /**
     * Enum extras are serialized by name, so renaming a constant breaks a screen restored from
     * saved state.
     */
    PROVINCE(Constants.GET_PROVINCE),
    City(Constants.GET_CITY),
    District(Constants.GET_DISTRICT)
}
