package com.dralenex.teacher.module_liyunquan.bean

import cn.qqtheme.framework.entity.LinkageSecond

data class CourseBean(
    var id: String,
    // getter renamed so it does not clash with LinkageSecond.getName()
    @get:JvmName("getName_") var name: String,
    var url: String,
    var web_url: String
):LinkageSecond<String> {
    /**
     * No third linkage level; a new empty list is returned on each call.
     */
    override fun getThirds(): MutableList<String> {
       return ArrayList()
    }

    /**
     * Supplies LinkageSecond.getName() from the name property, whose own getter is renamed to
     * getName_.
     */
    override fun getName(): String {
       return name
    }
}
