/*
 * Holds a section header row, keeping the root view, the title text that GridActivitySection fills
 * with the column name, and the title container, all looked up once at construction.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.teacher.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    final View rootView;
    final TextView tvTitle;
    final LinearLayout  ll_headTitle;



    public HeaderViewHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_type_hd);
        ll_headTitle = rootView.findViewById(R.id.ll_headTitle);

    }
}
