package com.dralenex.teacher.module_banjixing.bean

enum class StuChartPagerBeans(val pageName: String, val id: String) {
    /**
     * Each entry has its own id, so a lookup by id finds exactly one page.
     */
    AvgScoreCurveChart("平均成绩曲线图", "1"), //平均成绩曲线图,
    GoodProportionPieChart("优良占比", "2"),
    SubmissionStatusPieChart("提交情况", "3"),
    UnsettleProportionPieChart("成绩波动比例", "4"),
    ContinueDeclineBarChart("成绩持续下降学生", "5")
}
