/*
 * Supplies the submission-rate chart page with its filter and legend entries as id/name pairs,
 * passing its title to ChartPagerDataBase.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

class SubmissionStaData : ChartPagerDataBase("提交率") {
    /**
     * Filter ids run from 1 to 4, and id 1 is the "all" entry; each call builds a new list.
     */
    override fun getFilterItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(
            IdNameItemBean("1", "全部"),
            IdNameItemBean("2", "极高"),
            IdNameItemBean("3", "很高"),
            IdNameItemBean("4", "一般")
        )
    }

    /**
     * Legend ids start at 0, unlike filter ids.
     */
    override fun getLegendItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(
            IdNameItemBean("0", "提交率0~80"),
            IdNameItemBean("1", "提交率0~90"),
            IdNameItemBean("2", "提交率90~100")
        )
    }
}
