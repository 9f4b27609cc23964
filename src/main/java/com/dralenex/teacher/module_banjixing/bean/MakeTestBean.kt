package com.dralenex.teacher.module_banjixing.bean

/**
 * @description:组卷-类型与数量
 */
data class MakeTestBean(var type:String,var sum:Int,var score:Double){

}
