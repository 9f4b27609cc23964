/*
 * Declares the requests behind choosing a subject and grade, each taking a string parameter map.
 */
package com.dralenex.teacher.module_loginAndRegister.presenter.interf

import java.util.HashMap

interface ChooseSubjectGradePresenter {

    fun getVersionList()

    fun getCourseListByVersion(params: HashMap<String,String>)

    fun getGradeInfoByCourse(params: HashMap<String,String>)

    fun updateSubjectGradeInfo(params:HashMap<String,String>)
}
