/*
 * Builds a two-column LinkagePicker from a list whose items each carry their own second-level
 * list. An anonymous Provider fills the first column straight from data and the second from the
 * chosen item's seconds, with no third column. The caller's listener receives the picked pair.
 */
package com.dralenex.teacher.utils

import android.app.Activity
import cn.qqtheme.framework.entity.LinkageFirst
import cn.qqtheme.framework.entity.LinkageSecond
import cn.qqtheme.framework.picker.LinkagePicker

object KTools {

    /**
     * 联动选择器
     */
    fun <FirstType : LinkageFirst<SecondType>, SecondType : LinkageSecond<String>> createPicker(data:List<FirstType>,
                                                                                                activity: Activity,
                                                                                                listener: LinkagePicker.OnPickListener<FirstType, SecondType, String>): LinkagePicker<FirstType, SecondType, String> {
        val linkageProvider: LinkagePicker.Provider<FirstType,SecondType,String> = object : LinkagePicker.Provider<FirstType,SecondType,String> {
            override fun initFirstData(): List<FirstType>
            {
                return data
            }

            override fun linkageSecondData(firstIndex: Int): List<SecondType>
            {
                // The second column is read from the item at firstIndex, so it changes whenever
                // the first column's selection changes.
                return data[firstIndex].seconds
            }

            override fun linkageThirdData(firstIndex: Int, index: Int): List<String>
            {
                return ArrayList()
            }

            // Returning true limits the picker to two columns, which is why linkageThirdData can
            // return an empty list.
            override fun isOnlyTwo(): Boolean
            {
                return true
            }
        }


        val picker = LinkagePicker(activity, linkageProvider)
        picker.setCycleDisable(true)
        picker.setSelectedIndex(0, 0)
        picker.setUseWeight(true)
        picker.setDividerRatio(0f)
        picker.setOnPickListener(listener)
        return picker
    }



}
