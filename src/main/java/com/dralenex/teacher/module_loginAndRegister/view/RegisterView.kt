/*
 * Callbacks for sending and checking a verify code, with one shared error method.
 */
package com.dralenex.teacher.module_loginAndRegister.view

interface RegisterView {

    fun onSendVerifyCodeSuccess()

    fun onSendOrCheckVerifyCodeError()

    fun onCheckVerifyCodeSuccess()
}
