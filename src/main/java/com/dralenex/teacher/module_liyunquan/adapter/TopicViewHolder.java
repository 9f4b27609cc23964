/*
 * Holds the title, second content line and bottom divider of one topic row, which ButterKnife
 * looks up when the holder is built, and keeps the row's root view so a click listener can be set
 * on it.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;

public class TopicViewHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.v_bottom)
    View v_bottom;

    View view;

    TopicViewHolder(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }
}
