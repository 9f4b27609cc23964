/*
 * Base for a typed request: execute hands the request to NetManager, and parseResult turns the
 * reply's "data" field into RESPONSE with Gson, or its "result" field when "data" is empty.
 */
package com.dralenex.teacher.net

import android.text.TextUtils

import com.google.gson.Gson

import java.lang.reflect.ParameterizedType
import java.util.HashMap

import org.json.JSONObject

abstract class BaseRequest< RESPONSE>( val params: HashMap<String,String>?,
                               val url :String, val handler: ResponseHandler<RESPONSE>) {
    fun parseResult(result: String?): RESPONSE? {
        val gson = Gson()
        val superclass = javaClass.genericSuperclass

        // Needs a subclass that fixes RESPONSE directly, for example BaseRequest<Foo>; otherwise
        // the cast fails.
        val type = (superclass as ParameterizedType).actualTypeArguments[0]
        val jobject = JSONObject(result)
        var json: String? = jobject.optString("data")
        if (TextUtils.isEmpty(json)) {
            json = jobject.optString("result")
        }
        return json?.let { gson.fromJson(it, type) }
    }
    fun execute() {
        NetManager.manager.sendRequest(this)
    }
}
