/*
 * Callbacks for a screen: requestBefore and requestAfter surround a request, one success method
 * per fetched id-name list, plus the update.
 */
package com.dralenex.teacher.module_loginAndRegister.view

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

interface ChooseSubjectGradeView {

    fun requestBefore()

    fun getVersionListSuccess(result:Array<IdNameItemBean>)

    fun getSubjectListSuccess(result:Array<IdNameItemBean>)

    fun getGradeListSuccess(result:Array<IdNameItemBean>)

    fun updateSubjectGradeSuccess()

    fun requestAfter()
}
