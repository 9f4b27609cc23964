/*
 * View callbacks for the column home screen; the BaseView result is a HistoryQAItemBean list,
 * while column lists arrive through their own callbacks.
 */
package com.dralenex.teacher.module_liyunquan.view

import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.module_liyunquan.bean.HistoryQAItemBean
import com.dralenex.teacher.view.adapter.FilterData

/**
 * 专栏主页界面 的view
 */

interface BianJiaoView : BaseView<List<HistoryQAItemBean>> {

    /**
     * Unlike BianJiaoPubQuestionView, the filter data here is non-null.
     */
    fun onFilterBarSuccess(result: FilterData)

    /**
     * 专栏列表返回
     */
    fun onBianZheZhuanLanSuccess(data: List<BianZheZhuanLanItemBean>)

    /**
     * 专栏列表返回失败
     */
    fun onBianZheZhuanLanError(message: String?)
}
