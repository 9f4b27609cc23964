package com.dralenex.teacher.module_banjixing.bean

/**
 * @description:知识点掌握情况item
 */
data class KnowledgePointItemBean(val name: String,
                                  val avg: Int,
                                  val wrongNum: Int)
