/*
 * Declares presenter calls for the BianJiao screen: a column list loaded with params, and
 * filter-bar data.
 */
package com.dralenex.teacher.module_liyunquan.presenter.interf

import com.dralenex.teacher.base.BasePresenter

import java.util.HashMap

/**
 * 编校界面的 presenter
 */

interface BianJiaoPresenter: BasePresenter{

    fun loadDataZhuanLan(params: HashMap<String, String>)

    /**
     * 加载筛选栏的数据
     */
    fun loadFilterData()
}
