/*
 * Loads timing statistics for one homework and class, then shows the average, fastest and slowest
 * times as text and the per-item times as a line chart. onActivityCreated calls initData, which
 * sets the chart's no-data text and starts the request. The onSuccess callback fills the three
 * texts and, only when both the setX and setY lists are present, draws the chart and wires the
 * fullscreen button. The button passes the same two lists to the hosting
 * HomeworkStatisticsActivity.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.module_banjixing.activity.HomeworkStatisticsActivity
import com.dralenex.teacher.module_banjixing.bean.RateSpeedDataBean
import com.dralenex.teacher.net2.SimpleBaseView
import com.dralenex.teacher.net2.SimplePresenter
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.view.MyMarkerView
import kotlinx.android.synthetic.main.fragment_speed_rate.*

class RateSpeedFragment : Fragment(), SimpleBaseView {


    override fun onSuccess(response: String?) {
        val dataBean = Gson().fromJson<RateSpeedDataBean>(response, RateSpeedDataBean::class.java)
        // A null avgpeed or the literal string "false" is shown as "0". For example, avgpeed
        // "42.5" gives "平均作业速度：42.5秒".
        textView15.text =
            "平均作业速度：" + (if (dataBean.avgpeed == "false" || dataBean.avgpeed == null) "0" else dataBean.avgpeed) + '秒'
        textView16.text =
            "最快作业速度：" + (if (dataBean.fastest == null) "0" else dataBean.fastest) + '秒'
        textView17.text =
            "最慢作业速度：" + (if (dataBean.slowest == null) "0" else dataBean.slowest) + '秒'
        // When either list is missing, the chart keeps the no-data text and the fullscreen button
        // gets no listener.
        if (dataBean.setX != null && dataBean.setY != null) {
            initChart(dataBean.setX!!, dataBean.setY!!)
            btn_fullscreen.setOnClickListener {
                (activity as HomeworkStatisticsActivity).showFullScreen(
                    dataBean.setX!!,
                    dataBean.setY!!,
                    "耗时(秒)"
                )
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_speed_rate, null)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }


    private fun initData() {
        // This is set before the request so that the chart shows the text until data arrives, or
        // permanently when the response has no lists.
        chart?.setNoDataText("暂无数据")
        SimplePresenter().loadData(
            this,
            Constants.submitPeedCount,
            Pair("homeworkId", ((activity as HomeworkStatisticsActivity)).homeworkId),
            Pair("classId", ((activity as HomeworkStatisticsActivity)).classId)
        )
    }

    // y holds the plotted times as strings, and x holds the matching axis labels by index.
    private fun initChart(x: ArrayList<String>, y: ArrayList<String>) {

        val values = ArrayList<Entry>()
        // Each point's position becomes its x coordinate: y = ["30","45"] gives entries (0,30) and
        // (1,45). A non-numeric string makes toFloat throw NumberFormatException.
        for (i in y.indices) {
            val value = y[i].toFloat()
            values.add(Entry(i.toFloat(), value))
        }

        val set1 = LineDataSet(values, "耗时(秒)")
        set1.color = resources.getColor(R.color.chart_line_blue)
        set1.setCircleColor(resources.getColor(R.color.chart_line_blue))
        // Per-point value labels are hidden by making them transparent. Highlighting is enabled so
        // that the marker set below can show a tapped point.
        set1.setValueTextColor(Color.TRANSPARENT)
        set1.lineWidth = 2f
        set1.circleRadius = 3f
        set1.setDrawCircleHole(false)
        set1.isHighlightEnabled = true

        val xAxis = chart.xAxis
        xAxis.textSize = 8f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.BLACK
        xAxis.axisMinimum = 0f
        // A granularity of 1 keeps the axis ticks on whole indices, so each tick maps to a single
        // label in x.
        xAxis.granularity = 1f
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            val openCount = value.toInt()
            // Indices outside x get an empty label. For example, with x = ["A","B"], 1.0 gives "B"
            // and 2.0 gives "".
            if (openCount in 0 until x.size) {
                x[openCount]
            } else {
                ""
            }
        }

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        val  leftAxis = chart.axisLeft
        // The left axis starts at zero, and the right axis is turned off above, so values are read
        // only on the left.
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(true) // draw a zero line

        val data = LineData(set1)
        chart.data = data

        chart.invalidate()

        chart.legend.form = Legend.LegendForm.CIRCLE
        chart.legend.position = Legend.LegendPosition.BELOW_CHART_CENTER
        chart.setPinchZoom(true)
        chart.description.isEnabled = false
        // The marker view is drawn over whichever point is highlighted.
        val mv = MyMarkerView(activity, R.layout.custom_marker_view)
        chart.marker = mv
    }
}
