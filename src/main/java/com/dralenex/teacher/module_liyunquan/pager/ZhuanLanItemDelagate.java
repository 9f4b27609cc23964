/*
 * Binds the column entries (type "1") of the same mixed recycler list that holds question rows.
 * convert loads the circular avatar, the course image and the column-type image, and fills the
 * texts. It then picks the price label from the stored is_auth value, the parsed price and the
 * paid flag. Tapping the row opens the item's URL.
 */
package com.dralenex.teacher.module_liyunquan.pager;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean;
import com.dralenex.teacher.utils.GlideCircleTransform;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.Tools;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ZhuanLanItemDelagate implements ItemViewDelegate<BianZheZhuanLanItemBean> {

    private final Context context;

    public ZhuanLanItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.bianjiao_item_zhuanlan;
    }

    @Override
    public boolean isForViewType(BianZheZhuanLanItemBean item, int position) {
        return "1".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, BianZheZhuanLanItemBean bianZheZhuanLanItemBean, int position) {
        Glide.with(context).load(bianZheZhuanLanItemBean.getAvatar())
                .transform(new GlideCircleTransform(context))
                .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_title, bianZheZhuanLanItemBean.getSpecial_column_question_title());
        Glide.with(context).load(bianZheZhuanLanItemBean.getCourse_name()).into((ImageView) holder.getView(R.id.iv_title));
        holder.setText(R.id.tv_grade, bianZheZhuanLanItemBean.getGrade());
        holder.setText(R.id.tv_fascicule, bianZheZhuanLanItemBean.getFascicule_id());
        Glide.with(context).load(bianZheZhuanLanItemBean.getSpecial_column_type())
                .fitCenter()
                .into((ImageView) holder.getView(R.id.iv_special_column_type));
        holder.setText(R.id.tv_watch_count, bianZheZhuanLanItemBean.getSpecial_column_question_visit_count());
        holder.setText(R.id.tv_creat_time, bianZheZhuanLanItemBean.getCreat_time());
        holder.setText(R.id.tv_name, "讲授人：" + bianZheZhuanLanItemBean.getName());
        // Float.valueOf throws NumberFormatException for non-numeric text and NullPointerException
        // for null, so the price field must hold a number such as "0" or "9.9".
        float price = Float.valueOf(bianZheZhuanLanItemBean.getSpecial_column_price());
//        3vip
        if (3 == SPUtil.getInt("is_auth", 0)){
            // Under is_auth 3 the label always reads free. The VIP badge shows only when the price
            // is non-zero: price 9.9 shows the badge and price 0 hides it.
            holder.setVisible(R.id.iv_vip, 0 != price);
            holder.setText(R.id.tv_special_column_price, "免费");
        }else{
            holder.setVisible(R.id.iv_vip,false);
            // Checks run in the order free, bought, priced, so a zero price reads free even when
            // isPay is "1". Otherwise an unpaid item priced 9.9 shows "￥9.9" in red, built from
            // the raw price string rather than the parsed float.
            if (price == 0) {
                holder.setText(R.id.tv_special_column_price, "免费");
                holder.setTextColor(R.id.tv_special_column_price, Color.RED);
            } else if ("1".equals(bianZheZhuanLanItemBean.isPay())) {
                holder.setText(R.id.tv_special_column_price, "已购买");
                holder.setTextColor(R.id.tv_special_column_price, Color.GRAY);
            } else {
                holder.setText(R.id.tv_special_column_price, "￥" + bianZheZhuanLanItemBean.getSpecial_column_price());
                holder.setTextColor(R.id.tv_special_column_price, Color.RED);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            Tools.goWebDetails(context, bianZheZhuanLanItemBean.getUrl());
        });
    }
}
