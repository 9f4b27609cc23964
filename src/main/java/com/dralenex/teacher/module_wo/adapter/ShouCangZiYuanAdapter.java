/*
 * Supplies the rows of a list widget that shows the user's collected resources, one row per
 * ResultBean in an in-memory list. getView inflates the row layout only when it has no recycled
 * view. It keeps the Butter Knife-bound ViewHolder in the view's tag, then fills the row's texts
 * and avatar from the bean at that position. addAll and replaceAll change the list and then call
 * notifyDataSetChanged, so the widget asks again for getCount and getView.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_wo.bean.WoShouCangZiYuan;
import com.dralenex.teacher.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的---我的收藏---我的收藏资源的适配器
 */

public class ShouCangZiYuanAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list. That one list object is
     * then shared with the caller, and addAll and replaceAll change it in place.
     */
    private ArrayList<WoShouCangZiYuan.ResultBean> data = new ArrayList<>();
    private LayoutInflater inflater;

    public ShouCangZiYuanAdapter(Context context, ArrayList<WoShouCangZiYuan.ResultBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id does not follow its item when addAll or replaceAll
        // changes the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. Only then is the layout inflated and
        // bound. Later calls reuse the holder from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_woshoucangziyuan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        WoShouCangZiYuan.ResultBean resultBean = data.get(position);

        // getCreate_at must hold a decimal integer string. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException while the row is being built. The parsed
        // number is formatted by Tools.getFormatedDateTime2.
        holder.tvCreateAtShoucangziyuan.setText(Tools.getFormatedDateTime2(Long.parseLong(resultBean.getCreate_at())));
        // String concatenation appends the 人浏览 suffix, so a follow count of 12 shows as "12人浏览".
        holder.tvFollowCountShoucangziyuan.setText(resultBean.getFollow_count() + "人浏览");
        holder.tvTeacherNameShoucangziyuan.setText(resultBean.getTeacher_name());
        holder.tvDescriptionShoucangziyuan.setText(resultBean.getTextbook());
        holder.tvNameShoucangziyuan.setText(resultBean.getName());
        holder.tvDianzanShoucangziyuan.setText(resultBean.getZan_count());

        String avatarUrl = resultBean.getImg_url();

        Tools.showPic(avatarUrl, holder.ivAvatarShoucangziyuan);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_avatar_shoucangziyuan)
        ImageView ivAvatarShoucangziyuan;
        @BindView(R.id.tv_name_shoucangziyuan)
        TextView tvNameShoucangziyuan;
        @BindView(R.id.tv_description_shoucangziyuan)
        TextView tvDescriptionShoucangziyuan;
        @BindView(R.id.rl_content_shoucangziyuan)
        RelativeLayout rlContentShoucangziyuan;
        @BindView(R.id.tv_teacher_name_shoucangziyuan)
        TextView tvTeacherNameShoucangziyuan;
        @BindView(R.id.tv_create_at_shoucangziyuan)
        TextView tvCreateAtShoucangziyuan;
        @BindView(R.id.tv_follow_count_shoucangziyuan)
        TextView tvFollowCountShoucangziyuan;
        @BindView(R.id.iv_shoucang_shoucangziyuan)
        ImageView ivShoucangShoucangziyuan;
        @BindView(R.id.ll_shoucang_shoucangziyuan)
        LinearLayout llShoucangShoucangziyuan;
        @BindView(R.id.iv_dianzan_shoucangziyuan)
        ImageView ivDianzanShoucangziyuan;
        @BindView(R.id.tv_dianzan_shoucangziyuan)
        TextView tvDianzanShoucangziyuan;
        @BindView(R.id.ll_dianzan_shoucangziyuan)
        LinearLayout llDianzanShoucangziyuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends the new beans after the current rows and redraws. Earlier rows keep their positions.
     */
    public void addAll(List<WoShouCangZiYuan.ResultBean> resultBeanList) {
        data.addAll(resultBeanList);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object rather than assigning a new one, so the list stays
     * shared with the constructor's caller.
     */
    public void replaceAll(List<WoShouCangZiYuan.ResultBean> resultBeanList) {
        data.clear();
        data.addAll(resultBeanList);
        notifyDataSetChanged();
    }


}
