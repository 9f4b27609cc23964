package com.dralenex.teacher.module_banjixing.bean

import cn.qqtheme.framework.entity.LinkageFirst

import com.dralenex.teacher.module_liyunquan.bean.CourseBean

// The property getter is renamed so it does not clash with LinkageFirst.getName()
data class GradeAndUnit(@get:JvmName("getName_") var name: String, var data: MutableList<CourseBean>) : LinkageFirst<CourseBean> {
    /**
     * Every instance reports the same id 0, so ids cannot distinguish entries.
     */
    override fun getId(): Any {
        return 0
    }

    /**
     * Returns the live list, so changes made by the picker or caller affect this object.
     */
    override fun getSeconds(): MutableList<CourseBean> {
        return data
    }

    override fun getName(): String {
        return name
    }
}
