/*
 * Shows a parent's view of a linked student: it loads the parent's students, picks one, and fills
 * a header plus homework, class and last-score sections from three separate requests.
 * getParentStudents chooses the student, preferring the one remembered in shared preferences for
 * this user and role. It stores that student's id in stuId, then calls fillData, which clears the
 * lists and fires the three section requests that all read stuId. initStusPop builds a
 * three-column picker popup over the same allStudent list; picking an entry updates stuId, saves
 * the choice and refills the page. onRestart repeats the whole load, so returning from another
 * screen refreshes the students and rebuilds the popup.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
 * Screen for one parent account; all three section loaders and the click handlers depend on stuId
 * being set first.
 */
public class ParentDuxueNewActivity extends BaseActivity {

    /**
     * Shown instead of the student content when the student request fails or returns no students.
     */
    @BindView(R.id.rl_empty_bg)
    RelativeLayout rl_empty_bg;
    @BindView(R.id.ll_parent_homework)
    LinearLayout ll_parent_homework;
    @BindView(R.id.ll_stu_class)
    LinearLayout ll_stu_class;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.iv_empty2)
    ImageView iv_empty2;
    @BindView(R.id.iv_empty3)
    ImageView iv_empty3;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_all_homework)
    TextView tv_all_homework;
    @BindView(R.id.tv_all_class)
    TextView tv_all_class;
    @BindView(R.id.tv_all_guiji)
    TextView tv_all_guiji;
    @BindView(R.id.tv_score_label)
    TextView tv_score_label;
    @BindView(R.id.tv_last_score)
    TextView tv_last_score;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    /**
     * Opens the student picker; it is hidden while the empty background is shown.
     */
    @BindView(R.id.btn_more_student)
    Button btn_more_student;
    /**
     * Anchor the student popup drops down from, offset 5dp downward in onClick.
     */
    @BindView(R.id.view_anchor)
    View view_anchor;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_parent_duxue_new_pending);
    }

    /**
     * Runs the first student load; later reloads come from onRestart.
     */
    @Override
    public void initData() {
        // Called before setting the right-hand text "关联学生", which opens AddStudentSimpleActivity
        // through onClick.
        RightWrapContent();

        setTitleText("家长督学");
        setRightText("关联学生");
        getParentStudents();

    }

    /**
     * Stays null until a load returns at least one student; onClick checks it so the picker button
     * does nothing before that.
     */
    private PopupWindow popupWindow;
    /**
     * Same list the popup adapter is bound to; it is replaced on each reload, and initStusPop then
     * builds a new adapter for it.
     */
    private List<ParentStudent.DataBean> allStudent;
    /**
     * Id of the student currently shown; each section request and detail screen uses it, so it
     * must be set before fillData runs.
     */
    private String stuId;

    /**
     * Restores the remembered student, then requests the parent's students and fills the page with
     * one of them.
     */
    private void getParentStudents() {
        // The saved value has the form userId#newRole#studentId, written by the popup click
        // handler.
        String studentTemp = Tools.getValueInSharedPreference(context, "user_data", "showstuid");
        if (!TextUtils.isEmpty(studentTemp)) {
            String[] studentTemps = studentTemp.split("#");
            // The saved choice is used only when it belongs to the same user and role. Otherwise
            // stuId keeps its current value: null on the first load, the last shown student after
            // onRestart.
            if (userId.equals(studentTemps[0]) && newRole.equals(studentTemps[1])) {
                stuId = studentTemps[2];
            }
        }

        ZuoyeProtocol.getParentStudents(this, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                // A failed request shows the empty background; a non-200 status below only shows a
                // toast and leaves the current view as it was.
                showEmptyBg(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // Parsed first as a bare ResponseData just to read status and message, then parsed
                // again into ParentStudent when the status is 200.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    ParentStudent parentStudent = new Gson().fromJson(response, ParentStudent.class);
                    allStudent = parentStudent.getData();
                    if (allStudent != null && allStudent.size() > 0) {
                        showEmptyBg(false);
                        // If the remembered id is still among the returned students, that entry is
                        // shown. Otherwise the first student replaces it, so a removed student
                        // never stays selected.
                        if (!TextUtils.isEmpty(stuId)) {
                            int temp = 0;
                            boolean isHave = false;
                            // Linear search for the remembered id; for example, with ids [a, b, c]
                            // and stuId b, temp becomes 1 and b is shown.
                            for (int i = 0; i < allStudent.size(); i++) {
                                if (stuId.equals(allStudent.get(i).getId())) {
                                    isHave = true;
                                    temp = i;
                                    break;
                                }
                            }
                            if (!isHave) {
                                stuId = allStudent.get(0).getId();
                                temp = 0;
                            }
                            fillData(allStudent.get(temp));
                        } else {
                            stuId = allStudent.get(0).getId();
                            fillData(allStudent.get(0));
                        }
                        // Rebuilt after every successful load so the picker reflects the new list
                        // and selection.
                        initStusPop();
                    } else {
                        showEmptyBg(true);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Switches between the student content and the empty background; INVISIBLE keeps the hidden
     * views' layout space.
     */
    private void showEmptyBg(boolean isEmpty) {
        //学生为空，就显示空白图
        btn_more_student.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        rl_empty_bg.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        if (isEmpty) {
            //调整imageview的大小
            int width = Tools.getWidth(this);
            double second = width;
            // Keeps the bottom image at a fixed aspect ratio of width to height of 3.64. For
            // example, a 1080px screen gives (int)(1080 / 3.64) = 296px high.
            int image = (int) (second / 3.64);
            ViewGroup.LayoutParams param = iv_bottom.getLayoutParams();
            param.height = image;
            param.width = width;
            iv_bottom.setLayoutParams(param);
        }
    }

    /**
     * Builds the picker popup; it only shows when btn_more_student is clicked.
     */
    private void initStusPop() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_stus_layout, null);
        RecyclerView rv_stu = (RecyclerView) inflate.findViewById(R.id.rv_stu);
        // Three students per row.
        rv_stu.setLayoutManager(new GridLayoutManager(this, 3));
        final CommonAdapter<ParentStudent.DataBean> commonAdapter = new CommonAdapter<ParentStudent.DataBean>(this, R.layout.item_stu, allStudent) {

            @Override
            protected void convert(ViewHolder holder, ParentStudent.DataBean dataBean, int position) {
                holder.setText(R.id.tv_stu, dataBean.getName());
                // A failed image load is ignored, leaving the view's default image.
                try {
                    Glide.with(ParentDuxueNewActivity.this)
                            .load(dataBean.getImg_url())
                            .transform(new GlideCircleTransform(ParentDuxueNewActivity.this)).error(R.drawable.touxiangzhanweitu2)
                            .into((ImageView) holder.getView(R.id.iv_stu));
                } catch (Exception ignored) {
                }
                // The check mark appears only on the entry whose id equals stuId;
                // notifyDataSetChanged after a pick moves it.
                holder.setVisible(R.id.iv_check, stuId.equals(allStudent.get(position).getId()));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // stuId is set and saved before fillData, because the section loaders read the
                // field, not the bean.
                stuId = allStudent.get(position).getId();
                // Saved with the user and role so getParentStudents restores this student only for
                // the same account and role.
                Tools.setValueInSharedPreference(context, "user_data", "showstuid", userId + "#" + newRole + "#" + stuId);
                fillData(allStudent.get(position));
                commonAdapter.notifyDataSetChanged();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_stu.setAdapter(commonAdapter);

        //填充popupwindow
        int width = rl_base_content.getWidth();
        // Popup is the content area's width less 20dp, wrapping its height; the width is read when
        // the popup is built.
        popupWindow = new PopupWindow(inflate, width - Tools.dpToPx(20, getResources()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside touch plus a background drawable let a back press or a tap
        // outside close the popup.
        popupWindow.setFocusable(true);
        // 设置popWindowShow消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        popupWindow.setBackgroundDrawable(dw);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming set when the popup was shown, however it was closed.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Shows the student's header, then reloads all three sections for the current stuId. The lists
     * are cleared first because the homework and class responses append rows rather than replace
     * them.
     */
    private void fillData(ParentStudent.DataBean dataBean) {
        Glide.with(getApplicationContext()).load(dataBean
                .getImg_url()).transform(new GlideCircleTransform(this))
                .error(R.drawable.touxiangzhanweitu2).into(iv_header);
        tv_name.setText(dataBean.getName());
        tv_school.setText(dataBean.getSchool_name());
        ll_parent_homework.removeAllViews();
        ll_stu_class.removeAllViews();
        // The three requests run independently; each toggles only its own section's empty image
        // and links.
        getStuHomework();
        getStuClass();
        getStuScore();
    }

    /**
     * Shows the student's last total score with a "分" suffix. With no score, it shows the empty
     * image and hides the score and study-path link.
     */
    private void getStuScore() {
        ZuoyeProtocol.getMyLastScore(stuId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    TeacherClassEntity4 teacherClassEntity4 = new Gson().fromJson(response, TeacherClassEntity4.class);
                    // Any missing level (whole response, data or total_score) counts as no score.
                    if (teacherClassEntity4 != null && teacherClassEntity4.getData() != null && teacherClassEntity4.getData().getTotal_score() != null) {
                        iv_empty3.setVisibility(View.INVISIBLE);
                        tv_all_guiji.setVisibility(View.VISIBLE);
                        tv_last_score.setVisibility(View.VISIBLE);
                        tv_score_label.setVisibility(View.VISIBLE);
                        String total_score = teacherClassEntity4.getData().getTotal_score();
                        tv_last_score.setText(total_score + "分");
                    } else {
                        iv_empty3.setVisibility(View.VISIBLE);
                        tv_all_guiji.setVisibility(View.INVISIBLE);
                        tv_last_score.setVisibility(View.INVISIBLE);
                        tv_score_label.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Lists at most the first two of the student's classes, each marked with one of two icons by
     * its isauth flag.
     */
    private void getStuClass() {
        JiaoShiXingProtocol.getClassList(stuId, "3", 1, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    TeacherClassEntity2 teacherClassEntity2 = new Gson().fromJson(response, TeacherClassEntity2.class);
                    // An empty or missing class list shows iv_empty2 and hides the link to the
                    // full class screen.
                    if (teacherClassEntity2 != null && teacherClassEntity2.getData() != null && teacherClassEntity2.getData().size() > 0) {
                        iv_empty2.setVisibility(View.INVISIBLE);
                        tv_all_class.setVisibility(View.VISIBLE);

                        List<TeacherClassEntity2.DataBean> classList = teacherClassEntity2.getData();
                        // Caps the rows at two; for five classes only entries 0 and 1 are added,
                        // and the rest are reached through tv_all_class.
                        for (int i = 0; i < (classList.size() > 2 ? 2 : classList.size()); i++) {
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_zuoye_class2, null);
                            // "1" selects icon_xiaojian; any other value, including null, selects
                            // icon_zijian.
                            if ("1".equals(classList.get(i).getIsauth())) {
                                ((ImageView) inflate.findViewById(R.id.iv_class_type)).setImageResource(R.drawable.icon_xiaojian);
                            } else {
                                ((ImageView) inflate.findViewById(R.id.iv_class_type)).setImageResource(R.drawable.icon_zijian);
                            }
                            ((TextView) inflate.findViewById(R.id.tv_class_name)).setText(classList.get(i).getClassname());
                            ll_stu_class.addView(inflate);
                        }
                    } else {
                        iv_empty2.setVisibility(View.VISIBLE);
                        tv_all_class.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds one row per homework item, with the second text line chosen by the item's content4
     * label.
     */
    private void getStuHomework() {
        ZuoyeProtocol.getStudentHomeworkList(this, stuId, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    StudentHomeworkPending studentHomeworkList = new Gson().fromJson(response, StudentHomeworkPending.class);
                    // Null or empty data shows iv_empty and hides the all-homework link.
                    if (studentHomeworkList != null && studentHomeworkList.getData() != null && studentHomeworkList.getData().size() > 0) {
                        iv_empty.setVisibility(View.INVISIBLE);
                        tv_all_homework.setVisibility(View.VISIBLE);
                        final List<StudentHomeworkPending.DataBean> homeworkPendings = studentHomeworkList.getData();
                        for (int i = 0; i < homeworkPendings.size(); i++) {
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_homework_par, null);
                            try {
                                Glide.with(ParentDuxueNewActivity.this)
                                        .load(homeworkPendings.get(i).getImg_url())
                                        .into((ImageView) inflate.findViewById(R.id.iv_subject1));
                            } catch (Exception ignored) {
                            }
                            ((TextView) inflate.findViewById(R.id.tv_content1)).setText(homeworkPendings.get(i).getContent1());
                            ((TextView) inflate.findViewById(R.id.tv_content3))
                                    .setText(homeworkPendings.get(i).getContent5() + " " + homeworkPendings.get(i).getContent6());
                            ((TextView) inflate.findViewById(R.id.tv_content4)).setText(homeworkPendings.get(i).getContent3());
                            // Pending items highlight the question count, reports highlight score
                            // and wrong count, and anything else renders content7 as HTML.
                            switch (homeworkPendings.get(i).getContent4()) {
                                case "待批改":
                                    // For a subject count of "12" the text is "待批改12题". The span
                                    // covers indexes 3 to 5, which is just "12", since the prefix
                                    // is three characters.
                                    SpannableStringBuilder style = new SpannableStringBuilder("待批改" + homeworkPendings.get(i).getSubjectNum() +
                                            "题");
                                    ForegroundColorSpan batch = new ForegroundColorSpan(getResources().getColor(R.color.banjixing_yellow));
                                    style.setSpan(batch, 3, homeworkPendings.get(i).getSubjectNum().length() + 3
                                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ((TextView) inflate.findViewById(R.id.tv_content2)).setText(style);
                                    break;
                                case "作业报告":
                                    // For score "85", total "100" and wrong count "3" the text is
                                    // "得分:85/100分 错题数3题", 16 characters long.
                                    String content = "得分:" + homeworkPendings.get(i).getContent2() + "/" + homeworkPendings.get(i)
                                            .getContent11() +
                                            "分 错题数" + homeworkPendings.get(i).getWrongNum() + "题";
                                    SpannableStringBuilder style2 = new SpannableStringBuilder(content);
                                    ForegroundColorSpan foreColor1 = new ForegroundColorSpan(Color.RED);
                                    ForegroundColorSpan foreColor2 = new ForegroundColorSpan(Color.RED);
                                    // The score span starts after the three-character "得分:"
                                    // prefix; for "85" it covers indexes 3 to 5.
                                    style2.setSpan(foreColor1, 3, homeworkPendings.get(i).getContent2().length() + 3,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // The wrong-count span ends before the final "题"; in the
                                    // example it runs from 16 - 1 - 1 = 14 to 15, covering "3".
                                    style2.setSpan(foreColor2, content.length() - 1 - homeworkPendings.get(i).getWrongNum().length(),
                                            content.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    ((TextView) inflate.findViewById(R.id.tv_content2)).setText(style2);
                                    break;
                                default:
                                    ((TextView) inflate.findViewById(R.id.tv_content2)).setText(Html.fromHtml(homeworkPendings.get(i).getContent7()));
                                    break;
                            }
                            try {
                                Glide.with(ParentDuxueNewActivity.this)
                                        .load(homeworkPendings.get(i).getStatus_url())
                                        .into((ImageView) inflate.findViewById(R.id.iv_status));
                            } catch (Exception ignored) {
                            }
                            // Copied to a final local so the click listener can capture this row's
                            // index.
                            final int finalI = i;
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ParentDuxueNewActivity.this, ZXingActivity.class);
                                    // Each row opens its own web_url in ZXingActivity.
                                    intent.putExtra("url", homeworkPendings.get(finalI).getWeb_url());
                                    startActivity(intent);
                                }
                            });
                            ll_parent_homework.addView(inflate);
                        }
                    } else {
                        iv_empty.setVisibility(View.VISIBLE);
                        tv_all_homework.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dispatches the header and section link clicks bound through ButterKnife.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.right_tv, R.id.btn_more_student, R.id.tv_all_guiji, R.id.tv_all_class, R.id.tv_all_homework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                Intent intent2 = new Intent(ParentDuxueNewActivity.this, AddStudentSimpleActivity.class);
                // The fixed "000" class id is passed as is to the add-student screen.
                intent2.putExtra("classId", "000");
                startActivity(intent2);
                break;
            case R.id.btn_more_student:
                // Null until a student load succeeds; the window is dimmed to half and the popup
                // drops 5dp below the anchor.
                if (popupWindow != null) {
                    setWindowAlpha(0.5f);
                    popupWindow.showAsDropDown(view_anchor, 0, Tools.dpToPx(5, getResources()));
                }
                break;
            case R.id.tv_all_guiji:
                //进入轨迹
                Intent intent7 = new Intent(context, StuStudyPathActivity.class);
                // Passes the current stuId, which is null if no student was ever loaded.
                intent7.putExtra("studentId", stuId);
                context.startActivity(intent7);
                break;
            case R.id.tv_all_class:
                //进入班级
                if (!TextUtils.isEmpty(stuId)) {
                    //查看班级
                    Intent intent6 = new Intent(context, StudentClassActivity.class);
                    intent6.putExtra("userId", stuId);
                    intent6.putExtra("userName", tv_name.getText().toString());
                    context.startActivity(intent6);
                }
                break;
            case R.id.tv_all_homework:
                Intent intent1 = new Intent(ParentDuxueNewActivity.this, ZXingActivity.class);
                // The homework list page URL is built by formatting Constants.homeworkList with
                // stuId.
                intent1.putExtra("url", String.format(Constants.homeworkList, stuId));
                startActivity(intent1);
                break;
            default:
                break;
        }

    }

    /**
     * Reloads students whenever the screen comes back, such as after adding a student. This also
     * rebuilds the popup and refills the lists.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getParentStudents();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void setWindowAlpha(float bgAlpha) {

        // Values outside 0 to 1 are ignored, leaving the window unchanged.
        if (bgAlpha < 0 || bgAlpha > 1) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bgAlpha;
        // Full opacity clears the dim flag; any lower value keeps FLAG_DIM_BEHIND set while
        // lp.alpha applies.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

}
