/*
 * Lets the user build a list of version, subject and grade choices through three cascading radio
 * groups, then either hand the list back to the calling screen or submit it. initData asks the
 * presenter for versions. Checking a version requests subjects, and checking a subject requests
 * grades. The presenter's success callbacks fill each group through addChildView. Clicking a grade
 * button appends the current triple to chooseInfo, which the grid adapter shows directly.
 * onConfirm either returns chooseInfo in the result intent or, when newRegister is set, sends it
 * to the presenter, whose updateSubjectGradeSuccess closes the screen.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.bean.SelectSubjectBean
import com.dralenex.teacher.module_loginAndRegister.bean.VersionSubjectGradeBean
import com.dralenex.teacher.module_loginAndRegister.presenter.impl.ChooseSubjectGradePresenterImp
import com.dralenex.teacher.module_loginAndRegister.presenter.interf.ChooseSubjectGradePresenter
import com.dralenex.teacher.module_loginAndRegister.view.ChooseSubjectGradeView
import com.dralenex.teacher.utils.DataBridge
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.GridSpacingItemDecoration
import com.dralenex.teacher.view.LoadingCloudPopupWindowView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_choose_subject_grade.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class ChooseSubjectGradeActivity : BaseAppCompatActivity(), ChooseSubjectGradeView {

    /**
     * Built lazily, so the presenter is created on first use with this activity as its view.
     */
    val presenter: ChooseSubjectGradePresenter by lazy { ChooseSubjectGradePresenterImp(this) }
    /**
     * Each pair holds a display label and the matching ids. The adapter wraps this same list
     * object, so every add or remove here needs a notify call. Duplicates are found by Pair
     * equality, which compares the label and the bean.
     */
    var chooseInfo = mutableListOf<Pair<String, VersionSubjectGradeBean>>()
    /**
     * Chooses between returning a result and submitting on confirm, and makes back ask whether to
     * log in again.
     */
    private var newRegister = false

    override fun requestBefore() {
        LoadingCloudPopupWindowView.getLoadingView().show(content)
    }

    override fun requestAfter() {
        LoadingCloudPopupWindowView.getLoadingView().dismiss(content)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_subject_grade
    }

    /**
     * Version and subject buttons get no click action, because their cascade runs through the
     * checked-change listeners set in initListener.
     */
    override fun getVersionListSuccess(result: Array<IdNameItemBean>) {
        addChildView(rg_version, result.toList(), {})
    }

    override fun getSubjectListSuccess(result: Array<IdNameItemBean>) {
        addChildView(rg_subject, result.toList(), {})
    }

    override fun getGradeListSuccess(result: Array<IdNameItemBean>) {
        // Only grade buttons add an entry, so a triple is recorded once all three groups have a
        // checked button.
        addChildView(rg_grade, result.toList(), { updateChooseInfoList() })
    }

    override fun updateSubjectGradeSuccess() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun initData() {
        presenter.getVersionList()

        newRegister = intent.getBooleanExtra("newRegister", false)

        // Earlier selections are read only when not registering, and are converted to labelled
        // pairs so they show in the grid at once.
        if (!newRegister) {
            if (intent.extras != null) {
                val get = intent.extras.get("version_course_grade")
                val list = DataBridge.SelectSubjectBean2VersionSubjectGradeBean(get as ArrayList<SelectSubjectBean>)
                chooseInfo.addAll(list)
            }
        }
    }

    override fun initListener() {
        rv_choose.addItemDecoration(GridSpacingItemDecoration(2, 20, true))
        rv_choose.layoutManager = GridLayoutManager(this, 2)
        rv_choose.adapter = object : CommonAdapter<Pair<String, VersionSubjectGradeBean>>(this@ChooseSubjectGradeActivity, R.layout.item_gradeinfo, chooseInfo) {
            override fun convert(holder: ViewHolder?, t: Pair<String, VersionSubjectGradeBean>?, position: Int) {
                if (t != null) {
                    holder?.apply {
                        setText(R.id.textView28, t.first)
                        // Removes the bound pair by equality and rebinds the whole grid, so the
                        // remaining positions stay correct.
                        setOnClickListener(R.id.ib_delete) {

                            chooseInfo.remove(t)
                            rv_choose.adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

        }

        // A new version hides the grade row and empties the subject group, so grades from the
        // previous subject stay hidden until a new subject is checked.
        rg_version.setOnCheckedChangeListener { _, i ->
            tv_grade.visibility = View.INVISIBLE
            rg_grade.visibility = View.INVISIBLE
            tv_subject.visibility = View.VISIBLE
            rg_subject.visibility = View.VISIBLE
            rg_subject.removeAllViews()
            // The checked id belongs to a button made in addChildView, whose tag holds the item
            // id.
            val version = findViewById<RadioButton>(i)
            val version_id = version.tag.toString()
            presenter.getCourseListByVersion(hashMapOf("version_id" to version_id))
        }

        rg_subject.setOnCheckedChangeListener { _, i ->
            tv_grade.visibility = View.VISIBLE
            rg_grade.visibility = View.VISIBLE
            // Old grade buttons are removed before the request, so the group only offers grades
            // for this course.
            rg_grade.removeAllViews()
            val subject = findViewById<RadioButton>(i)
            val course_id = subject.tag.toString()
            presenter.getGradeInfoByCourse(hashMapOf("courseId" to course_id))
        }
    }

    fun onConfirm(view: View) {
        val updateList = mutableListOf<VersionSubjectGradeBean>()
        chooseInfo.forEach { updateList.add(it.second) }
        // An empty selection shows a toast and stops without returning or submitting anything.
        if (updateList.size == 0) {
            val toast = Toast.makeText(this, "请选择版本学科年级", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        if (!newRegister) {
            val intent = Intent()
            // The pairs are converted back to SelectSubjectBean and passed to the caller under
            // "version_course_grade_update".
            val intentList = DataBridge.VersionSubjectGradeBean2SelectSubjectBean(chooseInfo)
            val bundle = Bundle()
            bundle.putSerializable("version_course_grade_update", intentList as Serializable)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // The whole list goes as one JSON string in the "list" parameter. The screen closes
            // only when updateSubjectGradeSuccess is called.
            val gson = Gson()
            val params = gson.toJson(updateList)
            presenter.updateSubjectGradeInfo(hashMapOf("list" to params))
        }
    }


    private fun updateChooseInfoList() {
        val version = getCheckedItemInfo(rg_version)
        val subject = getCheckedItemInfo(rg_subject)
        val grade = getCheckedItemInfo(rg_grade)
        // Labels are joined with single spaces, so version "A", subject "B" and grade "C" give "A
        // B C".
        val pair = Pair(version.name + " " + subject.name + " " + grade.name,
                VersionSubjectGradeBean(version.id, subject.id, grade.id))

        if (chooseInfo.contains(pair)) {
            val toast = Toast.makeText(this, "该学科年级已存在", Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // With six entries already present, a toast is shown and nothing is added, so this path
        // never grows the list past six.
        if (chooseInfo.size == 6) {
            val toast = Toast.makeText(this, "最多可选6个学科年级", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            chooseInfo.add(pair)
            // add appends, so the new item's position is size - 1.
            rv_choose.adapter.notifyItemInserted(chooseInfo.size - 1)
        }
    }

    /**
     * The id comes from the checked button's tag and the name from its text.
     */
    private fun getCheckedItemInfo(radioGroup: RadioGroup): IdNameItemBean {
        val checkedRadioButtonId = radioGroup.checkedRadioButtonId
        val item = findViewById<RadioButton>(checkedRadioButtonId)
        val id = item.tag.toString()
        val text = findViewById<RadioButton>(checkedRadioButtonId).text.toString()
        return IdNameItemBean(id, text)
    }

    /**
     * Replaces the group's children, with one styled button per item, its text set to the name and
     * its tag set to the id. RadioGroup gives buttons added without an id a generated one, and the
     * listeners look buttons up by that id.
     */
    private fun addChildView(parent: RadioGroup, data: List<IdNameItemBean>, itemClickListener: Function0<Unit>) {
        parent.removeAllViews()
        for (bean in data) {
            val child = RadioButton(this)
            child.setBackgroundResource(R.drawable.radiobutton_bg5)
            child.setButtonDrawable(R.color.Transparent)
            child.setTextColor(resources.getColorStateList(R.color.black_blue_selector))
            child.textSize = 14f
            child.text = bean.name
            child.tag = bean.id
            child.setPadding(50, 25, 50, 20)
            val childPara = RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            childPara.setMargins(0, 0, 20, 0)
            // A RadioButton changes its checked state before onClick runs, so the callback already
            // sees the clicked button as checked.
            child.setOnClickListener {
                itemClickListener()
            }
            parent.addView(child, childPara)
        }
    }

    override fun onBackPressed() {
        // During registration, back asks for confirmation instead of closing the screen.
        if (newRegister) {
            reLogin()
        } else {
            super.onBackPressed()
        }
    }

    private fun reLogin() {
        alert("您确定要返回，需要重新登录？", "提示") {
            positiveButton("确定") {
                // Confirming logs out and opens LoginActivity. This activity does not finish
                // itself here.
                Tools.loginOut(true)
                startActivity<LoginActivity>()
            }
            negativeButton("取消") {}
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading view in case a request was still running when the activity was
        // destroyed.
        LoadingCloudPopupWindowView.getLoadingView().dismiss(content)
    }
}
