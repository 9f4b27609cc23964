package com.dralenex.teacher.net2

/**
 * Description :
 * params: 请求参数
 * url： 接口地址
 * handler: 响应结果回调
 */
class SimpleRequest(val params : HashMap<String,String>?, val url: String,val handler:SimpleResponseHandler){

    /**
     * Returns immediately; the handler is called later on the main thread.
     */
    fun execute(){
        SimpleNetManager.manager.sendRequest(this)
    }
}
