/*
 * Turns every StuChartPagerBeans constant into an id-and-name item and hands the whole list to the
 * view synchronously, with no network call.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.module_banjixing.bean.StuChartPagerBeans
import com.dralenex.teacher.module_jiaoxuejia.view.TeacherResourceView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

class ClassStudentPresenterImpl(var mvView: TeacherResourceView<List<IdNameItemBean>>) : BasePresenter {

    override fun loadData(params: HashMap<String, String>?) {
        val list: ArrayList<IdNameItemBean> = ArrayList()
        // values() yields the constants in declaration order, so the list follows the enum's
        // order; params is ignored.
        for (beans in StuChartPagerBeans.values()) {
            list.add(IdNameItemBean(beans.id,beans.pageName))
        }
        mvView.onSuccess(list)
    }
}
