/*
 * Three display levels, each holding a text colour resource and a background drawable resource.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.R

enum class HomeworkStyleBean(val textColor: Int, val background: Int) {
    High(R.color.green_text, R.drawable.bg_green_stroke_50),
    Medium(R.color.blue_text, R.drawable.bg_gray_stroke_50),
    Low(R.color.red_text, R.drawable.bg_red_stroke_50)
}
