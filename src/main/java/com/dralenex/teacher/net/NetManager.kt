/*
 * Sends each BaseRequest as a form-encoded POST through one shared OkHttp client and reports to
 * its ResponseHandler on the main thread through TheadUtil. sendRequest builds the body with
 * getFormBody, which adds role and userId, posts onBefore and enqueues the call. When the call
 * ends, it posts onAfter and then onSuccess with the parsed value or onError with a message. A
 * reply counts as a success only when its JSON has status 200; failures and unreadable replies get
 * one fixed message.
 */
package com.dralenex.teacher.net

import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.TheadUtil

import com.zhy.http.okhttp.OkHttpUtils

import java.io.IOException
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class NetManager private constructor() {
    val tag = "NetManager"
    val client: OkHttpClient by lazy {
        OkHttpUtils.getInstance().okHttpClient
    }
    companion object {
        /**
         * One instance is built on first use, and Kotlin's lazy is synchronized by default.
         */
        val manager: NetManager by lazy {
            NetManager()
        }
    }
    fun <RESPONSE>sendRequest(req: BaseRequest<RESPONSE>){
        LogUtils.e("${tag}========request'log=======")
        LogUtils.e("$tag url:${req.url}")
        // This is logged before getFormBody runs, so role and userId are not shown here.
        LogUtils.e("$tag params:${req.params}")
        val request: Request = Request.Builder().url(req.url).post(getFormBody(req.params)).build()
        startRequest(req)
        // onBefore is posted before the call is enqueued; onAfter is posted when the call ends,
        // whether it answered or failed, so a loading view shown in onBefore is taken down.
        client.newCall(request).enqueue(object: Callback{
            override fun onFailure(call: Call?, e: IOException?) {
                LogUtils.e("接口请求不成功错误：${e?.message}")
                LogUtils.e("${tag}========request'log end=======")
                finishRequest(req)
                errorResponse(req,"网络异常，请稍后再试")
            }

            override fun onResponse(call: Call?, response: Response?) {
                finishRequest(req)
                val responseBody: String?
                responseBody=response?.body()?.string()
                LogUtils.e("$tag responseBody's content:${responseBody}")
                try {
                    // A missing body is thrown into the catch below, so it ends as the generic
                    // error.
                    responseBody?:throw NullPointerException()
                    // The BOM-free text is used for both the status check and parseResult.
                    val content = removeBOM(responseBody)
                    val responseJson = JSONObject(content)
                    // optInt gives 0 when status is absent, so such replies go to onError; a
                    // status of 401 with a message passes that message on.
                    val responseCode = responseJson.optInt("status")
                    val responseMsg = responseJson.optString("message")
                    if (responseCode != 200) {
                        LogUtils.e("接口响应码错误：status=$responseCode")
                        errorResponse(req,responseMsg)
                    } else {
                        // parseResult may return null, and a Gson or JSON error thrown there lands
                        // in the catch.
                        successResponse(req,req.parseResult(content))
                    }
                }catch (e:Exception){
                    LogUtils.e("接口响应数据处理错误：${e.message}")
                    errorResponse(req,"网络异常，请稍后再试")
                }
                LogUtils.e("${tag}========request'log end=======")
            }
        })
    }

    private fun <RESPONSE>finishRequest( req: BaseRequest<RESPONSE>){
        TheadUtil.runOnMainThread(Runnable {
            req.handler.onAfter()
        })
    }

    private fun <RESPONSE>startRequest( req: BaseRequest<RESPONSE>){
        TheadUtil.runOnMainThread(Runnable {
            req.handler.onBefore()
        })
    }

    private fun <RESPONSE>successResponse(req: BaseRequest<RESPONSE>, parseResult: RESPONSE?){
        TheadUtil.runOnMainThread(Runnable {
            req.handler.onSuccess(parseResult)
        })
    }

    private fun <RESPONSE>errorResponse(req: BaseRequest<RESPONSE>, msg: String?){
        TheadUtil.runOnMainThread(Runnable {
            req.handler.onError(msg)
        })
    }

    private fun getFormBody(params: HashMap<String,String>?): FormBody {
        // A non-null map is changed in place, so the caller's params keep role and userId
        // afterwards.
        val requestParams = params?: hashMapOf()
        // Every request carries the current role and user id; role "22" is sent as "2"
        requestParams.run {
            val role = SPUtil.getString("newrole", "")
            this.put("role", if(role == "22")"2" else role)
            // A stored value that is missing is sent as an empty string.
            this.put("userId", SPUtil.getString("userid", ""))
       }
        val formBuilder= FormBody.Builder()
        for (key in requestParams.keys) {
            val value = requestParams[key]
            if (value != null) {
                formBuilder.add(key, value)
            }
        }
        val body = formBuilder.build()
        return body
    }

    fun removeBOM(data: String):String{
        var json=data
        if(json.startsWith("\uFEFF")){
            json=json.substring(1)
        }
        return json
    }
    }
