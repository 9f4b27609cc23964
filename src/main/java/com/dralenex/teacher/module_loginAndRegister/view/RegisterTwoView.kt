/*
 * Callbacks for a finished registration and for a grade list that may be null.
 */
package com.dralenex.teacher.module_loginAndRegister.view

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

interface RegisterTwoView{
    fun onRegisterSuccess()
    fun onGetParFocusGradeSuccess(result:Array<IdNameItemBean>?)
}
