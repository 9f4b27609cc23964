/*
 * Draws a full-screen line chart from two string lists and a legend label passed in the intent.
 * Each Y string becomes one point whose x value is its 1-based position. The X axis formatter maps
 * those positions back to the X strings, so the two lists pair up by index. Nothing is plotted
 * unless both lists are present.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.graphics.Color

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.view.MyMarkerView

import kotlinx.android.synthetic.main.activity_fullscreen_statis.*

class FullScreenStatisticActivity : BaseAppCompatActivity() {
    override fun initData() {
        val xAxisValue = intent.getStringArrayListExtra("setX")
        val yAxisValue = intent.getStringArrayListExtra("setY")
        val label = intent.getStringExtra("legend")
        if (xAxisValue!=null&&yAxisValue!=null){
            initChart(xAxisValue,yAxisValue,label)
        }

    }

    private fun initChart(xAxisValue: ArrayList<String>, yAxisValue: ArrayList<String>, label: String) {
        if (this.chart!=null){
            this.chart.setNoDataText("暂无数据")
        }

        val values = ArrayList<Entry>()

        val size = yAxisValue.size
        // Points start at x = 1. For example, Y values "80" and "92" become the points (1, 80) and
        // (2, 92). Each string must parse as a float, or toFloat throws.
        for (i in 1..size)
        {
            values.add(Entry(i.toFloat(), yAxisValue[i-1].toFloat()))
        }

        val set1 = LineDataSet(values,label )
        set1.color = this.resources.getColor(R.color.chart_line_blue)
        set1.setCircleColor(this.resources.getColor(R.color.chart_line_blue))
        // A transparent value colour hides the number beside each point; with highlighting on, the
        // marker view shows the value of a tapped point instead.
        set1.valueTextColor = Color.TRANSPARENT
        set1.lineWidth = 2f
        set1.circleRadius = 3f
        set1.setDrawCircleHole(false)
        set1.isHighlightEnabled = true

        val xAxis = this.chart.xAxis
        xAxis.textSize = 8f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.BLACK
        // Starting the axis at 0 leaves a gap before the first point at 1. Granularity 1 keeps
        // labels on whole positions only.
        xAxis.axisMinimum = 0f
        xAxis.granularity = 1f
        xAxis.setLabelCount(7)
        xAxis.valueFormatter = object:IAxisValueFormatter{
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // The axis value is cut to an integer. With three X labels, 2.0 gives
                // xAxisValue[1], while 0 or 4 give an empty label.
                val index = value.toInt()
                val size = xAxisValue.size
                return if (1<=index&&size>=index){
                    xAxisValue[index-1]
                }else{
                    ""
                }
            }
        }
        val right = chart.axisRight
        right.isEnabled = false

        val left = chart.axisLeft
        // The Y axis starts at zero, so every value is measured from a zero baseline.
        left.axisMinimum = 0f
        left.setDrawZeroLine(true)

        val data = LineData(set1)

        this.chart.data = data
        this.chart.invalidate()

        val l = this.chart.legend

        l.form = Legend.LegendForm.CIRCLE

        this.chart.legend.position = Legend.LegendPosition.BELOW_CHART_CENTER
        this.chart.setPinchZoom(true)

        chart.description.isEnabled = false


        // The marker pops up over whichever point is highlighted.
        val mv = MyMarkerView(this,R.layout.custom_marker_view)
        chart.marker = mv
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fullscreen_statis
    }

}
