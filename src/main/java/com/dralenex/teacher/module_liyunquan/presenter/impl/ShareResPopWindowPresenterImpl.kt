/*
 * Loads the id/name option lists a resource-sharing popup offers: versions, courses, textbook
 * volumes, chapters, sections, resource classes and resource types. Each loader sends one
 * BaseRequest to its own Constants endpoint and, on a non-empty reply, hands the list to the
 * matching ShareResPopupWindowView callback. The presenter keeps no state of its own, and any
 * narrowing by an earlier choice travels in the params map the caller builds.
 */
package com.dralenex.teacher.module_liyunquan.presenter.impl

import com.dralenex.teacher.module_liyunquan.presenter.interf.ShareResPopWindowPresenter
import com.dralenex.teacher.module_liyunquan.view.ShareResPopupWindowView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

import java.util.ArrayList
import java.util.HashMap

/**
 * 共享资源弹窗的 presenter 实现类
 */

class ShareResPopWindowPresenterImpl(var mvView: ShareResPopupWindowView<List<IdNameItemBean>>)
    : ShareResPopWindowPresenter{
    /**
     * Left empty: the generic BasePresenter entry point does nothing here, so callers must use the
     * specific loaders below.
     */
    override fun loadData(params: HashMap<String, String>?) {

    }

    /**
     * 加载版本list
     */
    override fun loadVersionList() {
        // Versions need no filter, so null params are sent; only onSuccess is overridden, so a
        // failed request never reaches the view.
        object :BaseRequest<ArrayList<IdNameItemBean>>(null, Constants.getVersionList_s, object : ResponseHandler<ArrayList<IdNameItemBean>>(){

            override fun onSuccess(result: ArrayList<IdNameItemBean>?) {
                // A null or empty list skips the callback, so the view keeps whatever list it last
                // received rather than being cleared.
                if (result != null && result.size > 0) {
                    mvView.onVersionSuccess(result)
                }
            }

        }){}.execute()
    }

    /**
     * 加载科目list
     */
    override fun loadCourseList(params: HashMap<String, String>) {
        // The caller's map is sent as is; the keys it must hold are set by the endpoint, not
        // checked here.
        object :BaseRequest<ArrayList<IdNameItemBean>>(params, Constants.getCourseListByVersionId, object : ResponseHandler<ArrayList<IdNameItemBean>>(){
            override fun onSuccess(result: ArrayList<IdNameItemBean>?) {
                if (result != null && result.size > 0) {
                    mvView.onCourseSuccess(result)
                }
            }

        }){}.execute()
    }

    /**
     * 加载教材（分册）list
     */
    override fun loadFascicleList(params: HashMap<String, String>) {
        object : BaseRequest<ArrayList<IdNameItemBean>>(params, Constants.getTextbookListByVersionCourseId, object : ResponseHandler<ArrayList<IdNameItemBean>>(){
            override fun onSuccess(result: ArrayList<IdNameItemBean>?) {
                // Same non-empty guard as the other loaders: zero volumes means onFascicleSuccess
                // is not called at all.
                if (result != null && result.size > 0) {
                    mvView.onFascicleSuccess(result)
                }
            }

        }) {  }.execute()
    }

    /**
     * 加载章list
     */
    override fun loadChapterList(params: HashMap<String, String>) {
        object :BaseRequest<ArrayList<IdNameItemBean>>(params, Constants.getChapterByBookId, object : ResponseHandler<ArrayList<IdNameItemBean>>(){
            override fun onSuccess(result: ArrayList<IdNameItemBean>?) {
                if (result != null && result.size > 0) {
                    mvView.onChapterSuccess(result)
                }
            }
        }){}.execute()
    }

    /**
     * 加载节list
     */
    override fun loadSectionList(params: HashMap<String, String>) {
        object :BaseRequest<ArrayList<IdNameItemBean>>(params, Constants.getFestivalByChapterId, object : ResponseHandler<ArrayList<IdNameItemBean>>(){
            override fun onSuccess(result: ArrayList<IdNameItemBean>?) {
                if (result != null && result.size > 0) {
                    mvView.onSectionSuccess(result)
                }
            }

        }){}.execute()
    }

    /**
     * 加载资源属性分类
     */
    override fun loadResClassList() {
        // Resource classes and types, like versions, are fetched with null params and do not
        // depend on any earlier choice.
        object : BaseRequest<ArrayList<IdNameItemBean>>(null, Constants.getResourceAttrList, object : ResponseHandler<ArrayList<IdNameItemBean>>(){
            override fun onSuccess(result: ArrayList<IdNameItemBean>?) {
                if (result != null && result.size > 0) {
                    mvView.onResClassSuccess(result)
                }
            }

        }){}.execute()
    }

    /**
     * 加载资源类型list
     */
    override fun loadResTypeList(){
        object : BaseRequest<ArrayList<IdNameItemBean>>(null, Constants.getResourceTypeList, object : ResponseHandler<ArrayList<IdNameItemBean>>(){
            override fun onSuccess(result: ArrayList<IdNameItemBean>?) {
                if (result != null && result.size > 0) {
                    mvView.onResTypeSuccess(result)
                }
            }

        }){}.execute()
    }

}
