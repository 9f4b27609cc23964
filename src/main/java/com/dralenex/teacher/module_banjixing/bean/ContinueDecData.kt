/*
 * Chart data sorted by "下降天数". It has three legend entries with ids "0" to "2" that all share one
 * label, and four filter entries with ids "1" to "4".
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

class ContinueDecData : ChartPagerDataBase("下降天数") {

    override fun getLegendItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(IdNameItemBean("0", "柱状图"), IdNameItemBean("1", "柱状图"), IdNameItemBean("2", "柱状图"))
    }

    override fun getFilterItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(IdNameItemBean("1", "全部"), IdNameItemBean("2", "轻微下降"), IdNameItemBean("3", "中等下降"),
                IdNameItemBean("4", "强烈下降"))
    }
}
