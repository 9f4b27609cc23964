/*
 * Resets a password through phone verification for several account roles. initData reads the
 * "role" and "comefrom" extras. The role picks the phone hint and decides whether the student-name
 * row is shown. A comefrom of "setting" fills in the phone and name from shared preferences and
 * locks them; any other value starts both fields empty and editable. Both buttons go through
 * resetPassword, which first checks the phone and, for role "3", the student name. Send-code then
 * requests a code and starts a 60-second countdown on success. Reset checks the code and passwords
 * before calling LoginAction.setNewPassword; on success it removes the saved password, unbinds the
 * push channel and opens LoginActivity.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_wo.bean.ForgotPassword;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.CountDownTimerUtils;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPasswordActivity extends BaseActivity {

    private static final String TAG = "ForgetPasswordActivity";
    @BindView(R.id.ll_stu_name)
    RelativeLayout ll_stu_name;
    @BindView(R.id.et_reset_pwd_phone)
    EditText et_phone;
    @BindView(R.id.et_reset_pwd_code)
    EditText et_vcode;
    @BindView(R.id.et_new_password)
    EditText et_newPassword;
    @BindView(R.id.et_new_password_again)
    EditText et_newPassword2;
    @BindView(R.id.et_stu_real_name)
    EditText et_stu_real_name;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.btn_reset_pwd)
    Button btn_reset_pwd;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Set to true when a send-code tap passes the phone and name checks, before the server
     * replies; the reset button refuses to go on while it is false.
     */
    Boolean canRest = false;
    /**
     * Role code sent with both requests; "3" also makes the student name required.
     */
    private String newRole;
    /**
     * The value "setting" switches the screen to the locked, pre-filled "重置密码" mode.
     */
    private String comefrom;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_forgot_pwd);
    }

    @Override
    public void initData() {

        // The role comes in the "role" extra; if it is missing, the screen is treated as a
        // non-parent role.
        newRole = getIntent().getStringExtra("role");
        if (newRole != null) {
            // Only "2" and "4" change the phone hint, and "3" keeps the layout's hint. "5" also
            // sets the inherited userId field to "0". Any other value leaves the defaults.
            switch (newRole) {
                case "2":
                    et_phone.setHint("请输入教师手机号");
                    break;
                case "3":
                    break;
                case "4":
                    et_phone.setHint("请输入家长手机号");
                    break;
                case "5":
                    newRole = "5";
                    userId = "0";
                    break;
            }
        }
        comefrom = getIntent().getStringExtra("comefrom");

        // Role "3" shows the student-name row and labels the phone as the parent's phone; every
        // other role, including null, hides the row.
        if ("3".equals(newRole)) {
            ll_stu_name.setVisibility(View.VISIBLE);
            tv_phone.setText("家长手机：");
        } else {
            ll_stu_name.setVisibility(View.GONE);
            tv_phone.setText("手机号码：");
        }

        if ("setting".equals(comefrom)) {
            setTitleText("重置密码");
            // Fills in the stored "userphone" and "username" and makes both fields non-focusable,
            // so the user cannot edit them in this mode.
            et_phone.setText(Tools.getValueInSharedPreference(this, "user_data", "userphone"));
            et_stu_real_name.setText(Tools.getValueInSharedPreference(this, "user_data", "username"));
            et_phone.setFocusable(false);
            et_phone.setFocusableInTouchMode(false);
            et_stu_real_name.setFocusable(false);
            et_stu_real_name.setFocusableInTouchMode(false);
        } else {
            setTitleText("忘记密码");
            et_phone.setText("");
            et_stu_real_name.setText("");
            et_phone.setFocusableInTouchMode(true);
            et_phone.setFocusable(true);
            // Of the two requestFocus calls, the later one on the name field takes focus whenever
            // that field is able to hold it.
            et_phone.requestFocus();
            et_stu_real_name.setFocusableInTouchMode(true);
            et_stu_real_name.setFocusable(true);
            et_stu_real_name.requestFocus();
        }
    }

    @OnClick({R.id.tv_send_code, R.id.btn_reset_pwd})
    void resetPassword(View view) {

        // These checks run before the switch, so the send-code button also needs a valid phone
        // and, for role "3", a student name.
        final String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !Tools.isMobile(phone)) {
            Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        String realName = et_stu_real_name.getText().toString().trim();
        //如果角色是 家长 (传参需要用到 )
        if ("3".equals(newRole)) {
            if (TextUtils.isEmpty(realName)) {
                Toast.makeText(context, "请输入学生姓名", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            //不为家长角色 设置为空串
            realName = "";
        }

        // This value goes into both requests: the student name for role "3", otherwise an empty
        // string.
        final String finalRealName = realName;
        switch (view.getId()) {
            case R.id.tv_send_code:
                canRest = true;
                LoginAction.sendVerificationCode2(this, phone, newRole, "forgetPassword", finalRealName, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                        int status = data.getStatus();
                        if (status == 200) { //验证码发送成功 计时
                            // The countdown runs on tv_send_code for 60000 ms and ticks every 1000
                            // ms. The toast below shows the server message whatever the status is.
                            new CountDownTimerUtils(tv_send_code, 60000, 1000).start();
                        }
                        Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            case R.id.btn_reset_pwd:
                if (!canRest) {
                    Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String vcode = et_vcode.getText().toString().trim();
                String newPwd = et_newPassword.getText().toString().trim();
                String newPwd2 = et_newPassword2.getText().toString().trim();


                if (TextUtils.isEmpty(vcode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(newPwd)) {
                    Toast.makeText(context, "请填写新密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Passwords shorter than 6 characters are rejected here; for example, "abc12" is
                // stopped and "abc123" passes.
                if (newPwd.length() < 6) {
                    Toast.makeText(context, "请输入密码长度6-16位", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (TextUtils.isEmpty(newPwd2)) {
                    Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!newPwd2.equals(newPwd)) {
                    Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The button is disabled while the request is in flight. It is enabled again in
                // onError and at the end of onResponse.
                btn_reset_pwd.setClickable(false);
                btn_reset_pwd.setEnabled(false);
                LoginAction.setNewPassword(newRole, finalRealName, phone, vcode, newPwd, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                        btn_reset_pwd.setClickable(true);
                        btn_reset_pwd.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("替换前: response" + response);
                        // Finds the first "result" and reads the two characters after the key, its
                        // closing quote and the colon. For example, in {"status":200,"result":[]},
                        // i points at the r, i+8 is the '[', and the substring is "[]". When that
                        // matches, every "[]" in the body is rewritten as "{}" before parsing.
                        int i = response.indexOf("result");
                        if (response.substring(i + 8, i + 10).equals("[]")) {
                            response = response.replace("[]", "{}");
                        }
                        LogUtils.e("替换后: response" + response);
                        ForgotPassword forgotPassword = new Gson().fromJson(response, ForgotPassword.class);

                        int status = forgotPassword.getStatus();
                        if (status == 200) {

                            //如果修改密码成功，则移除 SharedPreferences 里已经保存了的旧密码
                            SPUtil.remove("password");

                            //并解绑当前账号的百度推送id
                            Tools.UnBindBaiduChannelId();
                            Toast.makeText(context, forgotPassword.getMessage(), Toast.LENGTH_SHORT).show();

                            // After a successful reset the user goes to LoginActivity, and this
                            // screen finishes so Back does not return to it.
                            Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(context, forgotPassword.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        btn_reset_pwd.setClickable(true);
                        btn_reset_pwd.setEnabled(true);
                    }
                });

                break;
        }
    }


}
