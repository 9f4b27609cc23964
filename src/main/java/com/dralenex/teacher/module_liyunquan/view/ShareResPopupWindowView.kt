package com.dralenex.teacher.module_liyunquan.view

import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

import java.util.ArrayList

/**
 * 共享资源页面 的 view
 */

interface ShareResPopupWindowView<RESPONSE> : BaseView<RESPONSE>{

    // 版本list成功
    fun onVersionSuccess(data: ArrayList<IdNameItemBean>)

    // 科目list成功
    fun onCourseSuccess(data: ArrayList<IdNameItemBean>)

    // 教材（分册）list 成功
    fun onFascicleSuccess(data: ArrayList<IdNameItemBean>)

    // 章list 成功
    fun onChapterSuccess(data: ArrayList<IdNameItemBean>)

    // 节list 成功
    fun onSectionSuccess(data: ArrayList<IdNameItemBean>)

    // 资源分类list成功
    fun onResClassSuccess(data: ArrayList<IdNameItemBean>)

    // 资源类型list成功
    fun onResTypeSuccess(data: ArrayList<IdNameItemBean>)
}
