/*
 * Renders one activity column as a section of a sectioned list: a header with the column name, up
 * to three item rows while collapsed, and a footer that switches between the first three rows and
 * all rows. The constructor puts the visible prefix into subList, and getContentItemsTotal reports
 * its size to the adapter. Item binding reads the full column list by the same index, which
 * matches because subList is always a prefix. Footer clicks flip the column's expand flag, swap
 * subList and tell the shared adapter which rows appeared or vanished under the section tag.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongListNew;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

/**
 * A section with a header, a footer that expands or collapses the items, and item click handling.
 *
 * 活动section
 */
public class GridActivitySection extends StatelessSection {


    String title;

    /**
     * Section tag passed to the adapter's notify calls; it is set to the column name, so it has to
     * match the tag under which this section was added to sectionAdapter.
     */
    final String TAG;

    private final HuoDongListNew.DataBeanXX.ColumnBean data;
    private final SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Rows currently shown: the first three of the column, or all of them once expanded. Its size
     * alone decides how many item rows the adapter lays out.
     */
    List<HuoDongListNew.DataBeanXX.ColumnBean.DataBeanX> subList;


    public GridActivitySection(HuoDongListNew.DataBeanXX.ColumnBean data, SectionedRecyclerViewAdapter sectionAdapter) {
        super(R.layout.section_ex2_header, R.layout.section_ex2_footer, R.layout.item_hongdong_item);

        this.data = data;
        this.sectionAdapter = sectionAdapter;
        this.title = data.getName();

        TAG = data.getName();
        // Columns longer than three start collapsed; for example, 7 items give a subList of 3,
        // while 2 items show both.
        if (data.getData().size() > 3) {
            this.subList = data.getData().subList(0, 3);
        } else {
            this.subList = data.getData();

        }



    }


    @Override
    public int getContentItemsTotal() {

        return subList.size();

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // position is relative to this section, so it indexes the full column list directly, and
        // it stays within subList because the adapter only binds up to getContentItemsTotal.
        Glide.with(JBYApplication.getContext())
                .load(data.getData().get(position).getImg_url())
                .error(R.drawable.activity_default)
                .into(itemHolder.imgItem);
        itemHolder.tvTitle.setText(data.getData().get(position).getTitle());
        itemHolder.tvContent1.setText(data.getData().get(position).getContent1());
        itemHolder.tvContent2.setText(data.getData().get(position).getContent2());

        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(JBYApplication.getContext(),
                        String.format("Clicked on position #%s of Section %s", position, title),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.tvTitle.setText(title);

    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {

        final FooterViewHolder footerHolder = (FooterViewHolder) holder;

        // With three or fewer items there is nothing to expand, so the toggle text is hidden;
        // longer columns show it.
        if (data.getData().size()<=3){
            footerHolder.tv_close_expand.setVisibility(View.GONE);
        }else {
            footerHolder.tv_close_expand.setVisibility(View.VISIBLE);

        }


        footerHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden text marks a short column, and returning here keeps subList(0, 3) from
                // running on a list with fewer than three items.
                if (footerHolder.tv_close_expand.getVisibility() != View.VISIBLE) return;
                if (data.isExpand()) { //展开状态,收起到前3个
                    data.setExpand(false);
                    subList = data.getData().subList(0, 3);
                } else {
                    data.setExpand(true);
                    subList = data.getData();
                }

                footerHolder.tv_close_expand.setText(data.isExpand()? "收起":"查看全部");
                // Notifies the rows after the first 3 as inserted when expanding, removed when
                // collapsing.
                if (data.isExpand()) {
                    // For 8 items, expanding inserts 5 rows at section positions 3 to 7, and
                    // collapsing removes the same 5.
                    sectionAdapter.notifyItemRangeInsertedInSection(TAG, 3, data.getData().size() - 3);
                } else {
                    sectionAdapter.notifyItemRangeRemovedFromSection(TAG, 3, data.getData().size() - 3);
                }

            }
        });
    }



}
