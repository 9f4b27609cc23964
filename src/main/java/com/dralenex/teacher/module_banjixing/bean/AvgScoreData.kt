/*
 * Abstract chart data sorted by "平均分", with a fixed two-entry filter list; subclasses supply the
 * legend.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

abstract class AvgScoreData : ChartPagerDataBase("平均分") {

    override fun getFilterItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(IdNameItemBean("1", "全部"), IdNameItemBean("2", "平均分"))
    }
}
