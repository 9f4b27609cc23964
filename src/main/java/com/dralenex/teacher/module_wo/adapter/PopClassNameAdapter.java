/*
 * Backs a list of a teacher's classes. Each row shows the grade and class name, and one selected
 * row is highlighted. section holds the selected position, with -1 meaning none. setSection and
 * setList both call notifyDataSetChanged, so the list redraws after either change. getView reuses
 * rows through a ViewHolder stored as the view's tag, colors the selected position blue and all
 * others white.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity;

import java.util.List;

public class PopClassNameAdapter extends BaseAdapter{

    private List<TeacherClassEntity.DataBean.ClassDataBean> list;
    private Context context;
    public TextView level;
    public TextView title;
    public TextView type;
    public TextView pbTime;
    /**
     * Starts at -1, which matches no position, so nothing is highlighted until setSection is
     * called.
     */
    public int section = -1;
    public int getSection() {
        return section;
    }

    /**
     * The index is not checked; any value outside 0 to count-1 leaves every row white.
     */
    public void setSection(int section) {
        this.section = section;
        notifyDataSetChanged();
    }

    public PopClassNameAdapter(Context context, List<TeacherClassEntity.DataBean.ClassDataBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<TeacherClassEntity.DataBean.ClassDataBean> getList() {
        return list;
    }

    /**
     * Unlike OrderAdapter.setList, this redraws immediately.
     */
    public void setList(List<TeacherClassEntity.DataBean.ClassDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null before the adapter is attached.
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
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_class_listview,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            //2.复用
            holder = (ViewHolder) convertView.getTag();
        }

        //3.使用复用控件初始化数据
        if (position == section){
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.blue));
        }else {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Grade and name are joined by two spaces, so "Grade 3" and "Class 1" show as "Grade 3
        // Class 1".
        holder.tv_class_name.setText((list.get(position).getGrade()+"  "+list.get(position).getName()));

        return convertView;
    }
    /**
     * ButterKnife.bind fills tv_class_name once per inflated row, and later getView calls reuse
     * it.
     */
    static
    class ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ViewHolder(View view) {
            //1.寻找控件初始化控件
            ButterKnife.bind(this, view);
        }
    }
    }
