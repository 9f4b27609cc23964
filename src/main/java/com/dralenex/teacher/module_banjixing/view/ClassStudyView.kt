/*
 * Callback a class study screen implements to receive grouped intelligent analytics results once
 * loaded.
 */
package com.dralenex.teacher.module_banjixing.view

import com.dralenex.teacher.module_banjixing.bean.IntelligentAnalyticsBean

import java.util.ArrayList

interface ClassStudyView {
    fun getIntelligentAnalyticsSuccess(list: ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean>)
}
