/*
 * Shows a fixed list of four KnowledgePointItemBean entries in a vertical RecyclerView, built once
 * the activity is created. An anonymous CommonAdapter binds each row from the bean's name, avg and
 * wrongNum.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dralenex.teacher.R
import com.dralenex.teacher.module_banjixing.bean.KnowledgePointItemBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class StuMasterFragment : Fragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stu_master,null)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    private fun initData() {
        var list = listOf(KnowledgePointItemBean("张三", 93, 45),
                KnowledgePointItemBean("王五", 93, 45),
                KnowledgePointItemBean("周丽", 93, 45),
        KnowledgePointItemBean("李四", 93, 45))
        // Without a layout manager the RecyclerView lays out no rows.
        view!!.findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycleView).adapter = object : CommonAdapter<KnowledgePointItemBean>(context,R.layout.item_know_point,list){
            // A null bean leaves the title null and turns both numbers into the text "null", since
            // toString on a null receiver does not throw.
            override fun convert(holder: ViewHolder?, t: KnowledgePointItemBean?, position: Int) {
                holder?.setText(R.id.tv_tittle,t?.name)
                holder?.setText(R.id.tv_class_avg, t?.avg.toString()+"分")
                holder?.setText(R.id.tv_country_avg, t?.wrongNum.toString())
            }
        }

    }

}
