package com.dralenex.teacher.module_banjixing.bean

/**
 * @description:知识图谱item
 */
data class KnowledgeGraphItemBean(val title: String,
                                  val totalNum: Int,
                                  val wrongNum: Int,
                                  val classAvg: Int,
                                  val countyAvg: Int,
                                  val imgUrl: String)
