/*
 * Holds one list item's fields as mutable strings; being a data class, it gets equals, hashCode,
 * toString and copy.
 */
package com.dralenex.teacher.module_liyunquan.mode

/**
 * Every field is a non-null String, including counts, price and isPay, so any numeric parsing
 * falls to callers.
 */
data class BianZheZhuanLanItemBean(
    var id:String,
    var type:String,
    var fascicule_id:String,
    var special_column_question_title:String,
    var course_name:String,
    var grade:String,
    var name:String,
    var special_column_question_visit_count:String,
    var discussion_count:String,
    var creat_time:String,
    var special_column_price:String,
    var special_column_type:String,
    var avatar:String,
    var url:String,
    var isPay:String

)
