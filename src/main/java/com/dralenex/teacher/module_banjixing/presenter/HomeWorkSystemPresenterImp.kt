/*
 * Fetches the version and course list for the homework screen and, separately, the unread homework
 * count, passing each reply to HomeworkSystemTeaView. Each method builds an anonymous BaseRequest
 * and executes it at once, and the view is called back from the ResponseHandler.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.module_banjixing.bean.VersionSubjectBean
import com.dralenex.teacher.module_banjixing.view.HomeworkSystemTeaView
import com.dralenex.teacher.module_liyunquan.bean.CourseBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

class HomeWorkSystemPresenterImp(var mvView: HomeworkSystemTeaView<List<CourseBean>>) : BasePresenter {
    override fun loadData(params: HashMap<String, String>?) {
        // Only course_list reaches the view; a null reply becomes a null list rather than an early
        // return.
        object : BaseRequest<VersionSubjectBean>(params, Constants.getVersionAndCourseList, object : ResponseHandler<VersionSubjectBean>() {
            override fun onError(msg: String?) {
                super.onError(msg)
                mvView.onError(msg);
            }
            override fun onSuccess(result: VersionSubjectBean?) {
                mvView.onSuccess(result?.course_list)
            }
        }) {}.execute()
    }

    fun unReadHomeworkCount(params: HashMap<String, String>?) {
        // There is no onError override here, so a failed count request is left to
        // ResponseHandler's default handling and never reaches the view.
        object : BaseRequest<Int>(params, Constants.getStudentCorrectCount, object : ResponseHandler<Int>() {
            override fun onSuccess(result: Int?) {
                mvView.onUnreadHomeworkCount(result);
            }
        }) {}.execute()
    }
}
