/*
 * Callbacks a student chart pager view implements. The line and bar charts receive x labels and y
 * values as separate lists. The pie chart gets colors, slices and legend entries. Filter and sort
 * options arrive as id-name items.
 */
package com.dralenex.teacher.module_banjixing.view

import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieEntry
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

import java.util.ArrayList

interface StuChartPagerView<RESPONSE> : BaseView<RESPONSE> {
    fun initLineChart(xValueList: ArrayList<String>, yValueList: ArrayList<Float>)

    fun initBarChart(xValueList: ArrayList<String>, yValueList: ArrayList<Float>)

    fun initPieChart(colors: ArrayList<Int>, pieDataSet: ArrayList<PieEntry>, legendDataSet: ArrayList<LegendEntry>)

    fun onFilterDataSuccess(result: ArrayList<IdNameItemBean>)

    fun onSortDataSuccess(result: ArrayList<IdNameItemBean>)
}
