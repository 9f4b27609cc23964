/*
 * Shows learning-period entries as radio buttons beside a list of sections, and opens a web detail
 * page for the section the user taps. initData builds the version and course parameters, requests
 * the scope list and passes the result to one of two builders. initTripleList handles results
 * whose first entry has chapters, shown as expandable groups, and initTwiceList handles the rest,
 * shown in a flat RecyclerView. Each builder rebuilds the radio group and checks the first button,
 * which sets learning_period_id. The adapters are created once, and later reloads only swap their
 * data.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.app.Fragment
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.dralenex.teacher.R
import com.dralenex.teacher.module_banjixing.adapter.ResScopeAdapter
import com.dralenex.teacher.module_banjixing.bean.ResourceScope
import com.dralenex.teacher.module_banjixing.presenter.VersionSubjectUpdateImp
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.ArrayList

class PubEnhanceExerciseFragment : Fragment(), VersionSubjectUpdateImp {
    private var adapter: ResScopeAdapter? = null
    private var adapter2: CommonAdapter<ResourceScope.ChapterListBean.SectionListBean>? = null
    /**
     * Period of the checked radio button; radio listeners and first-button selection write it, and
     * section taps read it into the detail URL.
     */
    var learning_period_id: String? = null
    /**
     * Refilled on each initData call and also read for version_id and courseId when a section tap
     * builds the URL.
     */
    val params = HashMap<String, String>()
    /**
     * Section currently marked checked in the expandable list, so it can be unmarked when another
     * child is tapped.
     */
    private var lastCheckedChildBean: ResourceScope.ChapterListBean.SectionListBean? = null

    /**
     * Reruns the request so both lists are rebuilt with the new version and subject ids.
     */
    override fun onVersionSubjectUpdate() {
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater?.inflate(R.layout.fragment_enhance_exercise, null)
        if (view != null) {
            return view
        }
        throw KotlinNullPointerException()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts here because initData reads activity.intent and the builders need the
        // fragment's view.
        initData()
    }

    //本版本和科目的id
    private fun initData() {
        //本地具体版本
        params.put("version_id", SPUtil.getString("localVersionId", "1"))
        //具体科目id
        var courseId = activity.intent.getStringExtra("courseId")
        if (TextUtils.isEmpty(courseId)) {
            params.put("courseId", SPUtil.getString("localSubjectId", "-1"))
        } else {
            params.put("courseId", courseId)
        }
        val url = Constants.getGradeAndFList // 获取当前版本对应的学期列表
        val handler = object : ResponseHandler<List<ResourceScope>>() {
            override fun onSuccess(result: List<ResourceScope>?) {
                // view is the fragment's view; if it is gone when the response arrives, the result
                // is dropped.
                if (view == null) return
                // An empty or null result clears the buttons and both adapters' items so nothing
                // stale stays on screen.
                if (result == null || result.size == 0) {
                    view.findViewById<RadioGroup>(R.id.rg_grade).removeAllViews()
                    adapter?.clearData()
                    adapter2?.datas?.clear()
                    adapter2?.notifyDataSetChanged()
                    return
                }
                // The first entry alone decides the mode for the whole result, and only the chosen
                // list is made visible.
                if (result?.get(0)?.chapter_list != null) {
                    view.findViewById<ExpandableListView>(R.id.rlv_second).visibility = View.VISIBLE
                    initTripleList(result)
                } else {
                    view.findViewById<RecyclerView>(R.id.rv_subject).visibility = View.VISIBLE
                    initTwiceList(result)
                }

            }
        }
        object : BaseRequest<List<ResourceScope>>(params, url, handler) {}.execute()

    }

    private fun initTwiceList(result: List<ResourceScope>) {
        // Removing the old buttons and the old checked id lets the first-button selection below
        // run on every reload.
        view.findViewById<RadioGroup>(R.id.rg_grade).removeAllViews()
        view.findViewById<RadioGroup>(R.id.rg_grade).clearCheck()
        for (scope in result) {
            val rb = RadioButton(activity)
            rb.layoutParams = RadioGroup.LayoutParams(-1, Tools.dpToPx(50f, activity.resources))
            rb.setPadding(Tools.dpToPx(10f, activity.resources), 0, 0, 0)
            rb.setBackgroundResource(R.drawable.radiobutton_bg4)
            rb.setTextColor(activity.resources.getColorStateList(R.color.black_yellow_selector))
            rb.setButtonDrawable(R.color.Transparent)
            rb.textSize = 14f
            // The chapter_id tag is read back as the module id when a section is tapped.
            rb.tag = scope.chapter_id
            rb.text = scope.tree_point_name
            // On the first load adapter2 is still null, so these safe calls do nothing and the
            // list built below supplies the items.
            rb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    learning_period_id = scope.learning_period_id
                    adapter2?.datas?.clear()
                    adapter2?.datas?.addAll(scope.child_curriculem_list)
                    adapter2?.notifyDataSetChanged()
                }
            }
            view.findViewById<RadioGroup>(R.id.rg_grade).addView(rb)
        }
        // check fires the first button's listener; learning_period_id is also set directly because
        // that listener has no adapter to fill on the first load.
        if (view.findViewById<RadioGroup>(R.id.rg_grade).checkedRadioButtonId == -1 && view.findViewById<RadioGroup>(R.id.rg_grade).childCount > 0) {
            learning_period_id = result[0].learning_period_id
            view.findViewById<RadioGroup>(R.id.rg_grade).check(view.findViewById<RadioGroup>(R.id.rg_grade).getChildAt(0).id)
        }
        // Built once from a copy of the first scope's children; later loads change its items
        // through the radio listener.
        if (adapter2 == null) {
            val list = ArrayList<ResourceScope.ChapterListBean.SectionListBean>()
            list.addAll(result[0].child_curriculem_list)
            adapter2 = object : CommonAdapter<ResourceScope.ChapterListBean.SectionListBean>(activity, R.layout.homework_scope_child, list) {
                override fun convert(holder: ViewHolder?, childBean: ResourceScope.ChapterListBean.SectionListBean?, position: Int) {
                    if (holder == null || childBean == null) {
                        return
                    }
                    holder.setText(R.id.tv_group_name, childBean?.tree_point_name)
                    if (childBean.isChecked) {
                        holder.itemView.setBackgroundResource(R.drawable.homework_checked_course_shape)
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.divider_bg3)
                    }
                    // Unmarks every entry in list, marks this row, redraws, then opens the detail
                    // page.
                    holder.itemView.setOnClickListener {
                        for (before in list) {
                            if (before.isChecked) {
                                before.isChecked = false
                            }
                        }
                        childBean.isChecked = true
                        this.notifyDataSetChanged()
                        val checkedRadioButtonId = view.findViewById<RadioGroup>(R.id.rg_grade).checkedRadioButtonId
                        val rb = view?.findViewById<View>(checkedRadioButtonId) as RadioButton
                        //试题研修请求参数
                        val moduleId = rb.tag.toString()
                        // The module id fills two slots: with version_id 1, courseId 5, period 3,
                        // tag 12 and section 7, the arguments are 1, 5, 3, 12, 12, 7.
                        val format = String.format(Constants.exerciseEnhance, params["version_id"], params["courseId"], learning_period_id, moduleId, moduleId, childBean.section_id)
                        Tools.goWebDetails(activity, format)
                    }

                }
            }
            view.findViewById<RecyclerView>(R.id.rv_subject).layoutManager = LinearLayoutManager(activity)
            view.findViewById<RecyclerView>(R.id.rv_subject).adapter = adapter2
        }

    }

    private fun initTripleList(result: List<ResourceScope>) {
        view.findViewById<RadioGroup>(R.id.rg_grade).removeAllViews()
        view.findViewById<RadioGroup>(R.id.rg_grade).clearCheck()
        for (i in 0 until result.size) {
            val rb = RadioButton(activity)
            val it = result[i]
            rb.layoutParams = RadioGroup.LayoutParams(-1, Tools.dpToPx(50f, activity.resources))
            rb.setPadding(Tools.dpToPx(10f, activity.resources), 0, 0, 0)
            rb.setBackgroundResource(R.drawable.radiobutton_bg4)
            rb.setTextColor(activity.resources.getColorStateList(R.color.black_yellow_selector))
            rb.setButtonDrawable(R.color.Transparent)
            rb.textSize = 14f
            rb.text = it.grade
            // The adapter != null check skips the first load, where check(rb.id) below fires
            // before the adapter exists. Later selections replace the chapters and collapse every
            // group so no expansion carries over.
            rb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && adapter != null) {
                    learning_period_id = it.learning_period_id
                    adapter!!.replaceData(it.chapter_list)
                    for (i in 0 until adapter!!.groupCount) {
                        view.findViewById<ExpandableListView>(R.id.rlv_second).collapseGroup(i)
                    }
                }
            }
            view.findViewById<RadioGroup>(R.id.rg_grade).addView(rb)
            // The first scope is selected on every call; once the adapter exists, this check
            // reloads its chapters through the listener above.
            if (i == 0) {
                learning_period_id = it.learning_period_id
                view.findViewById<RadioGroup>(R.id.rg_grade).check(rb.id)
                if (adapter == null) {
                    adapter = ResScopeAdapter(activity, it.chapter_list)
                    view.findViewById<ExpandableListView>(R.id.rlv_second).setAdapter(adapter)
                    view.findViewById<ExpandableListView>(R.id.rlv_second).setOnChildClickListener { expandableListView, view, gpos, cpos, l ->
                        val childBean: ResourceScope.ChapterListBean.SectionListBean? = adapter?.data?.get(gpos)?.section_list?.get(cpos)
                        // Only the previously tapped section is unmarked; tapping the same child
                        // again keeps it marked.
                        if (lastCheckedChildBean != childBean) {
                            lastCheckedChildBean?.isChecked = false
                        }
                        lastCheckedChildBean = childBean
                        lastCheckedChildBean?.isChecked=true
                        adapter?.notifyDataSetChanged()
                        //试题研修请求参数
                        val format = String.format(Constants.exerciseEnhance, params["version_id"], params["courseId"], learning_period_id, adapter?.data?.get(gpos)?.chapter_id, adapter?.data?.get(gpos)?.chapter_id, childBean?.section_id)
                        Tools.goWebDetails(activity, format)
                        // Returning true marks the child click as handled.
                        true
                    }

                }
            }
        }
    }


}
