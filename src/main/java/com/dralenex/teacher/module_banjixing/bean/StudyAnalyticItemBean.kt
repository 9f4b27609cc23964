/*
 * Pairs a class and subject with the last month's average submit rate and score, each with its
 * change.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

/**
 * The change fields are differences from the previous value, so they can be negative; itemList can
 * be null.
 */
data class StudyAnalyticItemBean(val clazz : IdNameItemBean,
                                 val subject : IdNameItemBean,
                                 val submitRate : Int,              //近一个月平均提交率
                                 val submitRateChange : Int,        //与上一次提交率的差
                                 val scoreArg : Int,                //近一个月平均成绩均分
                                 val scoreArgChange : Int,          //与上一次均分的差
                                 val itemList : List<StudyPointItem>?
                                 ) {

}
