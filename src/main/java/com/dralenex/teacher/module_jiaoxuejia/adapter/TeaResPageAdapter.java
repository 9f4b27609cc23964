/*
 * Feeds a ListView with teaching resources: an optional header row followed by resource rows. The
 * constructor inserts a header bean at index 0 of the caller's list, named from CHANNELS by
 * resType "0" to "3". The adapter keeps using that same list, so the caller and the adapter see
 * each other's changes. getItemViewType treats position 0 as the header unless resType is "4", and
 * getView inflates and fills the matching layout through HeadViewHolder or ItemViewHolder.
 * replaceData keeps the header across refreshes, addData appends pages, and taps on a row or on
 * the header's more button start other activities.
 */
package com.dralenex.teacher.module_jiaoxuejia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.TeaResSearchResultActivity;
import com.dralenex.teacher.module_jiaoxuejia.bean.TeaResBean;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

public class TeaResPageAdapter extends BaseAdapter {
    //频道列表
    private static final String[] CHANNELS = {"热读分享", "最新分享", "全部资源", "我发布的资源"};
    /**
     * There are two row kinds. ListView hands back a convertView only of the same type, which is
     * why getView casts getTag() to that type's holder without checking.
     */
    final int VIEW_TYPE_COUNT = 2;
    final int HEAD_ITEM_TYPE = 0;  //listview的头部类型id
    final int CONTENT_ITEM_TYPE = 1;//listview的主体部分的类型id
    private Context context;
    /**
     * Shared with the caller rather than copied; index 0 holds the header bean whenever the
     * constructor inserted one.
     */
    private List<TeaResBean.ResultBean> list;
    public String userId;
    /**
     * Controls three things: the header text in the constructor, whether a header exists in
     * getItemViewType and replaceData, and whether the more button shows.
     */
    public String resType;

    public TeaResPageAdapter(Context context, List<TeaResBean.ResultBean> list, String userId, String resType) {
        this.context = context;
        this.list = list;
        this.userId = userId;
        this.resType = resType;
        // The header bean only gets a name; getView reads nothing else from it.
        TeaResBean.ResultBean resultBean = new TeaResBean.ResultBean();

        // Maps resType to a CHANNELS index. Any other value, "4" included, leaves i at -1, so no
        // header is inserted. A null resType makes this string switch throw NullPointerException.
        int i = -1;
        switch (resType) {
            case "0":  //热读分享 需要展示更多
                i = 0;
                break;
            case "1":  //最新分享
                i = 1;
                break;
            case "2":   //全部资源
                i = 2;
                break;
            case "3":   //我发布的资源
                i = 3;
                break;
        }
        // Example: resType "1" gives i = 1, so a list of 20 resources becomes 21 entries, with
        // CHANNELS[1] at index 0 and the first resource moved to index 1.
        switch (i) {
            case 0:
                resultBean.setName(CHANNELS[0]);
                this.list.add(0, resultBean);
                break;
            case 1:
                resultBean.setName(CHANNELS[1]);
                this.list.add(0, resultBean);
                break;
            case 2:
                resultBean.setName(CHANNELS[2]);
                this.list.add(0, resultBean);
                break;
            case 3:
                resultBean.setName(CHANNELS[3]);
                this.list.add(0, resultBean);
                break;
        }

    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * For resType "4", every row, the first included, is a content row.
     */
    @Override
    public int getItemViewType(int position) {

        // 类型为4时没有头部  所以这里做个判断
        return (position == 0 && !"4".equals(resType)) ? HEAD_ITEM_TYPE : CONTENT_ITEM_TYPE;
    }

    @Override
    public int getCount() {
        // Includes the header when present, so 20 resources give 21 rows.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across replaceData or addData.
        return i;
    }

    /**
     * 替换数据
     *
     * @param list
     */
    public void replaceData(List<TeaResBean.ResultBean> list) {

        // The header is saved before the clear and put back unless resType is "4". If the list is
        // already empty, nothing is saved and the new items are added as they are.
        if (this.list.size() > 0) {
            TeaResBean.ResultBean head = this.list.get(0);//先保存第一条（头部）
            this.list.clear();//清空旧数据
            if (!"4".equals(resType)) {

                this.list.add(0, head);
            }
        }
        this.list.addAll(list);
        // Makes the ListView call getCount and getView again against the updated list.
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param list
     */
    public void addData(List<TeaResBean.ResultBean> list) {
        // Appends after the last row, so the header stays at index 0 and the zero-margin divider
        // moves to the new last row on the next redraw.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 根据类型加载头部或资源条目
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @RequiresApi(api = 17)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HeadViewHolder headViewHolder = null;
        ItemViewHolder itemViewHolder = null;


        // 1. 得到当前item的类型
        int type = getItemViewType(position);
        // 更据类型选择加载不同的view
        switch (type) {
            case HEAD_ITEM_TYPE:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.tea_res_head, null);
                    headViewHolder = new HeadViewHolder(convertView);
                    // Stored as the tag so that a recycled header view reuses its looked-up
                    // children.
                    convertView.setTag(headViewHolder);
                } else {
                    headViewHolder = (HeadViewHolder) convertView.getTag();
                }
                // Shows the bean's name, which for the header is the CHANNELS label set in the
                // constructor.
                headViewHolder.tv_type_name.setText(list.get(position).getName());
                // Only resType "0" shows the more button. Tapping it opens
                // TeaResSearchResultActivity with order "browse" and openBy "browseOrder".
                if ("0".equals(resType)) {//如果为热读分享就显示

                    headViewHolder.btn_more.setVisibility(View.VISIBLE);
                    headViewHolder.btn_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(context, TeaResSearchResultActivity.class);
                            intent.putExtra("order", "browse");
                            intent.putExtra("openBy","browseOrder");
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // INVISIBLE, unlike GONE, keeps the button's space in the header layout.
                    headViewHolder.btn_more.setVisibility(View.INVISIBLE);
                }

                break;
            case CONTENT_ITEM_TYPE:
                if (convertView == null) {
                    // Inflating against parent with attachToRoot false keeps the root's layout
                    // params while leaving the ListView to add the row itself.
                    convertView = LayoutInflater.from(context).inflate(R.layout.tea_res_item, parent, false);
                    itemViewHolder = new ItemViewHolder(convertView);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                //设置值
                if (null != context && !((Activity) context).isDestroyed()) {
                    // Both images show activity_default while loading and when loading fails.
                    Glide.with(context)
                            .load(list.get(position).getImg_path())
                            .placeholder(R.drawable.activity_default)
                            .error(R.drawable.activity_default)
                            .into(itemViewHolder.iv_res_bg);
                    Glide.with(context)
                            .load(list.get(position).getIcon_url())
                            .placeholder(R.drawable.activity_default)
                            .error(R.drawable.activity_default)
                            .into(itemViewHolder.iv_res_type);
                }
                itemViewHolder.tv_res_type.setText(list.get(position).getType());
                itemViewHolder.tv_title.setText(list.get(position).getName());
                itemViewHolder.tv_school.setText(list.get(position).getSchool_name());
                // A textbook value X shows as "(X)"; a null value becomes "(null)" through string
                // concatenation.
                itemViewHolder.tv_text_book.setText("(" + list.get(position).getTextbook() + ")");
                itemViewHolder.tv_tea_name.setText(list.get(position).getTeacher_name());
                itemViewHolder.tv_date.setText(list.get(position).getCreate_at());
                // The listener reads list.get(position) at tap time, so it sees the list as it is
                // then, not as it was when bound.
                itemViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goDetailsPage(list.get(position).getUrl());
                    }
                });
                // 最后一条的底部分割线不留左边距
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemViewHolder.v_bottom.getLayoutParams();
                // Both branches must set the margin because recycled rows keep their old margin.
                // Example: with a header and 20 resources, list.size() is 21, so only position 20
                // gets zero; every other row gets 10dp converted by Tools.dpToPx. The cast
                // requires v_bottom's parent to be a RelativeLayout.
                if (position == list.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(Tools.dpToPx(10.0F, context.getResources()), 0, 0, 0);
                }
                break;
        }

        return convertView;
    }

    /**
     * 将资源的url传入ZXingActivity从而实现点击item进入详情界面
     *
     * @param url
     */
    private void goDetailsPage(String url) {
        LogUtils.e("传过去的url地址========" + url);
        // Passes the resource url under the extra key "url"; the context started activities
        // directly in getView as well.
        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    static
    class ItemViewHolder {
        @BindView(R.id.iv_res_bg)
        ImageView iv_res_bg;
        @BindView(R.id.iv_res_type)
        ImageView iv_res_type;
        @BindView(R.id.tv_res_type)
        TextView tv_res_type;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_school)
        TextView tv_school;
        @BindView(R.id.tv_text_book)
        TextView tv_text_book;
        @BindView(R.id.tv_tea_name)
        TextView tv_tea_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.v_bottom)
        View v_bottom;

        View convertView;

        public ItemViewHolder(View view) {
            this.convertView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind fills the label and the more button from the header layout's ids.
     */
    static class HeadViewHolder {
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;
        @BindView(R.id.btn_more)
        Button btn_more;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public TextView title;
    public TextView pbTime;

    public TextView type;
    public TextView level;

}
