package com.dralenex.teacher.module_liyunquan.mode

// 发布过的问题
data class PubQuestionHistoryItemBean(var special_column_question_title: String,
                                      var name: String,
                                      var creat_time: String,
                                      var avatar: String,
                                      var status_name: String)
