/*
 * Sends three requests for the same BianJiaoView: history questions, filter options and the column
 * list. Each one is a one-off BaseRequest whose handler passes its result back to the view. No
 * state is kept between calls.
 */
package com.dralenex.teacher.module_liyunquan.presenter.impl

import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.module_liyunquan.bean.HistoryQAItemBean
import com.dralenex.teacher.module_liyunquan.presenter.interf.BianJiaoPresenter
import com.dralenex.teacher.module_liyunquan.view.BianJiaoView
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.view.adapter.FilterData

/**
 * 遍较presenter
 */
class BianJiaoPresenterImpl(var mvView: BianJiaoView) : BianJiaoPresenter {

    override fun loadData(params: HashMap<String, String>?) {
        // There is no onError override, so this view is not called back when the history request
        // fails.
        val request = object : BaseRequest<List<HistoryQAItemBean>>(params, Constants.getHistoryQuestions, object : ResponseHandler<List<HistoryQAItemBean>>() {
            override fun onSuccess(result: List<HistoryQAItemBean>?) {
                mvView.onSuccess(result)
            }
        }) {}
        request.execute()
    }

    override fun loadFilterData() {
        // The request is sent with null params.
        object : BaseRequest<FilterData>(null, Constants.getSearchWhere, object : ResponseHandler<FilterData>() {

            override fun onSuccess(result: FilterData?) {
                // A null result is dropped, and the view is not called.
                if (result != null) {
                    mvView.onFilterBarSuccess(result)
                }
            }

        }){}.execute()
    }

    override fun loadDataZhuanLan(params: HashMap<String, String>) {
         object : BaseRequest<List<BianZheZhuanLanItemBean>>(params, Constants.getSpecialColumn, object : ResponseHandler<List<BianZheZhuanLanItemBean>>() {
            /**
             * The base handling runs first, and then the message goes to the view's column error
             * callback.
             */
            override fun onError(msg: String?) {
                super.onError(msg)
                mvView.onBianZheZhuanLanError(msg)
            }

            override fun onSuccess(result: List<BianZheZhuanLanItemBean>?) {
                if (result != null)
                    mvView.onBianZheZhuanLanSuccess(result)
            }

        }){}.execute()
    }


}
