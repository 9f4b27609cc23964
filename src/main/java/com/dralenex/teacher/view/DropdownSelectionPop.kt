/*
 * Full-screen popup showing a radio list of fixed buttons. Picking one toasts its text and closes
 * the popup. Clicking the inflated root view also dismisses it, and the transparent background
 * lets outside touches close it.
 */
package com.dralenex.teacher.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.dralenex.teacher.R
import com.dralenex.teacher.utils.Tools

class DropdownSelectionPop(private val context: Context) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
      initView()
    }

    private fun initView() {
        val mLl = View.inflate(context, R.layout.pop_list, null)
        contentView = mLl
        // A tap on the root view that the list does not consume dismisses the popup.
        mLl.setOnClickListener{ p0 -> dismiss() }
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rg_content = mLl.findViewById<RadioGroup>(R.id.rg_list)
        rg_content.setOnCheckedChangeListener { radioGroup, i ->
            val radioButton = radioGroup.findViewById<View>(i) as RadioButton
            val toast = Toast.makeText(context, radioButton.text, Toast.LENGTH_SHORT)
            toast.show()
            dismiss()
        }
        // The range 0..6 is inclusive, so seven buttons labelled 按钮0 through 按钮6 are added.
        for (i in 0..6) {
            val radio = RadioButton(context)
            radio.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dpToPx(40.0f, context.resources))
            radio.text = "按钮$i"
            radio.setButtonDrawable(android.R.color.transparent)//这里设置去掉左边的勾选
            radio.setPadding(Tools.dpToPx(20.0f, context.resources), 0, Tools.dpToPx(20.0f, context.resources), 0)//控制内边距
            radio.setTextColor(context.resources.getColorStateList(R.color.black_yellow_selector2))//设置字的颜色
            val rd = context.resources.getDrawable(R.drawable.yellow_white_selector)
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
            // dimensions before it is placed on the right.
            rd.setBounds(0, 0, rd.minimumWidth, rd.minimumHeight)
            radio.setCompoundDrawables(null, null, rd, null)//将设置的drawable放进去
            rg_content.addView(radio)
        }
    }
}
