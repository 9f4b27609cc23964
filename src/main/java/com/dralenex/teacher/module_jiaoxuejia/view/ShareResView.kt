/*
 * View contract adding a callback that receives sort data as IdNameItemBean items.
 */
package com.dralenex.teacher.module_jiaoxuejia.view

import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

interface ShareResView<in RESPONSE> : BaseView<RESPONSE> {

    fun onSortDataSuccess(result: Array<IdNameItemBean>)

}
