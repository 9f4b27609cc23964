/*
 * Feeds a list widget with search-result rows taken from a flat list of
 * ZiXunResFilterBean.DataBean. The style fixed at construction picks the row layout: 3 gives a
 * topic row, 4 a news row, and any other value a teaching row with an optional image. Every row
 * gets a click listener that opens ZXingActivity with the item's url. Every row also gets a bottom
 * divider, which runs full width on the last row and is inset on all others. Rows are recycled
 * through tagged holders, so every layout property that one item changes is set again for the
 * next.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunSearchResultActivity;
import com.dralenex.teacher.module_liyunquan.bean.ZiXunResFilterBean;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

public class ZiXunFilterAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Kept as the caller's own list instance; the count, the items and the positions all read from
     * it directly.
     */
    protected List<ZiXunResFilterBean.DataBean> mList;
    /**
     * Chosen once for the whole adapter. Values other than 3 and 4 fall through to the teaching
     * layout, and 2 also forces the image to show.
     */
    int style;

    public ZiXunFilterAdapter(ZiXunSearchResultActivity mContext, List<ZiXunResFilterBean.DataBean> mList, int style){
        this.mContext = mContext;
        this.mList = mList;
        this.style = style;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the positions, so an id does not follow its item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null when convertView is reused; the final return then hands back convertView, and
        // otherwise the newly inflated row.
        View v = null;
        switch (style) {
            default: {
                TeachingViewHolder holder;
                // A recycled row is reused only if its tag holds the matching holder type; a row
                // built for another layout is ignored and a fresh one is inflated.
                if (convertView != null && convertView.getTag() instanceof TeachingViewHolder) {
                    holder = (TeachingViewHolder) convertView.getTag();
                }else{
                    // Inflated with a null parent, so the row is not attached here and the list
                    // adds it itself.
                    v = LayoutInflater.from(mContext).inflate(R.layout.zixun_child_teaching,null);
                    holder = new TeachingViewHolder(v);
                    v.setTag(holder);
                }

                final ZiXunResFilterBean.DataBean teaDataBean = mList.get(position);
                holder.tv_title.setText(teaDataBean.getTitle());
                holder.tv_content1.setText(teaDataBean.getContent1());
                holder.tv_content2.setText(teaDataBean.getContent2());

                //如果没有图片的话,则不显示图片,改变标题位置
                if (!TextUtils.isEmpty(teaDataBean.getImg_url()) || style == 2) {
                    // Reached when the item has an image url, or whenever style is 2, even with an
                    // empty url; R.drawable.activity_default is passed along as the fallback
                    // picture.
                    holder.iv_src.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tv_title.getLayoutParams();
                    // The title is set 100dp from the left to clear the image, against 10dp in the
                    // branch without one. Both branches set the margin because a recycled row
                    // would otherwise keep the offset of the item it last showed.
                    lp.setMargins(Tools.dpToPx(100, mContext.getResources()), Tools.dpToPx(10, mContext.getResources()), 0, 0);
                    holder.tv_title.setLayoutParams(lp);
                    Tools.showPicWithGlide(teaDataBean.getImg_url(), holder.iv_src, R.drawable.activity_default);
                } else {
                    holder.iv_src.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tv_title.getLayoutParams();
                    lp.setMargins(Tools.dpToPx(10, mContext.getResources()), Tools.dpToPx(10, mContext.getResources()), 0, 0);
                    holder.tv_title.setLayoutParams(lp);
                }

                // A fresh listener replaces the old one on each bind, so a recycled row always
                // opens the url of the item it now shows.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goDetailsPage(teaDataBean.getUrl());
                    }
                });

                //动态改变底部横线显示位置
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.v_bottom.getLayoutParams();
                // Example: with 5 items only position 4 gets zero margins, and positions 0 to 3
                // start the divider 10dp from the left. Both branches set the margin so that a
                // recycled former last row gets its inset back.
                if (position == mList.size() - 1) {
                    layoutParams2.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams2.setMargins(Tools.dpToPx(10, mContext.getResources()), 0, 0, 0);
                }
                holder.v_bottom.setLayoutParams(layoutParams2);
                break;
            }
            // Topic rows have no image and no first content line, so only the title and second
            // line are bound.
            case 3: {
                TopicViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof TopicViewHolder) {
                    holder = (TopicViewHolder)convertView.getTag();
                }else {
                    v = LayoutInflater.from(mContext).inflate(R.layout.zixun_child_topic, null);
                    holder = new TopicViewHolder(v);
                    v.setTag(holder);
                }

                final ZiXunResFilterBean.DataBean topDataBean = mList.get(position);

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
                if (position == mList.size() - 1) {
                    layoutParams3.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams3.setMargins(Tools.dpToPx(10, mContext.getResources()), 0, 0, 0);
                }
                holder.v_bottom.setLayoutParams(layoutParams3);
                break;
            }
            // News rows show all three text lines but no image, so no title margin needs
            // adjusting.
            case 4: {
                NewsViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof NewsViewHolder) {
                    holder = (NewsViewHolder) convertView.getTag();
                }else {
                    v = LayoutInflater.from(mContext).inflate(R.layout.zixun_child_news, null);
                    holder = new NewsViewHolder(v);
                    v.setTag(holder);
                }

                final ZiXunResFilterBean.DataBean newsDataBean = mList.get(position);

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
                if (position == mList.size() - 1) {
                    layoutParams4.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams4.setMargins(Tools.dpToPx(10, mContext.getResources()), 0, 0, 0);
                }
                holder.v_bottom.setLayoutParams(layoutParams4);
                break;
            }
        }

        return v != null ? v : convertView;
    }
    /**
     * Logs the url, then starts ZXingActivity with the url under the "url" extra. It starts the
     * activity from the adapter's context, which the constructor takes as an activity.
     */
    private void goDetailsPage(String url){
        LogUtils.e("传过去的url地址========"+url);
        Intent intent = new Intent(mContext, ZXingActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
}
