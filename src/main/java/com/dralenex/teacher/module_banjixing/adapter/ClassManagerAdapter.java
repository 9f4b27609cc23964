/*
 * Lists a teacher's classes in a ListView, one recycled row per class. Each row shows the class
 * name, the student count, a shortened school name and a background picked from four drawables.
 * The adapter reads the caller's list directly, and only getView touches the views, through a
 * ViewHolder kept in each row's tag.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;

import java.util.List;
import java.util.Random;

public class ClassManagerAdapter extends BaseAdapter {
    public TextView title;
    public TextView pbTime;
    public TextView level;
    public TextView type;

    private Context context;
    /**
     * The list is the caller's object; setList swaps it without notifying the ListView, so a
     * redraw needs notifyDataSetChanged from the caller.
     */
    private List<TeacherClassEntity2.DataBean> list;
    //班级背景图
    private Integer[] bgIms = new Integer[]{R.drawable.banjixinxiguanlibanjirenshu1, R.drawable.banjixinxiguanlibanjirenshu2, R.drawable.banjixinxiguanlibanjirenshu3, R.drawable.banjixinxiguanlibanjirenshu4};

    public List<TeacherClassEntity2.DataBean> getList() {
        return list;
    }

    public void setList(List<TeacherClassEntity2.DataBean> list) {
        this.list = list;
    }

    public ClassManagerAdapter(Context context, List<TeacherClassEntity2.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_class_manager_listview, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_class_name.setText(list.get(position).getClassname());
        // The empty-string prefix converts the count to text.
        viewHolder.tv_student_count.setText("" + list.get(position).getStudentcount());
        String schoolName = list.get(position).getSchoolname();
        // An empty name clears the text, so a recycled row does not keep showing the previous
        // school.
        if (!TextUtils.isEmpty(schoolName)) {
            // Names longer than 10 characters show only their first 5 plus an ellipsis: a
            // 12-character name becomes 5 characters and "...", while a 10-character name is shown
            // whole.
            if (schoolName.length() > 10) {
                viewHolder.tv_school_name.setText(schoolName.substring(0, 5) + "...");
            } else {
                viewHolder.tv_school_name.setText(schoolName);
            }
        } else {
            viewHolder.tv_school_name.setText("");
        }
        // A new random index from 0 to 3 is drawn on every bind, so the same class can get a
        // different background each time its row is redrawn.
        int index = new Random().nextInt(4);
        viewHolder.ll_class_info.setBackgroundResource(bgIms[index]);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_student_count)
        TextView tv_student_count;
        @BindView(R.id.tv_school_name)
        TextView tv_school_name;
        @BindView(R.id.ll_class_info)
        RelativeLayout ll_class_info;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
