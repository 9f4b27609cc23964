package com.dralenex.teacher.module_liyunquan.presenter.impl

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.HistoryQAItemBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

/**
 * Loads the user's own questions; errors reach the view after the handler's default error
 * handling.
 */
class BianJiaoMyQuestionPresenterImpl(var mvView: BaseView<List<HistoryQAItemBean>>) : BasePresenter {
    override fun loadData(params: HashMap<String, String>?) {
        // params is the screen's own map, rewritten for each request: a reply for a search
        // typed over since is dropped, so a late one can't replace the newer list.
        val sentKeyword = params?.get("search_filed")
        object : BaseRequest<List<HistoryQAItemBean>>(params, Constants.getMyQuestions, object : ResponseHandler<List<HistoryQAItemBean>>() {
            override fun onError(msg: String?) {
                super.onError(msg)
                mvView.onError(msg)
            }

            override fun onSuccess(result: List<HistoryQAItemBean>?) {
                if (sentKeyword == params?.get("search_filed")) mvView.onSuccess(result)
            }
        }) {}.execute()
    }
}
