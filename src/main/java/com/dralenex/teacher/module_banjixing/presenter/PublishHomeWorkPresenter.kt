/*
 * Requests the available exercise categories, passing the caller's params through, and hands the
 * course list to the view on success.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.CourseBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

class PublishHomeWorkPresenter(var mvView: BaseView<List<CourseBean>>) : BasePresenter {
    override fun loadData(params: HashMap<String, String>?) {
        // Without an onError override, failures stay with ResponseHandler's default handling and
        // the view gets no callback.
        object : BaseRequest<List<CourseBean>>(params, Constants.getAvailableExerciseCategory, object : ResponseHandler<List<CourseBean>>() {
            override fun onSuccess(result: List<CourseBean>?) {
                mvView.onSuccess(result)
            }
        }) {
        }.execute()
    }
}
