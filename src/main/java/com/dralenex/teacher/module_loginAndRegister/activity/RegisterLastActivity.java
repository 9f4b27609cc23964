/*
 * Collects the last registration details for a student, teacher or parent and submits them to the
 * matching register call. initData reads role, name, phone and subject from the launching intent,
 * shows or hides rows for that role, and for students and parents loads the grade list into a
 * wheel picker. Row clicks fill shared fields: schoolId from the school screen's result, gradeId
 * from the picker, jobRole from an action sheet, and sex from the radio group. The finish button
 * checks these in a fixed order for each role, then runs checkPwd, then makes the network call; on
 * success it opens RegisterSuccessActivity with the returned id, token and name.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dralenex.teacher.module_loginAndRegister.bean.LoginGrade;
import com.dralenex.teacher.module_loginAndRegister.bean.RegisterUser;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.EditTextFilters.EmojiFilter;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.ActionSheetDialog;
import com.dralenex.teacher.view.LoadingCloudPopupWindowView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 教师/学生/家长注册 第二页
 */

public class RegisterLastActivity extends BaseActivity {


    /**
     * "-1" means no school has been picked yet. The student and teacher checks reject both "-1"
     * and null, and onActivityResult replaces the value with the school screen's school_id extra.
     */
    String schoolId = "-1";
    @BindView(R.id.rl_name_row)
    RelativeLayout rl_name_row;
    @BindView(R.id.rl_job_row)
    RelativeLayout rl_job_row;
    @BindView(R.id.rl_school_row)
    RelativeLayout rl_school_row;
    @BindView(R.id.rl_grade_row)
    RelativeLayout rl_grade_row;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.cb_see_pwd)
    CheckBox cb_see_pwd;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rg_sexes)
    RadioGroup rg_sexes;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.iv_steps)
    ImageView iv_steps;
    @BindView(R.id.tv_job)
    TextView  tv_job;

    /**
     * onActivityResult matches this code, so only a result from SchoolActivity changes the school
     * fields.
     */
    private final int REQUEST_SCHOOL = 101;

    /**
     * newRole picks both the layout and the checks: "3" is a student, "2" a teacher and "4" a
     * parent. jobRole stays null until an item in showJobDialog is tapped, and toCheckTea stops at
     * that point until one is picked.
     */
    private String newRole, stuName, phone, subjectId, jobRole;

    /**
     * gradeResult and gradeDialog are only set after getStuParGrade gets a 200 response. Until
     * then gradeDialog is null, and tapping the grade row does nothing.
     */
    private List<LoginGrade.DataBean> gradeResult;
    private SinglePicker gradeDialog;
    /**
     * gradeId uses the same "-1" marker for "not picked" as schoolId. sex keeps "男" (male) and is
     * sent as-is unless the radio group reports a change.
     */
    private String gradeId = "-1",sex="男";
    private AlertDialog.Builder builder;
    /**
     * checkPwd fills this with the trimmed input, or sets it to null when the length check fails.
     * Each toCheck method reads it right after calling checkPwd.
     */
    private String password;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_register_last);
    }

    @Override
    public void initData() {
        newRole = getIntent().getStringExtra("role");
        stuName = getIntent().getStringExtra("stuName");
        phone = getIntent().getStringExtra("phone");
        subjectId = getIntent().getStringExtra("subjectId");
        // The receiver registered here lets another screen close this one by sending the "finish
        // login activity" action. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish login activity");
        registerReceiver(broadcastReceiver, filter);

        // The 16-character cap matches the upper bound in checkPwd, so in practice only the
        // 6-character minimum can fail there.
        et_password.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(16)});
        // When the box is checked the password is masked, and when it is unchecked the text is
        // shown plainly.
        cb_see_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //设置密码为隐藏的
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                //设置EditText的密码为可见的
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Moves the cursor back to the end of the text after the display mode changes.
            et_password.setSelection(et_password.length());
        });

        // A role value that matches none of these cases leaves the layout unchanged and loads no
        // grades.
        switch (newRole) {
            //注册学生
            case "3":
                setTitleText("学生注册");
                tv_school_name.setText("所在学校：");
                rl_name_row.setVisibility(View.GONE);
                rl_job_row.setVisibility(View.GONE);
                rl_grade_row.setVisibility(View.VISIBLE);
                // Students need a grade, so the grade list is fetched as soon as the screen opens.
                getStuParGrade();
                break;
            //注册教师
            case "2":
                setTitleText("教师注册");
                tv_hint.setVisibility(View.VISIBLE);
                rl_grade_row.setVisibility(View.GONE);
                iv_steps.setImageResource(R.drawable.progress3);
                break;
            //注册家长
            case "4":
                setTitleText("家长注册");
                rl_job_row.setVisibility(View.GONE);
                rl_school_row.setVisibility(View.GONE);
                // Parents also pick a grade but no school, so the same grade request is made here.
                getStuParGrade();
                break;
        }
        // An id that is neither button hits the default branch, which leaves sex as it was.
        rg_sexes.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_male:
                    sex = "男";
                    break;
                case R.id.rb_female:
                    sex = "女";
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 注册接收者，用于接收关闭本页面的广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("RegisterLastActivity 收到关闭页面广播");
            // Closing here fires onDestroy, which unregisters this receiver.
            finish();
        }
    };

    /**
     * 获取学生和家长年级数据
     */
    private void getStuParGrade() {
        // onError is empty, so a failed request leaves gradeDialog null and the grade row has no
        // effect.
        LoginAction.getStudentParentGradeList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed twice: first as BaseResponseData to read the status, then
                // as LoginGrade to get the list.
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                LogUtils.e("data=" + response);
                if (data.getStatus() == 200) {
                    LoginGrade grade = new Gson().fromJson(response, LoginGrade.class);
                    gradeResult = grade.getData();
                    if (gradeResult != null) {
                        gradeDialog = new SinglePicker<>(RegisterLastActivity.this, gradeResult);
                        // The wheel starts at the first grade, but gradeId and tv_grade only
                        // change once a pick or scroll event fires.
                        gradeDialog.setSelectedIndex(0);
                        // The pick and scroll listeners hold the same logic, so simply scrolling
                        // the wheel already sets gradeId without a confirm. The equality check
                        // skips updates when the id has not changed.
                        gradeDialog.setOnItemPickListener((index, item) -> {
                            if (!gradeResult.get(index).getId().equals(gradeId)) {
                                gradeId = gradeResult.get(index).getId();
                                LogUtils.e("gradeId=" + gradeId);
                                tv_grade.setText(gradeResult.get(index).getName());
                            }
                        });
                        gradeDialog.setOnWheelListener((index, item) -> {
                            if (!gradeResult.get(index).getId().equals(gradeId)) {
                                gradeId = gradeResult.get(index).getId();
                                LogUtils.e("gradeId=" + gradeId);
                                tv_grade.setText(gradeResult.get(index).getName());
                            }
                        });
                    }
                } else {
                    Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.rl_school_row, R.id.rl_grade_row, R.id.rl_job_row, R.id.btn_finish, R.id.tv_agreement})
    public void onClick(View v) {
        // Each id here matches one in the @OnClick list above, and any other view id does nothing.
        switch (v.getId()) {
            case R.id.rl_school_row:
                //选择所在学校
                startActivityForResult(new Intent(this,SchoolActivity.class),REQUEST_SCHOOL);
                break;

            case R.id.rl_grade_row:
                //选择关注年级
                if (gradeDialog != null) {
                    gradeDialog.show();
                }
                break;
            case R.id.rl_job_row:
                //选择职务
                showJobDialog();
                break;
            case R.id.btn_finish:
                // Sends the finish tap to the check method for the current role. A role outside
                // "2", "3" and "4" submits nothing.
                switch (newRole) {
                    //注册家长
                    case "4":
                        toCheckPar();
                        break;
                    //注册学生
                    case "3":
                        toCheckStu();
                        break;
                    //注册教师
                    case "2":
                        toCheckTea();
                        break;
                }
                break;
            case R.id.tv_agreement:
                // Shows the agreement page by passing Constants.USERAGREEMENT as the "url" extra.
                Intent intent = new Intent(context, ZXingActivity.class);
                intent.putExtra("url", Constants.USERAGREEMENT);
                startActivity(intent);
                break;
        }
    }

    private void checkPwd() {
        // The input is trimmed before the length test. For example, "  12345  " becomes "12345",
        // which has 5 characters and fails, while "123456" passes.
        String pwd = et_password.getText().toString().trim();
        password = pwd;
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
            Toast.makeText(context, "请输入6-16位密码", Toast.LENGTH_SHORT).show();
            password = null;
        }
    }

    /**
     * 检查学生数据并注册
     */
    private void toCheckStu() {
        // Students are checked in this order: school, grade, agreement, then password. The student
        // name comes from the earlier screen (stuName), not from et_name.
        if ("-1".equals(schoolId) || schoolId == null) {
            Toast.makeText(context, "请选择所在学校", Toast.LENGTH_SHORT).show();
        } else if ("-1".equals(gradeId) || gradeId == null) {
            Toast.makeText(context, "请选择关注年级", Toast.LENGTH_SHORT).show();
        } else if (!cb_agreement.isChecked()) {
            showAgreeDialog();
        } else {
            LogUtils.e("学生注册 请求参数：parent_tel=" + phone + ",name=" + stuName + ",schoolId=" + schoolId + ",gradeId=" + gradeId+",sex"+sex);
            checkPwd();
            if (password != null) {
                registerStu(phone, stuName, password, schoolId, gradeId,sex);
            }
        }
    }

    /**
     * 注册学生接口
     */
    private void registerStu(String phone, String name, String password, String schoolId, String gradeId,String sex) {
        // onBefore and onAfter show and hide the loading view over rl_base_content around the
        // request.
        LoginAction.studentRegister(phone, name, password, schoolId, gradeId,sex, new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                LoadingCloudPopupWindowView.getLoadingView().show(rl_base_content);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LoadingCloudPopupWindowView.getLoadingView().dismiss(rl_base_content);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                // Only status 200 counts as success. Any other status shows the server's message
                // and stays on this screen.
                if (data.getStatus() == 200) {
                    RegisterUser user = new Gson().fromJson(response, RegisterUser.class);
                    Intent intent = new Intent(RegisterLastActivity.this, RegisterSuccessActivity.class);
                    intent.putExtra("id", user.getResult().getId());
                    intent.putExtra("token", user.getResult().getToken());
                    intent.putExtra("name", user.getResult().getName());
                    // The role sent to the success screen uses its own codes: "1" for a student,
                    // "2" for a parent and "0" for a teacher. These differ from the newRole values
                    // used on this screen.
                    intent.putExtra("role", "1");
                    intent.putExtra("telephone", phone);
                    intent.putExtra("pwd", password);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 检查家长数据并注册
     */
    private void toCheckPar() {
        // Parents are checked in this order: name present, name passes Tools.isName, grade picked,
        // agreement, then password.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if(!Tools.isName(name)){
            Toast.makeText(context, "姓名只能是汉字或者字母", Toast.LENGTH_SHORT).show();
        } else if ("-1".equals(gradeId) || gradeId == null) {
            Toast.makeText(context, "请选择关注年级", Toast.LENGTH_SHORT).show();
        } else if (!cb_agreement.isChecked()) {
            showAgreeDialog();
        } else {
            LogUtils.e("家长注册 请求参数：telephone=" + phone + ",name=" + name + ",gradeId=" + gradeId+",sex"+sex);
            checkPwd();
            if (password != null) {
                registerPar(phone, name, password, gradeId,sex);
            }
        }
    }

    /**
     * 注册家长接口
     */
    private void registerPar(String phone, String name, String password, String gradeId,String sex) {
        // The loading, error and success handling is the same as registerStu, except the role
        // extra sent on success.
        LoginAction.partentRegister(phone, name, password, gradeId,sex, new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                LoadingCloudPopupWindowView.getLoadingView().show(rl_base_content);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LoadingCloudPopupWindowView.getLoadingView().dismiss(rl_base_content);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                if (data.getStatus() == 200) {
                    RegisterUser user = new Gson().fromJson(response, RegisterUser.class);
                    Intent intent = new Intent(RegisterLastActivity.this, RegisterSuccessActivity.class);
                    intent.putExtra("id", user.getResult().getId());
                    intent.putExtra("token", user.getResult().getToken());
                    intent.putExtra("name", user.getResult().getName());
                    // "2" is the parent code in the success screen's scheme.
                    intent.putExtra("role", "2");
                    intent.putExtra("telephone", phone);
                    intent.putExtra("pwd", password);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 检查教师数据并注册
     */
    private void toCheckTea() {
        // An empty name, or one that fails Tools.isName, shows the "please enter your real name"
        // toast. After the name, the order is school, agreement, job, then password.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name) || !Tools.isName(name)) {
            Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isName(name)) {
            Toast.makeText(context, "姓名只能是汉字或者字母", Toast.LENGTH_SHORT).show();
        } else if ("-1".equals(schoolId) || schoolId == null) {
            Toast.makeText(context, "请选择所在学校", Toast.LENGTH_SHORT).show();
        } else if (!cb_agreement.isChecked()) {
            showAgreeDialog();
        } else if (jobRole == null) {
            Toast.makeText(context, "请选择职务", Toast.LENGTH_SHORT).show();
        } else {
            LogUtils.e("教师注册 请求参数：phone=" + phone + ",name=" + name + ",role=" + jobRole + ",schoolId=" + schoolId + ",subjectId=" + subjectId+",sex"+sex);
            checkPwd();
            if (password != null) {
                registerTea(phone, name, password, jobRole, schoolId, subjectId,sex);
            }
        }
    }

    /**
     * 注册教师接口
     */
    private void registerTea(String phone, String name, String pwd, String role, String schoolId, String subjectId,String sex) {
        // Same callback pattern as the other register calls. The job code is passed as role and
        // subjectId comes from the launching intent.
        LoginAction.teacherRegister(phone, name, pwd, role, schoolId, subjectId,sex, new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                LoadingCloudPopupWindowView.getLoadingView().show(rl_base_content);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LoadingCloudPopupWindowView.getLoadingView().dismiss(rl_base_content);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                if (data.getStatus() == 200) {
                    RegisterUser user = new Gson().fromJson(response, RegisterUser.class);
                    Intent intent = new Intent(RegisterLastActivity.this, RegisterSuccessActivity.class);
                    intent.putExtra("id", user.getResult().getId());
                    intent.putExtra("token", user.getResult().getToken());
                    intent.putExtra("name", user.getResult().getName());
                    // "0" is the teacher code in the success screen's scheme.
                    intent.putExtra("role", "0");
                    intent.putExtra("telephone", phone);
                    intent.putExtra("pwd", pwd);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 选择职务的Dialog
     */
    private void showJobDialog() {
        // Each sheet item sets jobRole to its own code and shows its label in tv_job: "0" for an
        // ordinary teacher, "1" for a city-level research teacher and "2" for a district-level
        // one.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("请选择职务")
                .addSheetItem("普通教师", ActionSheetDialog.SheetItemColor.Black,
                        which -> {
                            jobRole = "0";
                            tv_job.setText("普通教师");
                        }).addSheetItem("市级教研员", ActionSheetDialog.SheetItemColor.Black,
                which -> {
                    jobRole = "1";
                    tv_job.setText("市级教研员");
                })
                .addSheetItem("区县级教研员", ActionSheetDialog.SheetItemColor.Black,
                        which -> {
                            jobRole = "2";
                            tv_job.setText("区县级教研员");
                        }).show();
    }

    /**
     * 提示先阅读并同意《京版云服务协议》
     */
    private void showAgreeDialog() {
        // The builder is made once and reused, so each later call builds a new dialog with the
        // same title, message and button.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("请先阅读并同意《京版云服务协议》");
            builder.setPositiveButton("确定", null);
        }
        builder.show();
    }

    /**
     * 选择学校后拿到学校name和ID
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a different request code leaves the school text and schoolId
        // unchanged.
        if(requestCode==REQUEST_SCHOOL&&resultCode==RESULT_OK){
            String school = data.getStringExtra("school");
            tv_school.setText(school);
            schoolId = data.getStringExtra("school_id");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in initData, and it only rethrows
        // IllegalArgumentException when the message is something else.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                // only an unregistered receiver is ignored
                throw e;
            }
        }
    }
}
