/*
 * Wraps a view in a SimpleResponseHandler and runs a SimpleRequest built from the given pairs.
 * loadData keeps the handler's default toast, so the view's onError is never called.
 * loadDataWithError passes errors on to the view.
 */
package com.dralenex.teacher.net2

/**
 * Vue的 Presenter层
 *  在{#loadData(),loadDataWithError()}统一进行网络请求
 * 数据回调到mvView进行处理
 */

class SimplePresenter {

    fun loadData(mvView: SimpleBaseView, url: String, vararg args: Pair<String, String>) {
        val handler = object : SimpleResponseHandler {
            override fun onSuccess(response: String?) {
                mvView.onSuccess(response)
            }
        }
        // If two pairs share a key, the later one wins.
        val params=hashMapOf(*args)
        SimpleRequest(params,url,handler).execute()
    }

    /**
     * 覆写了onError方法
     * 界面业务需要根据error响应数据来进行页面更新时调用
     */
    fun loadDataWithError(mvView: SimpleBaseView, url: String, vararg args: Pair<String, String>) {
        SimpleRequest(hashMapOf(*args), url, object : SimpleResponseHandler {
            override fun onSuccess(response: String?) {
                mvView.onSuccess(response)
            }

            override fun onError(msg: String?) {
                mvView.onError(msg)
            }
        }).execute()
    }
}
