/*
 * Lists the teacher's classes in a ListView. Each TeacherClassEntity2.DataBean becomes a row with
 * its class name, an auth icon, student and teacher counts and a timetable button, while the same
 * userName fills every row. getView recycles rows through a ViewHolder kept in the view tag. The
 * timetable button opens ZXingActivity with a URL built from the class id. replaceData and addData
 * change the held list in place, then refresh the view.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;

import java.util.List;

public class StudentClassAdapter extends BaseAdapter {
    public TextView level;
    public TextView pbTime;
    public TextView title;
    public TextView type;
    private List<TeacherClassEntity2.DataBean> list;
    private Context context;
    /**
     * Fixed at construction and written into every row's tv_stu_name.
     */
    private final String userName;

    public List<TeacherClassEntity2.DataBean> getList() {
        return list;
    }

    /**
     * Unlike replaceData and addData, setList does not call notifyDataSetChanged.
     */
    public void setList(List<TeacherClassEntity2.DataBean> list) {
        this.list = list;
    }

    public StudentClassAdapter(Context context, List<TeacherClassEntity2.DataBean> list, String userName) {
        this.context = context;
        this.list = list;
        this.userName = userName;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it, since the ListView attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_student_class, parent, false);
        }

            /*复用避免findviewbyid 内存消耗*/
        ViewHolder vh;
        vh = (ViewHolder) convertView.getTag();

        // The tag check, not the convertView check, decides whether a new holder is bound, so a
        // reused view without a tag still gets one.
        if (vh == null) {
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        vh.tv_className.setText(list.get(position).getClassname());
        vh.tv_stu_name.setText(userName);
        // A null student count is printed as 0, giving "学生:0".
        vh.tv_stu_num.setText("学生:"+(list.get(position).getStudentcount()==null? 0:list.get(position).getStudentcount()));
        vh.tv_tea_num.setText("教师:"+list.get(position).getTeachercount());

        // Only isauth "1" shows icon_xiaojian, and any other value, null included, shows
        // icon_zijian; calling equals on the literal means a null isauth causes no exception.
        if ("1".equals(list.get(position).getIsauth())){
            vh.iv_isAuth.setImageResource(R.drawable.icon_xiaojian);
        }else {
            vh.iv_isAuth.setImageResource(R.drawable.icon_zijian);
        }

        // A new listener is set on every bind, so a recycled button always opens the timetable for
        // the current position.
        vh.btn_kebiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZXingActivity.class);
                // CLASSTIMETABLE_URL is used as a format string, and the class id fills its
                // placeholder.
                String url = String.format(Constants.CLASSTIMETABLE_URL,list.get(position).getClassid());
                intent.putExtra("url", url);
                intent.putExtra("comefrom","课程表");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public void replaceData(List<TeacherClassEntity2.DataBean> list){
        // Changes the list passed to the constructor in place, so that list must support clear and
        // addAll.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public void addData (List<TeacherClassEntity2.DataBean> list){
        // Appends after the existing rows, e.g. 10 rows plus 5 gives getCount 15.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static
    class ViewHolder {
        @BindView(R.id.iv_isAuth)
        ImageView iv_isAuth; // 认证标识
        @BindView(R.id.tv_className)
        TextView tv_className; //班级名字
        @BindView(R.id.tv_stu_num)
        TextView tv_stu_num; //学生数量
        @BindView(R.id.tv_stu_name)
        TextView tv_stu_name; //学生名字
        @BindView(R.id.tv_tea_num)
        TextView tv_tea_num;  //老师数量
        @BindView(R.id.btn_kebiao)
        Button btn_kebiao;  //课表

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
