/*
 * Fills a vertical RecyclerView with ten sample MakeTestBean rows, each using the item_make_test
 * layout, with line dividers between rows. All setup happens in initListener.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.support.v7.widget.LinearLayoutManager
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.bean.MakeTestBean
import com.dralenex.teacher.view.LineDividerItemDecoration
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.activity_make_test.*

/**出题->评卷
 *
 */
class MakeTestActivity : BaseAppCompatActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_make_test
    }

    override fun initListener() {
        val list = ArrayList<MakeTestBean>()
        // The range 0..9 is inclusive, giving ten beans named "填空题0" to "填空题9". Every bean gets
        // the same 40 and 40.0.
        for (index in 0..9) {
            list.add(MakeTestBean("填空题" + index, 40, 40.0))
        }
            recyclerView.layoutManager = LinearLayoutManager(this@MakeTestActivity)
            // Draws a divider line between the vertically stacked rows.
            recyclerView.addItemDecoration(LineDividerItemDecoration(this, LinearLayoutManager.VERTICAL))
            val adapter = object : CommonAdapter<MakeTestBean>(this@MakeTestActivity, R.layout.item_make_test, list) {
                override fun convert(holder: ViewHolder?, t: MakeTestBean?, position: Int) {

                }
            }
            recyclerView.adapter=adapter
        }


}
