/*
 * Five non-null, mutable String properties; generated equality and copy use all five.
 */
package com.dralenex.teacher.module_liyunquan.bean

data class PubQuestionHistoryItemBean(var special_column_question_title: String, var name: String, var creat_time: String, var avatar: String,var status_name: String )
