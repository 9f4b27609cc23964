/*
 * Loads the signed-in user's profile for the given userId and role and fills the name, email,
 * phone and sex fields. It then fetches the student-parent grade list, shows the name of the
 * current grade, and builds a single-choice picker from that list. The fields sex and gradeId are
 * shared state: they are seeded from the profile, changed by the radio group and the picker, and
 * read by save. Save checks the name, the grade and the optional email before posting the update;
 * on status 200 it returns RESULT_OK and closes. The grade list is requested only from fillData,
 * so the grade row does nothing until the profile has loaded with status 200.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dralenex.teacher.module_loginAndRegister.bean.LoginGrade;
import com.dralenex.teacher.module_loginAndRegister.callback.PersonalInfoCallback;
import com.dralenex.teacher.module_wo.bean.PersonalInfo;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.LoadingCloudPopupWindowView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 家长完善信息
 */

public class UpdateParentInfoActivity extends BaseActivity {
    /**
     * Each view field is assigned from the layout id by the binding class and set back to null
     * when it unbinds.
     */
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.rg_sexes)
    RadioGroup rg_sexes;
    @BindView(R.id.rl_par_grade)
    RelativeLayout rl_par_grade;
    @BindView(R.id.tv_par_grade)
    TextView tv_grade;

    /**
     * Stays null until the grade list arrives, which is why the grade row's click handler checks
     * it before showing.
     */
    private SinglePicker gradeDialog;
    /**
     * Backs the picker: index values passed to the picker listeners index straight into this list.
     */
    private List<LoginGrade.DataBean> gradeResult;
    /**
     * Holds the last profile that came back with status 200.
     */
    private PersonalInfo.ResultBean info;
    /**
     * Holds the male or female string. It stays null until the profile supplies one or a radio
     * button is checked, and it is sent to modifyPar as it stands.
     */
    private String sex;
    /**
     * 学生-家长年级的编号
     */
    private String gradeId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_update_partent_info);
    }

    @Override
    public void initData() {
        setTitleText("完善资料");
        // Profile request. Only a status of 200 fills the form, so any other status or a failed
        // request leaves every field empty.
        OkHttpUtils
                .post()
                .addParams("userId", userId)
                .addParams("role", newRole)
                .url(Constants.GET_ME_INFO2)
                .build()
                .execute(new PersonalInfoCallback() {

                    @Override
                    public void onResponse(PersonalInfo response, int id) {
                        if (response.getStatus() == 200) {
                            info = response.getResult();
                            fillData(info);// 重新填充数据
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });


        // setChecked in fillData also fires this listener, which writes the same value back into
        // sex.
        rg_sexes.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_male:
                    sex = "男";
                    break;
                case R.id.rb_female:
                    sex = "女";
                    break;
            }
        });
    }

    private void fillData(PersonalInfo.ResultBean result) {
        // Set before the list request starts, so the list response can match this id to a grade
        // name.
        gradeId = result.getGrade_id();
        getStuParGrade();
        et_real_name.setText(result.getName());
        // Moves the cursor to the end of the loaded name.
        et_real_name.setSelection(et_real_name.getText().length());
        // A null sex in the profile keeps any value already chosen.
        if (result.getSex() != null) {
            sex = result.getSex();
        }
        // Any other string leaves both buttons unchecked.
        if ("男".equals(sex)) {
            rb_male.setChecked(true);
        } else if ("女".equals(sex)) {
            rb_female.setChecked(true);
        }

        et_email.setText(result.getEmail());
        tv_phone.setText(result.getTelephone());
    }

    /**
     * 请求学生-家长对应年级的网络数据
     */
    private void getStuParGrade() {
        // Fetches the grade list, labels the current grade and creates the picker.
        LoginAction.getStudentParentGradeList(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response is parsed twice: first only for status and message, then as
                // LoginGrade once the status is 200.
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                LogUtils.e("data=" + response);
                if (data.getStatus() == 200) {
                    LoginGrade loginGrade = new Gson().fromJson(response, LoginGrade.class);
                    gradeResult = loginGrade.getData();
                    if (gradeResult != null) {
                        // Finds the entry whose id equals gradeId and shows its name. For example,
                        // with gradeId "3" and ids "1" and "3", the second name is shown. With no
                        // match the label stays empty, and save stops at the grade prompt.
                        if (!TextUtils.isEmpty(gradeId)) {
                            for (int i = 0; i < gradeResult.size(); i++) {
                                String id1 = gradeResult
                                        .get(i)
                                        .getId();
                                if (gradeId.equals(id1)) {
                                    tv_grade.setText(gradeResult
                                            .get(i)
                                            .getName());
                                }
                            }
                        }
                        // The picker always opens at index 0, whatever the current grade is.
                        gradeDialog = new SinglePicker(UpdateParentInfoActivity.this, gradeResult);
                        gradeDialog.setSelectedIndex(0);
                        // Updates gradeId and the label only when the picked id differs from the
                        // current one.
                        gradeDialog.setOnItemPickListener((index, item) -> {
                            if (!gradeResult
                                    .get(index)
                                    .getId()
                                    .equals(gradeId)) {
                                gradeId = gradeResult
                                        .get(index)
                                        .getId();
                                LogUtils.e("gradeId=" + gradeId);
                                tv_grade.setText(gradeResult
                                        .get(index)
                                        .getName());
                            }
                        });
                        // Applies the same update as the wheel turns, so the selection follows the
                        // wheel position as well as the confirmed pick.
                        gradeDialog.setOnWheelListener((index, item) -> {
                            if (!gradeResult
                                    .get(index)
                                    .getId()
                                    .equals(gradeId)) {
                                gradeId = gradeResult
                                        .get(index)
                                        .getId();
                                LogUtils.e("gradeId=" + gradeId);
                                tv_grade.setText(gradeResult
                                        .get(index)
                                        .getName());
                            }
                        });
                    }
                } else {
                    // Any status other than 200 shows the server's message, and no picker is
                    // built.
                    Toast
                            .makeText(context, data.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    @OnClick({R.id.btn_save_info, R.id.rl_par_grade})
    public void onClick(View v) {
        // Handles the save button and the grade row.
        switch (v.getId()) {
            case R.id.btn_save_info:
                // 姓名校验
                String real_name = et_real_name
                        .getText()
                        .toString()
                        .trim();
                // An empty name is checked first, then the pattern in Tools.isName.
                if (TextUtils.isEmpty(real_name)) {
                    Toast
                            .makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (!Tools.isName(real_name)) {
                    Toast
                            .makeText(context, "姓名只能是汉字或者字母", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // 关注年级
                if (TextUtils.isEmpty(tv_grade
                        .getText()
                        .toString()
                        .trim())) {
                    Toast
                            .makeText(context, "请选择关注年级", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // 邮箱校验
                String email = et_email
                        .getText()
                        .toString()
                        .trim();
                // Email is optional: an empty value passes, and only non-empty text must satisfy
                // Tools.isEmail.
                if (!"".equals(email) && !Tools.isEmail(email)) {
                    Toast
                            .makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // sex may still be null here if neither the profile nor the user set it.
                modifyPar(real_name, email, sex, gradeId);
                break;
            case R.id.rl_par_grade:
                // The grade list may not have arrived yet.
                if (gradeDialog != null) {
                    gradeDialog.show();
                }
                break;
        }
    }

    /**
     * Posts the edited fields with userId, showing a loading view for the length of the request.
     */
    private void modifyPar(String real_name, String email, String sex, String gradeId) {
        LoginAction.parentModifyinfo(real_name, email, sex, gradeId, userId, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                LoadingCloudPopupWindowView
                        .getLoadingView()
                        .show(rl_base_content);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LoadingCloudPopupWindowView
                        .getLoadingView()
                        .dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast
                        .makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                // On status 200 the activity returns RESULT_OK and finishes. In both cases the
                // server's message is shown.
                BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                if (data.getStatus() == 200) {
                    // 返回Result
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                Toast
                        .makeText(context, data.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }
}
