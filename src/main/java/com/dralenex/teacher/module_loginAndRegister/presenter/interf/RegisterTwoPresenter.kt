/*
 * Declares registering against a given URL with form parameters, and fetching a grade list.
 */
package com.dralenex.teacher.module_loginAndRegister.presenter.interf

import java.util.HashMap

interface RegisterTwoPresenter {

     fun register(url: String,params: HashMap<String, String>)
    fun getStudentParentGradeList()
}
