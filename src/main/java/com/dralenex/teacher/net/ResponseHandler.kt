/*
 * Callbacks a request reports to: onSuccess is required, onError shows a toast by default, and
 * onBefore and onAfter do nothing.
 */
package com.dralenex.teacher.net

import com.dralenex.teacher.utils.ToastUtil

abstract class ResponseHandler<RESPONSE> {

    abstract fun onSuccess(result: RESPONSE?)

    open fun onError(msg: String?) {
        ToastUtil.shortShow(msg)
    }

    open fun onBefore() {}

    open fun onAfter() {}
}
