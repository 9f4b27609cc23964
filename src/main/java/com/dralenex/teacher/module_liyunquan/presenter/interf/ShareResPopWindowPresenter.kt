package com.dralenex.teacher.module_liyunquan.presenter.interf

import com.dralenex.teacher.base.BasePresenter

import java.util.HashMap

/**
 * 共享资源界面 中 弹出的 ppw presenter
 */

interface ShareResPopWindowPresenter : BasePresenter {

    /**
     * 加载版本list
     */
    fun loadVersionList()

    /**
     * 加载科目list
     */
    fun loadCourseList(params: HashMap<String, String>)

    /**
     * 加载教材list
     */
    fun loadFascicleList(params: HashMap<String, String>)

    /**
     * 加载chapter章list
     */
    fun loadChapterList(params: HashMap<String, String>)

    /**
     * 加载节的list
     */
    fun loadSectionList(params: HashMap<String, String>)

    /**
     * 加载资源属性分类
     */
    fun loadResClassList()

    /**
     * 加载资源类型list
     */
    fun loadResTypeList()
}
