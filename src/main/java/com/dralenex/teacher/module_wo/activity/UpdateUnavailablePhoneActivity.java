/*
 * Lets a signed-in user move their account to a new phone number when the old one can no longer be
 * used. The user first requests a verification code for the new number, then submits their
 * password, the new number and the code, along with the original number passed in by the launching
 * intent's "telephone" extra. initData turns the stored user role into the role value both
 * requests send, and the canRest flag blocks submission until the send-code button has been
 * tapped. On a 200 reply the new number is saved to preferences and the activity finishes with
 * RESULT_OK. It also finishes with RESULT_OK when the feedback screen it opens returns RESULT_OK.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.CountDownTimerUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.LoadingCloudPopupWindowView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 当原有的手机号不可用的时候需要修改手机号时使用
 */

public class UpdateUnavailablePhoneActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_reset_pwd_phone)
    EditText et_reset_pwd_phone;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    private String originalTelephone;
    private String newRole;
    private String role;
    /**
     * Request code for the feedback screen; onActivityResult checks it to tell that screen's
     * result apart from others.
     */
    private int REQUEST_FEEDBACK = 1122;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_update_unavailable_phone);
    }

    @Override
    public void initData() {
        setTitleText("修改手机号");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // A null role, or any value other than 0, 1, 2 or 5, leaves newRole null for both
        // requests.
        if (role != null) {
            // 将用户角色转换为接口所需的角色
            switch (role) {
                case "0":
                    newRole = "2";
                    break;
                case "1":
                    newRole = "3";
                    break;
                case "2":
                    newRole = "4";
                    break;
                case "5":
                    newRole = "5";
                    // Only role 5 also overwrites the inherited userId, setting it to "0".
                    userId = "0";
                    break;
            }
        }
        originalTelephone = getIntent().getStringExtra("telephone");

    }

    /**
     * Becomes true on any tap of the send-code button, before the number is checked, and is never
     * reset. A later submit only requires that one tap to have happened in this activity's
     * lifetime.
     */
    Boolean canRest = false;

    @OnClick({R.id.tv_send_code, R.id.tv_reset_send, R.id.tv_forgot_pwd})
    void onclick(View v) {
        // Read once per click and shared by all three buttons. The feedback screen receives it
        // even when it is empty or invalid.
        final String phone = et_reset_pwd_phone.getText().toString().trim();
        String userName = Tools.getValueInSharedPreference(context, "user_data", "username");
        switch (v.getId()) {
            case R.id.tv_send_code:
                canRest = true;
                // 获取验证码
                if (TextUtils.isEmpty(phone) || !Tools.isMobile(phone)) {
                    Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 发送验证吗
                LoginAction.sendVerificationCode2(UpdateUnavailablePhoneActivity.this, phone, newRole, "modifyTelephoneStep2", userName, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both the status and the message come from this parsed reply.
                        BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                        if (baseResponseData.getStatus() == 200) {
                            // The countdown runs for 60000 ms with 1000 ms ticks on the send-code
                            // button, which is 60 ticks, and it starts only on status 200. The
                            // server message below is shown whether or not the request succeeded.
                            new CountDownTimerUtils(tv_send_code, 60000, 1000).start();
                        }
                        Toast.makeText(context, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.tv_forgot_pwd:
                // 试试看反馈
                Intent feedBackIntent = new Intent(UpdateUnavailablePhoneActivity.this, FeedbackActivity.class);
                feedBackIntent.putExtra("telephone",phone);
                startActivityForResult(feedBackIntent, REQUEST_FEEDBACK);
                break;
            case R.id.tv_reset_send:
                String password = et_pwd.getText().toString().trim();
                // Only the lower bound of 6 characters is enforced here. A 5-character password
                // stops, while a 20-character one passes this check.
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    Toast.makeText(context, "请输入密码长度6-16位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone) || !Tools.isMobile(phone)) {
                    Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked after the password and phone, so those messages take priority over the
                // "get a code" prompt.
                if (!canRest) {
                    Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String verificationCode = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(verificationCode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 发送修改手机号的请求
                LoginAction.modifyTelephone(originalTelephone, password, newRole, "1", phone, verificationCode, userName, new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading overlay is attached to rl_base_content before the request
                        // starts. onAfter dismisses it whether the call succeeds or fails.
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
                        BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                        // The server message is shown first, so it also appears when the status is
                        // not 200 and the screen stays open.
                        Toast.makeText(context, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                        if (baseResponseData.getStatus() == 200) {
                            // Stores the new number under "userphone" in "user_data" before
                            // finishing, so screens that read it later see the change.
                            Tools.setValueInSharedPreference(context, "user_data", "userphone", phone);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK on to this screen's caller only when the feedback screen itself
        // reported RESULT_OK; any other result leaves this screen open.
        if (requestCode == REQUEST_FEEDBACK && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            UpdateUnavailablePhoneActivity.this.finish();
        }
    }

}
