/*
 * Feeds a ListView with a user's published items and mixes two row kinds, resource rows and works
 * rows. The constructor flattens the nested lists it receives into allData, and every count, item
 * lookup and row bind reads that flat list. replaceData rebuilds the list and addData extends it,
 * and both then notify the view. getItemViewType picks the layout from each item's flag, and
 * getView reuses recycled rows through holders stored as view tags. getView shows a date header
 * only where the formatted date differs from the previous item's, and a tap opens ZXingActivity
 * with the item's url.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.bean.WoFaBuDeZiYuan;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class FaBuZiYuanAdapter extends BaseAdapter {
    /**
     * Nested input as received; the rows shown never come from it directly, only from allData.
     */
    private List<List<WoFaBuDeZiYuan.ResultBean>> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Flat copy of all inner lists in order, e.g. [[a,b],[c]] becomes [a,b,c]; the positions the
     * ListView passes index this list, and it is public so other code may read it.
     */
    public ArrayList<WoFaBuDeZiYuan.ResultBean> allData;
    private String userID;
    private String role;
    private String backRole;

    public FaBuZiYuanAdapter(Context context, List<List<WoFaBuDeZiYuan.ResultBean>> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        allData = new ArrayList<>();
        // Flattening keeps outer-then-inner order, which the date header logic in getView depends
        // on because it compares each item only with its predecessor.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                allData.add(data.get(i).get(j));
            }
        }
        // User id and role are read through Tools under the keys userid and userrole of user_data;
        // backRole is derived from role below.
        userID = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // Role maps to backRole as 0 to 2, 1 to 3, 2 to 4 and 5 to 5, and role 5 also overwrites
        // userID with "0"; any other role, or a null one, leaves backRole null.
        if (role != null) {
            switch (role) {
                case "0":
                    backRole = "2";
                    break;
                case "1":
                    backRole = "3";
                    break;
                case "2":
                    backRole = "4";
                    break;
                case "5":
                    backRole = "5";
                    userID = "0";
                    break;
            }
        }
    }

    @Override
    public int getCount() {
        return allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not an item, and after
        // replaceData the same id may refer to a different item.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 and 1), or the ListView could hand
        // getView a recycled row of the other layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Flag "2" selects the works layout; "1", any other value and null all fall back to the
        // resource layout.
        String flag = allData.get(position).getFlag();
        if ("1".equals(flag)) {
            return TYPE_RES;
        } else if ("2".equals(flag)) {
            return TYPE_WORKS;
        }
        return TYPE_RES;
    }

    /**
     * Type values must stay in the range 0 to getViewTypeCount() minus 1, as the Adapter contract
     * requires.
     */
    public static final int TYPE_RES = 0;
    public static final int TYPE_WORKS = 1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The view type decides both the layout and the holder class, so the cast of a recycled
        // view's tag below matches only because getItemViewType and getViewTypeCount agree.
        int itemViewType = getItemViewType(position);
        View view = convertView;
        switch (itemViewType) {
            case TYPE_RES:
                Type_ResViewHolder holder = null;
                if (convertView == null) {
                    // Inflated without a parent, so the XML root's layout_ attributes are not
                    // applied.
                    view=inflater.inflate(R.layout.layout_share_detail02, null);
                    holder = new Type_ResViewHolder(view);
                    // The holder is kept as the tag so a recycled convertView skips the id
                    // lookups.
                    view.setTag(holder);
                }else {
                    holder = (Type_ResViewHolder) convertView.getTag();
                }
                // The line's parameters are cast to RelativeLayout.LayoutParams, so v_line must
                // sit directly inside a RelativeLayout in this layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vLine.getLayoutParams();
                if (position == 0) {
                    //如果是第一个条目就显示日期
                    holder.rlTitle.setVisibility(View.VISIBLE);
                    holder.txtDateTime.setText(Tools.getFormatedDateTime3(Long.parseLong(allData.get(position).getCreate_at())));
                    //竖线底部与条目底部对齐
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
                } else {
                    //首先获取当前的日期（格式）
                    String currentdate = Tools.getFormatedDateTime3(Long.parseLong(allData.get(position).getCreate_at()));
                    // Each date is formatted by Tools.getFormatedDateTime3 from create_at parsed
                    // as a long; a non-numeric or null create_at throws NumberFormatException
                    // here.
                    String preDate = Tools.getFormatedDateTime3(Long.parseLong(allData.get(position - 1).getCreate_at()));
                    // Items are grouped by the formatted text, e.g. two items that format to the
                    // same string share one header, and the second hides its own.
                    if (currentdate.equals(preDate)) {
                        //如果和上一条的日期相等，隐藏日期的布局，竖线上下与条目对齐
                        holder.rlTitle.setVisibility(View.GONE);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_content);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
                    } else {
                        //显示日期布局
                        holder.rlTitle.setVisibility(View.VISIBLE);
                        holder.txtDateTime.setText(Tools.getFormatedDateTime3(Long.parseLong(allData.get(position).getCreate_at())));
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
                    }
                }
                // Setting the parameters back makes the view lay out again with the rules just
                // added.
                holder.vLine.setLayoutParams(layoutParams);

                WoFaBuDeZiYuan.ResultBean bean = allData.get(position);
                holder.tvFollowCount.setText(bean.getFollow_count());
                holder.tvShareNameFcDetail.setText(bean.getName());
                holder.tvDianzan.setText(bean.getZan_count());
                holder.tvShoucang.setText(bean.getFavorite_count());
                holder.tvGradeItem.setText(bean.getTextbook());
                holder.tvTypeItem.setText(bean.getType());
                //根据不同的资源类型，设置不同的背景图

                String type = bean.getType();
                int index = -1;
                // Type names are matched case-sensitively, e.g. "html" or "swf" in lower case
                // match nothing and keep the default icon; a null type throws NullPointerException
                // at this switch.
                switch (type) {
                    case "video":
                        index = 0;
                        break;
                    case "audio":
                        index = 1;
                        break;
                    case "word":
                        index = 2;
                        break;
                    case "pdf":
                        index = 3;
                        break;
                    case "ppt":
                        index = 4;
                        break;
                    case "HTML":
                        index = 5;
                        break;
                    case "others":
                        index = 6;
                        break;
                    case "image":
                        index = 7;
                        break;
                    case "SWF":
                        index = 8;
                        break;
                }
                // Default icon for any unmatched type, since index then stays -1 and no case of
                // the second switch runs.
                int type_icon = R.drawable.other;
                switch (index) {
                    case 0:
                        type_icon = R.drawable.shipin;
                        break;
                    case 1:
                        type_icon = R.drawable.yinpin;
                        break;
                    case 2:
                        type_icon = R.drawable.word;
                        break;
                    case 3:
                        type_icon = R.drawable.pdf;
                        break;
                    case 4:
                        type_icon = R.drawable.ppt;
                        break;
                    case 5:
                        type_icon = R.drawable.html;
                        break;
                    case 6:
                        type_icon = R.drawable.other;
                        break;
                    case 7:
                        type_icon = R.drawable.pic;
                        break;
                    case 8:
                        type_icon = R.drawable.swf;
                        break;
                }
                holder.ivTypeBgItem.setImageResource(type_icon);
                // A fresh listener is set on every bind so a recycled row never keeps the previous
                // item's listener; it reads allData at click time using the captured position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ZXingActivity.class);
                        intent.putExtra("url", allData.get(position).getUrl());
                        context.startActivity(intent);
                    }
                });
                break;

            case TYPE_WORKS:
                Type_WorksViewHolder holder2 = null;
                if (convertView == null) {
                    //指定的布局是item_fabu_work_list，parent就是父控件
                    view = LayoutInflater.from(context).inflate(R.layout.item_fabu_work_list, parent, false);
                    holder2 = new Type_WorksViewHolder(view);
                    //holder作为标记存到view中，因为它还依赖于view
                    view.setTag(holder2);
                } else {
                    holder2 = (Type_WorksViewHolder) convertView.getTag();
                }
                // Same header and line rules as the resource branch, applied to this layout's own
                // rl_title, txt_date_time and v_line, with the line aligned to rl_content.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder2.vLine.getLayoutParams();
                if (position == 0) {
                    //如果是第一个条目就显示日期
                    holder2.rlTitle.setVisibility(View.VISIBLE);
                    holder2.txtDateTime.setText(Tools.getFormatedDateTime3(Long.parseLong(allData.get(position).getCreate_at())));
                    //竖线底部与条目底部对齐
                    layoutParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
                } else {
                    //首先获取当前的日期（格式）
                    String currentdate = Tools.getFormatedDateTime3(Long.parseLong(allData.get(position).getCreate_at()));
                    String preDate = Tools.getFormatedDateTime3(Long.parseLong(allData.get(position - 1).getCreate_at()));
                    if (currentdate.equals(preDate)) {
                        //如果和上一条的日期相等，隐藏日期的布局，竖线上下与条目对齐
                        holder2.rlTitle.setVisibility(View.GONE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_content);
                        layoutParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
                    } else {
                        //显示日期布局
                        holder2.rlTitle.setVisibility(View.VISIBLE);
                        holder2.txtDateTime.setText(Tools.getFormatedDateTime3(Long.parseLong(allData.get(position).getCreate_at())));
                        layoutParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
                    }
                }
                holder2.vLine.setLayoutParams(layoutParams2);

                WoFaBuDeZiYuan.ResultBean bean2 = allData.get(position);
                holder2.tvLiulan.setText(bean2.getBrowse_number());
                holder2.tvDianzan.setText(bean2.getZan_count());
                holder2.tvShoucang.setText(bean2.getFavor_count());
                holder2.tv_view_works.setText(bean2.getWorks_name());
                // Level text joins course name and grade with a slash, e.g. course "A" and grade
                // "B" show as "A/B"; a null part appears as the text null.
                holder2.level.setText(bean2.getCourse_name() + "/" + bean2.getGrade());
                String classX = bean2.getActivity_class();
                LogUtils.e("classX:" + classX);
                // A null category hides the icon with INVISIBLE, which keeps its space so the row
                // layout does not shift.
                if (classX != null) {
                    int index2 = -1;
                    // Each of the five category names maps to an index and then to its drawable; a
                    // name outside them leaves index2 at -1, so no image is set and the icon is
                    // still made visible with whatever image it last showed.
                    switch (classX) {
                        case "教学微课":
                            index2 = 4;
                            break;
                        case "课件/教案":
                            index2 = 2;
                            break;
                        case "教学设计":
                            index2 = 0;
                            break;
                        case "教学论文":
                            index2 = 3;
                            break;
                        case "教学案例":
                            index2 = 1;
                            break;
                    }
                    switch (index2) {
                        case 0:
                            holder2.ivIconNew.setImageResource(R.drawable.jiaoxuesheji);
                            break;
                        case 1:
                            holder2.ivIconNew.setImageResource(R.drawable.jiaoxueanli);
                            break;
                        case 2:
                            holder2.ivIconNew.setImageResource(R.drawable.jiaoan_kejian);
                            break;
                        case 3:
                            holder2.ivIconNew.setImageResource(R.drawable.jiaoxuelunwen);
                            break;
                        case 4:
                            holder2.ivIconNew.setImageResource(R.drawable.jiaoxueweike);
                            break;
                    }
                    holder2.ivIconNew.setVisibility(View.VISIBLE);
                } else {
                    holder2.ivIconNew.setVisibility(View.INVISIBLE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ZXingActivity.class);
                        intent.putExtra("url", allData.get(position).getUrl());
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
        return view;
    }

    public void replaceData(List<List<WoFaBuDeZiYuan.ResultBean>> list) {
        // Clearing empties the old list object too, which matters because allData is public and
        // others may hold that reference; a new list is then filled from list in the same
        // flattened order.
        allData.clear();
        allData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                allData.add(list.get(i).get(j));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items, so the first new item's header is decided by comparing it
     * with the last old item.
     */
    public void addData(List<List<WoFaBuDeZiYuan.ResultBean>> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                allData.add(list.get(i).get(j));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the nested list and notifies the view; allData is left as it was, and rows are built
     * from allData.
     */
    public void setData(List<List<WoFaBuDeZiYuan.ResultBean>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Works-row holder; ButterKnife.bind fills each annotated field with the view of that id and
     * throws if one is absent, so item_fabu_work_list must contain them all.
     */
    static class Type_WorksViewHolder {
        @BindView(R.id.txt_date_time)
        TextView txtDateTime;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_book_level)
        TextView level;
        @BindView(R.id.iv_icon_new)
        ImageView ivIconNew;
        @BindView(R.id.tv_view_works)
        TextView tv_view_works;
        @BindView(R.id.tv_liulan)
        TextView tvLiulan;
        @BindView(R.id.tv_dianzan)
        TextView tvDianzan;
        @BindView(R.id.tv_shoucang)
        TextView tvShoucang;

        public Type_WorksViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Resource-row holder bound the same way against the layout_share_detail02 row; rlContent is
     * the view that getView aligns vLine to.
     */
    static class Type_ResViewHolder {
        @BindView(R.id.txt_date_time)
        TextView txtDateTime;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.tv_share_name_fc_detail)
        TextView tvShareNameFcDetail;
        @BindView(R.id.tv_grade_item)
        TextView tvGradeItem;
        @BindView(R.id.tv_type_item)
        TextView tvTypeItem;
        @BindView(R.id.tv_follow_count)
        TextView tvFollowCount;
        @BindView(R.id.iv_shoucang)
        ImageView ivShoucang;
        @BindView(R.id.tv_shoucang)
        TextView tvShoucang;
        @BindView(R.id.ll_shoucang)
        LinearLayout llShoucang;
        @BindView(R.id.iv_dianzan)
        ImageView ivDianzan;
        @BindView(R.id.iv_type_bg_item)
        ImageView ivTypeBgItem;
        @BindView(R.id.tv_dianzan)
        TextView tvDianzan;
        @BindView(R.id.ll_dianzan)
        LinearLayout llDianzan;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.v_line)
        View vLine;

        Type_ResViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
