/*
 * Shows a vertical list of knowledge-point rows built from a fixed list of four identical beans in
 * initData. Each row shows a title, a total-question line, a wrong-count line, and class and
 * county averages. Only the numbers are coloured: SpannableString ranges cut off the fixed text
 * around each number. Tapping a row opens KnowledgePointsActivity.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.bean.KnowledgeGraphItemBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.activity_knowledge_graph.*
import org.jetbrains.anko.startActivity

class KnowledgeGraphActivity : BaseAppCompatActivity() {
    override fun initData() {
        val list = listOf(
            KnowledgeGraphItemBean("代数式", 93, 45, 65, 34
                , "https://www.baidu.com/img/bd_logo1.png?where=super")
            , KnowledgeGraphItemBean("代数式", 93, 45, 65, 34
                , "https://www.baidu.com/img/bd_logo1.png?where=super")
            , KnowledgeGraphItemBean("代数式", 93, 45, 65, 34
                , "https://www.baidu.com/img/bd_logo1.png?where=super")
            , KnowledgeGraphItemBean("代数式", 93, 45, 65, 34
                , "https://www.baidu.com/img/bd_logo1.png?where=super"))
        // Both spans are created once and reused for every row; red marks the wrong count and both
        // averages, green marks the total.
        val greenColorSpan = ForegroundColorSpan(ContextCompat.getColor(this@KnowledgeGraphActivity, R.color.down_green))
        val redColorSpan = ForegroundColorSpan(ContextCompat.getColor(this@KnowledgeGraphActivity, R.color.refuse_red))
        recycleView.layoutManager = LinearLayoutManager(this@KnowledgeGraphActivity)
        recycleView.adapter = object : CommonAdapter<KnowledgeGraphItemBean>(this@KnowledgeGraphActivity, R.layout.item_know_graph, list) {
            override fun convert(holder: ViewHolder?, t: KnowledgeGraphItemBean?, position: Int) {
                holder?.setText(R.id.tv_tittle, t?.title)
                // The prefix and suffix are two characters each, so the span [2, length-2) covers
                // only the number. For totalNum 93 the text "共出93道题" has length 6, so [2,4)
                // colours "93". A null bean gives "null" in that place.
                val totalText = "共出" + t?.totalNum + "道题"
                val sb = SpannableString(totalText)
                sb.setSpan(greenColorSpan, 2, totalText.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder?.setText(R.id.tv_total, sb)

                // Same trimming as the total line: wrongNum 45 gives "常错45道题", and [2,4) colours
                // "45".
                val wrongText = "常错" + t?.wrongNum + "道题"
                val sb2 = SpannableString(wrongText)
                sb2.setSpan(redColorSpan, 2, wrongText.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder?.setText(R.id.tv_wrong, sb2)

                // Only the trailing "分" is left uncoloured: classAvg 65 gives "65分", and the span
                // [0,2) covers "65".
                val t1 = t?.classAvg.toString() + "分"
                val sb3 = SpannableString(t1)
                sb3.setSpan(redColorSpan, 0, t1.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder?.setText(R.id.tv_class_avg, sb3)

                // Same rule as the class average: countyAvg 34 gives "34分", and [0,2) is red.
                val t2 = t?.countyAvg.toString() + "分"
                val sb4 = SpannableString(t2)
                sb4.setSpan(redColorSpan, 0, t2.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder?.setText(R.id.tv_country_avg, sb4)

                // The listener is on the whole row and starts KnowledgePointsActivity with no
                // extras, so every row opens the same screen.
                holder?.setOnClickListener(R.id.cl_item, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        startActivity<KnowledgePointsActivity>()
                    }
                })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_knowledge_graph
    }
}
