/*
 * Supplies the fluctuation chart page with its filter and legend entries as id/name pairs, passing
 * its title to ChartPagerDataBase.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

class UnsettleProData : ChartPagerDataBase("波动情况") {
    /**
     * Ids run from 1 to 4, with 1 as "all", then three levels of fluctuation.
     */
    override fun getFilterItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(
            IdNameItemBean("1", "全部"),
            IdNameItemBean("2", "稳定"),
            IdNameItemBean("3", "中等波动"),
            IdNameItemBean("4", "强烈波动")
        )
    }

    /**
     * Legend labels are one to three asterisks, with ids 0 to 2.
     */
    override fun getLegendItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(
            IdNameItemBean("0", "*"),
            IdNameItemBean("1", "**"),
            IdNameItemBean("2", "***")
        )
    }
}
