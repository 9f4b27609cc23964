package com.dralenex.teacher.base

import com.dralenex.teacher.utils.ToastUtil

/**
 * The view side of the Kotlin screens' MVP: gets the data that its BasePresenter loaded, or an error message
 * (shown as a toast unless the view does more).
 */
interface BaseView<in RESPONSE> {

    fun onSuccess(response: RESPONSE?)

    /**
     * The message may be null and is passed to ToastUtil as it is.
     */
    fun onError(message: String?) {
        ToastUtil.shortShow(message)
    }
}
