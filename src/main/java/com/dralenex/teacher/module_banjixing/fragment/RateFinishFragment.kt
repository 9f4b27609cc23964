/*
 * Loads completion statistics for one homework and class, then shows the students who have not
 * submitted in a three-column list under a header with a pie chart and a submitted/total line. The
 * flow is onActivityCreated → initData → SimplePresenter.loadData, which reports back through the
 * SimpleBaseView callback onSuccess. onSuccess parses the JSON, builds the student adapter, and
 * then calls addHeaderView, which wraps that adapter and calls initChart. mChart is the state
 * shared between them: addHeaderView assigns it, and initChart only configures it through ?.
 * calls, so the chart code has an effect only after the header exists.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.module_banjixing.activity.HomeworkStatisticsActivity
import com.dralenex.teacher.module_banjixing.bean.RateFinishDataBean
import com.dralenex.teacher.net2.SimpleBaseView
import com.dralenex.teacher.net2.SimplePresenter
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.view.SpacesItemDecoration2
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper
import kotlinx.android.synthetic.main.fragment_finish_rate.*

class RateFinishFragment : Fragment(), SimpleBaseView {

    private var mChart: PieChart? = null

    // Called with the raw response body from the request started in initData.
    override fun onSuccess(response: String?) {
        val bean = Gson().fromJson<RateFinishDataBean>(response, RateFinishDataBean::class.java)
        // The adapter needs a non-null list. When the field is missing from the JSON, it becomes
        // an empty list, so the list shows only the header.
        if (bean.count_unsubmit_student_list == null) {
            bean.count_unsubmit_student_list = arrayListOf()
        }
        rv_student.layoutManager = GridLayoutManager(activity, 3)
        rv_student.addItemDecoration(SpacesItemDecoration2(10))
        val commonAdapter: CommonAdapter<*> = object : CommonAdapter<RateFinishDataBean.Student>(
            activity,
            R.layout.item_homework_finish, bean.count_unsubmit_student_list
        ) {
            override fun convert(
                holder: ViewHolder?,
                t: RateFinishDataBean.Student?,
                position: Int
            ) {
                // The parameters are nullable because the adapter is Java. A row is bound only
                // when both the holder and the student are present.
                if (holder != null && t != null) {
                    holder.setText(R.id.textView20, t.student_name)
                }
            }
        }
        rv_student.adapter = commonAdapter

        // This must run after rv_student.adapter is assigned, because addHeaderView wraps whatever
        // adapter is set at that moment.
        addHeaderView(bean.count_submit_student, bean.count_unsubmit_student, bean.count_student)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_finish_rate, null)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request starts here rather than in onCreateView so that the activity is attached for
        // the casts in initData.
        initData()
    }


    private fun initData() {
        // Both ids are read from the hosting activity. If the fragment is placed in any other
        // activity, the cast throws ClassCastException.
        SimplePresenter().loadData(
            this,
            Constants.completionRateCount,
            Pair("homeworkId", ((activity as HomeworkStatisticsActivity)).homeworkId),
            Pair("classId", ((activity as HomeworkStatisticsActivity)).classId)
        )
    }

    private fun addHeaderView(
        count_submit_student: Int,
        count_unsubmit_student: Int,
        count_student: Int
    ) {
        val headerView = View.inflate(activity, R.layout.finish_rate_header, null)
        // The wrapper puts the header view before every student row, and the RecyclerView then
        // uses the wrapper as its adapter.
        val headerAndFooterWrapper = HeaderAndFooterWrapper(rv_student.adapter)
        headerAndFooterWrapper.addHeaderView(headerView)
        rv_student.adapter = headerAndFooterWrapper
        rv_student.adapter.notifyDataSetChanged()
        // This assignment is what lets initChart reach the chart. Without it, every mChart?. call
        // in initChart is skipped.
        mChart = headerView.findViewById<View>(R.id.pie_chart) as PieChart
        val textView = headerView.findViewById<View>(R.id.tv_submit) as TextView
        // For example, 18 submitted out of 30 students gives "完成情况: 18/30".
        textView.text = "完成情况: " + count_submit_student + "/" + count_student
        initChart(count_submit_student, count_unsubmit_student)
    }

    private fun initChart(count_submit_student: Int, count_unsubmit_student: Int) {
        //饼状图
        mChart?.setNoDataText("暂无数据")
        // Slices show their share of the total. With 12 unsubmitted and 18 submitted,
        // PercentFormatter labels them 40% and 60%.
        mChart?.setUsePercentValues(true)//是否使用百分比表示
        mChart?.description?.isEnabled = false//右下角描述文案
        mChart?.setDrawHoleEnabled(false)
        mChart?.setRotationEnabled(false)
        mChart?.setExtraOffsets(5f, 10f, 5f, 5f)//饼状图在父布局的位置
        val list = ArrayList<PieEntry>()
        // Colors are matched to entries by index. The unsubmitted slice, added first, gets the
        // light gray rgb(233,233,233), and the submitted slice gets rgb(94,213,211).
        list.add(PieEntry(count_unsubmit_student.toFloat(), "未完成学生占比"))
        list.add(PieEntry(count_submit_student.toFloat(), "已完成学生占比"))
        val dataSet = PieDataSet(list, "完成率")
        dataSet.sliceSpace = 3f//两个条目间的距离
        val color = ArrayList<Int>()
        color.add(Color.rgb(233, 233, 233))
        color.add(Color.rgb(94, 213, 211))
        for (c in ColorTemplate.VORDIPLOM_COLORS)
            color.add(c)
        color.add(ColorTemplate.getHoloBlue())//设置颜色
        dataSet.colors = color
        val data = PieData(dataSet)
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setValueFormatter(PercentFormatter())
        mChart?.data = data

        // Places the legend at the bottom-left, outside the pie area.
        mChart?.legend?.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        mChart?.legend?.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        mChart?.legend?.setDrawInside(false)

        mChart?.invalidate()
    }

}
