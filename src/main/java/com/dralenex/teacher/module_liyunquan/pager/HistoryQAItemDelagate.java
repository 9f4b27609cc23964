/*
 * Binds the question entries of a mixed recycler list. The multi-type adapter asks isForViewType
 * about each item, and only items whose type is "2" get the question layout. convert then fills
 * the row's texts and title image and makes the whole row open the item's URL in the app's web
 * detail page.
 */
package com.dralenex.teacher.module_liyunquan.pager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean;
import com.dralenex.teacher.utils.Tools;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HistoryQAItemDelagate implements ItemViewDelegate<BianZheZhuanLanItemBean> {
    private final Context context;

    public
    HistoryQAItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.bianjiao_item_question;
    }

    @Override
    public boolean isForViewType(BianZheZhuanLanItemBean item, int position) {
        // Comparing from the literal side keeps a null type from throwing; such items are simply
        // not handled by this delegate.
        return "2".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, BianZheZhuanLanItemBean bianZheZhuanLanItemBean, int position) {

        holder.setText(R.id.tv_title, bianZheZhuanLanItemBean.getSpecial_column_question_title());
        // The value returned by getCourse_name is handed to Glide as the image source for the
        // title icon.
        Glide.with(context).load(bianZheZhuanLanItemBean.getCourse_name()).into((ImageView) holder.getView(R.id.iv_title));
        holder.setText(R.id.tv_grade, bianZheZhuanLanItemBean.getGrade());
        holder.setText(R.id.tv_fascicule, bianZheZhuanLanItemBean.getFascicule_id());
        holder.setText(R.id.tv_watch_count, bianZheZhuanLanItemBean.getSpecial_column_question_visit_count());
        holder.setText(R.id.tv_dis_count, bianZheZhuanLanItemBean.getDiscussion_count());
        holder.setText(R.id.tv_creat_time, bianZheZhuanLanItemBean.getCreat_time());
        holder.setText(R.id.tv_name, "提问者：" + bianZheZhuanLanItemBean.getName());
        holder.itemView.setOnClickListener(v -> {
            Tools.goWebDetails(context, bianZheZhuanLanItemBean.getUrl());
        });
    }
}
