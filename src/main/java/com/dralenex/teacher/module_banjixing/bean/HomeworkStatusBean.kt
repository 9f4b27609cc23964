/*
 * Pairs a display style with the id-and-name value it decorates.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

data class HomeworkStatusBean(val style: HomeworkStyleBean, val value: IdNameItemBean)
