package com.dralenex.teacher.module_liyunquan.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

/**
 * One filter row of the share-resource popup: [id] is the query key ("versionId", "type"...),
 * [title] the label, [data] the choices; [selectedBean] and [isShowList] are the row's state.
 */
class ShareResListBean(val id: String, val title: String, val data: ArrayList<IdNameItemBean>) {
    /**
     * Null means nothing is chosen yet in this row.
     */
    var selectedBean: IdNameItemBean? = null
    /**
     * Each row starts with its choices shown.
     */
    var isShowList: Boolean = true
}
