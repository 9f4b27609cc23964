/*
 * Shows a list of districts fetched from a URL passed in the intent, using the province URL when
 * no "requestUrl" extra is given. initData starts the load through SimplePresenter, with this
 * activity as the view that receives the reply. onSuccess parses the JSON array into
 * IdNameItemBean items and hands them to DistrictAdapter together with the request type.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_liyunquan.bean.URL
import com.dralenex.teacher.module_loginAndRegister.adapter.DistrictAdapter
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.net2.SimpleBaseView
import com.dralenex.teacher.net2.SimplePresenter

import kotlinx.android.synthetic.main.activity_choose_district.*

class ChooseDistrictActivity : BaseAppCompatActivity(), SimpleBaseView {

    private fun getRequestType(): URL? {
        // Null when the intent has no "requestType" extra, and that null is passed on to
        // DistrictAdapter.
        return intent.getSerializableExtra("requestType") as URL?
    }

    private fun getRequestUrl(): String? {
        return intent.getStringExtra("requestUrl")
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_district

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        SimplePresenter().loadData(this, getRequestUrl() ?: URL.PROVINCE.url)
    }

    override fun onSuccess(response: String?) {
        // A null response is ignored, so no adapter is set and the list stays empty.
        response?.apply {
            val beans = Gson().fromJson(this, Array<IdNameItemBean>::class.java).toMutableList()

            rv_district.layoutManager = LinearLayoutManager(this@ChooseDistrictActivity)
            rv_district.adapter = DistrictAdapter(this@ChooseDistrictActivity, R.layout.item_district, beans, getRequestType())
            rv_district.adapter.notifyDataSetChanged()
        }
    }
}
