/*
 * Holds the data for one special-column row. Every field is a String, so the adapter parses
 * special_column_price as a float and compares isPay with the text "1".
 */
package com.dralenex.teacher.module_liyunquan.bean

data class BianZheZhuanLanItemBean(
    var id: String,
    var type: String,
    var fascicule_id: String,
    var special_column_question_title: String,
    var course_name: String,
    var grade: String,
    var name: String,
    var special_column_question_visit_count: String,
    var discussion_count: String,
    var creat_time: String,
    var special_column_price: String,
    var special_column_type: String,
    var avatar: String,
    var url: String,
    var isPay: String
)
