/*
 * Presenter contract for a chart page: chart data, filter items and sort items.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.dralenex.teacher.base.BasePresenter

interface StuChartPagerPresenter:BasePresenter {
    fun loadChartData();
    fun loadFilterData();
    fun loadSortData();
}
