/*
 * Holds one activity list row and caches its root view, cover image and text views, so binding
 * avoids repeated lookups. GridActivitySection loads the cover image, sets the title and both
 * content lines, and attaches the row's click listener to rootView.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenex.teacher.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    final View rootView;
    final ImageView imgItem;
    final TextView tvTitle, tv_res_type, tvContent1, tvContent2;
    final TextView tv_live;




    public ItemViewHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
        imgItem = rootView.findViewById(R.id.iv_order_src);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tv_res_type = rootView.findViewById(R.id.tv_res_type);
        tvContent1 = rootView.findViewById(R.id.tv_content1);
        tvContent2 = rootView.findViewById(R.id.tv_content2);
        tv_live = rootView.findViewById(R.id.tv_live);



    }
}
