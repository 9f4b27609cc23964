package com.dralenex.teacher.module_liyunquan.presenter.impl

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

/**
 * Loads the purchased columns list and passes the result or error straight to the view.
 */
class BianJiaoMyBoughtPresenterImpl(var mvView: BaseView<List<BianZheZhuanLanItemBean>>) : BasePresenter {

    override fun loadData(params: HashMap<String, String>?) {
        // params is the screen's own map, rewritten for each request: a reply for a search
        // typed over since is dropped, so a late one can't replace the newer list.
        val sentKeyword = params?.get("search_filed")
        object : BaseRequest<List<BianZheZhuanLanItemBean>>(params, Constants.getPurchaseSpecialColumn, object : ResponseHandler<List<BianZheZhuanLanItemBean>>() {
            override fun onError(msg: String?) {
                // Runs the handler's default error behaviour before telling the view, so the view
                // can stop its refresh indicator.
                super.onError(msg)
                mvView.onError(msg)
            }

            override fun onSuccess(result: List<BianZheZhuanLanItemBean>?) {
                if (sentKeyword == params?.get("search_filed")) mvView.onSuccess(result)
            }
        }) {}.execute()
    }
}
