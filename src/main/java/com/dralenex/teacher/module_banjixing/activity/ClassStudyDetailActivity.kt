/*
 * Shows the detail screen for one class and subject taken from the intent. The subject name picks
 * the header background and the icon on the publish button. Three dashboards are filled with fixed
 * sample figures. The presenter is asked for analytics, and the result is shown in the rv_ia list.
 * The presenter is created with the activity as its view while the activity is constructed. The
 * toolbar's right button opens a dropdown popup.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.PopupWindow

import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.adapter.IntelligentAnalyticsAdapter
import com.dralenex.teacher.module_banjixing.bean.IntelligentAnalyticsBean
import com.dralenex.teacher.module_banjixing.presenter.ClassStudyPresenter
import com.dralenex.teacher.module_banjixing.presenter.ClassStudyPresenterImp
import com.dralenex.teacher.module_banjixing.view.ClassStudyView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.view.DropdownSelectionPop

import kotlinx.android.synthetic.main.activity_class_study_detail.*

class ClassStudyDetailActivity : BaseAppCompatActivity(), ClassStudyView {
    // The adapter is made only for the first result; later results reuse it and replace its
    // contents through setList.
    override fun getIntelligentAnalyticsSuccess(list: ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean>) {
        if(rv_ia.adapter==null){
            rv_ia.adapter = IntelligentAnalyticsAdapter(this@ClassStudyDetailActivity)
        }
        (rv_ia.adapter as IntelligentAnalyticsAdapter).setList(list)
    }

    var presenter: ClassStudyPresenter = ClassStudyPresenterImp(this)
    var classSubjectPop: PopupWindow? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_class_study_detail

    }

    override fun initData() {
        var clazz = intent.getParcelableExtra<IdNameItemBean>("clazz")
        // The subject extra is required, because its name is read directly below.
        var subject = intent.getParcelableExtra<IdNameItemBean>("subject")
        //给headerView选一张背景
        var background_pack = arrayOf(R.drawable.study_pink_header_bg, R.drawable.study_purple_header_bg, R.drawable.study_yellow_header_bg)
        // The background list and the icon list share one index. For example, the second listed
        // subject name gives index 1: the purple background and the matching icon. Any other name
        // falls back to index 0.
        var background_offset = background_pack.toMutableList()

        //给按钮选一张可以出现的图标
        var header_img_pack = arrayOf(R.drawable.yuwen, R.drawable.shuxue, R.drawable.yingyu_r)
        var header_img_offset = header_img_pack.toMutableList()

        //为header选择对应背景
        var background_index = when (subject.name) {
            "语文" -> 0
            "数学" -> 1
            "英语" -> 2
            else -> 0
        }
        ll_header.setBackgroundResource(background_offset[background_index])

        //为提交按钮选择对应图标
        var drawable = resources.getDrawable(header_img_offset[background_index])
        // Bounds must be set by hand because setCompoundDrawables does not size the drawable
        // itself.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
        // Putting the icon in the top slot shows it above the subject name on the button.
        btn_publish_home_work.setCompoundDrawables(null, drawable, null, null);
        btn_publish_home_work.text = subject.name
        presenter.getIntelligentAnalytics()
        //初始化表格数据
        //作业表格


            dbv_1.fillDashBoardData("99.8%", "3", true, null)
            // These are fixed figures, not data from the presenter; only the second dashboard
            // passes a caption and false.
            dbv_2.fillDashBoardData("69.8%", "6", false, "作业及格率")
            dbv_3.fillDashBoardData("99.8%", "3", true, null)

        //初始化知识点掌握情况
        rv_ia.layoutManager = LinearLayoutManager(this@ClassStudyDetailActivity)

        // The popup is built once, and the same instance is reused on every tap.
        initClassSubjectPop()
    }

    private fun initClassSubjectPop() {
        classSubjectPop = DropdownSelectionPop(this)
        setToolbarRight("这是个测试文本", R.drawable.shouqi,
                View.OnClickListener {
                    // The popup opens anchored just below the toolbar.
                    classSubjectPop!!.showAsDropDown(mToolbar)
                })
    }
}
