/*
 * Declares sending and checking a verify code, each taking a string parameter map.
 */
package com.dralenex.teacher.module_loginAndRegister.presenter.interf

import java.util.HashMap

interface RegisterPresenter {

    fun checkVerifyCode(params: HashMap<String,String>)

     fun sendVerifyCode(params: HashMap<String,String>)

}
