/*
 * Adapts a list of featured teachers to ListView rows. getView inflates a row once, keeps its
 * views in a ViewHolder on the tag and refills them on each reuse, and addData appends a page and
 * redraws. The list is the one passed in, so addData also grows the caller's list.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.FengCaiList;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

/**
 * The featured teachers after the first three (those are in FengCaiActivity's headers): rank,
 * portrait, name, school and points.
 */
public class FengCaiListAdapter02 extends BaseAdapter {

    /**
     * The rows start with the fourth teacher.
     */
    private static final int FIRST_RANK = 4;

    private final Context context;
    private final List<FengCaiList.ResultBean> list;

    public FengCaiListAdapter02(Context context, List<FengCaiList.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Rows are appended, never replaced, so a page passed twice is listed twice.
     */
    public void addData(List<FengCaiList.ResultBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fengcai_list02, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FengCaiList.ResultBean bean = list.get(position);
        // Example: position 0 shows rank 4, position 11 shows rank 15.
        holder.tvRank.setText(String.valueOf(position + FIRST_RANK));
        // Reset first because rows are reused; without it a teacher with no image URL would show
        // the previous row's portrait.
        holder.ivIcon.setImageResource(R.drawable.headview);
        if (!TextUtils.isEmpty(bean.getImg_url())) {
            Tools.showCirclePic(bean.getImg_url(), holder.ivIcon);
        }
        holder.tvName.setText(bean.getName());
        holder.tvSchool.setText(bean.getSchool_name());
        holder.tvPoints.setText(bean.getPoints());
        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        final TextView tvRank;
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvSchool;
        final TextView tvPoints;

        ViewHolder(View view) {
            tvRank = (TextView) view.findViewById(R.id.tv_rank_fc);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon_fc);
            tvName = (TextView) view.findViewById(R.id.tv_name_fc);
            tvSchool = (TextView) view.findViewById(R.id.tv_school_fc);
            tvPoints = (TextView) view.findViewById(R.id.tv_points_fc);
        }
    }
}
