/*
 * The first step of a phone-number change. It shows the stored number read-only, sends a
 * verification code to it, and checks the code with the server. On success it opens
 * UpdateCellPhone2Activity for the new number. A separate link opens
 * UpdateUnavailablePhoneActivity for users who can no longer receive codes on the old number. When
 * either child returns RESULT_OK, this screen finishes too, so the whole flow closes together.
 */
package com.dralenex.teacher.module_wo.activity;

import android.app.Activity;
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

public class UpdateCellPhoneActivity extends BaseActivity {

    @BindView(R.id.et_update_phone)
    EditText et_update_phone;

    @BindView(R.id.et_update_phone_code)
    EditText et_update_phone_code;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    /**
     * The stored number from "userphone". It is used for sending and verifying the code and is
     * passed on as the "telephone" extra.
     */
    private String phone;
    private String role;
    private String newRole;

    /**
     * The request codes let onActivityResult tell which child screen returned.
     */
    private int REQUEST_NEXT = 5566;
    private int REQUEST_NEXT_UNAVAILABLE = 7788;

    /**
     * Set to true when "send code" is tapped. The "next" branch requires it.
     */
    Boolean canRest = false;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_update_phone);
    }

    @Override
    public void initData() {
        // 根据用户角色，获取发送验证码所需新参数
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // The same role mapping as in UpdateCellPhone2Activity: for example "1"→"3", and "5" keeps
        // "5" and sets userId to "0". Any other value leaves newRole null.
        if (role != null) {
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
                    userId = "0";
                    break;
                default:
                    break;
            }
        }

        setTitleText("修改手机号");

        phone = Tools.getValueInSharedPreference(this, "user_data", "userphone");
        et_update_phone.setText(phone);
        // With both focus flags off, the user cannot edit the field. The code always goes to the
        // stored number.
        et_update_phone.setFocusable(false);
        et_update_phone.setFocusableInTouchMode(false); // 禁止EditText获取焦点
    }

    @OnClick({R.id.tv_send_code, R.id.btn_next, R.id.tv_nouse_phone})
    void onclick(View v) {

        switch (v.getId()) {

            case R.id.tv_send_code:
                // The flag is set on tap, before the reply, so a failed send still unlocks "next".
                canRest = true;
                // 发送验证码
                String id = Tools.getValueInSharedPreference(context, "user_data", "username");
                // "modifyTelephoneStep1" marks this as the first step. The stored username is
                // passed as the id argument.
                LoginAction.sendVerificationCode2(this, phone, newRole, "modifyTelephoneStep1", id,
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(UpdateCellPhoneActivity.this.context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                BaseResponseData rd = new Gson().fromJson(response, BaseResponseData.class);
                                // On status 200 the button starts a 60-second countdown with
                                // 1-second ticks. The message toast appears whatever the status.
                                if (rd.getStatus() == 200) {
                                    new CountDownTimerUtils(tv_send_code, 60000, 1000).start();
                                }
                                Toast.makeText(UpdateCellPhoneActivity.this.context, rd.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        });
                break;

            case R.id.btn_next:
                // The user must have tapped "send code" at least once before the code is checked.
                if (!canRest) {
                    Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String mCode = et_update_phone_code.getText().toString().trim();

                if (TextUtils.isEmpty(mCode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // As in the second step, the username is sent only when newRole is "3". Otherwise
                // an empty string is sent.
                String username = "";
                if ("3".equals(newRole)) {
                    username = Tools.getValueInSharedPreference(context, "user_data", "username");
                }

                LoginAction.verifyCodeForModifyTelephone(phone, newRole, username, mCode, new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        LoadingCloudPopupWindowView.getLoadingView().show(rl_base_content);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter runs after both success and error, so the overlay shown in
                        // onBefore is always removed.
                        LoadingCloudPopupWindowView.getLoadingView().dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(UpdateCellPhoneActivity.this.context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        BaseResponseData br = new Gson().fromJson(response, BaseResponseData.class);
                        // On success the next screen opens with no toast. Any other status shows
                        // the server's message and keeps the user here.
                        if (br.getStatus() == 200) {
                            Intent mIntent = new Intent(UpdateCellPhoneActivity.this, UpdateCellPhone2Activity.class);
                            mIntent.putExtra("telephone", phone);
                            // The request is started for a result, so a successful change in the
                            // second step also closes this screen.
                            startActivityForResult(mIntent, REQUEST_NEXT);
                        } else {
                            Toast.makeText(UpdateCellPhoneActivity.this.context, br.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;

            case R.id.tv_nouse_phone:
                // This branch skips both the code and the canRest check. The current number is
                // handed to the other flow as "telephone".
                Intent mIntent = new Intent(this, UpdateUnavailablePhoneActivity.class);
                mIntent.putExtra("telephone", phone);
                startActivityForResult(mIntent, REQUEST_NEXT_UNAVAILABLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks need RESULT_OK. A child closed with the back button returns a different
        // result, and this screen stays open.
        if (requestCode == REQUEST_NEXT && resultCode == Activity.RESULT_OK) {
            finish();
        }
        if (requestCode == REQUEST_NEXT_UNAVAILABLE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
