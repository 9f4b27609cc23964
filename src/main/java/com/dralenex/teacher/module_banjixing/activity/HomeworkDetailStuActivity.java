/*
 * Shows one student's submitted homework and lets the teacher step to the next student. initData
 * reads stuId, sets the right-side text, stops group clicks from collapsing the list, loads the
 * detail and builds a help popup. loadData fetches the detail for the current stuId and fills the
 * title, submit time, duration, score and question list. A click on the right text asks the server
 * for the next student's id, stores it in stuId, plays a slide-out animation on contentView and
 * reloads when the animation ends. The question icon toggles the full-screen popup, which
 * onDestroy dismisses.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.adapter.SelectedHomeWorkAdapter;
import com.dralenex.teacher.module_banjixing.bean.NextStuId;
import com.dralenex.teacher.module_banjixing.bean.SelectedHomeWork;
import com.dralenex.teacher.module_banjixing.bean.StuHomeworkDetailBean;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Describe: 布置的作业-->学生完成作业的统计
 */
public class HomeworkDetailStuActivity extends BaseActivity {
    @BindView(R.id.elv_all_selected)
    ExpandableListView elv_all_selected;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    private SelectedHomeWorkAdapter adapter;
    private int stuId;
    /**
     * Created once in initQuesPop and reused for every show and dismiss.
     */
    private PopupWindow baiduScorePopupWindow;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_homework_detail_stu);

    }

    @Override
    public void initData() {
        // The "stuId" extra is the id used for both the detail and the next-student requests, and
        // it is replaced each time the next student is loaded.
        stuId = getIntent().getIntExtra("stuId", 0);
        setRightText("下一名学生");
        this.RightWrapContent();
        elv_all_selected.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Consuming the group click keeps the list from toggling, so groups stay as
                // loadData expanded them.
                return true;  //true表示禁用收缩
            }
        });
        loadData();
        // The popup is built while the detail request is still running; showPopWindow checks for
        // null, so an early tap does nothing.
        initQuesPop();
    }

    private void loadData() {
        ZuoyeProtocol.getStudentHomeworkDetail(this, stuId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress dialog is dismissed on both the error and the response path before
                // anything else.
                Tools.dismissProgressDialog();
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Tools.dismissProgressDialog();
                // Parsed once for status and message, and as StuHomeworkDetailBean only when
                // status is 200.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    StuHomeworkDetailBean stuHomeworkDetailBean = new Gson().fromJson(response, StuHomeworkDetailBean.class);
                    String stuName = stuHomeworkDetailBean.getData().getName();
                    String submittime = stuHomeworkDetailBean.getData().getSubmittime();
                    int duration = stuHomeworkDetailBean.getData().getDuration();
                    int point = stuHomeworkDetailBean.getData().getPoint();
                    int totalpoint = stuHomeworkDetailBean.getData().getTotalpoint();
                    setTitleText(stuName+"的作业");
                    tv_title.setText("提交时间:" + submittime);
                    // Duration is shown in minutes and the score beside the total; duration 25,
                    // point 80 and totalpoint 100 give texts ending "25分钟" and "80(总分100)".
                    tv_title2.setText("用时:" + duration+"分钟");
                    tv_title3.setText("得分:" + point+"(总分"+ totalpoint+")");

                    ArrayList<SelectedHomeWork> homeworkList = stuHomeworkDetailBean.getData().getData();
                    // A new adapter replaces the previous student's; the last flag is true here
                    // where HomeWorkDetailInterActivity passes false.
                    adapter = new SelectedHomeWorkAdapter(HomeworkDetailStuActivity.this, homeworkList, false, true);
                    elv_all_selected.setAdapter(adapter);

                    int groupCount = adapter.getGroupCount();
                    // Every group is collapsed and expanded again so all questions of the new
                    // student show open.
                    for (int i = 0; i < groupCount; i++) {
                        elv_all_selected.collapseGroup(i);
                        elv_all_selected.expandGroup(i);
                    }

                } else {
                    Toast.makeText(HomeworkDetailStuActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Handles both the question icon and the right-side text, told apart by view id.
     */
    @OnClick({R.id.iv_question,R.id.right_tv})
    void finish(View view) {
        switch (view.getId()) {
            case R.id.iv_question:
                showPopWindow();
                break;
            case R.id.right_tv:
                // The request sends the current stuId; the response carries the id of the student
                // to show next.
                ZuoyeProtocol.getHomeworkNextStudent(this, stuId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                        if (responseData.status == 200) {
                            NextStuId nextStuId = new Gson().fromJson(response, NextStuId.class);
                            // stuId is replaced before the animation so that loadData, called when
                            // it ends, fetches the new student.
                            stuId = nextStuId.getData().getId();

                            Animation animate = AnimationUtils.loadAnimation(HomeworkDetailStuActivity.this, R.anim.push_left_out);
                            animate.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // loadData reads the stuId field, which now holds the
                                    // next student's id.
                                    loadData();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            // The old student's data stays on screen during the animation; the new
                            // request starts only when it ends.
                            contentView.startAnimation(animate);

                        } else {
                            // On any other status stuId is unchanged, no animation runs and only
                            // the server message is shown.
                            Toast.makeText(HomeworkDetailStuActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }

    private void initQuesPop() {
        View quesView = LayoutInflater.from(context).inflate(R.layout.pop_ques_layout, null);
        // Tapping anywhere on the popup content calls showPopWindow, which finds it showing and
        // dismisses it.
        quesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        baiduScorePopupWindow = new PopupWindow(quesView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        baiduScorePopupWindow.setFocusable(true);// 设置点击popWindow之外，窗口可关闭
        baiduScorePopupWindow.setOutsideTouchable(true);
        baiduScorePopupWindow.update();
        // A fully transparent background, so only the inflated layout is visible over the screen.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        baiduScorePopupWindow.setBackgroundDrawable(dw);
    }

    private void showPopWindow() {
        if (baiduScorePopupWindow != null) {
            // Toggles: a showing popup is dismissed, otherwise it is shown centered over the
            // window's decor view.
            if (baiduScorePopupWindow.isShowing()) {
                //当前正在显示，则关闭
                dismissPopupWindow();
            } else {
                //否则不显示，则显示
                baiduScorePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    private void dismissPopupWindow() {
        if (baiduScorePopupWindow != null) {
            baiduScorePopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the activity's window.
        dismissPopupWindow();
    }
}
