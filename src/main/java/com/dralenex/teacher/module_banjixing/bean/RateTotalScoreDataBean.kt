/*
 * Holds the total-score average, minimum and highest as strings, plus two optional lists.
 */
package com.dralenex.teacher.module_banjixing.bean

data class RateTotalScoreDataBean(
    var avg_total:String,
    var minimum:String,
    var highest:String,
    var setX:ArrayList<String>?,
    var setY:ArrayList<String>?
)
