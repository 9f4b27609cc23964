/*
 * Adapts a list of resource records to rows of a list view showing title, textbook level, type,
 * publish date, publisher name, three count fields, a new badge and an icon. getView inflates a
 * row only when the list view supplies no recycled row; otherwise it reuses the holder stored in
 * the row's tag. It then rewrites every field from the record at that position. The icon is the
 * record's preview image, or a drawable chosen from the record's type string when that URL is
 * missing or empty.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_wo.bean.JingBanResource;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

public class JingBanResourceAdapter extends BaseAdapter {
    private Context context;
    public List<JingBanResource.ResultBean> getList() {
        return list;
    }

    /**
     * Only swaps the list reference; the list view shows the new rows after notifyDataSetChanged
     * is called.
     */
    public void setList(List<JingBanResource.ResultBean> list) {
        this.list = list;
    }

    private List<JingBanResource.ResultBean> list;
    public TextView title, level, type, pbTime;

    public JingBanResourceAdapter(Context context, List<JingBanResource.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because the adapter never replaces a null list with an empty
        // one.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means no recycled row is available. The holder is stored in the tag
        // so that later calls skip inflation and view lookup.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jingban_list, parent, false);//初始化item视图
            mViewHolder = new ViewHolder(convertView);//绑定item中的控件
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tvLiulan.setText(list.get(position).getFollow_count());
        mViewHolder.tvDianzan.setText(list.get(position).getZan_count());
        mViewHolder.tvShoucang.setText(list.get(position).getFavorite_count());
        String publisherExp = list.get(position).getTeacher_name();
        // A null or empty name falls back to a fixed placeholder label. The non-short-circuit |
        // still works here because "".equals(null) is false.
        if (publisherExp == null | "".equals(publisherExp)) {
            mViewHolder.tv_publisher_exp.setText("示例书局");
        } else {
            mViewHolder.tv_publisher_exp.setText(publisherExp);
        }
        mViewHolder.title.setText(list.get(position).getName());
        mViewHolder.level.setText(String.valueOf(list.get(position).getTextbook()));
        mViewHolder.type.setText(list.get(position).getType());
        // create_at is parsed as a decimal long before formatting, so a null or non-numeric value
        // throws NumberFormatException here.
        mViewHolder.pbTime.setText(Tools.formatData( "yyyy-MM-dd",Long.parseLong(list.get(position).getCreate_at())));
        if ("yes".equals(list.get(position).getIs_new())) {
            mViewHolder.ivIconNew.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so recycled rows keep the same
            // layout whether or not the badge shows.
            mViewHolder.ivIconNew.setVisibility(View.INVISIBLE);
        }
        /*
        * 根据api返回的图片路径是否为空 来判断在图标处展示图片还是预览图
        * */
        if (list.get(position).getImage_url() == null | "".equals(list.get(position).getImage_url())) {  //预览图为空，展示type相应的图标
            // Maps the type string to an intermediate code, matched case-sensitively. For example,
            // "pdf" gives 3 and then R.drawable.pdf, while "PDF" gives -1. A null type makes the
            // String switch throw NullPointerException.
            int resourceType = 0;
            String type = list.get(position).getType();
            switch (type) {
                case "audio":
                    resourceType = 1;
                    break;
                case "word":
                    resourceType = 2;
                    break;
                case "pdf":
                    resourceType = 3;
                    break;
                case "ppt":
                    resourceType = 4;
                    break;
                case "HTML":
                    resourceType = 5;
                    break;
                case "others":
                    resourceType = 6;
                    break;
                case "image":
                    resourceType = 7;
                    break;
                case "SWF":
                    resourceType = 8;
                    break;
                case "video":
                    resourceType = 0;
                    break;
                default:
                    resourceType = -1;
                    break;
            }
            // Codes 6 ("others") and -1 (unknown) have no case below, so they keep this default
            // drawable.
            int resourceIcon = R.drawable.other;
            switch (resourceType) {
                case 0:
                    resourceIcon = R.drawable.shipin;
                    break;
                case 1:
                    resourceIcon = R.drawable.yinpin;
                    break;
                case 2:
                    resourceIcon = R.drawable.word;
                    break;
                case 3:
                    resourceIcon = R.drawable.pdf;
                    break;
                case 4:
                    resourceIcon = R.drawable.ppt;
                    break;
                case 5:
                    resourceIcon = R.drawable.html;
                    break;
                case 7:
                    resourceIcon = R.drawable.pic;
                    break;
                case 8:
                    resourceIcon = R.drawable.swf;
                    break;
            }
            mViewHolder.ivIconJingbaiRes.setImageResource(resourceIcon);
        } else {//展示预览图
            // The preview URL is non-empty here; it and the image view are handed to
            // Tools.showPic.
            Tools.showPic(list.get(position).getImage_url(), mViewHolder.ivIconJingbaiRes);
        }
        return convertView;
    }


    /**
     * Holds one row's views. Its fields are package-private so the generated binding class can
     * assign them during ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_jingban_title)     TextView title;
        @BindView(R.id.tv_book_level)        TextView level;
        @BindView(R.id.tv_type)              TextView type;
        @BindView(R.id.tv_pb_time)           TextView pbTime;
        @BindView(R.id.iv_icon_jingbai_res)  ImageView ivIconJingbaiRes;
        @BindView(R.id.iv_icon_new)          ImageView ivIconNew;
        @BindView(R.id.tv_liulan)            TextView tvLiulan;
        @BindView(R.id.tv_dianzan)           TextView tvDianzan;
        @BindView(R.id.tv_shoucang)          TextView tvShoucang;
        @BindView(R.id.tv_publisher_exp)     TextView tv_publisher_exp;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
