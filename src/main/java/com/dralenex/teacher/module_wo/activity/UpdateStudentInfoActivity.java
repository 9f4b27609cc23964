/*
 * Loads the signed-in user's profile into an edit form and lets the user change the name, sex,
 * birthday, school, grade and email, then posts the form back. initData fetches the profile, and
 * fillData fills the widgets and starts the grade-list request. That request's callback builds the
 * grade picker and turns the stored grade id into a label. The picker, the school chooser and the
 * radio group write into the shared fields sex, schoolId and gradeId, which onClick checks on
 * submit before modifyStu sends them. When the screen is opened with quickRegister set, leaving it
 * goes through a dialog that logs out and restarts at the login screen.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.activity.ChooseDistrictActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.LoginGrade;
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

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateStudentInfoActivity extends BaseActivity {

    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.rg_sexes)
    RadioGroup rg_sexes;
    @BindView(R.id.rl_birthdayRow)
    RelativeLayout rl_birthdayRow;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.rl_school_row)
    RelativeLayout rl_school_row;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.et_stu_num)
    EditText et_stu_num;
    @BindView(R.id.rl_par_grade)
    RelativeLayout rl_par_grade;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_par_phone)
    TextView tv_par_phone;
    /**
     * Holds the same value that is compared with the male and female radio buttons. It is set from
     * the server profile or the radio listener, and stays null if neither sets it.
     */
    private String sex;

    /**
     * Built only after the grade list loads successfully, so it stays null before then or after a
     * failed load.
     */
    private SinglePicker gradeDialog;
    /**
     * Read from the launching intent; when true, the back button and the left title button both go
     * through reLogin instead of finishing.
     */
    private boolean quickRegister;

    /**
     * "-1" marks that no school is chosen yet; submit rejects it, and it also rejects null.
     */
    String schoolId = "-1";
    private List<LoginGrade.DataBean> gradeResult;
    /**
     * Set from the profile and then from the picker; submit rejects null and "0".
     */
    private String gradeId;
    private PersonalInfo.ResultBean info;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_update_student_info);
    }

    @Override
    public void initData() {
        setTitleText("完善资料");
        // userId and newRole are inherited fields; userId is filled here before the profile
        // request uses it.
        userId = Tools.getValueInSharedPreference(this, "user_data", "userid");

        quickRegister = getIntent().getBooleanExtra("quickRegister", false);

        OkHttpUtils.post()
                .addParams("userId", userId)
                .addParams("role", newRole)
                .url(Constants.GET_ME_INFO2)
                .build()
                .execute(new PersonalInfoCallback() {
                    @Override
                    public void onResponse(PersonalInfo response, int id) {
                        // Only a 200 status fills the form; other statuses and network errors
                        // leave the fields empty with no message.
                        if (response.getStatus() == 200) {
                            info = response.getResult();
                            fillData(info);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

        // Keeps sex in step with the radio buttons. Checking a button in fillData also fires this
        // listener, with the value fillData already set.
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

    private void fillData(PersonalInfo.ResultBean info) {
        // gradeId must be set before getStuParGrade runs, because its callback matches this id to
        // a grade name.
        gradeId = info.getGrade_id();
        schoolId = info.getSchool_id();

        getStuParGrade();
        et_real_name.setText(info.getStudent_name());
        et_real_name.setSelection(et_real_name.getText().length());
        // A null sex from the server does not clear a value already chosen with the radio buttons.
        if (info.getSex() != null) {
            sex = info.getSex();
        }

        if ("男".equals(sex)) {
            rb_male.setChecked(true);
        } else if ("女".equals(sex)) {
            rb_female.setChecked(true);
        }

        String birthdayDate = info.getBirth_date();
        // A birth date of "0" is shown as an empty field. For example, a server value of "0" gives
        // "" and so no birthday text.
        birthdayDate = "0".equals(birthdayDate) ? "" : birthdayDate;
        tv_birthday.setText(birthdayDate);

        tv_school.setText(info.getSchool_name());

        et_stu_num.setText(info.getStudent_id());
        et_email.setText(info.getEmail());
        tv_par_phone.setText(info.getTelephone());
    }


    private void getStuParGrade() {
        LoginAction.getStudentParentGradeList(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response is parsed twice: first as the generic envelope to read the status,
                // then as LoginGrade to read the list.
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                LogUtils.e("data=" + response);
                switch (data.getStatus()) {
                    case 200:
                        LoginGrade loginGrade = new Gson().fromJson(response, LoginGrade.class);
                        gradeResult = loginGrade.getData();
                        if (gradeResult != null) {
                            if (!TextUtils.isEmpty(gradeId)) {
                                // Sets the label to the name whose id equals gradeId. The loop
                                // does not stop at a match, so with duplicate ids the last one
                                // wins.
                                for (int i = 0; i < gradeResult.size(); i++) {
                                    String id1 = gradeResult.get(i).getId();
                                    if (gradeId.equals(id1)) {
                                        tv_grade.setText(gradeResult.get(i).getName());
                                    }
                                }
                            }
                            gradeDialog = new SinglePicker<>(UpdateStudentInfoActivity.this, gradeResult);
                            // The wheel always opens at the first grade, whatever gradeId
                            // currently holds.
                            gradeDialog.setSelectedIndex(0);
                            gradeDialog.setOnItemPickListener((index, item) -> {
                                if (!gradeResult.get(index).getId().equals(gradeId)) {
                                    gradeId = gradeResult.get(index).getId();
                                    LogUtils.e("gradeId=" + gradeId);
                                    tv_grade.setText(gradeResult.get(index).getName());
                                }
                            });
                            // Scrolling the wheel alone already updates gradeId and the label,
                            // before any pick is confirmed. Both listeners skip the update when
                            // the id is unchanged.
                            gradeDialog.setOnWheelListener((index, item) -> {
                                if (!gradeResult.get(index).getId().equals(gradeId)) {
                                    gradeId = gradeResult.get(index).getId();
                                    LogUtils.e("gradeId=" + gradeId);
                                    tv_grade.setText(gradeResult.get(index).getName());
                                }
                            });
                        }
                        break;
                    default:
                        Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    @OnClick({R.id.left_tv, R.id.rl_birthdayRow, R.id.tv_submit, R.id.rl_par_grade, R.id.rl_school_row})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                if (quickRegister) {
                    reLogin();
                } else {
                    finish();
                }
                break;
            case R.id.rl_birthdayRow:
                // 生日
                Calendar calendar = Calendar.getInstance();
                DatePicker datePicker = new DatePicker(this);
                datePicker.setRange(1900, 2050);
                // Calendar.MONTH counts from zero, so 1 is added. For example, March gives 2, and
                // the picker is set to month 3.
                datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Stores the picked date as year-month-day text, and submit sends this
                        // text as the birthday.
                        tv_birthday.setText(year + '-' + month + '-' + day);
                    }
                });
                datePicker.show();
                break;
            case R.id.rl_par_grade:
                // 所在年级
                if (gradeDialog != null) {
                    gradeDialog.show();
                }
                break;
            case R.id.rl_school_row:
                // 所在学校
                SPUtil.put("school", "update");
                startActivityForResult(new Intent(this, ChooseDistrictActivity.class), REQUEST_SCHOOL);
                break;
            case R.id.tv_submit:
                // 提交

                String name = et_real_name.getText().toString().trim();
                // Checks run in this order: name present, name format, school, grade, and email
                // only when one is entered. The first check that fails shows a message and stops
                // the submit.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Tools.isName(name)) {
                    Toast.makeText(context, "姓名只能是汉字或者字母", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("-1".equals(schoolId) || schoolId == null) {
                    Toast.makeText(context, "请选择所在学校", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("0".equals(gradeId) || gradeId == null) {
                    Toast.makeText(context, "请选择关注年级", Toast.LENGTH_SHORT).show();
                    return;
                }

                String emailNum = et_email.getText().toString().trim();
                if (!"".equals(emailNum)) {
                    if (!Tools.isEmail(emailNum)) {
                        Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The student number, birthday and sex are sent without checks, so any of them may
                // be empty, and sex may be null.
                modifyStu(name,emailNum,schoolId,et_stu_num.getText().toString().trim(),tv_birthday.getText().toString().trim(),sex,gradeId,userId);
                break;
        }
    }

    private void modifyStu(final String name,String emailNum,String schoolId,String etStu,String birthday,String sex,String grandId,String userId) {
        LoginAction.studentModifyinfo(name,emailNum,schoolId,etStu,birthday,sex,grandId,userId, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading view covers rl_base_content from the moment the request starts.
                // onAfter removes it whether the request succeeds or fails.
                LoadingCloudPopupWindowView.getLoadingView().show(rl_base_content);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LoadingCloudPopupWindowView.getLoadingView().dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Tools.dismissProgressDialog();
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Tools.dismissProgressDialog();
                LogUtils.e("response: " + response);
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                // On status 200 the new name is saved as "username" in the "user_data"
                // preferences, and the caller receives RESULT_OK. The server's message is shown as
                // a toast in both cases.
                if (data.getStatus() == 200) {
                    //成功
                    Tools.setValueInSharedPreference(context, "user_data", "username", name);

                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The request code given to startActivityForResult for the school chooser, and checked again
     * in onActivityResult.
     */
    private final int REQUEST_SCHOOL = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this request replaces the school name and id; a cancelled
        // chooser keeps the old values.
        if (requestCode == REQUEST_SCHOOL && resultCode == RESULT_OK) {
            String schoolName = data.getStringExtra("school");
            tv_school.setText(schoolName);
            schoolId = data.getStringExtra("school_id");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes the school from the intent that reaches this activity again. A missing "school_id"
        // extra sets schoolId to null, which submit then rejects.
        if (intent != null) {
            String schoolName = intent.getStringExtra("school");
            tv_school.setText(schoolName);
            schoolId = intent.getStringExtra("school_id");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In quickRegister mode, back opens the logout dialog and super is not called, so the key
        // does not reach the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && quickRegister) {
            reLogin();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void reLogin() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle("提示").setMessage("您确定要返回，需要重新登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Logs out before starting LoginActivity. NEW_TASK together with
                        // CLEAR_TASK removes the existing screens, so back cannot return to this
                        // form.
                        Tools.loginOut(true);

                        Intent intent = new Intent(UpdateStudentInfoActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                        dialog.dismiss();

                    }
                });
        // The dialog has only a confirm button and cannot be cancelled, so once it is shown it
        // ends in a logout.
        build.setCancelable(false);

        build.create().show();
    }
}
