/*
 * View callbacks for the question-publishing screen, whose BaseView list holds
 * PubQuestionHistoryItemBean.
 */
package com.dralenex.teacher.module_liyunquan.view

import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.PubQuestionHistoryItemBean
import com.dralenex.teacher.view.adapter.FilterData
import com.dralenex.teacher.view.adapter.FilterEntity

/**
 * 编校 提问发布页面 的 view
 */

interface BianJiaoPubQuestionView : BaseView<List<PubQuestionHistoryItemBean>> {
    /**
     * 筛选栏数据返回
     */
    fun onFilterBarSuccess(result: FilterData?)

    /**
     * Receives question tags as FilterEntity items; the list may be null.
     */
    fun onQuestionTagSuccess(data: List<FilterEntity>?)

    fun onPublishQuestionSuccess(message: String?)

    /**
     * A publish failure has its own callback, separate from BaseView's error path.
     */
    fun onPublishQuestionError(message: String?)
}
