package com.dralenex.teacher.module_jiaoxuejia.presenter.impl

import com.dralenex.teacher.module_jiaoxuejia.presenter.interf.ShareResPresenter
import com.dralenex.teacher.module_jiaoxuejia.view.ShareResView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResList
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

/**
 * Loads the shared resources (one page, with the pager's keyword, category, filter and order) and
 * the sort options of a category for ShareResPager.
 */
class ShareResPresenterImpl(var view: ShareResView<List<ShareResList>>) : ShareResPresenter {

    override fun loadData(params: HashMap<String, String>?) {
        // params is the screen's own map, rewritten for each request: a reply for a keyword
        // typed over since is dropped, so a late one can't replace the newer list.
        val sentKeyword = params?.get("keyword")
        object : BaseRequest<ShareResBean>(params, Constants.getResourceList, object : ResponseHandler<ShareResBean>() {
            override fun onError(msg: String?) {
                super.onError(msg)
                view.onError(msg)
            }

            override fun onSuccess(result: ShareResBean?) {
                if (sentKeyword == params?.get("keyword")) view.onSuccess(result?.data)
            }
        }) {}.execute()
    }

    override fun loadSortData(category: String) {
        val params = HashMap<String, String>()
        params["type"] = category
        object : BaseRequest<Array<IdNameItemBean>>(params, Constants.getSourceList, object : ResponseHandler<Array<IdNameItemBean>>() {
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                result?.let { view.onSortDataSuccess(it) }
            }
        }) {}.execute()
    }
}
