/*
 * Feeds an ExpandableListView with sections of ZiXunResBean data: each DataBeanX is a group
 * header, and its data list supplies the children. The group's style picks the child layout: 1 a
 * teaching row with an image, 2 a single horizontal carousel that holds the whole list, 3 a topic
 * row and 4 a news row. A header's "more" link opens ZiXunSearchResultActivity for that section,
 * and a child click opens ZXingActivity with the item url. getChildrenCount and getChildView must
 * agree on style 2, where one child stands for all of the group's items.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunSearchResultActivity;
import com.dralenex.teacher.module_liyunquan.bean.ZiXunResBean;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class ZiXunListAdapter extends BaseExpandableListAdapter {

    /**
     * The constructor replaces this with the caller's list, so addData and replaceData then change
     * that same list instance.
     */
    private List<ZiXunResBean.DataBeanX> mList = new ArrayList<>();
    private Context mContext;

    public ZiXunListAdapter(Context mContext, List<ZiXunResBean.DataBeanX> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Appends and redraws; existing groups keep their positions, so their position-based ids stay
     * the same.
     */
    public void addData(List<ZiXunResBean.DataBeanX> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so passing the adapter's own list instance here would leave it empty.
     */
    public void replaceData(List<ZiXunResBean.DataBeanX> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A style-2 group shows all its items in one carousel child, so it reports exactly 1 child
        // however many items it has. Example: a style-2 group of 6 items has 1 child, and a
        // style-4 group of 6 items has 6.
        if(mList.get(groupPosition).getStyle() == 2) {
            return 1;
        }else {
            return mList.get(groupPosition).getData().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's item list rather than the DataBeanX itself.
        return mList.get(groupPosition).getData();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids returned are the positions themselves: the group position, and the child
        // position within its group.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Header rows always use the same layout, so any non-null convertView is taken to carry a
        // GroupViewHolder tag.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zixun_group,null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }

        final ZiXunResBean.DataBeanX bean = mList.get(groupPosition);
        holder.tv_group_name.setText(bean.getName());
        // Rebuilt on every bind so the listener captures the bean now shown; it passes the style,
        // name and id under "style", "title" and "column".
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ZiXunSearchResultActivity.class);
                intent.putExtra("style", bean.getStyle());
                intent.putExtra("title", bean.getName());
                intent.putExtra("column", bean.getId());
                mContext.startActivity(intent);
            }
        });
        // The divider above a header is hidden only for the first group, so the list does not
        // start with a line.
        if (groupPosition == 0) {
            holder.topDivider.setVisibility(View.GONE);
        }else{
            holder.topDivider.setVisibility(View.VISIBLE);
        }
        // An id of 0 hides the "more" link with INVISIBLE, which keeps its space so the header
        // text does not shift.
        if (bean.getId() != 0) {
            holder.tv_more.setVisibility(View.VISIBLE);
        }else{
            holder.tv_more.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class GroupViewHolder{
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.topDivider)
        View topDivider;
        GroupViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        // Switches on the group's style; a style outside 1 to 4 leaves view null, and convertView
        // is returned as given.
        switch (mList.get(groupPosition).getStyle()) {
            case 1: {
                TeachingViewHolder holder;
                // Children of different styles share one recycling pool, so a row is reused only
                // when its tag is the right holder type.
                if (convertView != null && convertView.getTag() instanceof TeachingViewHolder) {
                    holder = (TeachingViewHolder) convertView.getTag();
                }else{
                    view = LayoutInflater.from(mContext).inflate(R.layout.zixun_child_teaching,null);
                    holder = new TeachingViewHolder(view);
                    view.setTag(holder);
                }

                final ZiXunResBean.DataBeanX.DataBean teaDataBean = mList.get(groupPosition).getData().get(childPosition);

                holder.tv_title.setText(teaDataBean.getTitle());
                holder.tv_content1.setText(teaDataBean.getContent1());
                holder.tv_content2.setText(teaDataBean.getContent2());

                // Unlike the search-result adapter, this layout always shows the image and keeps
                // the title where the layout puts it.
                Tools.showPicWithGlide(teaDataBean.getImg_url(), holder.iv_src, R.drawable.activity_default);

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goDetailsPage(teaDataBean.getUrl());

                    }
                });

                //动态改变底部横线显示位置
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.v_bottom.getLayoutParams();
                // Example: in a group of 3 children, only child 2 gets a full-width divider, and
                // children 0 and 1 are inset 10dp.
                if (childPosition == mList.get(groupPosition).getData().size() - 1) {
                    layoutParams2.setMargins(0, 0, 0, 0);
                }else {
                    layoutParams2.setMargins(Tools.dpToPx(10, mContext.getResources()), 0, 0, 0);
                }
                holder.v_bottom.setLayoutParams(layoutParams2);
                break;
            }
            case 2: {
                WorkViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof WorkViewHolder) {
                    holder = (WorkViewHolder) convertView.getTag();
                }else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.zixun_child_composition_work, null);
                    holder = new WorkViewHolder(view);
                    view.setTag(holder);
                }

                // The whole group list goes to the carousel, and childPosition is always 0 here
                // because getChildrenCount reports 1.
                List<ZiXunResBean.DataBeanX.DataBean> list = mList.get(groupPosition).getData();

                // The carousel is rebuilt on every bind; its listeners are added only once per
                // carousel view.
                initViewPager(holder.viewpager,list);
                break;
            }
            case 3: {
                TopicViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof TopicViewHolder) {
                    holder = (TopicViewHolder) convertView.getTag();
                }else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.zixun_child_topic, null);
                    holder = new TopicViewHolder(view);
                    view.setTag(holder);
                }

                final ZiXunResBean.DataBeanX.DataBean topDataBean = mList.get(groupPosition).getData().get(childPosition);

                holder.tv_title.setText(topDataBean.getTitle());
                holder.tv_content2.setText(topDataBean.getContent2());

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goDetailsPage(topDataBean.getUrl());
                    }
                });

                //动态改变底部横线显示位置
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) holder.v_bottom.getLayoutParams();
                if (childPosition == mList.get(groupPosition).getData().size() - 1) {
                    layoutParams3.setMargins(0, 0, 0, 0);
                }else {
                    // Topic dividers are inset 15dp, wider than the 10dp the other styles use.
                    layoutParams3.setMargins(Tools.dpToPx(15, mContext.getResources()), 0, 0, 0);
                }
                holder.v_bottom.setLayoutParams(layoutParams3);
                break;
            }
            case 4: {
                NewsViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof NewsViewHolder) {
                    holder = (NewsViewHolder) convertView.getTag();
                }else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.zixun_child_news, null);
                    holder = new NewsViewHolder(view);
                    view.setTag(holder);
                }

                final ZiXunResBean.DataBeanX.DataBean newsDataBean = mList.get(groupPosition).getData().get(childPosition);

                holder.tv_title.setText(newsDataBean.getTitle());
                holder.tv_content1.setText(newsDataBean.getContent1());
                holder.tv_content2.setText(newsDataBean.getContent2());

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goDetailsPage(newsDataBean.getUrl());
                    }
                });

                //动态改变底部横线显示位置
                RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) holder.v_bottom.getLayoutParams();
                if (childPosition == mList.get(groupPosition).getData().size() - 1) {
                    layoutParams4.setMargins(0, 0, 0, 0);
                }else {
                    layoutParams4.setMargins(Tools.dpToPx(10, mContext.getResources()), 0, 0, 0);
                }
                holder.v_bottom.setLayoutParams(layoutParams4);
                break;
            }
        }

        return view != null ? view : convertView;
    }

    private void goDetailsPage(String url){
        LogUtils.e("传过去的url地址========"+url);
        Intent intent = new Intent(mContext, ZXingActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; clicks are handled only by the listeners set
        // on each row's root view.
        return false;
    }


    /**
     * Holds the carousel of a style-2 child together with the row's root view.
     */
    static class WorkViewHolder{
        @BindView(R.id.viewpager)
        RecyclerViewPager viewpager;

        View view;
        WorkViewHolder(View view){
            this.view = view;
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Runs on every bind of a style-2 child. It sets a horizontal layout, a start position, a new
     * ZiXunLunboAdapter over the group's items and free flinging. Then, once per
     * RecyclerViewPager, it attaches a scroll listener that scales pages by their distance from
     * the centre, and a layout listener that shrinks the side pages when the carousel is laid out.
     */
    protected void initViewPager(RecyclerViewPager mRecyclerView,List<ZiXunResBean.DataBeanX.DataBean> list) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The start index is the list size times 500. For example, 4 items give position 2000,
        // which is a multiple of the size, and an empty list gives position 0. The scroll is
        // requested before the adapter is set.
        mRecyclerView.scrollToPosition(list.size() * 500);
        mRecyclerView.setAdapter(new ZiXunLunboAdapter(mContext, list));

        // Flings may pass several pages, with the fling velocity scaled by 0.35.
        mRecyclerView.setSinglePageFling(false);
        mRecyclerView.setFlingFactor(0.35f);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);

        // The view's own tag slot, keyed by R.id.viewpager, marks that the listeners are attached.
        // Recycled carousels skip adding them again, since repeated adding would stack duplicate
        // listeners.
        if (mRecyclerView.getTag(R.id.viewpager) != null) {
            return;
        }
        mRecyclerView.setTag(R.id.viewpager, Boolean.TRUE);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                //让当前显示的View居中显示并放大，其余View缩小
                int count = mRecyclerView.getChildCount();
                // Padding is the gap on each side of a centred child. Example: a carousel 1080px
                // wide with a child 600px wide gives a padding of 240.
                int firstWidth = mRecyclerView.getChildAt(0).getWidth();
                int padding = (mRecyclerView.getWidth() - firstWidth) / 2;
                for(int i = 0; i < count;i++){

                    View child = recyclerView.getChildAt(i);
                    float scale = 0;
                    // A child whose left edge is at or before padding is left of centre and
                    // shrinks as it moves left. With the numbers above, left 240 gives rate 0 and
                    // scale 1.0, left -360 gives rate 1 and scale 0.7, and anything further left
                    // is held at 0.7.
                    if(child.getLeft() <= padding){
                        //当前左边按钮
                        float rate;
                        if(child.getLeft() >= padding - child.getWidth()) {
                            rate = (padding - child.getLeft()) * 1.0f / child.getWidth();
                        }else {
                            rate = 1.0f;
                        }
                        float leftScale = 1.0f - rate * 0.3f;
                        child.setScaleY(leftScale);
                        child.setScaleX(leftScale);
                    }else{
                        //当前右边按钮
                        if(child.getLeft() <= recyclerView.getWidth() - padding) {
                            // Right of centre, the scale grows toward 1 as the child slides in.
                            // Left 540 gives (1080 - 240 - 540) / 600 = 0.5 and so a scale of
                            // 0.85, while left 840 or more keeps scale at 0 and so 0.7.
                            scale = (recyclerView.getWidth() - padding - child.getLeft()) * 1.0f / child.getWidth();
                        }
                        float rightScale = scale * 0.3f + 0.7f;
                        child.setScaleY(rightScale);
                        child.setScaleX(rightScale);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {

            }
        });
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                //初始化时缩小当前View两侧的View
                float scale = 0.7f;
                //设置左边按钮缩小
                if(mRecyclerView.getChildCount() < 3){
                    // With only two children on screen, the current page is either position 0,
                    // whose neighbour is child 1, or the second child, so only the other child is
                    // shrunk to 0.7.
                    if(mRecyclerView.getChildAt(1) != null){
                        if(mRecyclerView.getCurrentPosition() == 0){
                            View v1 = mRecyclerView.getChildAt(1);
                            v1.setScaleY(scale);
                            v1.setScaleX(scale);
                        }else{
                            View v1 = mRecyclerView.getChildAt(0);
                            v1.setScaleY(scale);
                            v1.setScaleX(scale);
                        }
                    }
                }else{
                    // With three or more children, child 0 and child 2 flank the centred child 1
                    // and are both shrunk, leaving the middle page at full size.
                    if(mRecyclerView.getChildAt(0) != null){
                        View v0 = mRecyclerView.getChildAt(0);
                        v0.setScaleY(scale);
                        v0.setScaleX(scale);
                    }

                    //设置右边按钮缩小
                    if(mRecyclerView.getChildAt(2) != null){
                        View v2 = mRecyclerView.getChildAt(2);
                        v2.setScaleY(scale);
                        v2.setScaleX(scale);
                    }
                }
            }
        });
    }
}
