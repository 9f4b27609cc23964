/*
 * Requests homework score statistics for the host activity's homeworkId and classId, then shows
 * them as three summary texts and a line chart. initData sends the request through SimplePresenter
 * and passes this fragment as its SimpleBaseView. onSuccess parses the JSON response into
 * RateTotalScoreDataBean, fills the texts, and calls initChart only when both point lists are
 * present. The host must be a HomeworkStatisticsActivity, because the ids and the full-screen view
 * are read from it by cast.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.module_banjixing.activity.HomeworkStatisticsActivity
import com.dralenex.teacher.module_banjixing.bean.RateTotalScoreDataBean
import com.dralenex.teacher.net2.SimpleBaseView
import com.dralenex.teacher.net2.SimplePresenter
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.view.MyMarkerView
import kotlinx.android.synthetic.main.fragment_total_score_rate.*

import java.util.ArrayList

class RateTotalScoreFragment : Fragment() , SimpleBaseView{
    override fun onSuccess(response: String?){
        // Missing summary fields fall back to "0" through the elvis operator, and the fragment's
        // view must still exist when the response arrives.
        var dataBean = Gson().fromJson(response,RateTotalScoreDataBean::class.java)
        view!!.findViewById<TextView>(R.id.textView15).text = "平均作业得分：" + (dataBean.avg_total ?: "0") + "分"
        view!!.findViewById<TextView>(R.id.textView16).text = "最高作业得分：" + (dataBean.highest ?: "0") + "分"
        view!!.findViewById<TextView>(R.id.textView17).text = "最低作业得分：" + (dataBean.minimum ?: "0") + "分"

        // Both lists are needed: setX supplies the axis labels and setY the values, and the
        // full-screen button is only wired up when the chart is drawn.
        if (dataBean.setX != null&&dataBean.setY != null) {
            initChart(dataBean.setX!!,dataBean.setY!!)

            // 全屏
            view!!.findViewById<ImageButton>(R.id.btn_fullscreen).setOnClickListener {
                (activity as HomeworkStatisticsActivity).showFullScreen(dataBean.setX!!,dataBean.setY!!,"得分(分)")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_total_score_rate,null)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    private fun initData() {
        //图表没有数据时显示的文字
        chart?.setNoDataText("暂无数据")

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        SimplePresenter().loadData(this, Constants.totalScoreCount,
                "homeworkId" to (activity as HomeworkStatisticsActivity).homeworkId,
                "classId" to (activity as HomeworkStatisticsActivity).classId)
    }

    /**
     * Point i is plotted at x = i with y[i] as its value, so x[i] is its label; every y string
     * must parse as a float or toFloat throws.
     */
    private fun initChart(x:ArrayList<String>,y:ArrayList<String>){

        //设置List<Entry>
        val yVals = ArrayList<Entry>()
        for (i in y.indices) {
            val `val` = y[i].toFloat()
            yVals.add(Entry(i.toFloat(), `val`))
        }

        // 每一个LineDataSet代表一条线
        val lineDataSet = LineDataSet(yVals, "得分(分)")
        lineDataSet.color = resources.getColor(R.color.chart_line_blue)//线的颜色
        lineDataSet.setCircleColor(resources.getColor(R.color.chart_line_blue))//设置小圆圈的颜色
        // Colour 0 is fully transparent ARGB, so the value labels drawn over the points are not
        // visible.
        lineDataSet.valueTextColor = 0
        lineDataSet.lineWidth = 2f//线宽
        lineDataSet.circleRadius = 3f//小圆圈的大小
        lineDataSet.setDrawCircleHole(false)


        lineDataSet.isHighlightEnabled = true


        //X轴
        val xAxis = chart.xAxis
        xAxis.textSize = 8f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.BLACK

        xAxis.axisMinimum = 0f
        // Granularity 1 keeps the axis labels on whole indices, which the formatter below maps
        // back to entries of x.
        xAxis.granularity = 1f//轴坐标间隔

        // Out-of-range indices get an empty label: with three labels, value 2.0 shows x[2], while
        // 3.0 or -1.0 shows nothing.
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->

            if (value.toInt() < 0 || x.size <= value.toInt()) {
                ""
            } else x[value.toInt()]
        }

        val yRight = chart.axisRight
        yRight.isEnabled = false

        //Y轴
        val yLeft = chart.axisLeft//得到左边的轴
        yLeft.axisMinimum = 0f//最小值
        yLeft.isDrawZeroLine = true//是否绘制0所在的网格线

        //设置线的集合
        val lineData = LineData(lineDataSet)
        chart.data = lineData
        chart.invalidate()

        val mLegend = chart.legend
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        mLegend.form = Legend.LegendForm.CIRCLE

        mLegend.position = Legend.LegendPosition.BELOW_CHART_CENTER

        chart.setPinchZoom(true)

        val description = chart.description
        description.isEnabled = false

        // The marker appears for the highlighted point, so it depends on highlighting being
        // enabled above.
        val mv = MyMarkerView(activity, R.layout.custom_marker_view)
        chart.marker = mv//点击显示具体对象
    }
}
