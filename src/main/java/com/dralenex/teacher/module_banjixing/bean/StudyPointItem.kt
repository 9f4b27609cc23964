/*
 * Holds a period and a study point as id/name pairs, plus an optional list of points.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

data class StudyPointItem(
    val period: IdNameItemBean,
    val studyPoint: IdNameItemBean,
    val points: List<IdNameItemBean>?
)
