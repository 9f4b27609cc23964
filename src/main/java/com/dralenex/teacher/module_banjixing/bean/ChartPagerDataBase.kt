/*
 * Base for chart pages. Subclasses supply the legend and filter entries. The base builds two sort
 * entries around sortKeyWord, with id "1" for high-to-low and id "2" for low-to-high, and holds
 * three shared RGB colours.
 */
package com.dralenex.teacher.module_banjixing.bean

import android.graphics.Color

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

abstract class ChartPagerDataBase(private val sortKeyWord: String) {

    val colorList = arrayListOf(Color.rgb(82, 120, 178), Color.rgb(247, 182, 49), Color.rgb(242, 91, 89))

    abstract fun getLegendItemList(): ArrayList<IdNameItemBean>

    fun getSortItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(IdNameItemBean("1", "按" + sortKeyWord + "从高到低排序"), IdNameItemBean("2", "按" + sortKeyWord + "从低到高排序"))
    }

    abstract fun getFilterItemList(): ArrayList<IdNameItemBean>
}
