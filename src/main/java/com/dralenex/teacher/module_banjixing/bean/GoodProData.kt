/*
 * Chart data sorted by "平均分". Its three legend entries, ids "0" to "2", label the bands 80~100,
 * 60~80 and 0~60 in that order, and its four filter entries use ids "1" to "4".
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

class GoodProData : ChartPagerDataBase("平均分") {

    override fun getLegendItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(IdNameItemBean("0", "平均分80~100"), IdNameItemBean("1", "平均分60~80"), IdNameItemBean("2", "平均分0~60"))
        
    }

    override fun getFilterItemList(): ArrayList<IdNameItemBean> {
        return arrayListOf(IdNameItemBean("1", "全部"), IdNameItemBean("2", "优秀"), IdNameItemBean("3", "良好"),
                IdNameItemBean("4", "较弱"))
    }
}
