/*
 * Binds study-point rows in a recycler list to one of two layouts. Rows whose study point name
 * contains "常错题" get a single-line layout. Every other row gets a title plus up to three point
 * buttons. The two delegates use the same test, one negated, so each item matches exactly one of
 * them. Every click goes through one shared JumpActivityTools, passing the constructor's clazzId
 * and subjectId with the row's period id and study point.
 */
package com.dralenex.teacher.module_banjixing.adapter

import android.content.Context
import android.view.View

import com.dralenex.teacher.R
import com.dralenex.teacher.module_banjixing.JumpActivityTools
import com.dralenex.teacher.module_banjixing.bean.StudyPointItem
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class StudyAnalysisAdapter(context: Context, list: List<StudyPointItem>, btnBg: Int, clazzId: String, subjectId: String) :
        MultiItemTypeAdapter<StudyPointItem>(context, list) {

    /**
     * One instance is shared by the click listeners of every row.
     */
    private val tools = JumpActivityTools()

    init {
        // Study points named "常错题" use the single-line layout
        addItemViewDelegate(object : ItemViewDelegate<StudyPointItem> {
            // A null item or a null name yields false here, so such items go to the second
            // delegate.
            override fun isForViewType(item: StudyPointItem?, position: Int): Boolean {
                return item?.studyPoint?.name?.contains("常错题") ?: false
            }

            override fun convert(holder: ViewHolder?, data: StudyPointItem?, position: Int) {
                if (data != null && holder != null) {
                    // The two names are joined with no separator, so "A" and "B" show as "AB".
                    holder.setText(R.id.tv_study_point, data.period.name + data.studyPoint.name)
                    // A null or empty points list shows a null name.
                    val name = data.points?.firstOrNull()?.name
                    holder.setText(R.id.tv_num, name)
                    // The click target is the whole ll_one_line container, not a single text view.
                    holder.setOnClickListener(R.id.ll_one_line, View.OnClickListener {
                        tools.jumpFromTitle(context, clazzId, subjectId, data.period.id, data.studyPoint)
                    })
                }

            }

            override fun getItemViewLayoutId(): Int = R.layout.study_point_item2

        })

        // All other study points show up to three point buttons
        addItemViewDelegate(object : ItemViewDelegate<StudyPointItem> {
            override fun isForViewType(item: StudyPointItem?, position: Int): Boolean {
                // Because this is the exact negation of the first test, null items and items with
                // null names land here.
                return !(item?.studyPoint?.name?.contains("常错题") ?: false)
            }

            override fun convert(holder: ViewHolder?, data: StudyPointItem?, position: Int) {
                if (data != null && holder != null) {

                    holder.setText(R.id.tv_study_point, data.period.name + data.studyPoint.name)
                    holder.setOnClickListener(R.id.tv_study_point, View.OnClickListener {
                        tools.jumpFromTitle(context, clazzId, subjectId, data.period.id, data.studyPoint)
                    })
                    // btnBg is a drawable resource and is applied to all three buttons, including
                    // any that end up hidden below.
                    holder.setBackgroundRes(R.id.button0, btnBg)
                    holder.setBackgroundRes(R.id.button1, btnBg)
                    holder.setBackgroundRes(R.id.button2, btnBg)
                    // When points is null, all three buttons are hidden.
                    if (data.points != null) {
                        // Sizes of three or more fall into the else branch, which shows only the
                        // first three names; five points show points[0], points[1] and points[2].
                        when (data.points?.size ?: 0) {
                            0 -> {
                                holder.setVisible(R.id.button0, false)
                                holder.setVisible(R.id.button1, false)
                                holder.setVisible(R.id.button2, false)
                            }
                            1 -> {
                                holder.setVisible(R.id.button0, true)
                                holder.setVisible(R.id.button1, false)
                                holder.setVisible(R.id.button2, false)
                                holder.setText(R.id.button0, data.points!![0].name)
                            }
                            2 -> {
                                holder.setVisible(R.id.button0, true)
                                holder.setVisible(R.id.button1, true)
                                holder.setVisible(R.id.button2, false)
                                holder.setText(R.id.button0, data.points!![0].name)
                                holder.setText(R.id.button1, data.points!![1].name)
                            }
                            else -> {
                                holder.setVisible(R.id.button0, true)
                                holder.setVisible(R.id.button1, true)
                                holder.setVisible(R.id.button2, true)
                                holder.setText(R.id.button0, data.points!![0].name)
                                holder.setText(R.id.button1, data.points!![1].name)
                                holder.setText(R.id.button2, data.points!![2].name)
                            }
                        }

                        // All three buttons pass the same arguments, so which button was tapped
                        // does not change the call.
                        holder.setOnClickListener(R.id.button0) {
                            tools.jumpFromPoint(context, clazzId, subjectId, data.period.id, data.studyPoint)
                        }
                        holder.setOnClickListener(R.id.button1) {
                            tools.jumpFromPoint(context, clazzId, subjectId, data.period.id, data.studyPoint)
                        }
                        holder.setOnClickListener(R.id.button2) {
                            tools.jumpFromPoint(context, clazzId, subjectId, data.period.id, data.studyPoint)
                        }
                    } else {
                        // Visibility is set explicitly so a recycled row that earlier showed
                        // buttons does not keep them.
                        holder.setVisible(R.id.button0, false)
                        holder.setVisible(R.id.button1, false)
                        holder.setVisible(R.id.button2, false)
                    }
                }

            }

            override fun getItemViewLayoutId(): Int = R.layout.study_point_item

        })
    }
}
