/*
 * Loads per-exercise correctness rates for one homework and class, then shows them as a list under
 * a header with a line chart and a summary line. onActivityCreated calls initData, which asks
 * SimplePresenter for the data with this fragment as the callback view; onSuccess parses the JSON
 * with Gson, fills the list adapter, and then calls addHeaderView, which wraps that adapter and
 * calls initChart. The host must be HomeworkStatisticsActivity, because homeworkId and classId are
 * read by casting activity. The chart field is assigned in addHeaderView before initChart uses it.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.module_banjixing.activity.HomeworkStatisticsActivity
import com.dralenex.teacher.module_banjixing.bean.RateCorrectDataBean
import com.dralenex.teacher.net2.SimpleBaseView
import com.dralenex.teacher.net2.SimplePresenter
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.MyMarkerView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper

import java.util.ArrayList

/**
 * Implements SimpleBaseView so the presenter can report the request result back through onSuccess
 * or onError.
 */
class RateCorrectFragment : Fragment(), SimpleBaseView {
    //封装好的图表类
    var chart: LineChart? = null

    /**
     * The layout must contain rv_homework, because onSuccess and addHeaderView look it up on this
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_correct_rate, null)!!
    }

    /**
     * Loading starts here, after the activity is attached, because initData casts activity to read
     * its ids.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    /**
     *  初始化页面数据
     */
    private fun initData(){
        // The result comes back asynchronously through onSuccess or onError; the cast throws
        // ClassCastException under any other host activity.
        SimplePresenter().loadData(this,Constants.correctRateCount,
                "homeworkId" to (activity as HomeworkStatisticsActivity).homeworkId,
                "classId" to (activity as HomeworkStatisticsActivity).classId)
    }

    /**
     * Only the default handling runs, so the list and chart stay empty on failure.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
    }

    override fun onSuccess(jsonData: String?) {
        var rateCorrectData = Gson().fromJson(jsonData, RateCorrectDataBean::class.java);
        // A missing list becomes an empty one, so the adapter still gets a non-null list and shows
        // no rows.
        if (rateCorrectData.exercise_list == null) {
            rateCorrectData.exercise_list = ArrayList()
        }
        // view!! throws if the view is already gone when the response arrives.
        val rv_homework = view!!.findViewById<RecyclerView>(R.id.rv_homework)
        val layoutManager = LinearLayoutManager(activity)
        rv_homework.layoutManager = layoutManager
        val adapter = object : CommonAdapter<RateCorrectDataBean.Exercise>(activity, R.layout.item_homework_rate, rateCorrectData.exercise_list) {
            override fun convert(holder: ViewHolder?, t: RateCorrectDataBean.Exercise?, position: Int) {
                if (holder != null && t != null) {
                    holder.setText(R.id.textView19, t.name)
                    // percent is shown as sent, so "85" is displayed as "85%".
                    holder.setText(R.id.textView20, t.percent + "%")
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The URL template is filled in the order homeworkId, classId,
                            // exercises_id.
                            Tools.goWebDetails(activity, String.format(Constants.studentHomeworkCheck,
                                    (activity as HomeworkStatisticsActivity).homeworkId,
                                    (activity as HomeworkStatisticsActivity).classId,
                                    t.exercises_id))
                        }

                    })
                }
            }
        }
        // This is the same RecyclerView as rv_homework above, so the adapter goes onto that list.
        val rv_catalogs = view!!.findViewById<RecyclerView>(R.id.rv_homework)
        rv_catalogs.adapter = adapter
        val set_x = rateCorrectData.setX
        val result = rateCorrectData.setY
        // The header, chart and summary are added only when both series are present; otherwise
        // only the list is shown.
        if (set_x != null && result != null) {
            addHeaderView(set_x, result, rateCorrectData.exercise_count,
                    rateCorrectData.submit_student_count, rateCorrectData.class_student_count)
        }
    }

    /**
     * 添加headerView样式
     */
    private fun addHeaderView(set_x: ArrayList<String>, result: ArrayList<String>,
                              exercise_count: String, submit_student_count: String, class_student_count: String) {
        // 获取headerView
        val headerView = View.inflate(activity, R.layout.correct_rate_header, null)
        // 获取原适配器
        val baseAdapter = view!!.findViewById<RecyclerView>(R.id.rv_homework).adapter
        // 包装原适配器的
        val adapter = HeaderAndFooterWrapper(baseAdapter)
        // 添加headerView
        adapter.addHeaderView(headerView)
        // 设置适配器
        view!!.findViewById<RecyclerView>(R.id.rv_homework).adapter = adapter
        // 刷新
        view!!.findViewById<RecyclerView>(R.id.rv_homework).adapter.notifyDataSetChanged()

        // chart is set here, before initChart runs, which reaches it through nullable calls.
        chart = headerView.findViewById<View>(R.id.line_chart) as LineChart
        chart?.setNoDataText("暂无数据")

        // With an empty series nothing is plotted, so the chart keeps the no-data text.
        if (set_x.isNotEmpty() && result.isNotEmpty()) {
            initChart(set_x, result)
        }

        val button = headerView.findViewById<View>(R.id.bt_full_screen) as ImageButton
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Full screen is opened only under the same non-empty check used for drawing.
                if (set_x.isNotEmpty() && result.isNotEmpty()) {
                    (activity as HomeworkStatisticsActivity).showFullScreen(set_x, result, "正确率")
                }
            }

        })
        val descTv = headerView.findViewById<View>(R.id.textView18) as TextView
        // For 10 exercises, 25 submitted and 30 in class, this reads "题目数量：共10道题  统计人数：25/30".
        descTv.text = "题目数量：" + "共" + exercise_count + "道题" + "  统计人数：" + submit_student_count + "/" + class_student_count

    }

    /**
     * 绘制正确率折线图
     */
    private fun initChart(set_x: ArrayList<String>, result: ArrayList<String>) {

        val yVals1 = ArrayList<Entry>()

        // X is the index plus one, so ["80","60"] becomes points (1,80) and (2,60). A non-numeric
        // string throws NumberFormatException.
        result.forEachIndexed { index, s ->
            yVals1.add(Entry((index + 1).toFloat(), s.toFloat()))
        }

        val set1: LineDataSet

        set1 = LineDataSet(yVals1, "正确率(%)")
        set1.color = resources.getColor(R.color.chart_line_blue);
        set1.setCircleColor(resources.getColor(R.color.chart_line_blue));
        // Transparent value text hides the number labels above the points.
        set1.valueTextColor = Color.TRANSPARENT
        set1.lineWidth = 2f
        set1.circleRadius = 3f
        set1.setDrawCircleHole(false)
        // Highlighting must stay on for the marker set at the end to appear when a point is
        // tapped.
        set1.isHighlightEnabled = true
        val dataSets = ArrayList<ILineDataSet>()
        //添加子数据
        dataSets.add(set1)


        //设置横坐标属性
        val xAxis = chart?.xAxis
        xAxis?.textSize = 8f
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.textColor = Color.BLACK
        //设置X轴起点为0
        xAxis?.axisMinimum = 0f
        //设置X轴颗粒度为 1
        xAxis?.granularity = 1f
        //设置横坐标个数为7个
        xAxis?.labelCount = 7
        //关闭右Y轴
        chart?.axisRight?.isEnabled = false
        //设置纵坐标属性
        val leftAxis = chart?.axisLeft
        // The Y axis always starts at zero, whatever the lowest rate is.
        leftAxis?.axisMinimum = 0f
        //绘制零线
        leftAxis?.setDrawZeroLine(true)
        //设置横坐标显示方法
        xAxis?.valueFormatter = object : IAxisValueFormatter {

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                //只显示整数
                val a = value.toInt()
                // Maps a point's X back to its label. With three labels, 1 gives set_x[0], while 0
                // and 4 give an empty label, because points start at 1.
                return if (set_x.size < a || 1 > a) {
                    ""
                } else set_x.get(a - 1)
            }
        }

        // Only the single data set built above is charted.
        val data = LineData(dataSets.get(0))
        //将数据设置到表格
        chart?.setData(data)
        //刷新表格
        chart?.invalidate()

        //设置图例形状为圆形
        chart?.legend?.form = Legend.LegendForm.CIRCLE
        //图例显示在图表下方居中
        chart?.legend?.position = Legend.LegendPosition.BELOW_CHART_CENTER
        //设置强制手势缩放
        chart?.setPinchZoom(true)
        //去掉右下角描述
        chart?.description?.isEnabled = false

        // The marker view is drawn by the chart for the highlighted point.
        val mv = MyMarkerView(activity, R.layout.custom_marker_view)
        chart?.setMarker(mv)
    }
}
