/*
 * Loads a grade list and submits a registration. Both handlers override only onSuccess, so these
 * requests never call view.requestBefore or view.requestAfter and have no view-specific error
 * callback.
 */
package com.dralenex.teacher.module_loginAndRegister.presenter.impl

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.presenter.interf.RegisterTwoPresenter
import com.dralenex.teacher.module_loginAndRegister.view.RegisterTwoView
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

import java.util.HashMap

class RegisterTwoPresenterImpl(var view: RegisterTwoView): RegisterTwoPresenter {
    override fun getStudentParentGradeList() {
        val res=object :ResponseHandler<Array<IdNameItemBean>>(){
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                // Unlike the other list calls, a null result is passed straight to the view, which
                // must accept null.
                view.onGetParFocusGradeSuccess(result)
            }
        }

        val baseRequest=object :BaseRequest<Array<IdNameItemBean>>(null,Constants.GETSTUDENTPARENTGRADELIST,res){}
        baseRequest.execute()
    }

    override fun register(url:String ,params: HashMap<String, String>) {
        val res=object :ResponseHandler<Any>(){
            override fun onSuccess(result: Any?) {
                view.onRegisterSuccess()
            }
        }

        // The endpoint comes from the caller, so one presenter can post registrations to different
        // URLs.
        val baseRequest=object :BaseRequest<Any>(params,url,res){}
        baseRequest.execute()
    }
}
