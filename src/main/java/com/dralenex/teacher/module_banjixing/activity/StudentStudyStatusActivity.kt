/*
 * Shows a student study status page whose sections are each filled by one view callback. initData
 * links tv_kn to the knowledge graph screen and asks a new StudentStudyPresenterImpl for the page
 * data. The callbacks build a list of brief cards with gauge views, a knowledge mastery list, a
 * two-column homework status grid and a three-line chart. The knowledge list reuses its adapter
 * across calls; the other lists get a new adapter on every call.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.adapter.IntelligentAnalyticsAdapter
import com.dralenex.teacher.module_banjixing.bean.HomeworkStatusBean
import com.dralenex.teacher.module_banjixing.bean.IntelligentAnalyticsBean
import com.dralenex.teacher.module_banjixing.presenter.StudentStudyPresenterImpl
import com.dralenex.teacher.module_banjixing.view.StudentStudyStatusView
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResList
import com.dralenex.teacher.view.DashBoardView
import com.dralenex.teacher.view.MyMarkerView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlinx.android.synthetic.main.activity_student_study_status.*

import org.jetbrains.anko.startActivity

/*
* 学生学习状态
* */
class StudentStudyStatusActivity : BaseAppCompatActivity(), StudentStudyStatusView {

    override fun initData() {
        tv_kn.setOnClickListener {
            startActivity<KnowledgeGraphActivity>()
        }

        // The presenter is not kept in a field, so nothing in this class can call it again later.
        StudentStudyPresenterImpl(this).getPageData()
    }

    override fun getStudentStudyBriefSuccess(list: List<ShareResList>?) {
        rv_stu_brief!!.layoutManager = LinearLayoutManager(this)
        // A new adapter is built on each call and replaces any earlier one, so repeated calls
        // rebind the whole list.
        rv_stu_brief?.adapter = object : CommonAdapter<ShareResList>(this, R.layout.item_student_class_card2, list) {
            override fun convert(holder: ViewHolder?, t: ShareResList?, position: Int) {
                if (holder == null || t == null) {
                    return
                }

                // When the list is null or the position falls outside it, binding is skipped and
                // the holder keeps whatever it showed before.
                if (list == null || position < 0 || list.size <= position) {
                    return
                }

                // The name comes only from the position, so position 3 shows "夏天3"; no field of t
                // is read anywhere in this method.
                holder.setText(R.id.tv_stu_name, "夏天$position")

                // The values are fixed strings, and only the flag depends on the item. At an even
                // position dbv_1 to dbv_3 and dbv_5 get true while dbv_4 and dbv_6 get false; odd
                // positions flip every flag.
                holder.getView<DashBoardView>(R.id.dbv_1).fillDashBoardData("85", "2", position % 2 == 0, null)
                holder.getView<DashBoardView>(R.id.dbv_2).fillDashBoardData("89", "3", position % 2 == 0, null)
                holder.getView<DashBoardView>(R.id.dbv_3).fillDashBoardData("95", "2", position % 2 == 0, null)

                holder.getView<DashBoardView>(R.id.dbv_4).fillDashBoardData("75", "6", position % 2 != 0, null)
                holder.getView<DashBoardView>(R.id.dbv_5).fillDashBoardData("86", "2", position % 2 == 0, null)
                holder.getView<DashBoardView>(R.id.dbv_6).fillDashBoardData("55", "9", position % 2 != 0, null)

            }
        }
    }

    override fun getKnowledgeMasterStatusSuccess(list: ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean>) {
        rv_knowledge.layoutManager = LinearLayoutManager(this)

        // The adapter is created only once and then reused, with just its list swapped, although a
        // new layout manager is set on every call.
        if (rv_knowledge.adapter == null) {
            rv_knowledge.adapter = IntelligentAnalyticsAdapter(this)
        }
        val adapter = rv_knowledge.adapter as IntelligentAnalyticsAdapter
        // changeTitleStyle's result is the object that receives the new list.
        adapter.changeTitleStyle().setList(list)

    }

    override fun getHomeworkStatusSuccess(list: ArrayList<HomeworkStatusBean>) {
        rv_homework.layoutManager = GridLayoutManager(this, 2)
        rv_homework.adapter = object : CommonAdapter<HomeworkStatusBean>(this, R.layout.item_homework_statu, list) {
            override fun convert(holder: ViewHolder?, t: HomeworkStatusBean?, position: Int) {
                holder?.setText(R.id.tv_homework_status, t?.value?.name)
                // Each item needs a non-null style, because its textColor and background are
                // resource ids handed straight to the holder.
                holder?.setTextColorRes(R.id.tv_homework_status, t?.style!!.textColor)
                holder?.setBackgroundRes(R.id.tv_homework_status, t?.style!!.background)
            }
        }
    }

    override fun initLineChart(x: ArrayList<String>, y: ArrayList<Float>) {
        val yVals1 = ArrayList<Entry>()

        // Each y value becomes an Entry at x equal to its index, so y = [80, 90] gives the points
        // (0, 80) and (1, 90), and the formatter below maps those same indices to x labels.
        for (i in y.indices) {

            val f1 = y[i]
            yVals1.add(Entry(i.toFloat(), f1))
        }

        val yVals2 = ArrayList<Entry>()
        // The second and third series are fixed points at x 1 to 4 and do not depend on x or y.
        yVals2.add(Entry(1f, 130f))
        yVals2.add(Entry(2f, 115f))
        yVals2.add(Entry(3f, 125f))
        yVals2.add(Entry(4f, 65f))

        val yVal3 = ArrayList<Entry>()
        yVal3.add(Entry(1f, 30f))
        yVal3.add(Entry(2f, 15f))
        yVal3.add(Entry(3f, 65f))
        yVal3.add(Entry(4f, 95f))

        val set1 = LineDataSet(yVals1, "semester 1")
        val set2 = LineDataSet(yVals2, "semester 2")
        val set3 = LineDataSet(yVal3, "semester 3")

        // All three series use the left axis, which is the only axis shown because the right one
        // is disabled below.
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set2.axisDependency = YAxis.AxisDependency.LEFT
        set3.axisDependency = YAxis.AxisDependency.LEFT

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        dataSets.add(set2)
        dataSets.add(set3)

        set1.color = resources.getColor(R.color.chart_line_blue)
        set2.color = resources.getColor(R.color.homework_yellow)
        set3.color = resources.getColor(R.color.red)

        set1.lineWidth = 2f
        set2.lineWidth = 2f
        set3.lineWidth = 2f

        set1.setCircleColor(resources.getColor(R.color.chart_line_blue))
        set2.setCircleColor(resources.getColor(R.color.homework_yellow))
        set3.setCircleColor(resources.getColor(R.color.activity_red))

        val xAxis = lineChart.xAxis
        xAxis?.textSize = 8f

        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.textColor = Color.BLACK
        xAxis?.axisMinimum = 0f
        // A granularity of 1 keeps labels on whole steps, so each label lines up with one index of
        // x.
        xAxis?.granularity = 1f
        xAxis?.setLabelCount(7)

        xAxis?.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                // The value is truncated to an Int, and any index outside x yields an empty label.
                // For example, with 5 labels a value of 6.0 shows "".
                val i = value.toInt() //防止数组越界
                if (i in 0..(x.size - 1)) {
                    return x[i]
                }
                return ""
            }
        }

        val rightAxis = lineChart.getAxisRight()
        rightAxis?.isEnabled = false

        val leftAxis = lineChart.getAxisLeft()
        // Starting the left axis at 0 gives all three series a zero baseline, and that baseline is
        // drawn as a zero line.
        leftAxis?.axisMinimum = 0f
        leftAxis?.setDrawZeroLine(true)

        val data = LineData(dataSets)
        lineChart.setData(data)

        lineChart.invalidate()

        //设置样式
        val l = lineChart.legend
        l?.form = Legend.LegendForm.CIRCLE
        //显示位置
        l?.position = Legend.LegendPosition.BELOW_CHART_CENTER

        lineChart.setPinchZoom(true)
        //不显示Description Label
        lineChart.description?.isEnabled = false

        // The marker appears for a highlighted point and uses the custom_marker_view layout.
        val mv = MyMarkerView(this, R.layout.custom_marker_view)
        lineChart.marker = mv
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_student_study_status
    }

}
