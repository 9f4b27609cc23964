/*
 * Holds a section footer's root view, which takes the expand and collapse tap, and its
 * tv_close_expand label, both looked up once when the holder is created.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralenex.teacher.R;

/*
    Footer View Holder for Section
 */
class FooterViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    final TextView tv_close_expand;

    public FooterViewHolder(View view) {

        super(view);

        rootView = view;
        tv_close_expand = (TextView) view.findViewById(R.id.tv_close_expand);

    }
}
