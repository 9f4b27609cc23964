/*
 * Drives a subject and grade picker: it fetches a version list, then a course list for some
 * params, then a grade list for some params, and finally saves the chosen combination. Every
 * method follows the same path: an anonymous ResponseHandler forwards results to the view, an
 * anonymous BaseRequest pairs it with an endpoint from Constants, and execute() is called at once.
 * All four handlers call view.requestBefore and view.requestAfter around the request. The
 * presenter keeps no state besides the view, so the caller sets the order of the calls and builds
 * the params.
 */
package com.dralenex.teacher.module_loginAndRegister.presenter.impl

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.presenter.interf.ChooseSubjectGradePresenter
import com.dralenex.teacher.module_loginAndRegister.view.ChooseSubjectGradeView
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

import java.util.HashMap

class ChooseSubjectGradePresenterImp(var view: ChooseSubjectGradeView): ChooseSubjectGradePresenter {

    /**
     * Passes null params, so this request carries no caller-supplied values.
     */
    override fun getVersionList(){
        val res=object :ResponseHandler<Array<IdNameItemBean>>(){
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                // A null result reaches no list callback on the view, while requestBefore and
                // requestAfter are still wired.
                result?.let {
                    view.getVersionListSuccess(it)
                }
            }
            override fun onBefore() {
                view.requestBefore()
            }

            override fun onAfter() {
                view.requestAfter()
            }
        }
        // A new request object is built and executed on every call, so calling twice sends two
        // requests.
        val baseRequest=object :BaseRequest<Array<IdNameItemBean>>(null,Constants.getVersionList,res){}
        baseRequest.execute()
    }

    override fun getCourseListByVersion(params: HashMap<String, String>) {
        val res=object :ResponseHandler<Array<IdNameItemBean>>(){
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                result?.let {
                    // Course results are handed to the view through its subject-list callback.
                    view.getSubjectListSuccess(it)
                }
            }
            override fun onBefore() {
                view.requestBefore()
            }

            override fun onAfter() {
                view.requestAfter()
            }
        }
        // The caller's map is sent unchanged; this method adds no keys.
        val baseRequest=object :BaseRequest<Array<IdNameItemBean>>(params,Constants.setVersionIdgetCourseList,res){}
        baseRequest.execute()
    }

    override fun getGradeInfoByCourse(params: HashMap<String, String>) {
        val res=object :ResponseHandler<Array<IdNameItemBean>>(){
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                result?.let {
                    view.getGradeListSuccess(it)
                }
            }
            override fun onBefore() {
                view.requestBefore()
            }

            override fun onAfter() {
                view.requestAfter()
            }
        }

        val baseRequest=object :BaseRequest<Array<IdNameItemBean>>(params,Constants.getGradeInfoByCourse,res){}
        baseRequest.execute()
    }

    override fun updateSubjectGradeInfo(params: HashMap<String, String>) {
        val res=object :ResponseHandler<Any>(){
            override fun onSuccess(result: Any?) {
                // Success is reported whatever the result holds, including null, because the value
                // is never read.
                view.updateSubjectGradeSuccess()
            }
            override fun onBefore() {
                view.requestBefore()
            }

            override fun onAfter() {
                view.requestAfter()
            }
        }

        // Shares the same params map style as the list calls but uses Any as its result type,
        // since no body is used.
        val baseRequest=object :BaseRequest<Any>(params,Constants.addVersionCourseGrade,res){}
        baseRequest.execute()
    }



}
