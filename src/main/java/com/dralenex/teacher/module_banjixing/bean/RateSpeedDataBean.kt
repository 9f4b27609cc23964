package com.dralenex.teacher.module_banjixing.bean

/**
 * setX and setY are parallel lists: each time value in setX pairs with the student count at the
 * same index in setY.
 */
data class RateSpeedDataBean(
    var avgpeed:String,//平均完成用时
    var fastest:String,//最快用时
    var slowest:String,//最慢用时
    var setX:ArrayList<String>?,//用时
    var setY:ArrayList<String>?//人数
)
