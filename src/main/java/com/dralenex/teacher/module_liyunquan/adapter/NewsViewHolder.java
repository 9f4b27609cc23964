/*
 * Holds the title, two content text views and bottom view of a news row. ButterKnife fills them
 * from the given view, which is also kept.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;

public class NewsViewHolder {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.v_bottom)
    View v_bottom;
    /**
     * The row these views were bound from.
     */
    View view;
    NewsViewHolder(View view){
        this.view=view;
        ButterKnife.bind(this,view);
    }
}
