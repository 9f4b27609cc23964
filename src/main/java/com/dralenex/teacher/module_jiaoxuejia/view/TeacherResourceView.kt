/*
 * View contract adding hooks called before and after a request.
 */
package com.dralenex.teacher.module_jiaoxuejia.view

import com.dralenex.teacher.base.BaseView

interface TeacherResourceView<RESPONSE> : BaseView<RESPONSE> {

    fun requestBefore()

    fun requestAfter()

}
