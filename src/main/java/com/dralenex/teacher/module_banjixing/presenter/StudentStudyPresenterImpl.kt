/*
 * Builds fixed in-memory data for a student study status screen and hands each piece to a
 * StudentStudyStatusView. getPageData runs four loaders in a set order. Each loader builds its
 * data locally, which is a literal list, an anonymous AvgScoreData, or JSON parsed with Gson. It
 * then calls exactly one view callback synchronously, so the only state the loaders share is the
 * view reference.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.google.gson.Gson
import com.dralenex.teacher.module_banjixing.bean.AvgScoreData
import com.dralenex.teacher.module_banjixing.bean.HomeworkStatusBean
import com.dralenex.teacher.module_banjixing.bean.HomeworkStyleBean
import com.dralenex.teacher.module_banjixing.bean.IntelligentAnalyticsBean
import com.dralenex.teacher.module_banjixing.view.StudentStudyStatusView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResList

class StudentStudyPresenterImpl(var view: StudentStudyStatusView) : StudentStudyPresenter {

    /**
     * The view receives the brief, chart, knowledge and homework callbacks in this same order, one
     * after another.
     */
    override fun getPageData() {
        getStudentStudyBrief()
        getStudyTraceData()
        getKnowledgeMasterStatus()
        getHomeworkStatus()
    }

    override fun getStudentStudyBrief() {
        // One ShareResList is built from literal arguments and delivered as a one-element list.
        val list = arrayListOf(
                ShareResList(1, 2, 1, 2,
                        "", 22, "", 2, "", "",
                        2, 22, "", "", "", 2,
                        1, 1)
        )
        view.getStudentStudyBriefSuccess(list)
    }

    override fun getStudyTraceData() {
        // These four values are the chart series, passed unchanged alongside the labels below.
        val list = arrayListOf(69f, 85f, 12f, 4f)

        // The anonymous subclass overrides only getLegendItemList, giving the items "one" and
        // "two"; the chart labels come from getFilterItemList instead.
        val data = object : AvgScoreData() {

            override fun getLegendItemList(): ArrayList<IdNameItemBean> {
                val res = ArrayList<IdNameItemBean>()
                res.add(IdNameItemBean("1", "one"))
                res.add(IdNameItemBean("2", "two"))
                return res
            }
        }

        // Label order follows the iteration order of getFilterItemList.
        val zsDataList = ArrayList<String>()
        for (bean in data.getFilterItemList()) {
            zsDataList.add(bean.name)
        }

        view.initLineChart(zsDataList, list)
    }

    override fun getKnowledgeMasterStatus() {
        val json = """{
    "resultMsg":{
        "groupList":[
            {
                "childList":[
                    {
                        "childName":"19学期薄弱知识点1",
                        "openTime":"2017-04-20 11:40:18"
                    },
                    {
                        "childName":"19学期薄弱知识点2",
                        "openTime":"2017-04-20 11:40:18"
                    },
                    {
                        "childName":"19学期薄弱知识点3",
                        "openTime":"2017-04-20 11:40:18"
                    }
                ],
                "groupName":"知识掌握情况"
            },
            {
                "childList":[
                    {
                        "childName":"19学期薄弱知识点1",
                        "openTime":"2017-07-06 10:05:16"
                    },
                    {
                        "childName":"19学期薄弱知识点2",
                        "openTime":"2017-07-06 10:05:16"
                    }
                ],
                "groupName":"班级薄弱情况2"
            }
        ]
    }
}
"""


        // Gson fills the bean by matching JSON keys to field names, so the parsed result holds two
        // groups of three and two children.
        val bean = Gson().fromJson(json, IntelligentAnalyticsBean::class.java)

        // Removing index 1 leaves only the first group with its three children; a list with fewer
        // than two groups would make removeAt throw.
        bean.resultMsg.groupList.removeAt(1)

        // The cast succeeds only if Gson produced an ArrayList; any other List type throws
        // ClassCastException.
        view.getKnowledgeMasterStatusSuccess(bean.resultMsg.groupList as ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean>)
    }

    override fun getHomeworkStatus() {
        // Five entries are kept in insertion order, including repeated ids and names.
        val list: ArrayList<HomeworkStatusBean> = ArrayList()
        list.add(HomeworkStatusBean(HomeworkStyleBean.High, IdNameItemBean("1", "作业成绩优秀")))
        list.add(HomeworkStatusBean(HomeworkStyleBean.Medium, IdNameItemBean("2", "作业成绩一般")))
        list.add(HomeworkStatusBean(HomeworkStyleBean.Low, IdNameItemBean("3", "作业成绩持续下降")))
        list.add(HomeworkStatusBean(HomeworkStyleBean.Medium, IdNameItemBean("2", "作业成绩优秀")))
        list.add(HomeworkStatusBean(HomeworkStyleBean.Low, IdNameItemBean("3", "作业成绩持续下降")))

        view.getHomeworkStatusSuccess(list)
    }
}
