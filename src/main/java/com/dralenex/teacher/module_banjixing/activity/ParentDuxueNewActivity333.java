/*
 * Shows a parent's linked students. It first loads the student list and picks the student to
 * display: the one saved in shared preferences for the same user id and role, otherwise the first
 * in the list. It then fills the header and two sections, the student's homework and up to two of
 * their classes, each loaded by its own request. mStudentId is the shared state: fillData, both
 * section loaders, the popup's click handler and onClick all read it, so it must be set before
 * fillData runs. After each successful load, a grid popup lets the user switch students, and the
 * choice is saved as "userId#role#studentId". onRestart repeats the whole load, so the page
 * refreshes when the user comes back to it.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dralenex.teacher.module_banjixing.bean.StudentHomework;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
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

public class ParentDuxueNewActivity333 extends BaseActivity {

    /**
     * Opens the student popup; showEmptyBg makes it invisible when the parent has no students.
     */
    @BindView(R.id.btn_more_student)
    Button btn_more_student;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.ll_parent_homework)
    LinearLayout ll_parent_homework;
    @BindView(R.id.ll_stu_class)
    LinearLayout ll_stu_class;
    @BindView(R.id.tv_all_homework)
    TextView tv_all_homework;
    @BindView(R.id.tv_all_class)
    TextView tv_all_class;
    /**
     * Anchor view below which the student popup drops down.
     */
    @BindView(R.id.view_anchor)
    View view_anchor;
    @BindView(R.id.rl_empty_bg)
    RelativeLayout rl_empty_bg;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty2)
    TextView tv_empty2;
    /**
     * Bottom image of the empty background; showEmptyBg sets its height from the screen width.
     */
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;

    /**
     * Students from the last successful list response; the adapter and the popup click handler
     * index into it by position, and it is null until the first load succeeds.
     */
    private List<ParentStudent.DataBean> allStudent;
    /**
     * Rebuilt by initStusPop after every successful load; while it is null, tapping the
     * more-students button does nothing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Id of the displayed student; it is seeded from the saved preference and replaced by a server
     * id once the list arrives.
     */
    private String mStudentId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_parent_duxue_new);
    }

    @Override
    public void initData() {
        RightWrapContent();
        setTitleText("家长督学");
        setRightText("关联学生   ");
        // 获取学生数据
        getParentStudents();
    }

    /**
     * Reads the saved selection, then requests the parent's students; the response decides what is
     * shown and builds the popup.
     */
    private void getParentStudents() {
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        String userRole = Tools.getValueInSharedPreference(context, "user_data", "userrole");

        // 获取保存在本地的已选择显示的学生Id
        String showStuId = Tools.getValueInSharedPreference(context, "user_data", "showstuid");
        // The saved value has the form written by the popup click handler,
        // "userId#role#studentId". Its id is reused only when the first two parts match the
        // current user, so another account on the same device does not inherit the selection.
        // Example: "7#2#15" with userid "7" and userrole "2" gives mStudentId "15".
        if (!TextUtils.isEmpty(showStuId)) {
            String[] split = showStuId.split("#");
            String id = split[0];
            String role = split[1];
            if (userId.equals(id) && userRole.equals(role)) {
                mStudentId = split[2];
            }
        }

        ZuoyeProtocol.getParentStudents(this, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                // A failed request shows the empty background, which also hides the more-students
                // button.
                showEmptyBg(true);
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e(s);
                // The body is parsed twice: first into the generic envelope to check the status,
                // then into the full student list type.
                ResponseData responseData = new Gson().fromJson(s, ResponseData.class);
                if (responseData.status == 200) {
                    ParentStudent parentStudent = new Gson().fromJson(s, ParentStudent.class);
                    allStudent = parentStudent.getData();
                    if (allStudent != null && allStudent.size() > 0) {
                        showEmptyBg(false);
                        // Stays false when a saved id exists but matches no returned student, so
                        // the fallback below picks the first student.
                        boolean checked = false;     // 是否有选中的孩子
                        if (!TextUtils.isEmpty(mStudentId)) {
                            for (int j = 0; j < allStudent.size(); j++) {
                                if (mStudentId.equals(allStudent.get(j).getId())) {
                                    fillData(allStudent.get(j));
                                    checked = true;
                                    break;
                                }
                            }
                        } else {
                            mStudentId = allStudent.get(0).getId();
                            fillData(allStudent.get(0));
                            checked = true;
                        }
                        // Example: saved id "15" and returned ids "3" and "8". The loop finds no
                        // match, checked stays false, and mStudentId becomes "3".
                        if (!checked) {
                            mStudentId = allStudent.get(0).getId();
                            fillData(allStudent.get(0));
                        }
                        // The popup is built only after mStudentId holds a value, because the
                        // adapter compares every item against it.
                        initStusPop();
                    } else {
                        showEmptyBg(true);
                    }
                } else {
                    // A non-200 status only shows the server message; views from any earlier load
                    // stay as they were.
                    Toast.makeText(ParentDuxueNewActivity333.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Switches between the student content and the empty background; INVISIBLE keeps the views'
     * space in the layout.
     */
    private void showEmptyBg(boolean show) {
        btn_more_student.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        rl_empty_bg.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {       // 显示空背景
            int width = Tools.getWidth(this);
            // Keeps the image at a fixed aspect ratio; for example, a width of 1080 px gives 1080
            // / 3.64 = 296.7, which truncates to 296.
            int height = (int) (width / 3.64);
            ViewGroup.LayoutParams layoutParams = iv_bottom.getLayoutParams();
            layoutParams.height = height;
            iv_bottom.setLayoutParams(layoutParams);
        }
    }

    // 孩子信息
    private void initStusPop() {
        View popupContent = LayoutInflater.from(context).inflate(R.layout.pop_stus_layout, null);
        RecyclerView rv_stu = (RecyclerView) popupContent.findViewById(R.id.rv_stu);
        // Students are laid out three per row.
        rv_stu.setLayoutManager(new GridLayoutManager(this, 3));
        final CommonAdapter<ParentStudent.DataBean> commonAdapter = new CommonAdapter<ParentStudent.DataBean>(this, R.layout.item_stu, allStudent) {
            @Override
            protected void convert(ViewHolder holder, ParentStudent.DataBean dataBean, final int position) {
                holder.setText(R.id.tv_stu, dataBean.getName());
                Glide.with(ParentDuxueNewActivity333.this)
                        .load(dataBean.getImg_url())
                        .transform(new GlideCircleTransform(ParentDuxueNewActivity333.this))
                        .error(R.drawable.touxiangzhanweitu2)
                        .into((ImageView) holder.getView(R.id.iv_stu));
                // The check mark shows only on the item whose id equals mStudentId, so exactly the
                // displayed student is marked when ids are unique.
                holder.setVisible(R.id.iv_check, mStudentId.equals(allStudent.get(position).getId()));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Selecting a student updates the shared id, saves it for the current user and
                // role, reloads the page content, and moves the check mark.
                mStudentId = allStudent.get(position).getId();

                String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
                String userRole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
                // Same "userId#role#studentId" format that getParentStudents splits on '#'.
                String showStudentId = userId + "#" + userRole + "#" + mStudentId;
                Tools.setValueInSharedPreference(context, "user_data", "showstuid", showStudentId);

                fillData(allStudent.get(position));
                // Rebinds every item so that convert moves the check mark to the new selection.
                commonAdapter.notifyDataSetChanged();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_stu.setAdapter(commonAdapter);

        int windowWidth = rl_base_content.getWidth();
        // The popup is 20 dp narrower than the content area, and its height wraps the grid.
        mPopupWindow = new PopupWindow(popupContent, windowWidth - Tools.dpToPx(20, getResources()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it; the
        // transparent background is set so that this dismissal takes effect.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        //当pupupWindow消息的时候 发的一个事件 恢复背景的变化
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied in onClick when the popup was shown.
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Shows the given student in the header, then loads the homework and class sections. Both
     * loaders use mStudentId rather than this argument, so callers set mStudentId first.
     */
    private void fillData(ParentStudent.DataBean student) {
        Glide.with(this)
                .load(student.getImg_url())
                .transform(new GlideCircleTransform(this))
                .error(R.drawable.touxiangzhanweitu2)
                .into(iv_header);
        tv_name.setText(student.getName());
        tv_school.setText(student.getSchool_name());

        // Both sections are cleared before the new requests start, because their responses only
        // append rows; without this, rows from the previous student would remain.
        ll_parent_homework.removeAllViews();
        ll_stu_class.removeAllViews();
        getStuHomework();
        getStuClass();
    }

    // 获取孩子班级
    private void getStuClass() {
        // Requests the class list for mStudentId; a successful response adds rows to ll_stu_class.
        JiaoShiXingProtocol.getClassList(mStudentId, "3", 1, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                ResponseData responseData = new Gson().fromJson(s, ResponseData.class);
                if (responseData.status == 200) {
                    TeacherClassEntity2 teacherClassEntity = new Gson().fromJson(s, TeacherClassEntity2.class);
                    if (teacherClassEntity != null && teacherClassEntity.getData() != null && teacherClassEntity.getData().size() > 0) {
                        tv_empty2.setVisibility(View.INVISIBLE);
                        tv_all_class.setVisibility(View.VISIBLE);

                        List<TeacherClassEntity2.DataBean> data = teacherClassEntity.getData();
                        // Shows at most two classes; for example, five classes give two rows, and
                        // tv_all_class opens the full list.
                        for (int j = 0; j < (data.size() > 2 ? 2 : data.size()); j++) {
                            View itemView = LayoutInflater.from(context).inflate(R.layout.item_zuoye_class2, null);
                            // An isauth of "1" selects one class-type icon, and any other value,
                            // including null, selects the other.
                            if ("1".equals(data.get(j).getIsauth())) {
                                ((ImageView) itemView.findViewById(R.id.iv_class_type)).setImageResource(R.drawable.icon_xiaojian);
                            } else {
                                ((ImageView) itemView.findViewById(R.id.iv_class_type)).setImageResource(R.drawable.icon_zijian);
                            }
                            ((TextView) itemView.findViewById(R.id.tv_class_name)).setText(data.get(j).getClassname());
                            ll_stu_class.addView(itemView);
                        }
                    } else {
                        tv_empty2.setVisibility(View.VISIBLE);
                        tv_all_class.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ParentDuxueNewActivity333.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 获取孩子作业
    private void getStuHomework() {
        // Requests mStudentId's homework and adds one clickable row per item; each row opens a web
        // page in ZXingActivity.
        ZuoyeProtocol.getStudentHomeworkList(this, mStudentId, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                ResponseData responseData = new Gson().fromJson(s, ResponseData.class);
                if (responseData.status == 200) {
                    StudentHomework homework = new Gson().fromJson(s, StudentHomework.class);
                    if (homework != null && homework.getData() != null && homework.getData().size() > 0) {
                        tv_empty.setVisibility(View.INVISIBLE);
                        tv_all_homework.setVisibility(View.VISIBLE);

                        List<StudentHomework.DataBean> data = homework.getData();
                        for (int j = 0; j < data.size(); j++) {
                            String homeId = data.get(j).getHomeworkId();
                            String classId = data.get(j).getClassId();
                            String submitId = data.get(j).getSubmitId();

                            // The default detail link is Constants.homeworkDetails filled with the
                            // homework, class and submission ids; graded items replace it below.
                            String webPageUrl = String.format(Constants.homeworkDetails, homeId, classId, submitId);
                            View itemView = LayoutInflater.from(context).inflate(R.layout.item_homework_par, null);
                            // 科目图标
                            Glide.with(ParentDuxueNewActivity333.this)
                                    .load(data.get(j).getImg_url())
                                    .transform(new GlideCircleTransform(ParentDuxueNewActivity333.this))
                                    .error(R.drawable.touxiangzhanweitu2)
                                    .into(((ImageView) itemView.findViewById(R.id.iv_subject1)));
                            // 科目名称
                            ((TextView) itemView.findViewById(R.id.tv_subject1)).setText(data.get(j).getContent1());

                            // 作业状态
                            String content2 = data.get(j).getContent2();
                            // content2 holds the homework state. An empty value becomes 0, which
                            // matches no branch, so the row keeps its layout defaults.
                            // Integer.parseInt throws on non-numeric text.
                            int state = Integer.parseInt(TextUtils.isEmpty(content2) ? "0" : data.get(j).getContent2());
                            if (1 == state) {     // 新作业
                                ((TextView) itemView.findViewById(R.id.tv_score)).setVisibility(View.INVISIBLE);
                                ((TextView) itemView.findViewById(R.id.tv_check)).setText("新");
                                ((TextView) itemView.findViewById(R.id.tv_check)).setTextColor(getResources().getColor(R.color.one_red));
                            } else if (3 == state) {    // 已批改
                                // Graded homework links to the completion page instead, built from
                                // the same three ids.
                                webPageUrl = String.format(Constants.completionDetails, homeId, classId, submitId);
                                ((TextView) itemView.findViewById(R.id.tv_score)).setVisibility(View.VISIBLE);

                                // 获取分数
                                String f = data.get(j).getContent4();
                                // The prefix "得分:" is three characters long, so the score starts
                                // at index 3. Example: f = "95" gives "得分:95分", and the span from
                                // 3 to 5 colors only "95".
                                SpannableStringBuilder builder = new SpannableStringBuilder("得分:" + f + "分");
                                ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.one_red));
                                builder.setSpan(blueSpan, 3, 3 + f.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                ((TextView) itemView.findViewById(R.id.tv_score)).setText(builder);
                                ((TextView) itemView.findViewById(R.id.tv_check)).setText("查看报告");
                                ((TextView) itemView.findViewById(R.id.tv_check)).setTextColor(getResources().getColor(R.color.banjixing_yellow));
                            } else if (2 == state) {     // 已截止
                                    ((TextView) itemView.findViewById(R.id.tv_score)).setVisibility(View.GONE);
                                    ((TextView) itemView.findViewById(R.id.tv_check)).setText("");
                                ((TextView) itemView.findViewById(R.id.tv_check)).setBackground(getResources().getDrawable(R.drawable.yijiezhi));
                            }

                            // 作业名称
                            ((TextView) itemView.findViewById(R.id.tv_homework_name)).setText(data.get(j).getContent3());
                            // 截止日期
                            ((TextView) itemView.findViewById(R.id.tv_deadline)).setText(data.get(j).getContent5());
                            // 老师名字
                            ((TextView) itemView.findViewById(R.id.tv_teacher)).setText(data.get(j).getContent6());

                            // A final copy is needed because the click listener captures the URL,
                            // and webPageUrl is reassigned in the graded branch.
                            final String finalWebPageUrl = webPageUrl;
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ParentDuxueNewActivity333.this, ZXingActivity.class);
                                    intent.putExtra("url", finalWebPageUrl);
                                    startActivity(intent);
                                }
                            });
                            // Rows are appended in response order below any rows already present.
                            ll_parent_homework.addView(itemView);
                        }
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_all_homework.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // On a non-200 status the section is left cleared and only the server message
                    // is shown.
                    Toast.makeText(ParentDuxueNewActivity333.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles the title-bar right text and the three tappable views bound below.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.right_tv, R.id.btn_more_student, R.id.tv_all_homework, R.id.tv_all_class})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more_student:
                // 孩子信息弹出框
                if (mPopupWindow != null) {
                    // Drops the popup 5 dp below the anchor and dims the page; onDismiss restores
                    // the full alpha.
                    mPopupWindow.showAsDropDown(view_anchor, 0, Tools.dpToPx(5, getResources()));
                    backgroundAlpha(0.5f);
                }
                break;
            case R.id.tv_all_homework:      // 查看全部作业
                Intent intent = new Intent(this, ZXingActivity.class);
                // Constants.homeworkList is filled with the current student id.
                intent.putExtra("url", String.format(Constants.homeworkList, mStudentId));
                startActivity(intent);
                break;
            case R.id.tv_all_class:         // 查看全部班级
                // Skips the navigation until a student is selected, since StudentClassActivity
                // receives this id and the displayed name.
                if (!TextUtils.isEmpty(mStudentId)) {
                    Intent intent1 = new Intent(context, StudentClassActivity.class);
                    intent1.putExtra("userId", mStudentId);
                    intent1.putExtra("userName", tv_name.getText().toString());
                    context.startActivity(intent1);
                }
                break;
            case R.id.right_tv:             // 添加学生
                // Opens the add-student screen; after it closes, onRestart reloads the list so a
                // newly linked student appears.
                Intent intent2 = new Intent(this, AddStudentSimpleActivity.class);
                intent2.putExtra("classId", "000");
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads students and the saved selection each time the activity comes back to the
        // foreground.
        getParentStudents();
    }


    // 设置页面背景
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0~1.0
        getWindow().setAttributes(lp);
    }

}
