/*
 * Runs the verification-code step of registration. sendVerifyCode adds a time value and an MD5
 * token to the caller's params before posting. checkVerifyCode posts its params as given. Both
 * send errors to one shared view callback after the handler's own onError runs.
 */
package com.dralenex.teacher.module_loginAndRegister.presenter.impl

import com.dralenex.teacher.module_loginAndRegister.presenter.interf.RegisterPresenter
import com.dralenex.teacher.module_loginAndRegister.view.RegisterView
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.MD5

import java.nio.charset.Charset
import java.util.HashMap

class RegisterPresenterImpl(var view: RegisterView): RegisterPresenter {


    override fun sendVerifyCode(params: HashMap<String, String>) {
        // Whole seconds since the epoch; for example, 12345678 ms becomes 12345.
        val c=(System.currentTimeMillis())/1000

        // request token: MD5 of the salted timestamp in seconds
        val str = "SALT_PREFIX"+c+"SALT_SUFFIX"
        val bt=MD5.getMessageDigest(str.toByteArray(Charset.forName("UTF-8")))
        // This writes into the caller's map, replacing any existing "time" or "token" entry. Time
        // and token come from the same value c, so they always match.
        params.put("time",c.toString())
        params.put("token",bt)


        val res=object :ResponseHandler<Any>(){
            override fun onSuccess(result: Any?) {
                view.onSendVerifyCodeSuccess()

            }


            override fun onError(msg: String?) {
                // super.onError runs first, so the handler's default error handling still happens
                // before the view is told.
                super.onError(msg)
                view.onSendOrCheckVerifyCodeError()
            }
        }


        val baseRequest=object :BaseRequest<Any>(params,Constants.SEND_VERIFY_CODE,res){}
        baseRequest.execute()
    }

    override fun checkVerifyCode(params: HashMap<String, String>) {

        val res=object :ResponseHandler<Any>(){
            override fun onSuccess(result: Any?) {
                view.onCheckVerifyCodeSuccess()

            }


            override fun onError(msg: String?) {
                super.onError(msg)
                // This is the same view callback as a failed send, so the view cannot tell which
                // step failed from this call alone.
                view.onSendOrCheckVerifyCodeError()
            }

        }


        val baseRequest=object :BaseRequest<Any>(params,Constants.CHECK_VERIFYCODE,res){}
        baseRequest.execute()
    }
}
