package com.dralenex.teacher.module_banjixing.presenter

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.module_banjixing.bean.StudyAnalyticItemBean
import com.dralenex.teacher.module_banjixing.view.StudyAnalysisView
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

/**
 * Study situation of the teacher's classes and the count of homework waiting for correction.
 * The backend's endpoint list (Constants) holds no study analysis endpoint, so loadData can only
 * tell the view that the analysis is not available; the count is loaded like the homework
 * system's.
 */
class StudySituationAnalysisPresenterImp(var view: StudyAnalysisView<List<StudyAnalyticItemBean>>) : BasePresenter {

    override fun loadData(params: HashMap<String, String>?) {
        // This never asks the server. Every call ends in onError, so the view shows this message
        // instead of an analysis.
        view.onError("学情分析暂未开放")
    }

    fun unReadHomeworkCount(params: HashMap<String, String>?) {
        object : BaseRequest<Int>(params, Constants.getStudentCorrectCount, object : ResponseHandler<Int>() {
            override fun onSuccess(result: Int?) {
                // result can be null; the view receives it unchecked and must handle that.
                view.onUnreadHomeworkCount(result)
            }
        }) {}.execute()
    }
}
