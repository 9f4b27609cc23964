/*
 * Shows a parent's linked students and, for the selected one, their pending homework, at most two
 * classes and their last score. initData calls getParentStudents, which restores a saved selection
 * from shared preferences, fetches the student list and passes the chosen student to fillData.
 * fillData clears the homework and class containers and starts three separate requests keyed by
 * the shared stuId field; each request fills its own section or shows its empty image. Picking a
 * student in the grid popup built by initStusPop updates stuId, saves it and runs fillData again,
 * and onRestart reloads everything when the screen returns to the front.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.ParentStudent;
import com.dralenex.teacher.module_banjixing.bean.StudentHomeworkPending;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity4;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.GlideCircleTransform;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * context, userId, newRole, rl_base_content and the title-bar helpers are not declared here and
 * come from BaseActivity; the fields below are bound by ButterKnife to the layout set in initView.
 */
public class ParentDuxueNewActivityPending extends BaseActivity {
    @BindView(R.id.ll_parent_homework)
    LinearLayout ll_parent_homework;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_score_label)
    TextView tv_score_label;
    @BindView(R.id.tv_all_homework)
    TextView tv_all_homework;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_all_guiji)
    TextView tv_all_guiji;
    @BindView(R.id.tv_all_class)
    TextView tv_all_class;

    @BindView(R.id.tv_last_score)
    TextView tv_last_score;
    @BindView(R.id.ll_stu_class)
    LinearLayout ll_stu_class;
    @BindView(R.id.view_anchor)
    View view_anchor;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.iv_empty2)
    ImageView iv_empty2;
    @BindView(R.id.iv_empty3)
    ImageView iv_empty3;
    @BindView(R.id.rl_empty_bg)
    RelativeLayout rl_empty_bg;
    @BindView(R.id.btn_more_student)
    Button btn_more_student;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;


    /**
     * Replaced on each successful student-list response and handed by reference to the popup
     * adapter, so adapter positions index straight into it.
     */
    private List<ParentStudent.DataBean> allStudent;
    /**
     * Stays null until the first non-empty student list arrives, which is why the more-students
     * click checks it before showing.
     */
    private PopupWindow popupWindow;

    /**
     * Id of the student whose data is on screen; every per-student request, the check marks and
     * the all-homework link read it, so it has to be set before fillData runs.
     */
    private String stuId;
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_parent_duxue_new_pending);
    }

    @Override
    public void initData() {
        RightWrapContent();
        setTitleText("家长督学");
        setRightText("关联学生");
        // First load of the page; onRestart repeats this same call.
        getParentStudents();
    }

    private void getParentStudents() {
        // The saved value has the form userId#newRole#studentId, as written by the popup click
        // handler, and is used only when its first two parts match the current user and role.
        // Example: "u1#2#s9" with userId "u1" and newRole "2" restores stuId "s9"; under any other
        // user or role it is ignored.
        String value = Tools.getValueInSharedPreference(context, "user_data", "showstuid");
        if(!TextUtils.isEmpty(value)){
            String[] split = value.split("#");
            if(userId.equals(split[0])&&newRole.equals(split[1])){
                stuId = split[2];
            }
        }
        ZuoyeProtocol.getParentStudents(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                // A failed request is handled like an empty list: the empty background shows and
                // the more-students button is hidden.
                showEmptyBg(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // The body is parsed twice, first as ResponseData for status and message, then as
                // ParentStudent for the list itself.
                ResponseData responseData5 = new Gson().fromJson(response, ResponseData.class);
                if (responseData5.status == 200) {
                    ParentStudent studentList = new Gson().fromJson(response, ParentStudent.class);
                    allStudent = studentList.getData();
                    if(allStudent != null && allStudent.size() > 0){
                        showEmptyBg(false);
                        //填充数据
                        boolean isExit = false;
                        // The restored id wins only if it is still in the returned list; a student
                        // who is no longer linked falls through to the first-entry default below.
                        if(!TextUtils.isEmpty(stuId)){
                            for (int i = 0; i < allStudent.size(); i++) {
                                if(stuId.equals(allStudent.get(i).getId())){
                                    isExit = true;
                                    fillData(allStudent.get(i));
                                    break;
                                }
                            }
                        }

                        if(!isExit){
                            // stuId is set before fillData, because fillData's three requests read
                            // the field rather than taking the student as an argument.
                            stuId = allStudent.get(0).getId();
                            fillData(allStudent.get(0));
                        }
                        // The popup is rebuilt on every successful load, so its adapter always
                        // wraps the list just received.
                        initStusPop();
                    }else{
                        // No popup is built on this path, so on a first load popupWindow stays
                        // null and the more-students click does nothing.
                        showEmptyBg(true);
                    }

                } else {
                    // A non-200 status shows the server message and leaves all views as they were.
                    Toast.makeText(ParentDuxueNewActivityPending.this, responseData5.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showEmptyBg(boolean isShow){
        // INVISIBLE rather than GONE keeps the space of both views in the layout.
        btn_more_student.setVisibility(isShow?View.INVISIBLE:View.VISIBLE);
        rl_empty_bg.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
        if(isShow){
            // iv_bottom's height becomes the width from Tools.getWidth divided by 3.64, truncated;
            // e.g. a width of 1080 gives 1080 / 3.64 = 296.7, so 296.
            double ratio = 3.64;
            int wid = Tools.getWidth(this);
            ViewGroup.LayoutParams layoutParams = iv_bottom.getLayoutParams();
            layoutParams.height = (int)(wid/ratio);
            iv_bottom.setLayoutParams(layoutParams);
        }
    }

    private void initStusPop() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_stus_layout, null);
        RecyclerView rv_stu = (RecyclerView) inflate.findViewById(R.id.rv_stu);
        // Students are laid out three per row.
        rv_stu.setLayoutManager(new GridLayoutManager(ParentDuxueNewActivityPending.this, 3));
        CommonAdapter adapter = new CommonAdapter<ParentStudent.DataBean>(this, R.layout.item_stu, allStudent) {
            @Override
            protected void convert(ViewHolder holder, ParentStudent.DataBean stu, int position) {
                holder.setText(R.id.tv_stu, stu.getName());
                // Image load failures are swallowed so the name and check mark are still bound for
                // this row.
                try{
                    Glide.with(ParentDuxueNewActivityPending.this).load(stu.getImg_url()).
                            transform(new GlideCircleTransform(ParentDuxueNewActivityPending.this)).error(R.drawable.touxiangzhanweitu2).into((ImageView) holder.getView(R.id.iv_stu));
                }catch (Exception e){

                }
                // Only the row whose id equals stuId shows the check mark; notifyDataSetChanged
                // after a pick redraws these.
                holder.setVisible(R.id.iv_check,stuId.equals(allStudent.get(position).getId()));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // stuId is updated first because the saved preference, fillData and the check
                // marks all read it.
                stuId = allStudent.get(position).getId();
                // Written in the userId#newRole#studentId form that getParentStudents splits and
                // compares on the next load.
                Tools.setValueInSharedPreference(context,"user_data","showstuid",userId+"#"+newRole+"#"+stuId);
                fillData(allStudent.get(position));
                // Rebinds every row so the check mark moves from the old student to the new one.
                adapter.notifyDataSetChanged();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        rv_stu.setAdapter(adapter);

        // The popup spans the content area's width less the pixel value Tools.dpToPx returns for
        // 20, and its height wraps the grid.
        int width = rl_base_content.getWidth();
        popupWindow = new PopupWindow(inflate, width - Tools.dpToPx(20, getResources()), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);//让popUp消费掉触摸事件。防止触摸事件穿过popUp影响到下面的View
        popupWindow.setOutsideTouchable(true);//点击屏幕其他地方取消弹出的popupWindow
        popupWindow.update();
        // A transparent background drawable is set so that, together with setOutsideTouchable,
        // touches outside can dismiss the popup on older Android versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        // Opening the popup dims the window to 0.5 in onClick; this listener undoes that whatever
        // way the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置不透明
                setWindowAlpha(1.0f);
            }

        });
    }
    private void fillData(ParentStudent.DataBean stu){
        // Glide is tied to the application context here, while the list rows use the activity.
        Glide.with(getApplicationContext())
                .load(stu.getImg_url())
                .transform(new GlideCircleTransform(this))
                .error(R.drawable.touxiangzhanweitu2)
                .into(iv_header);
        tv_name.setText(stu.getName());
        tv_school.setText(stu.getSchool_name());
        // Both containers are emptied before the requests start because the responses only append
        // rows; without this, the previous student's rows would stay.
        ll_parent_homework.removeAllViews();
        ll_stu_class.removeAllViews();
        // The three requests are independent and may answer in any order; each one changes only
        // its own section's views.
        getStuHomework();
        getStuClass();
        getStuScore();
    }
    private void getStuScore() {
        ZuoyeProtocol.getMyLastScore(stuId ,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData3 = new Gson().fromJson(response, ResponseData.class);
                if (responseData3.status == 200) {
                    TeacherClassEntity4 teacherClassEntity = new Gson().fromJson(response, TeacherClassEntity4.class);
                    // The score section shows only when the body, its data object and total_score
                    // are all present; any missing level shows the empty image instead.
                    if (teacherClassEntity != null && teacherClassEntity.getData() != null && teacherClassEntity.getData().getTotal_score() != null) {
                        iv_empty3.setVisibility(View.INVISIBLE);
                        tv_all_guiji.setVisibility(View.VISIBLE);
                        tv_last_score.setVisibility(View.VISIBLE);
                        tv_score_label.setVisibility(View.VISIBLE);
                        //填充数据
                        String total_score = teacherClassEntity.getData().getTotal_score();
                        // The score text gets the unit appended, e.g. "85" becomes "85分".
                        tv_last_score.setText(total_score + "分");
                    } else {
                        iv_empty3.setVisibility(View.VISIBLE);
                        tv_all_guiji.setVisibility(View.INVISIBLE);
                        tv_last_score.setVisibility(View.INVISIBLE);
                        tv_score_label.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivityPending.this, responseData3.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getStuClass() {
        // Fetches the selected student's classes; only the first two returned are drawn below.
        JiaoShiXingProtocol.getClassList(stuId, "3", 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData2 = new Gson().fromJson(response, ResponseData.class);
                if (responseData2.status == 200) {
                    TeacherClassEntity2 classResult = new Gson().fromJson(response, TeacherClassEntity2.class);
                    if (classResult != null && classResult.getData() != null && classResult.getData().size() > 0) {
                        iv_empty2.setVisibility(View.INVISIBLE);
                        tv_all_class.setVisibility(View.VISIBLE);
                        List<TeacherClassEntity2.DataBean> allClass = classResult.getData();
                        // show at most two classes
                        for (int i = 0; i < (allClass.size()<=2?allClass.size():2); i++) {
                            final View inflate = LayoutInflater.from(context).inflate(R.layout.item_zuoye_class2, null);
                            // An isauth of exactly "1" picks icon_xiaojian; any other value,
                            // including null, picks icon_zijian.
                            if ("1".equals(allClass.get(i).getIsauth())) {
                                ((ImageView)inflate.findViewById(R.id.iv_class_type)).setImageResource(R.drawable.icon_xiaojian);
                            }else{
                                ((ImageView)inflate.findViewById(R.id.iv_class_type)).setImageResource(R.drawable.icon_zijian);
                            }
                            ((TextView)inflate.findViewById(R.id.tv_class_name)).setText(allClass.get(i).getClassname());

                            // Rows are appended to ll_stu_class, which fillData emptied before
                            // this request started.
                            ll_stu_class.addView(inflate);
                        }
                    }else {
                        iv_empty2.setVisibility(View.VISIBLE);
                        tv_all_class.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivityPending.this, responseData2.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getStuHomework() {
        ZuoyeProtocol.getStudentHomeworkList(this, stuId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData bean = new Gson().fromJson(response, ResponseData.class);
                if (bean.status == 200) {
                    //填充数据
                    StudentHomeworkPending studentHomeworkPending = new Gson().fromJson(response, StudentHomeworkPending.class);
                    // Every returned homework item gets its own row; an empty or missing list
                    // shows iv_empty and hides the all-homework link.
                    if(studentHomeworkPending !=null && studentHomeworkPending.getData()!=null && studentHomeworkPending.getData().size() > 0){
                        iv_empty.setVisibility(View.INVISIBLE);
                        tv_all_homework.setVisibility(View.VISIBLE);
                        final List<StudentHomeworkPending.DataBean> data = studentHomeworkPending.getData();
                        for (int i = 0; i < data.size(); i++) {
                            View view = LayoutInflater.from(ParentDuxueNewActivityPending.this.context).inflate(R.layout.item_homework_par_pending, null);
                            try {
                                Glide.with(ParentDuxueNewActivityPending.this).load(data.get(i).getImg_url()).into((ImageView) view.findViewById(R.id.iv_subject1));
                            } catch (Exception e) {
                            }
                            ( (TextView) view.findViewById(R.id.tv_content1)).setText(data.get(i).getContent1());
                            ((TextView) view.findViewById(R.id.tv_content3)).setText(data.get(i).getContent5() + " " + data.get(i).getContent6());
                            ((TextView) view.findViewById(R.id.tv_content4)).setText(data.get(i).getContent3());
                            // The second text line depends on content4: two known states get
                            // coloured counts and anything else is rendered from content7 as HTML.
                            switch (data.get(i).getContent4()) {
                                case "待批改":
                                    // With subjectNum 3 the text is "待批改3题"; the span runs from 3
                                    // (the prefix length) to 4, so only the number is coloured
                                    // yellow.
                                    SpannableStringBuilder builder = new SpannableStringBuilder("待批改" + data.get(i).getSubjectNum() + "题");
                                    ForegroundColorSpan banjixineSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.banjixing_yellow));
                                    builder.setSpan(banjixineSpan2, "待批改".length(), ("待批改" + data.get(i).getSubjectNum()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ((TextView) view.findViewById(R.id.tv_content2)).setText(builder);
                                    break;
                                case "作业报告":
                                    // With content2 "80", content11 "100" and wrongNum 2 the text
                                    // is "得分:80/100分 错题数2题"; the first red span covers indices 3
                                    // to 5 ("80") and the second covers 14 to 15 ("2").
                                    SpannableStringBuilder builderReport = new SpannableStringBuilder("得分:" + data.get(i).getContent2() + "/" + data.get(i).getContent11() + "分 " + "错题数" + data.get(i).getWrongNum() + "题");
                                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                                    ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
                                    builderReport.setSpan(redSpan, "得分:".length(), ("得分:" + data.get(i).getContent2()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    builderReport.setSpan(redSpan2, ("得分:" + data.get(i).getContent2() + "/" + data.get(i).getContent11() + "分 " + "错题数").length(), ("得分:" + data.get(i).getContent2() + "/" + data.get(i).getContent11() + "分 " + "错题数" + data.get(i).getWrongNum()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                    ((TextView) view.findViewById(R.id.tv_content2)).setText(builderReport);
                                    break;
                                // Any other content4 value falls back to content7 as HTML.
                                default:
                                    ((TextView) view.findViewById(R.id.tv_content2)).setText(Html.fromHtml(data.get(i).getContent7()));
                                    break;
                            }
                            // The status icon is loaded separately, and its failures are swallowed
                            // like the subject image's, so the row is still added and clickable.
                            try {
                                Glide.with(ParentDuxueNewActivityPending.this).load(data.get(i).getStatus_url()).into((ImageView) view.findViewById(R.id.iv_status));
                            } catch (Exception e) {
                            }
                            // A final copy of the index is needed because the anonymous listener
                            // can capture only effectively final locals.
                            final int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a row opens that item's web_url in ZXingActivity
                                    // through the "url" extra.
                                    Intent intent = new Intent(ParentDuxueNewActivityPending.this, ZXingActivity.class);
                                    intent.putExtra("url",data.get(finalI).getWeb_url());
                                    startActivity(intent);
                                }
                            });
                            ll_parent_homework.addView(view);
                        }
                    }else{
                        iv_empty.setVisibility(View.VISIBLE);
                        tv_all_homework.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivityPending.this, bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One handler serves the five views bound in the annotation below; views not matched by a case
     * are ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.btn_more_student,R.id.right_tv,R.id.tv_all_guiji,R.id.tv_all_class,R.id.tv_all_homework})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_tv:
                Intent intent = new Intent(this, AddStudentSimpleActivity.class);
                // The add-student screen receives classId "000".
                intent.putExtra("classId","000");
                startActivity(intent);
                break;
            case R.id.btn_more_student:
                if(popupWindow != null){
                    // The window is dimmed before showing; the popup's dismiss listener restores
                    // full opacity.
                    setWindowAlpha(0.5f);
                    // The popup drops below view_anchor, pushed down by the pixel value
                    // Tools.dpToPx returns for 5.
                    popupWindow.showAsDropDown(view_anchor, 0, Tools.dpToPx(5, getResources()));
                }
                break;
            case R.id.tv_all_homework:
                Intent intent1 = new Intent(this, ZXingActivity.class);
                // Constants.homeworkList is a format string that takes the selected student's id.
                intent1.putExtra("url", String.format(Constants.homeworkList, stuId));
                startActivity(intent1);
                break;
            case R.id.tv_all_guiji:
                Intent lastScore = new Intent(context, StuStudyPathActivity.class);
                lastScore.putExtra("studentId",stuId);
                context.startActivity(lastScore);
                break;
            case R.id.tv_all_class:
                // Only this branch checks for a missing stuId before launching.
                if(!TextUtils.isEmpty(stuId)){
                        Intent intent2 = new Intent(context, StudentClassActivity.class);
                        intent2.putExtra("userId",stuId);
                        intent2.putExtra("userName",tv_name.getText().toString());
                        context.startActivity(intent2);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any return to this screen reloads the student list and the selected student's sections,
        // so a student added on the pushed screen appears without manual refresh.
        getParentStudents();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float bgAlpha) {
        // Values outside 0 to 1 are ignored and leave the window unchanged.
        if (bgAlpha < 0.f || bgAlpha > 1f)
            return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // Exactly 1 clears the dim-behind flag; any lower value sets it, and the new attributes
        // take effect only at setAttributes below.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
