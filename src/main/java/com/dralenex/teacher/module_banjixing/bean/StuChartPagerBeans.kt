package com.dralenex.teacher.module_banjixing.bean

enum class StuChartPagerBeans(val pageName: String, val id: String) {
    /**
     * AvgScoreCurveChart and UnsettleProportionPieChart share id "4", so a lookup by id cannot
     * tell them apart.
     */
    AvgScoreCurveChart("平均成绩曲线图", "4"), //平均成绩曲线图,
    GoodProportionPieChart("优良占比", "2"),
    SubmissionStatusPieChart("提交情况", "3"),
    UnsettleProportionPieChart("成绩波动比例", "4"),
    ContinueDeclineBarChart("成绩持续下降学生", "5")
}
