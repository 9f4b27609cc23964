package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

/**
 * @description:一级知识点标签容器 二级标签内容
 */
data class KnowledgeBean(val name: String,
                         val id:Int,
                         val items: ArrayList<IdNameItemBean>,
                         val isGroupName: Boolean = false)
