/*
 * Builds a paged, searchable list of student cards above a chart area and hands all loading to a
 * presenter, which reports back through the view callbacks. initView inflates the layout, wires
 * the sort, filter and collapse controls, then initData creates the presenter, the params map and
 * the backing list once and asks for sort options, filter options, chart data and the first list
 * page. Every list request goes through loadListData, which rewrites the shared params map from
 * pageIndex, keyword, order, filterMode, source and status. onSuccess replaces the rows on page 1
 * and appends them on later pages. Each chart callback builds a new chart and adds it to the same
 * container, so the order of the container's children decides which chart addChartData reaches.
 */
package com.dralenex.teacher.module_banjixing.pager

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.qqtheme.framework.picker.SinglePicker

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.ViewPortHandler
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.module_banjixing.presenter.StuChartPagerPresenter
import com.dralenex.teacher.module_banjixing.presenter.StuChartPagerPresenterImpl
import com.dralenex.teacher.module_banjixing.view.StuChartPagerView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResList
import com.dralenex.teacher.view.DashBoardView
import com.dralenex.teacher.view.ExpandLayout
import com.dralenex.teacher.view.MyMarkerView
import com.dralenex.teacher.view.SwiptRefreshLayout2
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

/**
 * Implements the refresh, search-query, load-more and presenter-view callbacks itself, so all of
 * them act on the same pageIndex, params and list state.
 */
class ClassStudentChartPager(var context: Context, status: String) : BasePager(context, status), SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, StuChartPagerView<List<ShareResList>>, LoadMoreWrapper.OnLoadMoreListener {

    var searchView: SearchView? = null
    var recycleView: RecyclerView? = null
    var refreshLayout: SwiptRefreshLayout2? = null
    private var btnSort: TextView? = null
    /**
     * Created once in createAdapter; it wraps an EmptyWrapper, which wraps the list adapter, and
     * it is what the RecyclerView holds.
     */
    private var mLoadMoreWrapper: LoadMoreWrapper<Any>? = null
    /**
     * 1-based page number sent as "pageIndex": reset to 1 by onRefresh, raised by load-more and
     * lowered again by onError.
     */
    private var pageIndex = 1
    private var keyword = ""
    /**
     * The query fields order, filterMode and source are set by the sort checkbox or by the picker,
     * depending on status, and are sent on every request.
     */
    private var order = "" //排序方式
    private var filterMode = ""
    private var cl_header_chart: ExpandLayout? = null
    private var cl_root:ConstraintLayout?=null
    private var chartContainer: FrameLayout? = null
    private var source = ""
    /**
     * Its check state drives the header's expand/collapse and its own label.
     */
    private var tv_close: CheckBox? = null
    /**
     * One map reused by every request; loadListData overwrites its six query keys each time, and
     * any other keys stay from earlier calls.
     */
    private var params: HashMap<String, String>? = null
    /**
     * Handed to the CommonAdapter by reference, so rows added or cleared here show after
     * notifyDataSetChanged.
     */
    private var list: ArrayList<ShareResList>? = null
    private var loadingView: View? = null
    /**
     * Stays null until non-empty filter data arrives, and until then tapping the filter button
     * does nothing.
     */
    private var sortDialog: SinglePicker<IdNameItemBean>? = null
    /**
     * Two-state sort toggle, wired only by onSortDataSuccess.
     */
    private var rbSort: CheckBox? = null

    /**
     * findViewById must run first because the listeners below dereference the views with !!.
     * initData skips its setup when a presenter already exists, so calling it here reuses that
     * presenter and only reissues the loads.
     */
    override fun initView(): View {
        val view = View.inflate(mContext, R.layout.page_class_student, null)
        findViewById(view)
        btnSort!!.setOnClickListener {
            sortDialog?.show()
        }
        // Each check change flips the header once, so the box state and the header's expanded
        // state move together, and the label switches between the two texts to match.
        tv_close!!.setOnCheckedChangeListener { buttonView, isChecked ->
            cl_header_chart?.toggleExpand()
            tv_close?.text = if (!isChecked) "展开" else "收起"
        }
        initSearchView()
        initData()
        return view
    }




    /**
     * Unchecked casts: a missing id or a different view type in page_class_student throws here,
     * not later.
     */
    private fun findViewById(view: View) {
        searchView = view.findViewById(R.id.sv_teach_res) as SearchView
        recycleView = view.findViewById(R.id.rv_teach_res) as RecyclerView
        btnSort = view.findViewById(R.id.rg_filter) as TextView
        tv_close = view.findViewById(R.id.tv_close) as CheckBox
        rbSort = view.findViewById(R.id.cb_sort) as CheckBox
        cl_header_chart = view.findViewById(R.id.cl_header_chart) as ExpandLayout
        cl_root = view.findViewById(R.id.cl_root) as ConstraintLayout
        chartContainer = view.findViewById(R.id.fl_container) as FrameLayout

    }

    private fun initSearchView() {
        val inputFrame = searchView!!.findViewById<View>(android.support.v7.appcompat.R.id.search_edit_frame)
        val layoutParams = inputFrame.layoutParams
        (layoutParams as LinearLayout.LayoutParams).leftMargin = 0
        searchView!!.findViewById<View>(android.support.v7.appcompat.R.id.search_plate).setBackgroundColor(Color.TRANSPARENT)
        val tvInput = searchView!!.findViewById(R.id.search_src_text) as TextView
        tvInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val searchIcon = searchView!!.findViewById(R.id.search_mag_icon) as AppCompatImageView
        searchIcon.setImageResource(R.drawable.sousuo2)

        // With this pager as listener, both a submit and every keystroke lead to onRefresh.
        searchView?.setOnQueryTextListener(this)
    }


    private var presenter: StuChartPagerPresenter? = null

    override fun initData() {
        // The presenter, params and list are created together, so a non-null presenter means the
        // other two already exist.
        if (presenter == null) {
            // The first call comes from BasePager's constructor, before this class's initializers
            // have set pageIndex to 1.
            pageIndex = 1
            presenter = StuChartPagerPresenterImpl(this, status)
            params = HashMap<String, String>()
            list = ArrayList()
        }
        presenter!!.loadSortData()
        presenter!!.loadFilterData()
        presenter!!.loadChartData()
        // The spinner is stopped again by onSuccess or onError.
        refreshLayout?.isRefreshing = true
        loadListData()
    }


    /**
     * Writes all six query keys on every call, so a request always matches the current fields;
     * "category" carries the pager's status. Example: after typing "ab" on status "1", the map
     * holds pageIndex=1, keyword=ab, category=1.
     */
    private fun loadListData() {
        params!!["pageIndex"] = pageIndex.toString()
        params!!["keyword"] = keyword
        params!!["category"] = status
        params!!["filterMode"] = filterMode
        params!!["order"] = order
        params!!["source"] = source
        presenter!!.loadData(params!!)
    }

    /**
     * Copies the caller's entries into the shared map and reloads page 1; loadListData then
     * overwrites the six query keys from the fields, so only the other keys keep the caller's
     * values.
     */
    fun paramsChangeAndRefresh(params: HashMap<String, String>) {
        this.params!!.clear()
        val set = params.entries
        for (entry in set) {
            this.params!![entry.key] = entry.value
        }
        onRefresh()
    }

    /**
     * Every search, sort and filter change ends here; restarting at page 1 makes onSuccess clear
     * the rows before it adds new ones.
     */
    override fun onRefresh() {

        refreshLayout?.let {
            it.isRefreshing = true
        }
        pageIndex = 1
        loadListData()
    }

    /**
     * pageIndex is advanced before the request and is rolled back on error, so a failed page is
     * asked for again on the next load-more.
     */
    override fun onLoadMoreRequested() {
        pageIndex++
        loadListData()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        keyword = if (TextUtils.isEmpty(query)) "" else query!!
        onRefresh()
        // Returning false leaves the SearchView's default submit handling in place.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Each keystroke, including clearing the box, starts a new page-1 request; null or empty
        // text becomes "", so the keyword key is always sent.
        keyword = if (TextUtils.isEmpty(newText)) "" else newText!!
        onRefresh()
        return false
    }

    override fun onError(message: String?) {
        refreshLayout?.let { it.isRefreshing = false }
        // The guard keeps pageIndex at 1 or above when the first page fails.
        if (pageIndex > 1) pageIndex--
    }


    override fun onSuccess(response: List<ShareResList>?) {
        refreshLayout?.let { it.isRefreshing = false }
        // The adapter chain is built lazily on the first successful response.
        if (recycleView?.adapter == null) createAdapter()
        // More pages are requested when this response holds 15 rows or more; a shorter page ends
        // load-more. A null response throws here, after the spinner was already stopped.
        mLoadMoreWrapper?.setHasMoreData(response!!.size >= 15)
        // Page 1 replaces the rows and later pages append. Example: 15 rows on page 1 and then 7
        // on page 2 leave 22 rows, and load-more stops.
        if (pageIndex == 1) {
            list?.let {
                it.clear()
            }
        }
        list?.let { it.addAll(response!!) }
        // Notifies the outermost adapter, the load-more wrapper, which passes the change on to the
        // wrapped adapters.
        recycleView!!.adapter.notifyDataSetChanged()
    }

    /**
     * Builds the chain list adapter → EmptyWrapper → LoadMoreWrapper and sets the outermost one on
     * the RecyclerView; the inner adapter reads the shared list directly.
     */
    private fun createAdapter() {
        val layoutManager = LinearLayoutManager(mContext)
        recycleView!!.layoutManager = layoutManager

        val mAdapter = object : CommonAdapter<ShareResList>(mContext, R.layout.item_student_class_card, list) {
            override fun convert(holder: ViewHolder?, t: ShareResList?, position: Int) {
                t?.apply {
                    // Row content is driven by position and fixed strings, not by fields of the
                    // bound item.
                    if (list != null && position < list!!.size && position >= 0) {
                        holder?.setText(R.id.tv_stu_name,"夏天"+position);
                        holder?.getView<TextView>(R.id.tv_performance_comparison)?.apply {
                            setOnClickListener {
                                Toast.makeText(mContext,"夏天${position}的成绩对比", Toast.LENGTH_SHORT).show()
                                // A tap also adds a random data set to the line chart through
                                // addChartData.
                                addChartData()
                            }
                        }
                        // Even positions pass true to dials 1, 2, 3 and 5 and false to dials 4 and
                        // 6; odd positions reverse all of these.
                        val v1 = if(position%2==0) true else false
                        holder?.getView<DashBoardView>(R.id.dbv_1)?.fillDashBoardData("85","2",v1,null)
                        holder?.getView<DashBoardView>(R.id.dbv_2)?.fillDashBoardData("89","3",v1,null)
                        holder?.getView<DashBoardView>(R.id.dbv_3)?.fillDashBoardData("95","2",v1,null)
                        holder?.getView<DashBoardView>(R.id.dbv_4)?.fillDashBoardData("75","6",v1.not(),null)
                        holder?.getView<DashBoardView>(R.id.dbv_5)?.fillDashBoardData("86","2",v1,null)
                        holder?.getView<DashBoardView>(R.id.dbv_6)?.fillDashBoardData("55","9",v1.not(),null)

                    }
                }
            }
        }

        val wrapper = EmptyWrapper<Any>(mAdapter)
        wrapper.setEmptyView(R.layout.empty_view)
        // The loading view and listener are attached once; onSuccess calls createAdapter only
        // while the RecyclerView has no adapter.
        if (mLoadMoreWrapper == null) {
            loadingView = View.inflate(mContext, R.layout.default_loading, null)
            loadingView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val lmw: LoadMoreWrapper<Any> = LoadMoreWrapper<Any>(wrapper)
            mLoadMoreWrapper = lmw
            // The wrapper shows loadingView as the last row and calls onLoadMoreRequested on this
            // pager when that row is reached.
            lmw.setLoadMoreView(loadingView)
            mLoadMoreWrapper!!.setOnLoadMoreListener(this)
        }

        recycleView?.adapter = mLoadMoreWrapper
    }

    override fun onSortDataSuccess(result: ArrayList<IdNameItemBean>) {
        // Only a two-item result is used: checked picks item 0, unchecked picks item 1, and each
        // change stores that item's id in order and reloads page 1. Any other size leaves the
        // checkbox unwired.
        if (result.size==2){
            rbSort?.let {
                it.setText(result[0].name)
                it.setOnCheckedChangeListener { buttonView, isChecked ->
                    val itemPos = if (isChecked) 0 else 1
                    val item = result[itemPos]
                    buttonView.text = item.name
                    order = item.id
                    onRefresh()
                }
            }

        }
    }

    override fun onFilterDataSuccess(result: ArrayList<IdNameItemBean>) {
        // An empty result leaves sortDialog null. Otherwise the picker starts on item 0 and the
        // button shows its name, but no query field changes until an item is picked.
        if (result.isEmpty()) return
        // SinglePicker needs an Activity, so this pager must be built with an Activity context, or
        // this cast throws.
        sortDialog = SinglePicker<IdNameItemBean>(mContext as Activity, result).apply {
            selectedIndex = 0
            btnSort?.text = result[0].name
            setOnItemPickListener(object : SinglePicker.OnItemPickListener<IdNameItemBean> {
                override fun onItemPicked(index: Int, item: IdNameItemBean) {
                    sortPickerFun(item)
                }
            })
        }

    }
    /**
     * The picked id goes to a different query field for each status: "0" sets order, "1" and "2"
     * set source, and "3" sets filterMode. Any other status only changes the button text before
     * reloading.
     */
    private fun sortPickerFun(item: IdNameItemBean) {
        when(status){
            "0"->{
                order = item.id
            }
            "1"->{
                source = item.id
            }
            "2"->{
                source = item.id
            }
            "3"->{
                filterMode = item.id
            }
        }
        btnSort?.text = item.name
        onRefresh()
    }

    /**
     * Builds a pie chart from the presenter's entries, colors and legend entries and appends it to
     * chartContainer.
     */
    override fun initPieChart(colors: ArrayList<Int>, pieDataSet: ArrayList<PieEntry>, legendDataSet: ArrayList<LegendEntry>) {
        var pieChart = PieChart(mContext);

        pieChart.setNoDataText("暂无数据")//没有数据时显示的文字
        pieChart.setUsePercentValues(false)//不使用百分比
        var description = pieChart.description
        description.isEnabled = false//设置描述
        pieChart.setDrawHoleEnabled(false)//设置是否可以显示中间的洞
        pieChart.setRotationEnabled(false)//设置是否可以手动旋转
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f)//设置饼状图距离上下左右的偏移量

        var dataSet_1 = PieDataSet(pieDataSet as MutableList<PieEntry>?, "")
        dataSet_1.sliceSpace = 3f//设置饼状图每块的间距
        dataSet_1.colors = colors  //设置饼块的颜色
        var data = PieData(dataSet_1)
        data.setValueTextSize(12f)//显示在饼图上的文字大小
        data.setValueTextColor(Color.WHITE)//显示在饼图上的文字颜色
        data.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                // toInt truncates, so a slice value of 12.7 shows as 12 followed by the suffix.
                return value.toInt().toString() + "名"
            }
        })
        pieChart.setData(data)

        // The custom legend replaces the one computed from the slices, so legend labels come only
        // from legendDataSet.
        pieChart.getLegend().setCustom(legendDataSet as MutableList<LegendEntry>?)//设置比例图
        var legend = pieChart.getLegend()
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)//最下面
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)//居中显示
        pieChart.getLegend().setDrawInside(false)//设置比例图绘制在饼状图的外面
        pieChart.invalidate();//刷新
        chartContainer?.addView(pieChart)

    }

    override fun initBarChart(xValueList: ArrayList<String>, yValueList: ArrayList<Float>) {

        var barChart = BarChart(mContext)
        var barEntries = ArrayList<BarEntry>()
        // Bars use the shorter of the two lists: 5 labels and 3 values give bars at x = 0, 1 and
        // 2.
        val size = if (xValueList.size > yValueList.size) yValueList.size else xValueList.size
        for (i in 0 until size) {
            val data = yValueList[i]
            val y = (data as Number).toFloat()
            barEntries.add(BarEntry(i.toFloat(),y))
        }
        var dataSet = BarDataSet(barEntries,"")
        dataSet.setColors(*intArrayOf(Color.rgb(46, 132, 255)))

        var xAxis = barChart.xAxis
        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Bar x positions are list indexes, and granularity 1 keeps labels on whole indexes, so
        // bar i is labelled xValueList[i].
        xAxis.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return xValueList[value.toInt()]
            }
        })
        var leftAxis = barChart.axisLeft//获取左边的轴线
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.spaceTop = 15f
        leftAxis.granularity = 1f
        // A minimum of 0 keeps the base of every non-negative bar on the axis.
        leftAxis.axisMinimum = 0f

        val rightAxis = barChart.axisRight
        rightAxis.setEnabled(false)

        val description = barChart.description
        description.setEnabled(false)


        val legend = barChart.legend//获取标签
        legend.setEnabled(false)
        barChart.setDrawValueAboveBar(true)

        var dataSets = ArrayList<IBarDataSet>()
        dataSets.add(dataSet)
        barChart.data = BarData(*dataSets.toTypedArray())//设置数据
        barChart.invalidate()
        chartContainer?.addView(barChart)
    }
    internal fun addChartData(){
        // Takes the container's first child as a LineChart, so the line chart must be the first
        // chart added; any other chart type there throws ClassCastException.
        val view: LineChart = chartContainer?.getChildAt(0) as LineChart

        var values = ArrayList<Entry>()

        // 随机测试数据
        for (i in 0 until 50) {
            var xValue = i.toFloat()
            // Each y falls in [50, 150): random() * 100 plus 50.
            var yValue = (Math.random() * (200 / 2f)).toFloat() + 50;

            values.add(Entry(xValue, yValue));
        }

        // Index 3 is the slot after the three sets from initLineChart. getDataSetByIndex returns
        // null for an index out of range, so the first tap appends a new set and later taps
        // replace its values.
        var set1 = view.data.getDataSetByIndex(3)
        // create a dataset and give it a type
        if (set1 == null) {
            set1 = LineDataSet(values, "DataSet 1").also { newlineDataSet ->
                view.data.dataSets.add(newlineDataSet)
            }
        }
        (set1 as LineDataSet).values = values

        // notifyDataChanged recomputes the data bounds, notifyDataSetChanged recomputes axes and
        // legend, and invalidate redraws.
        view.data.notifyDataChanged()
        view.notifyDataSetChanged()
        view.invalidate()
    }
    /**
     * Plots the presenter's y values as the first series next to two four-point series and appends
     * the chart to chartContainer.
     */
    override fun initLineChart(x: ArrayList<String>, y: ArrayList<Float>) {
            //折线图
            val lineChart = LineChart(mContext)

        val values = ArrayList<Entry>()
        val size = y.size
        // x is 1-based so that the formatter can use index - 1: three y values give points at x =
        // 1, 2 and 3, labelled x[0], x[1] and x[2].
        for (i in 1..size) {
            val entry = Entry(i.toFloat(), (y[i - 1] as Number).toFloat())
            values.add(entry)
        }

            val semester2 = ArrayList<Entry>()
            semester2.add(Entry(1f, 130f))
            semester2.add(Entry(2f, 115f))
            semester2.add(Entry(3f, 125f))
            semester2.add(Entry(4f, 65f))

            val semester3 = ArrayList<Entry>()
            semester3.add(Entry(1f, 30f))
            semester3.add(Entry(2f, 15f))
            semester3.add(Entry(3f, 65f))
            semester3.add(Entry(4f, 95f))


            val lineone = LineDataSet(values, "semester 1")
            val linetwo = LineDataSet(semester2, "semester 2")
            val linethree = LineDataSet(semester3, "semester 3")

            val lineDataSets = ArrayList<ILineDataSet>()

            lineDataSets.add(lineone)
            lineDataSets.add(linetwo)
            lineDataSets.add(linethree)

            //设置线的颜色
            lineone.color = mContext.resources.getColor(R.color.chart_line_blue)
            linetwo.color = mContext.resources.getColor(R.color.homework_yellow)
            linethree.color = mContext.resources.getColor(R.color.red)

            //线宽
            lineone.lineWidth = 2f
            linetwo.lineWidth = 2f
            linethree.lineWidth = 2f

            //圆圈颜色
            lineone.setCircleColor(mContext.resources.getColor(R.color.chart_line_blue))
            linetwo.setCircleColor(mContext.resources.getColor(R.color.homework_yellow))
            linethree.setCircleColor(mContext.resources.getColor(R.color.activity_red))

            //设置X轴
            val xLabels = lineChart.xAxis
            xLabels?.textSize = 8f
            xLabels?.position = XAxis.XAxisPosition.BOTTOM
            xLabels?.textColor = Color.BLACK
            //数值域的最小值
            xLabels?.axisMinimum = 0f
            xLabels?.granularity = 1f
            xLabels?.setLabelCount(7)
            // Positions outside 1..x.size, including the axis minimum 0, get an empty label.
            xLabels?.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                    val index = value.toInt()
                    return if (index < 1 || index > x.size) {
                        ""
                    } else x[index - 1]
                }
            }

            //设置Y轴
            lineChart.axisRight?.isEnabled = false
            val leftAxis = lineChart.axisLeft
            leftAxis?.axisMinimum = 0f
            // 让y=0的线显示
            leftAxis?.setDrawZeroLine(true)


            val data = LineData(lineDataSets)
            lineChart.data = data
            lineChart.invalidate()

            val l = lineChart.legend
            //图标
            l?.form = Legend.LegendForm.CIRCLE
            //位置
            l?.position = Legend.LegendPosition.BELOW_CHART_CENTER

            //设置交互
            lineChart.isPinchZoom = true
            //设置右下角图表描述
            lineChart.description?.isEnabled = false
            // The marker view is shown at the touched point when a value is highlighted.
            val markerView = MyMarkerView(mContext, R.layout.custom_marker_view)
            lineChart.marker = markerView // Set the marker to the chart

    chartContainer?.addView(lineChart)
    }

    /**
     * Builds a three-series line chart from random values: set 1 on the left axis, and sets 2 and
     * 3 on the right axis.
     */
    fun initLineChart2(x: ArrayList<String>, y: ArrayList<Float>) {

        var view: LineChart = LineChart(mContext)

        // 随机测试数据
        var yValues1 = ArrayList<Entry>()
        for (i in 0 until 50) {
            var xValue = i.toFloat()
            var yValue = (Math.random() * (200 / 2f)).toFloat() + 50;
            yValues1.add(Entry(xValue, yValue))
        }

        var yValues2 = ArrayList<Entry>()
        for (i in 0 until 49) {
            var xValue = i.toFloat()
            // Set 2 has 49 points with y in [450, 650) and set 3 has 50 points in [500, 700), well
            // above set 1's [50, 150), and the right axis gives them their own scale.
            var yValue = (Math.random() * 200).toFloat() + 450;
            yValues2.add(Entry(xValue, yValue))
        }

        var yValues3 = ArrayList<Entry>()
        for (i in 0 until 50) {
            var xValue = i.toFloat()
            var yValue = (Math.random() * 200).toFloat() + 500;
            yValues3.add(Entry(xValue, yValue))
        }

        var set1: LineDataSet?
        var set2: LineDataSet?
        var set3: LineDataSet?

        // 如果存在图表 更新数据
        var data2 = view.data
        // A newly built LineChart has no data yet, so on this path the else branch runs and adds
        // the chart to the container.
        if (data2 != null && data2.dataSetCount > 0) {
            set1 = data2.getDataSetByIndex(0) as LineDataSet
            set2 = data2.getDataSetByIndex(1) as LineDataSet
            set3 = data2.getDataSetByIndex(2) as LineDataSet
            set1.values = yValues1
            set2.values = yValues2
            set3.values = yValues3
            data2.notifyDataChanged()
            view.notifyDataSetChanged()
        } else {


            // create a dataset and give it a type
            var set1 = LineDataSet(yValues1, "DataSet 1");
            set1.axisDependency = YAxis.AxisDependency.LEFT;
            set1.color = ColorTemplate.getHoloBlue();
            set1.setCircleColor(Color.WHITE);
            set1.lineWidth = 2f;
            set1.circleRadius = 3f;
            set1.fillAlpha = 65;
            set1.fillColor = ColorTemplate.getHoloBlue();
            set1.highLightColor = Color.rgb(244, 117, 117);
            set1.setDrawCircleHole(false);

            // create a dataset and give it a type
            var set2 = LineDataSet(yValues2, "DataSet 2");
            set2.axisDependency = YAxis.AxisDependency.RIGHT;
            set2.color = Color.RED;
            set2.setCircleColor(Color.WHITE);
            set2.lineWidth = 2f;
            set2.circleRadius = 3f;
            set2.fillAlpha = 65;
            set2.fillColor = Color.RED;
            set2.setDrawCircleHole(false);
            set2.highLightColor = Color.rgb(244, 117, 117);

            // create a dataset and give it a type
            val set3 = LineDataSet(yValues3, "DataSet 3");
            set3.axisDependency = YAxis.AxisDependency.RIGHT;
            set3.color = Color.YELLOW;
            set3.setCircleColor(Color.WHITE);
            set3.lineWidth = 2f;
            set3.circleRadius = 3f;
            set3.fillAlpha = 65;
            // Alpha 200 makes the yellow fill partly transparent.
            set3.fillColor = ColorTemplate.colorWithAlpha(Color.YELLOW, 200);
            set3.setDrawCircleHole(false);
            set3.highLightColor = Color.rgb(244, 117, 117);

            // create a data object with the datasets
            var data = LineData(set1, set2, set3)
            // Value labels for all three sets are drawn in white at 9 units.
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // set data
            view.setData(data)

            chartContainer?.addView(view)
        }

    }

}
