/*
 * Sends each SimpleRequest as a form-encoded POST on the shared OkHttpUtils client and passes the
 * outcome to the request's handler on the main thread. Before encoding, the stored role and userId
 * values are added to the parameters. The response body has a leading BOM stripped and is parsed
 * as JSON. A status of 200 sends "data" (or "result" when "data" is empty) to onSuccess; any other
 * status, an empty body or a parse failure goes to onError.
 */
package com.dralenex.teacher.net2

import android.text.TextUtils
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.TheadUtil
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Description : 网络请求管理类
 */

class SimpleNetManager private constructor(){

    val tag = "SimpleNetManager"

    companion object {
        /**
         * The constructor is private, so every request goes through this one lazily created
         * instance.
         */
        val manager: SimpleNetManager by lazy {
            SimpleNetManager()
        }
    }

    //使用OkHttpUtils封装的client
    val client: OkHttpClient by lazy {
        OkHttpUtils.getInstance().okHttpClient
    }

    fun sendRequest(req: SimpleRequest) {

        val tempUrl = req.url

        LogUtils.e("$tag========request'log=======")
        LogUtils.e("$tag url:${tempUrl}")
        LogUtils.e("$tag params:${req.params}")

        val request = Request.Builder()
                .url(tempUrl)
                .post(getFormBody(req.params))
                .build()

        // enqueue returns at once and the callbacks run on OkHttp's worker thread, which is why
        // each outcome is moved to the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                TheadUtil.runOnMainThread({
                    req.handler.onError("网络异常，请稍后再试")
                })
            }

            override fun onResponse(call: Call?, response: Response?) {
                // The body is read once here; a null response or body gives null, which the empty
                // check treats as a network failure.
                val responseBody = response?.body()?.string()
                LogUtils.e("$tag responseBody's content:$responseBody")
                LogUtils.e("$tag========request'log end=======")
                if (TextUtils.isEmpty(responseBody)) {
                    errorResponse(req, "网络异常，请稍后再试")
                    return
                }

                val data = removeBOM(responseBody!!)
                try {
                    val jsonObject = JSONObject(data)
                    // optInt gives 0 when "status" is missing, so such a reply goes to onError
                    // with its message, or an empty one.
                    val code = jsonObject.optInt("status")
                    var message = jsonObject.optString("message")
                    if (code != 200) {
                        errorResponse(req, message)
                    } else {
                        var finalData = jsonObject.optString("data")
                        // For example, {"status":200,"result":"ok"} has no "data", so "ok" is
                        // passed to onSuccess.
                        if (TextUtils.isEmpty(finalData)) { //有结果data，返回null的情况
                            finalData = jsonObject.optString("result")
                        }

                        TheadUtil.runOnMainThread({ req.handler.onSuccess(finalData) }) //成功才将数据 回传
                    }

                } catch (e: Exception) {
                    // Malformed JSON lands here and shows the generic network message instead of
                    // crashing the callback thread.
                    errorResponse(req, "网络异常，请稍后再试")
                }

            }

        })
    }

    internal fun errorResponse(req: SimpleRequest, msg: String?) {
        TheadUtil.runOnMainThread({ req.handler.onError(msg) })
    }

    private fun getFormBody(params: HashMap<String, String>?): FormBody {
        var form: HashMap<String, String>?
        form = params
        // A non-null params map is used directly, so role and userId are written into the caller's
        // own map.
        if (form == null) {
            form = HashMap<String, String>()
        }

        //添加角色参数
        form.put("role", SPUtil.getString("newrole", ""))
        form.put("userId",SPUtil.getString("userid",""))

        val builder = FormBody.Builder()
        for (key in form.keys) {
            val value = form[key]
            // Entries with a null value are left out of the form.
            if (value != null) {
                builder.add(key, value)
            }
        }

        return builder.build()
    }


    fun removeBOM(data: String): String {
        // Only one leading U+FEFF is removed.
        if (data.startsWith("\uFEFF")) {
            return data.substring(1)
        } else
            return data
    }
}
