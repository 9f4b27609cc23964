package com.dralenex.teacher.module_liyunquan.mode

// 历史问答
data class HistoryQAItemBean(var fascicule_id: String,
                             var id: String,
                             var special_column_question_title: String,
                             var course_name: String,
                             var grade: String,
                             var name: String,
                             var special_column_question_visit_count: String,
                             var discussion_count: String,
                             var creat_time: String,
                             var url: String,
                             var type: String,
                             var special_column_type: String)
