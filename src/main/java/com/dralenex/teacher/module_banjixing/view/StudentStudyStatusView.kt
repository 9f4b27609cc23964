/*
 * Callbacks for a student study status screen. They cover a line chart built from x labels and y
 * values, and separate success callbacks for the study brief (nullable), knowledge mastery groups
 * and homework status lists.
 */
package com.dralenex.teacher.module_banjixing.view

import com.dralenex.teacher.module_banjixing.bean.HomeworkStatusBean
import com.dralenex.teacher.module_banjixing.bean.IntelligentAnalyticsBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResList

import java.util.ArrayList

interface StudentStudyStatusView {
    fun initLineChart(x: ArrayList<String>, y: ArrayList<Float>)

    fun getStudentStudyBriefSuccess(list: List<ShareResList>?)

    fun getKnowledgeMasterStatusSuccess(list: ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean>)

    fun getHomeworkStatusSuccess(list: java.util.ArrayList<HomeworkStatusBean>)

}
