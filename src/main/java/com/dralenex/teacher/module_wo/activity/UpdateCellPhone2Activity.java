/*
 * The second step of a phone-number change. It checks the new number the user typed, has a
 * verification code sent to that number, and then submits the old number, the new number and the
 * code together. On success it stores the new number locally, returns RESULT_OK and closes.
 * initData must run before a click, because it sets newRole and originalTelephone, which both
 * requests use. The flag canRest makes "send code" a required step before "next".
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

public class UpdateCellPhone2Activity extends BaseActivity {

    @BindView(R.id.et_update_phone)
    EditText et_update_phone;

    @BindView(R.id.et_update_phone_code)
    EditText et_update_phone_code;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * The raw role string read from the "user_data" preferences; null if nothing is stored.
     */
    private String role;
    /**
     * The role value sent to the server, mapped from role in initData. It stays null when role is
     * null or is not one of "0", "1", "2" or "5".
     */
    private String newRole;
    private String phone;
    /**
     * Set to true as soon as "send code" is tapped, before any reply arrives. The "next" branch
     * refuses to proceed while it is false.
     */
    Boolean canRest = false;
    /**
     * The old number that the previous screen has already verified. It is passed as the first
     * argument of modifyTelephone.
     */
    private String originalTelephone;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_update_phone2);
    }

    @Override
    public void initData() {
        setTitleText("修改手机号");

        // 根据用户角色，获取发送验证码所需新参数
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // The mapping shifts the stored role, for example "0"→"2", "1"→"3" and "2"→"4". "5" maps
        // to itself and also sets the inherited userId to "0".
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

        // The caller puts the old number under "telephone". The value is null if the activity was
        // started without that extra.
        originalTelephone = getIntent().getStringExtra("telephone");

    }

    @OnClick({R.id.tv_send_code, R.id.btn_next})
    void onclick(View v) {

        // The number is validated before the switch. Both buttons therefore refuse an empty or
        // non-mobile number, and "next" submits the same trimmed value that the code was sent to.
        String phone = et_update_phone.getText().toString().trim();

        // 检验
        if (TextUtils.isEmpty(phone) || !Tools.isMobile(phone)) {
            Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {

            case R.id.tv_send_code:
                // The flag is set before the request. A failed or rejected send still unlocks
                // "next".
                canRest = true;
                // 发送验证码
                LoginAction.sendVerificationCode2(this, phone, newRole, "modifyTelephoneStep2",
                        Tools.getValueInSharedPreference(context, "user_data", "username"), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(UpdateCellPhone2Activity.this.context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                BaseResponseData rd = new Gson().fromJson(response, BaseResponseData.class);
                                // Only status 200 starts the countdown on tv_send_code: 60000 ms,
                                // ticking every 1000 ms, which is 60 ticks. The server message is
                                // shown in either case.
                                if (rd.getStatus() == 200) {
                                    new CountDownTimerUtils(tv_send_code, 60000, 1000).start();
                                }
                                Toast.makeText(UpdateCellPhone2Activity.this.context, rd.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        });
                break;

            case R.id.btn_next:
                if (!canRest) {
                    Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String mCode = et_update_phone_code.getText().toString().trim();

                if (TextUtils.isEmpty(mCode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // id stays empty except when newRole is "3" (stored role "1"). In that case the
                // stored username is sent.
                String id = "";
                if ("3".equals(newRole)) {
                    id = Tools.getValueInSharedPreference(context, "user_data", "username");
                }

                // The arguments are the old number, an empty string, newRole, the literal "2", the
                // new number, the code and id.
                LoginAction.modifyTelephone(originalTelephone, "", newRole, "2", phone, mCode, id, new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading overlay is shown in onBefore and removed in onAfter. The
                        // framework calls onAfter whether the request succeeds or fails.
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

                        BaseResponseData br = new Gson().fromJson(response, BaseResponseData.class);
                        // The server message is shown before the status is checked, so the user
                        // sees it on success as well as on failure.
                        Toast.makeText(UpdateCellPhone2Activity.this.context, br.getMessage(), Toast.LENGTH_SHORT).show();
                        if (br.getStatus() == 200) {
                            // 本地保存新手机号
                            Tools.setValueInSharedPreference(context, "user_data", "userphone", phone);

                            Intent mIntent = new Intent();
                            // RESULT_OK makes UpdateCellPhoneActivity finish as well, because its
                            // onActivityResult checks REQUEST_NEXT together with RESULT_OK.
                            UpdateCellPhone2Activity.this.setResult(Activity.RESULT_OK, mIntent);
                            UpdateCellPhone2Activity.this.finish();
                        }
                    }
                });

                break;

            default:
                break;
        }
    }
}
