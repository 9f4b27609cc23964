/*
 * Shows each region's name and turns a tap into the next step of a drill-down. A City-level tap
 * reopens ChooseDistrictActivity for districts. A District-level tap opens ChooseSchoolActivity
 * with the row id. Any other level reopens ChooseDistrictActivity for cities. Each next request
 * URL is that level's base url with the row id appended.
 */
package com.dralenex.teacher.module_loginAndRegister.adapter

import android.content.Context
import com.dralenex.teacher.R
import com.dralenex.teacher.module_liyunquan.bean.URL
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseDistrictActivity
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseSchoolActivity
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.jetbrains.anko.startActivity

class DistrictAdapter(
        var context: Context,
        resId: Int,
        data: MutableList<IdNameItemBean>,
        var requestType: URL?) :
        CommonAdapter<IdNameItemBean>(context, resId, data) {

    override fun convert(holder: ViewHolder?, t: IdNameItemBean?, position: Int) {
        if (t != null && holder != null) {
            holder.setText(R.id.name, t.name)
            // The listener is set again on every bind with this row's bean, so a recycled view
            // fires only for the row it currently shows.
            holder.itemView.setOnClickListener {
                // A name containing "市" takes the city branch for this click, whatever level the
                // list was opened for; the list's own level stays for its other rows.
                val type = if (t.name.contains("市")) URL.City else requestType
                when (type) {
                    URL.City -> context.startActivity<ChooseDistrictActivity>(
                            "requestType" to URL.District,
                            "requestUrl" to URL.District.url + t.id
                    )
                    URL.District -> context.startActivity<ChooseSchoolActivity>(
                            "id" to t.id
                    )
                    else -> context.startActivity<ChooseDistrictActivity>(
                            "requestType" to URL.City,
                            "requestUrl" to URL.City.url + t.id
                    )
                }

            }
        }
    }
}
