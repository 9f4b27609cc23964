/*
 * Builds the class analytics list without any request. Gson parses a fixed JSON text into
 * IntelligentAnalyticsBean, and its group list goes straight to ClassStudyView. The call is
 * synchronous and returns the same data every time; view is the only state, set at construction.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.google.gson.Gson
import com.dralenex.teacher.module_banjixing.bean.IntelligentAnalyticsBean
import com.dralenex.teacher.module_banjixing.view.ClassStudyView

class ClassStudyPresenterImp(var view: ClassStudyView) : ClassStudyPresenter {

    override fun getIntelligentAnalytics() {

        val gson = Gson()
        // Fixed reply shaped like a server answer: resultMsg holds groupList with two groups, the
        // first with three childList entries and the second with two, each entry carrying
        // childName and openTime.
        var responseStr = "{\n" +
                "    \"resultMsg\":{\n" +
                "        \"groupList\":[\n" +
                "            {\n" +
                "                \"childList\":[\n" +
                "                    {\n" +
                "                        \"childName\":\"19学期薄弱知识点1\",\n" +
                "                        \"openTime\":\"2017-04-20 11:40:18\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"childName\":\"19学期薄弱知识点2\",\n" +
                "                        \"openTime\":\"2017-04-20 11:40:18\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"childName\":\"19学期薄弱知识点3\",\n" +
                "                        \"openTime\":\"2017-04-20 11:40:18\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"groupName\":\"班级薄弱情况1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"childList\":[\n" +
                "                    {\n" +
                "                        \"childName\":\"19学期薄弱知识点1\",\n" +
                "                        \"openTime\":\"2017-07-06 10:05:16\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"childName\":\"19学期薄弱知识点2\",\n" +
                "                        \"openTime\":\"2017-07-06 10:05:16\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"groupName\":\"班级薄弱情况2\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}\n"
        // A new Gson instance is built on each call; fromJson maps the JSON field names above onto
        // the bean's properties.
        val intelligentAnalyticsBean = gson.fromJson(responseStr, IntelligentAnalyticsBean::class.java)
        // The cast to ArrayList works because Gson fills a field declared as List with an
        // ArrayList by default; the view receives both groups in JSON order.
        view.getIntelligentAnalyticsSuccess(intelligentAnalyticsBean.resultMsg.groupList as ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean>)
    }
}
