/*
 * Supplies list rows for work entries, one row per WorkList.ResultBean, to an AdapterView. getView
 * inflates a row layout only when no recycled view is available and keeps a ViewHolder in the
 * view's tag. It fills the row's counts, publisher, title, course/grade, creation date and
 * category icon from the bean at that position. The backing list is shared with the caller:
 * replaceData and addData change it in place and call notifyDataSetChanged so the view redraws,
 * while setList swaps the reference without notifying.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.WorkList;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

public class WorkAdapter extends BaseAdapter {

    private List<WorkList.ResultBean> list;
    private Context context;
    public TextView title, level, pbTime;
    public TextView   type;

    public WorkAdapter(Context context, List<WorkList.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<WorkList.ResultBean> getList() {
        return list;
    }

    public void setList(List<WorkList.ResultBean> list) {
        this.list = list;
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

    /**
     * Clears the current list and then copies data into it, so the list must be mutable. data must
     * also be a different list object, otherwise clearing empties it before addAll runs.
     */
    public void replaceData(List<WorkList.ResultBean> data) {
        this.list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<WorkList.ResultBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored as the tag. Otherwise the holder comes back from the tag and the view lookups
        // are not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvLiulan.setText(list.get(position).getBrowse_number());
        viewHolder.tvDianzan.setText(list.get(position).getZan_count());
        viewHolder.tvShoucang.setText(list.get(position).getFavor_count());
        String publish_people = list.get(position).getPublish_people();
        // A null or empty publisher name falls back to a fixed publisher label.
        if (publish_people == null | "".equals(publish_people)) {
            viewHolder.tv_publisher_exp.setText("示例文化社");
        } else {
            viewHolder.tv_publisher_exp.setText(publish_people);
        }
        viewHolder.title.setText(list.get(position).getWorks_name());
        String course_name = list.get(position).getCourse_name();
        // With a course name, the level reads course/grade: course "Math" and grade "3" give
        // "Math/3". Without a course name, only the grade is shown.
        if (!TextUtils.isEmpty(course_name)) {
            viewHolder.level.setText(course_name + "/" + list.get(position).getGrade());
        } else {
            viewHolder.level.setText(list.get(position).getGrade());
        }
        // create_at must be a numeric string; it is parsed as a long and formatted as
        // year-month-day. A null or non-numeric value throws NumberFormatException here.
        viewHolder.pbTime.setText(Tools.formatData("yyyy-MM-dd", Long.parseLong(list.get(position).getCreate_at())));
        viewHolder.tv_view_works.setText(list.get(position).getTitle());
        // The listener is set again on every bind, so a recycled row opens the page for its
        // current position. The URL is built from the activity id and passed to ZXingActivity as
        // the "url" extra.
        viewHolder.tv_view_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String local_url = String.format(Constants.POST_HUODONG_DETAIL, list.get(position).getActivity_id());
                Intent intent2 = new Intent(context, ZXingActivity.class);
                intent2.putExtra("url", local_url);
                context.startActivity(intent2);
            }
        });
        String classX = list.get(position).getClassX();
        LogUtils.e("classX:" + classX);
        // Each known category picks a matching icon. Any other non-null value leaves the image
        // unchanged but still makes it visible, so a recycled row keeps its previous icon. A null
        // category hides the icon with INVISIBLE, which keeps its layout space.
        if (classX != null) {
            switch (classX) {
                case "教学案例":
                    viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxueanli);
                    break;
                case "教学论文":
                    viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxuelunwen);
                    break;
                case "教学微课":
                    viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxueweike);
                    break;
                case "课件/教案":
                    viewHolder.ivIconNew.setImageResource(R.drawable.jiaoan_kejian);
                    break;
                case "教学设计":
                    viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxuesheji);
                    break;
            }
            viewHolder.ivIconNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivIconNew.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_jingban_title)
        TextView title;
        @BindView(R.id.tv_book_level)
        TextView level;
        @BindView(R.id.tv_pb_time)
        TextView pbTime;
        @BindView(R.id.iv_icon_new)
        ImageView ivIconNew;
        @BindView(R.id.tv_liulan)
        TextView tvLiulan;
        @BindView(R.id.tv_dianzan)
        TextView tvDianzan;
        @BindView(R.id.tv_shoucang)
        TextView tvShoucang;
        @BindView(R.id.tv_publisher_exp)
        TextView  tv_publisher_exp;
        @BindView(R.id.tv_view_works)
        TextView tv_view_works;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
