/*
 * Fetches the grade and term scopes for the stored version and a course, shows each scope as a
 * radio button, and lists the checked scope's chapters and sections in an expandable list; tapping
 * a section opens its exercise page. Both onActivityCreated and onVersionSubjectUpdate call
 * initData, which sends the request, and a successful response reaches fillView. The params map
 * and lastCheckedChildBean are kept between reloads and read later by the section click handler.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.app.Fragment
import android.os.Bundle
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
import com.dralenex.teacher.view.LoadingCloudPopupWindowView

class PubSyncExerciseFragment : Fragment(), VersionSubjectUpdateImp {

    override fun onVersionSubjectUpdate() {
        initData()
    }

    /**
     * Reused on every reload: put overwrites the same two keys, and the click handler reads them
     * back to build the exercise URL.
     */
    var params = HashMap<String, String>()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater?.inflate(R.layout.sync_res_scope_pop_view, null)
        return view!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    private fun initData() {
        val versionId = SPUtil.getString("localVersionId", "1")
        params.put("version_id", versionId)
        // A non-empty courseId extra in the activity's intent wins; otherwise the stored subject
        // id is used, defaulting to "-1".
        val courseId = if (TextUtils.isEmpty(activity.intent.getStringExtra("courseId")))
            SPUtil.getString("localSubjectId", "-1") else activity.intent.getStringExtra("courseId")
        params.put("courseId", courseId)
        object : BaseRequest<List<ResourceScope>>(params, Constants.getGradeAndF, object : ResponseHandler<List<ResourceScope>>() {

            override fun onBefore() {
                // Posting runs the anchored loading popup on view5's message queue instead of
                // immediately inside onBefore.
                view!!.findViewById<View>(R.id.view5).post { LoadingCloudPopupWindowView.getLoadingView().showAsDropDown(view!!.findViewById<View>(R.id.view5)) }
            }

            override fun onAfter() {
                LoadingCloudPopupWindowView.getLoadingView().dismiss()
            }

            override fun onSuccess(result: List<ResourceScope>?) {
                // The fragment's view can be gone by the time the response arrives, so nothing is
                // drawn then.
                if (view != null) fillView(result)
            }
        }) {}.execute()
    }

    private var adapter: ResScopeAdapter? = null


    fun fillView(result: List<ResourceScope>?) {
        if (result != null) {
            // Removing the old buttons and emptying the adapter keeps a reload from stacking a
            // second set of scopes.
            view!!.findViewById<RadioGroup>(R.id.rg_grade).removeAllViews()
            adapter?.replaceData(ArrayList())
            for ((index, scope) in result.withIndex()) {
                val rb = RadioButton(activity)
                rb.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dpToPx(50f, activity.resources))
                rb.setPadding(Tools.dpToPx(10f, activity.resources), 0, 0, 0)
                rb.setBackgroundResource(R.drawable.radiobutton_bg4)
                rb.setTextColor(activity.resources.getColorStateList(R.color.black_yellow_selector))
                rb.setButtonDrawable(R.color.Transparent)
                rb.textSize = 14f
                // Tag holds "gradeId-schoolTerm", read back when building the exercise URL
                rb.tag = "${scope.grade_id}-${scope.school_term}"
                rb.text = "${scope.grade ?: ""}${scope.term_name}"
                rb.setOnCheckedChangeListener {
                    _, isChecked ->
                    if (isChecked && adapter != null) {
                        adapter!!.replaceData(scope.chapter_list)
                        val count = adapter!!.groupCount
                        // Collapses every group so expansion state from the previous scope does
                        // not carry over.
                        for (i in 0..count - 1) {
                            view!!.findViewById<ExpandableListView>(R.id.rlv_second).collapseGroup(i)
                        }
                    }
                }
                view!!.findViewById<RadioGroup>(R.id.rg_grade).addView(rb)
                if (index == 0) {
                    view!!.findViewById<RadioGroup>(R.id.rg_grade).check(rb.id)
                    // The adapter and the click listener are created only once. Later reloads
                    // reuse them through replaceData.
                    if (adapter == null) {
                        adapter = ResScopeAdapter(activity, scope.chapter_list)
                        view!!.findViewById<ExpandableListView>(R.id.rlv_second).setAdapter(adapter)
                        view!!.findViewById<ExpandableListView>(R.id.rlv_second).setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                            val childBean = adapter?.data?.get(groupPosition)?.section_list?.get(childPosition)
                            // Keeps at most one section checked across all groups: the old one is
                            // cleared before the new one is marked.
                            if (lastCheckedChildBean != childBean) {
                                lastCheckedChildBean?.isChecked = false
                            }
                            lastCheckedChildBean = childBean
                            lastCheckedChildBean?.isChecked = true
                            adapter?.notifyDataSetChanged()
                            val checkid = view!!.findViewById<RadioGroup>(R.id.rg_grade).checkedRadioButtonId
                            // A tag of "12-2" gives vId "12" and tId "2". Here vId is the grade id
                            // and tId the school term, as written into the tag above.
                            val vId = (view!!.findViewById<RadioButton>(checkid)).tag.toString().split("-")[0]
                            val tId = (view!!.findViewById<RadioButton>(checkid)).tag.toString().split("-")[1]
                            val versionId = params["version_id"]
                            val courseId = params["courseId"]
                            // The values are passed in this order: version, course, grade, term,
                            // chapter id, section id.
                            val url = String.format(Constants.exerciseList, versionId, courseId, vId, tId, adapter?.data?.get(groupPosition)?.chapter_id, childBean?.section_id)
                            Tools.goWebDetails(activity, url)
                            // Returning true marks the click as handled.
                            return@setOnChildClickListener true
                        }
                    }
                }
            }
        }
    }

    /**
     * A field, so the checked section survives scope switches and reloads and can be unchecked
     * later.
     */
    private var lastCheckedChildBean: ResourceScope.ChapterListBean.SectionListBean? = null
}
