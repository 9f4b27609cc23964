/*
 * Holds the top banner row: a ViewPager for the rotating banner and the layout that carries its
 * page indicator dots, both found once when the holder is built.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dralenex.teacher.R;

public class HeaderItemViewHolder extends RecyclerView.ViewHolder {

    final ViewPager viewPager;//广告轮播栏
    final LinearLayout llDots;//viewpager的点

    public HeaderItemViewHolder(View rootView) {
        super(rootView);

        viewPager = rootView.findViewById(R.id.vp);
        llDots = rootView.findViewById(R.id.dot_layout);

    }
}
