/*
 * Loads the signed-in teacher's profile from the server, fills an editable form with it, lets the
 * user pick a school, a professional title and the subjects taught, then validates the form and
 * posts the changes. initData sends the profile request, and its callback calls fillData. fillData
 * seeds schoolId, professional and selectSubjectBeans, then calls getProfessionalList to build the
 * title picker. School and subject choices come back through onActivityResult, or through
 * onNewIntent for the school, and the submit branch of onClick checks the fields in order before
 * teacherModifyInfo sends them. When opened with quickRegister set, leaving the screen goes
 * through a dialog that logs the user out.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseDistrictActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseSubjectGradeActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.Course;
import com.dralenex.teacher.module_loginAndRegister.bean.SelectSubjectBean;
import com.dralenex.teacher.module_loginAndRegister.callback.PersonalInfoCallback;
import com.dralenex.teacher.module_wo.bean.PersonalInfo;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.LoadingCloudPopupWindowView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @功能：完善个人资料
 */
public class UpdateTeacherInfoActivity extends BaseActivity {
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.rg_sexes)
    RadioGroup rg_sexes;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_school_row)
    RelativeLayout rl_school_row;//所在学校
    @BindView(R.id.rl_par_grade)
    RelativeLayout rl_par_grade; //职称
    @BindView(R.id.rl_teach)
    RelativeLayout rl_teach;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.ll_teach)
    LinearLayout ll_teach;
    @BindView(R.id.et_details)
    EditText et_details;

    /**
     * Gender sent on submit. It stays male until the radio group listener or fillData replaces it.
     */
    private String sex = "男";
    /**
     * Read from the "quickRegister" intent extra. When true, both the title-bar back button and
     * the back key open the logout dialog instead of simply finishing.
     */
    private boolean quickRegister;
    private PersonalInfo.ResultBean info;
    /**
     * Stays null until the title list has loaded, so tapping the title row before then does
     * nothing.
     */
    private SinglePicker gradeDialog;
    private List<Course.ResultBean> professionalList;
    /**
     * Id of the chosen professional title. Null or empty means none is chosen, and submit rejects
     * that; fillData maps a server value of "0" to null.
     */
    String professional;

    /**
     * "-1" marks that no school is chosen. fillData replaces it with the profile's school id.
     */
    String schoolId = "-1";

    private final int REQUEST_SCHOOL = 101;
    /**
     * Request code for the subject and grade chooser, compared in onActivityResult alongside
     * REQUEST_SCHOOL.
     */
    private int edit_teach = 666;
    /**
     * Subjects taught, each with a version, course and grade. fillData appends to it, the
     * chooser's result replaces it wholesale, and it is passed to the chooser as the starting
     * selection.
     */
    private ArrayList<SelectSubjectBean> selectSubjectBeans = new ArrayList<>();


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_update_teacher_info_new);
    }

    @Override
    public void initData() {
        setTitleText("完善资料");
        quickRegister = getIntent().getBooleanExtra("quickRegister", false);
        PersonalInfoCallback callback = new PersonalInfoCallback() {
            @Override
            public void onResponse(PersonalInfo response, int id) {
                if (response.getStatus() == 200) {
                    info = response.getResult();
                    fillData(info);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        };
        // Posts userId and newRole from the base class. A non-200 status or a network error leaves
        // the form unfilled.
        OkHttpUtils.post()
                .addParams("userId", userId)
                .addParams("role", newRole)
                .url(Constants.GET_ME_INFO2)
                .build()
                .execute(callback);
        // Keeps sex in step with whichever radio button is checked.
        rg_sexes.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_female:
                    sex = "女";
                    break;
                case R.id.rb_male:
                    sex = "男";
                    break;
            }
        });
    }

    /**
     * 查询职称列表
     */
    private void getProfessionalList() {
        LoginAction.getProfessionalList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Parses the same body twice: once as BaseResponseData to read the status and
                // message, and again as Course to get the typed list.
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                LogUtils.e("data=" + response);
                if (responseData.getStatus() == 200) {
                    Course courseStage = new Gson().fromJson(response, Course.class);
                    professionalList = courseStage.getResult();
                    if (professionalList != null) {
                        // Shows the name of the title already saved on the profile by matching
                        // ids. For example, professional "3" shows the name of the entry whose id
                        // is "3".
                        if (!TextUtils.isEmpty(professional)) {
                            for (int i = 0; i < professionalList.size(); i++) {
                                String courseId = professionalList.get(i).getId();
                                if (professional.equals(courseId)) {
                                    tv_job.setText(professionalList.get(i).getName());
                                }
                            }
                        }
                        // The picker is created only once the list exists, with the first entry
                        // preselected.
                        gradeDialog = new SinglePicker<>(UpdateTeacherInfoActivity.this, professionalList);
                        gradeDialog.setSelectedIndex(0);
                        // A confirmed pick and a plain wheel scroll both record the choice, so the
                        // title changes even if the user only scrolls. The id check skips the
                        // update when the same entry comes up again.
                        gradeDialog.setOnItemPickListener((index, item) -> {
                            if (!professionalList.get(index).getId().equals(professional)) {
                                professional = professionalList.get(index).getId();
                                LogUtils.e("professional=" + professional);
                                tv_job.setText(professionalList.get(index).getName());
                            }
                        });
                        gradeDialog.setOnWheelListener((index, item) -> {
                            if (!professionalList.get(index).getId().equals(professional)) {
                                professional = professionalList.get(index).getId();
                                LogUtils.e("professional=" + professional);
                                tv_job.setText(professionalList.get(index).getName());
                            }
                        });
                    }
                } else {
                    // On a non-200 status the server message is shown and no picker is built.
                    Toast.makeText(context, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.left_tv, R.id.rl_school_row, R.id.rl_par_grade, R.id.rl_teach, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                // A quick-register user must confirm a logout to leave. Otherwise the screen just
                // closes.
                if (quickRegister) {
                    //返回需要重新登录
                    reLogin();
                }else{
                    finish();
                }
                break;

            case R.id.rl_par_grade:
                if (gradeDialog != null) {
                    gradeDialog.show();
                }
                break;

            case R.id.rl_school_row:
                // Stores "update" under the "school" key before opening the district chooser. Its
                // result returns with REQUEST_SCHOOL.
                SPUtil.put("school","update");
                startActivityForResult(new Intent(this, ChooseDistrictActivity.class), REQUEST_SCHOOL);
                break;

            case R.id.rl_teach:
                Intent intent = new Intent(this, ChooseSubjectGradeActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current selection so the chooser starts from it. The edited list
                // comes back under "version_course_grade_update".
                bundle.putSerializable("version_course_grade", selectSubjectBeans);
                bundle.putBoolean("update", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, edit_teach);
                break;

            case R.id.submit:
                // Checks run in a fixed order and stop at the first failure, so only one toast is
                // shown per tap.
                String name = et_real_name.getText().toString().trim();
                // 参数检查
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!Tools.isName(name)) {
                    Toast.makeText(context, "姓名只能是汉字或者字母", Toast.LENGTH_SHORT).show();
                    return;
                }
                String email = et_email.getText().toString().trim();
                // Email is optional and is only validated when something was typed.
                if (!"".equals(email) && !Tools.isEmail(email)) {
                    Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("-1".equals(schoolId) || schoolId == null) {
                    Toast.makeText(context, "请选择所在学校", Toast.LENGTH_SHORT).show();
                    return;
                }

                String age = et_age.getText().toString().trim();
                if (TextUtils.isEmpty(age)) {
                    Toast.makeText(context, "请输入教龄", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.valueOf(age) > 50 || Integer.valueOf(age) == 0) {
                    Toast.makeText(context, "请输入真实教龄", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(professional)) {
                    Toast.makeText(context, "请选择职称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectSubjectBeans.size() == 0) {
                    Toast.makeText(context, "请编辑【我正在教】", Toast.LENGTH_SHORT).show();
                    return;
                }
                String details = et_details.getText().toString().trim();
                // The introduction may be empty but may not exceed 200 characters.
                if (!TextUtils.isEmpty(details) && details.length() > 200) {
                    Toast.makeText(context, "教师简介不能大于200字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins each subject's getIds() with commas inside brackets. For example, two
                // beans returning A and B give "[A,B]", and one bean gives "[A]".
                StringBuffer ids = new StringBuffer();
                ids.append("[");
                for (int i = 0; i < selectSubjectBeans.size(); i++) {
                    if (i != selectSubjectBeans.size() - 1) {
                        ids.append(selectSubjectBeans.get(i).getIds() + ",");
                    } else {
                        ids.append(selectSubjectBeans.get(i).getIds());
                    }
                }
                ids.append("]");
                teacherModifyInfo(name, email, schoolId, professional, ids.toString(),details,sex,age,userId);
                break;
        }
    }

    private void teacherModifyInfo(String name, String email, String schoolId, String professional, String ids, String details,String sex,String age,String userId) {
        // The loading overlay is shown on rl_base_content before the request and dismissed in
        // onAfter once it finishes.
        LoginAction.teacherModifyInfo(name, email, schoolId, professional, ids,details,sex,age,userId , new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                LoadingCloudPopupWindowView.getLoadingView().show(rl_base_content);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LoadingCloudPopupWindowView.getLoadingView().dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                // On success, saves the new name under "user_data", returns RESULT_OK to the
                // caller and closes the screen. The server's message is shown whether or not the
                // update succeeded.
                if (responseData.getStatus() == 200) {
                    Tools.setValueInSharedPreference(context, "user_data", "username", name);
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                Toast.makeText(context, responseData.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser returns both a display name and an id. Only the id, held in schoolId, is
        // sent on submit.
        if (requestCode == REQUEST_SCHOOL && resultCode == RESULT_OK) {
            String school = data.getStringExtra("school");
            tv_school.setText(school);
            schoolId = data.getStringExtra("school_id");
        }
        if (requestCode == edit_teach && resultCode == RESULT_OK) {
            // Replaces the whole selection instead of merging it, then redraws the list.
            ArrayList<SelectSubjectBean> version_course_grade = (ArrayList<SelectSubjectBean>) data.getExtras().get("version_course_grade_update");
            selectSubjectBeans.clear();
            selectSubjectBeans.addAll(version_course_grade);
            showAllTeach();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Accepts a school choice delivered as a new intent, reading the same "school" and
        // "school_id" extras as the chooser result.
        if (intent != null) {
            String school = intent.getStringExtra("school");
            tv_school.setText(school);
            schoolId = intent.getStringExtra("school_id");
        }
    }


    private void fillData(PersonalInfo.ResultBean info) {
        schoolId = info.getSchool_id();
        // professional is set before getProfessionalList runs, so the loaded list can show the
        // saved title's name.
        professional = "0".equals(info.getProfessional()) ? null : info.getProfessional();
        getProfessionalList();

        ArrayList<String> course_gradeS = info.getVersion_course_grade();
        List<String> course_gradeNames = info.getVersion_course_grade_name();
        // Entries are parsed only when the id and name lists have the same length. Each id string
        // is split on commas and each name string on spaces, position by position: index 0 is the
        // version, 1 the course, and 2 or more the grade.
        if (course_gradeS != null && course_gradeS.size() > 0 && course_gradeS.size() == course_gradeNames.size()) {
            for (int i = 0; i < course_gradeS.size(); i++) {
                String[] ids = course_gradeS.get(i).split(",");
                String[] names = course_gradeNames.get(i).split(" ");

                SelectSubjectBean bean = new SelectSubjectBean();

                for (int j = 0; j < ids.length; j++) {
                    String id = ids[j];
                    String name;
                    // An id of 0 gets a blank name. For example, ids "0,5,7" with names "X Y Z"
                    // give version 0 named " ", course 5 named "Y" and grade 7 named "Z".
                    if (Integer.valueOf(id) == 0) {
                        name = " ";
                    } else {
                        name = names[j];
                    }
                    Course.DataBean data = new Course.DataBean(id, name);
                    if (j == 0) {
                        bean.setVersion(data);
                    } else if (j == 1) {
                        bean.setCourse(data);
                    } else {
                        bean.setGrade(data);
                    }
                }
                selectSubjectBeans.add(bean);

            }
        }
        et_real_name.setText(info.getName());
        et_real_name.setSelection(et_real_name.getText().length());
        // A missing gender on the profile keeps the male default.
        if (info.getSex() != null) {
            sex = info.getSex();
        }
        if ("男".equals(sex)) {
            rb_male.setChecked(true);
        } else if ("女".equals(sex)) {
            rb_female.setChecked(true);
        }
        if (info.getEmail() != null) {
            et_email.setText(info.getEmail());
        }
        if (info.getSchool_name() != null) {
            tv_school.setText(info.getSchool_name());
        }
        // A teaching age of "0" counts as unset, so the field stays empty and must be filled
        // before submitting.
        if (!"0".equals(info.getSchool_age())) {
            et_age.setText(info.getSchool_age());
        }
        tv_phone.setText(info.getTelephone());
        et_details.setText(info.getBrief_intro());
        showAllTeach();
    }

    /**
     * Rebuilds ll_teach from scratch, with one text line per subject in the form "version course
     * grade".
     */
    private void showAllTeach() {
        ll_teach.removeAllViews();
        for (int i = 0; i < selectSubjectBeans.size(); i++) {
            TextView child = new TextView(this);
            String teach = selectSubjectBeans.get(i).getVersion().getName() + " " + selectSubjectBeans.get(i).getCourse().getName() + " " + selectSubjectBeans.get(i).getGrade().getName();
            child.setText(teach);
            child.setTextColor(getResources().getColor(R.color.text_dark));
            ll_teach.addView(child);
        }
    }

    /**
     * 快速注册时点击返回，提示重新登录
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For quick-register users the back key shows the dialog and skips super, so the default
        // back handling never closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && quickRegister) {
            reLogin();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 重新登录
     */
    private void reLogin() {
        // The dialog cannot be dismissed by tapping outside it. On confirm, it logs out through
        // Tools.loginOut(true), opens LoginActivity and finishes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定要返回，需要重新登录？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tools.loginOut(true);
                Intent loginIntent = new Intent(UpdateTeacherInfoActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the existing back stack, leaving the
                // login screen as the only activity.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                finish();
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
