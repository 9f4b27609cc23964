/*
 * Holds the image, title, two content text views and bottom view of a teaching row. The
 * constructor keeps the row and lets ButterKnife fill the annotated fields from it.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;

public class TeachingViewHolder {


    @BindView(R.id.iv_src)
    ImageView iv_src;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.v_bottom)
    View v_bottom;

    View view;

    TeachingViewHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }
}
