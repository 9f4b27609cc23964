/*
 * Full-screen popup for picking a grade and term, then a chapter section, with the choice reported
 * through the listener. Construction inflates the layout and calls loadData, which requests grade
 * and term scopes for the stored version and subject ids; onVersionSubjectUpdate repeats that
 * request. fillView rebuilds one radio button per scope, and checking a button swaps that scope's
 * chapters into a single shared adapter. The adapter and its child click listener are created
 * once, on the first load. A child click marks that section checked, unmarks the previous one,
 * reports the grade, names and ids to the listener, and dismisses the popup.
 */
package com.dralenex.teacher.module_banjixing.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.ImageButton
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
import com.dralenex.teacher.view.SupportPopupWindow

import java.util.ArrayList
import java.util.HashMap

class ResourceScopePopupWindowView(val context: Context, private val anchor: View, val listener: (grade: String, tree_point_name: String, section_id: String?, chapter_id: String?, school_term: String) -> Unit) :
        SupportPopupWindow(), VersionSubjectUpdateImp {
    private val rgGrade: RadioGroup
    private val rlvSecond: ExpandableListView
    /**
     * Stays null until the first successful load creates it in fillView, so the check listeners
     * reach it only through a null-safe call.
     */
    private var adapter: ResScopeAdapter? = null
    /**
     * Remembers the selected section so only one section shows as checked across clicks. fillView
     * does not reset it when data reloads.
     */
    private var lastCheckedChildBean: ResourceScope.ChapterListBean.SectionListBean? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.res_scope_pop_view, null, false)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView.findViewById<ImageButton>(R.id.iv_dis).setOnClickListener { dismiss() }
        rgGrade = contentView.findViewById(R.id.rg_grade)
        rlvSecond = contentView.findViewById(R.id.rlv_second)

        // 设置PopupWindow的背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置PopupWindow弹出窗体的动画效果
        animationStyle = R.style.AnimBottom

        isTouchable = true
        isFocusable = true
        // Focusable and outside-touchable let the popup take key events and be dismissed by
        // touches outside it.
        isOutsideTouchable = true

        // The request starts at construction, so the list may fill in before or after show() is
        // called.
        loadData()
    }

    override fun onVersionSubjectUpdate() {
        loadData()
    }

    private fun loadData() {
        val paramMap = HashMap<String, String>()
        // "-1" is sent when no version or subject id has been stored.
        paramMap.put("version_id", SPUtil.getString(Constants.localVersionId, "-1"))
        paramMap.put("courseId", SPUtil.getString(Constants.localSubjectId, "-1"))
        val getVoiceGradeAndF = Constants.getVoiceGradeAndF   // 获取看云原声 的 年级学期
        val handler = object : ResponseHandler<List<ResourceScope>>() {
            override fun onSuccess(result: List<ResourceScope>?) {
                // A null result leaves the current buttons and chapters untouched.
                fillView(result)
            }
        }
        object : BaseRequest<List<ResourceScope>>(paramMap, getVoiceGradeAndF, handler) {}.execute()
    }

    private fun fillView(result: List<ResourceScope>?) {
        if (result != null) {
            // Clears the old buttons and chapters so a reload replaces them rather than appending
            // duplicates.
            rgGrade.removeAllViews()
            adapter?.replaceData(ArrayList())
            for (i in result.indices) {
                val scope = result[i]
                val radioButton = RadioButton(context)
                val params = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT, Tools.dpToPx(50f, context.resources))
                radioButton.layoutParams = params
                radioButton.setPadding(Tools.dpToPx(10f, context.resources), 0, 0, 0)
                radioButton.setBackgroundResource(R.drawable.radiobutton_bg4)
                radioButton.setTextColor(context.resources.getColorStateList(R.color.black_yellow_selector))
                radioButton.setButtonDrawable(R.color.Transparent)
                radioButton.textSize = 14f
                // The tag joins the grade id and term, for example grade_id 7 and school_term 1
                // give "7-1". This tag, not the label, is what the listener receives as
                // school_term.
                radioButton.tag = "${scope.grade_id}-${scope.school_term}"
                radioButton.text = "${scope.grade}${scope.term_name}"
                // Each button captures its own scope. When it is checked, it swaps in that scope's
                // chapters and collapses every group, so expansion state from the previous grade
                // does not carry over.
                radioButton.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        adapter?.let {
                            it.replaceData(scope.chapter_list)
                            val groupCount = it.groupCount
                            for (j in 0 until groupCount) {
                                rlvSecond.collapseGroup(j)
                            }
                        }
                    }
                }
                rgGrade.addView(radioButton)

                // 默认选中第一个年级学期
                if (i == 0) {
                    // This must follow addView, because RadioGroup gives an id-less child a
                    // generated id when it is added. On the first load the adapter is still null,
                    // so this check's listener does nothing.
                    rgGrade.check(radioButton.id)
                    // First load only: the adapter is built directly from the first scope's
                    // chapters. Later loads reuse it and reach it through the check listener
                    // instead.
                    if (adapter == null) {
                        adapter = ResScopeAdapter(context, scope.chapter_list)
                        rlvSecond.setAdapter(adapter)
                        rlvSecond.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                            val groupBean = adapter?.data?.get(groupPosition)
                            val childBean = groupBean?.section_list?.get(childPosition)
                            // The identity check means re-clicking the same section keeps it
                            // checked instead of clearing it.
                            if (lastCheckedChildBean !== childBean) {
                                lastCheckedChildBean?.isChecked = false
                            }
                            lastCheckedChildBean = childBean
                            lastCheckedChildBean?.isChecked = true
                            adapter?.notifyDataSetChanged()
                            // Sends the checked button's label, the chapter and section names
                            // joined with a slash, the section id, the chapter id and the
                            // grade-term tag. For example, "Unit 1" and "Lesson 2" become "Unit
                            // 1/Lesson 2".
                            listener.invoke(
                                    contentView.findViewById<RadioButton>(rgGrade.checkedRadioButtonId).text.toString(),
                                    "${adapter?.data?.get(groupPosition)?.tree_point_name}/${childBean?.tree_point_name}",
                                    childBean?.section_id,
                                    adapter?.data?.get(groupPosition)?.chapter_id,
                                    contentView.findViewById<RadioButton>(rgGrade.checkedRadioButtonId).tag.toString()
                            )
                            dismiss()
                            // Returning true marks the child click as handled.
                            true
                        }
                    }
                }
            }
        }
    }

    fun show() {
        // The y offset of minus the anchor's height places the popup's top at the anchor's top
        // rather than below it.
        showAsDropDown(anchor, 0, -anchor.height)
    }
}
