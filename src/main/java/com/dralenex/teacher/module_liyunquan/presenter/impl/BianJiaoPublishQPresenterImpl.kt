/*
 * Issues the question-publishing screen's requests: its history list, the publish action, filter
 * options and question tags. Each is a one-off BaseRequest whose handler forwards the result
 * straight to BianJiaoPubQuestionView. Null results are passed on unchecked.
 */
package com.dralenex.teacher.module_liyunquan.presenter.impl

import com.dralenex.teacher.module_liyunquan.bean.PubQuestionHistoryItemBean
import com.dralenex.teacher.module_liyunquan.presenter.interf.BianJiaoPublishQPresenter
import com.dralenex.teacher.module_liyunquan.view.BianJiaoPubQuestionView
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.view.adapter.FilterData
import com.dralenex.teacher.view.adapter.FilterEntity

class BianJiaoPublishQPresenterImpl(var mvView: BianJiaoPubQuestionView) : BianJiaoPublishQPresenter {
    override fun loadData(params: HashMap<String, String>?) {
        // Failures have no onError override here, so the view is not told.
        object : BaseRequest<List<PubQuestionHistoryItemBean>>(params, Constants.getMyHistoryQuestions, object : ResponseHandler<List<PubQuestionHistoryItemBean>>() {
            override fun onSuccess(result: List<PubQuestionHistoryItemBean>?) {
                mvView.onSuccess(result)
            }
        }) {}.execute()
    }

    override fun publishQuestion(params: HashMap<String, String>?) {
        object : BaseRequest<String>(params, Constants.addQuestion, object : ResponseHandler<String>() {
            /**
             * super.onError is not called, so only the view handles a failed publish.
             */
            override fun onError(msg: String?) {
                mvView.onPublishQuestionError(msg)
            }

            override fun onSuccess(result: String?) {
                mvView.onPublishQuestionSuccess(result)
            }

        }) {}.execute()
    }

    override fun loadFilterDatas(params: HashMap<String, String>?) {
        // This uses the same endpoint as BianJiaoPresenterImpl.loadFilterData, but sends the
        // caller's params instead of null.
        object : BaseRequest<FilterData>(params, Constants.getSearchWhere, object : ResponseHandler<FilterData>() {
            override fun onSuccess(result: FilterData?) {
                mvView.onFilterBarSuccess(result)
            }
        }) {}.execute()
    }

    override fun loadQuestionTag() {
        // Tags are requested with no parameters.
        object : BaseRequest<List<FilterEntity>>(null, Constants.getTags, object : ResponseHandler<List<FilterEntity>>() {
            override fun onSuccess(t: List<FilterEntity>?) {
                mvView.onQuestionTagSuccess(t)
            }

        }) {}.execute()
    }
}
