/*
 * Supplies rows for a ranked list of works, one row per WorkList.ResultBean. The constructor reads
 * the user id and role from the "user_data" shared preferences and derives backRole from the role.
 * getView reuses a ViewHolder kept in each row's tag, marks the top three positions with a
 * coloured badge, and fills in rank, course/grade, publisher and work name. It also makes the
 * whole row open the work's detail URL. replaceData and addData change the list in place and
 * notify the view.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.WorkList;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends BaseAdapter {

    private Context context;

    private String backRole;
    /**
     * This initial list is replaced by the constructor's list, which replaceData and addData then
     * modify, so the list passed in must be mutable.
     */
    private List<WorkList.ResultBean> mList = new ArrayList<>();
    private String userID;
    private String role;

    public WorkListAdapter(Context con, List<WorkList.ResultBean> list) {
        this.context = con;
        this.mList = list;
        userID = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // Roles "0", "1" and "2" map to backRole "2", "3" and "4". Role "5" keeps "5" and also
        // sets userID to "0". Any other role, or no stored role, leaves backRole null.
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
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_work_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only positions 0, 1 and 2 get a badge, in red, green and yellow. Later rows hide it with
        // INVISIBLE so their spacing stays the same. The else branch must set VISIBLE again
        // because a recycled row may have been hidden.
        if (position > 2) {
            viewHolder.v_color.setVisibility(View.INVISIBLE);
        } else {
            switch (position) {
                case 0:
                    viewHolder.v_color.setBackground(context.getResources().getDrawable(R.drawable.work_red_shape));
                    break;
                case 1:
                    viewHolder.v_color.setBackground(context.getResources().getDrawable(R.drawable.work_green_shape));
                    break;
                case 2:
                    viewHolder.v_color.setBackground(context.getResources().getDrawable(R.drawable.work_yellow_shape));
                    break;
            }
            viewHolder.v_color.setVisibility(View.VISIBLE);
        }
        final WorkList.ResultBean bean = mList.get(position);
        viewHolder.tv_rank.setText("第" + bean.getRanking() + "名");
        // A course name gets a trailing slash and a null grade becomes empty. So course "Math"
        // with grade "3" shows "Math/3", course "Math" alone shows "Math/", and grade "3" alone
        // shows "3".
        String course_name = bean.getCourse_name();
        if (course_name == null) course_name = "";
        else course_name = course_name + "/";
        String grade = bean.getGrade();
        if (grade == null) grade = "";
        if ("".equals(course_name) && "".equals(grade)) {
            viewHolder.tv_book_level.setText("");
        } else {
            viewHolder.tv_book_level.setText(course_name + grade);
        }
        String user_name = bean.getUser_name();
        // The user names "admin" and "publisher" are replaced by a fixed publisher label instead
        // of being shown as they are.
        if ("admin".equals(user_name) || "publisher".equals(user_name)) {
            viewHolder.tvPublisherHd.setText("示例文化社");
        } else {
            viewHolder.tvPublisherHd.setText(user_name);
        }
        viewHolder.tv_view_works.setText(bean.getWorks_name());
        //查看作品点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's bean and is set on the whole row at each bind,
                // so a recycled row opens the detail URL formatted from its current works id.
                String format = String.format(Constants.GET_WORKS_DETAIL, bean.getWorks_id());
                Intent intent = new Intent(context, ZXingActivity.class);
                intent.putExtra("url", format);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * 刷新列表数据
     */
    public void replaceData(List<WorkList.ResultBean> data) {
        // data must be a different list object than mList, because clearing first would empty it
        // before addAll copies it.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     */
    public void addData(List<WorkList.ResultBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @BindView(R.id.tv_book_level)
        TextView tv_book_level;
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.tv_publisher_hd)
        TextView tvPublisherHd;
        @BindView(R.id.tv_view_works)
        TextView tv_view_works;
        @BindView(R.id.v_color)
        View v_color;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
