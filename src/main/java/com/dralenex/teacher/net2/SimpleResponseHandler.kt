/*
 * Result callback for requests; onError shows a short toast by default.
 */
package com.dralenex.teacher.net2

import com.dralenex.teacher.utils.ToastUtil

interface SimpleResponseHandler{

    fun onSuccess(result: String?)

    //不需要可以不用实现
    fun onError(msg: String?) {
        ToastUtil.shortShow(msg)
    }

}
