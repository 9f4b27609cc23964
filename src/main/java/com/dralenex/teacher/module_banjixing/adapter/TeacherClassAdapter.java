/*
 * List adapter that shows the teacher's classes, one row per TeacherClassEntity2.DataBean. getView
 * inflates or recycles a row, fills its ViewHolder fields from the bean at that position, and
 * attaches three click listeners. The listeners open a timetable, a settings screen or a member
 * list, choosing by the bean's auth flag, its status text and the role string passed to the
 * constructor. replaceData and addData change the shared list in place and then refresh the
 * ListView.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.ClassInfoSettingActivity;
import com.dralenex.teacher.module_banjixing.activity.TimeTableActivity;
import com.dralenex.teacher.module_banjixing.activity.XiaoJianClassMemberActivity;
import com.dralenex.teacher.module_banjixing.activity.ZiJianClassMemberActivity;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.view.DrawableTextView;

import java.util.List;

/**
 * 类描述：教师-我的班级列表的适配器
 */

public class TeacherClassAdapter extends BaseAdapter {

    /**
     * Role code compared with "3" in two click handlers. Role "3" opens the timetable QR screen
     * and always uses the XiaoJian member screen.
     */
    public String newRole;

    private Context context;

    /**
     * This is the caller's list object, not a copy. Every method here reads or mutates it
     * directly, so it must not be null.
     */
    private List<TeacherClassEntity2.DataBean> list;
    public TextView title;
    public TextView level;
    public TextView pbTime;
    public TextView type;

    public List<TeacherClassEntity2.DataBean> getList() {
        return list;
    }
    /**
     * Only swaps the reference. The view is not refreshed until notifyDataSetChanged runs, for
     * example through replaceData or addData.
     */
    public void setList(List<TeacherClassEntity2.DataBean> list) {
        this.list = list;
    }

    public TeacherClassAdapter(Context context, List<TeacherClassEntity2.DataBean> list, String role) {
        this.context = context;
        this.list = list;
        this.newRole = role;
    }

    @Override public int getCount() {
        return list.size();
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 替换全部数据
     */
    public void replaceData(List<TeacherClassEntity2.DataBean> allList) {
        // Clearing comes first, so allList must be a different list object. If it were this same
        // list, clear() would empty it and addAll would add nothing.
        list.clear();
        list.addAll(allList);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addData(List<TeacherClassEntity2.DataBean> moreList) {
        list.addAll(moreList);
        notifyDataSetChanged();
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated against parent with attachToRoot false, so its layout params come
        // from the ListView while the ListView stays in charge of attaching it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_tea, parent,false);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so a recycled convertView can skip the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every widget is set again on each call, because a recycled row still shows the values of
        // the position it last displayed.
        holder.tv_className.setText(list.get(position).getClassname());
        holder.tv_classCode.setText("班级编码:"+list.get(position).getClasscode());
        holder.tv_classStatus.setText("班级状态:"+list.get(position).getClassstatus());
        // A null student count is shown as 0, giving "学生:0".
        holder.tv_studentCount.setText("学生:"+ (list.get(position).getStudentcount() == null ? 0 : list.get(position).getStudentcount()));
        holder.tv_teacherCount.setText("教师:"+list.get(position).getTeachercount());

        // Both branches set an image, so a recycled row never keeps the previous row's auth icon.
        if("1".equals(list.get(position).getIsauth())){

            holder.iv_isAuth.setImageResource(R.drawable.icon_xiaojian);

        }else{

            holder.iv_isAuth.setImageResource(R.drawable.icon_zijian);
        }
        //查看课程表
        holder.tv_teacherTimeTable.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if("3".equals(newRole)){

                    //课程表的二维码
                    Intent intent = new Intent(context, ZXingActivity.class);
                    // The class id is inserted into the Constants.CLASSTIMETABLE_URL template with
                    // String.format. The resulting string is handed to ZXingActivity under the key
                    // "url".
                    intent.putExtra("url", String.format(Constants.CLASSTIMETABLE_URL,list.get(position).getClassid()));
                    intent.putExtra("comefrom", "课程表");
                    context.startActivity(intent);

                }else{

                    Intent intent = new Intent(context, TimeTableActivity.class);
                    intent.putExtra("classId", list.get(position).getClassid());
                    intent.putExtra("isAuth", list.get(position).getIsauth());
                    context.startActivity(intent);
                }
            }
        });

        //信息设置
        if("正常".equals(list.get(position).getClassstatus())){

            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xinxishezhi);
            // setCompoundDrawables draws using the drawable's own bounds. Without this setBounds
            // the icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_infoSetting.setCompoundDrawables(drawable, null, null, null);

        }else{

            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xinxishezhi_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_infoSetting.setCompoundDrawables(drawable, null, null, null);
        }
        holder.tv_infoSetting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                //如果班级状态不是“正常”，不允许修改。
                if("正常".equals(list.get(position).getClassstatus())) {
                    Intent intent = new Intent(context, ClassInfoSettingActivity.class);
                    intent.putExtra("classId", list.get(position).getClassid());
                    intent.putExtra("isAuth", list.get(position).getIsauth());
                    intent.putExtra("classStatus", list.get(position).getClassstatus());
                    context.startActivity(intent);

                }else{
                    // The message embeds the status text. For example, a status of X shows
                    // "班级X，不可以编辑！".
                    Toast.makeText(context,"班级"+list.get(position).getClassstatus()+"，不可以编辑！",Toast.LENGTH_SHORT).show();
                }
            }
        });

        //整个 item 的布局
        holder.ll_my_class.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Classes with isauth "1", or any class when the role is "3", open
                // XiaoJianClassMemberActivity, which also receives newRole. All other classes open
                // ZiJianClassMemberActivity without the role.
                if("1".equals(list.get(position).getIsauth()) || "3".equals(newRole) ){

                    Intent intent = new Intent(context, XiaoJianClassMemberActivity.class);
                    intent.putExtra("classId", list.get(position).getClassid());
                    intent.putExtra("newRole", newRole);
                    intent.putExtra("classStatus",list.get(position).getClassstatus());
                    context.startActivity(intent);

                }else{

                    Intent intent = new Intent(context, ZiJianClassMemberActivity.class);
                    intent.putExtra("classId", list.get(position).getClassid());
                    intent.putExtra("classStatus",list.get(position).getClassstatus());
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_className)  TextView tv_className; //班级名称
        @BindView(R.id.tv_classCode)  TextView tv_classCode; //班级编码
        @BindView(R.id.tv_classStatus)  TextView tv_classStatus; //班级状态
        @BindView(R.id.tv_studentCount)  TextView tv_studentCount;//学生总数
        @BindView(R.id.tv_teacherCount)  TextView tv_teacherCount;//教师总数
        @BindView(R.id.tv_teacherTimeTable)  DrawableTextView tv_teacherTimeTable;//课程表
        @BindView(R.id.tv_infoSetting)  DrawableTextView   tv_infoSetting;//信息设置
        @BindView(R.id.iv_isAuth)  ImageView iv_isAuth;
        @BindView(R.id.ll_my_class)  LinearLayout ll_my_class;

        public  ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
