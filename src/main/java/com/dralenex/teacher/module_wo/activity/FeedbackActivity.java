/*
 * Lets a signed-in user send an account-problem report or phone a support line. initData turns the
 * role stored in shared preferences into the role code that goes with the feedback request and
 * leaves it in newRole for onclick. Tapping submit checks the phone and question, posts them
 * through LoginAction.addFeedBack behind a loading overlay, and on status 200 shows a dialog whose
 * confirm button returns RESULT_OK and closes the screen. Tapping call checks the CALL_PHONE
 * permission and requests it when it is missing; onRequestPermissionsResult places the call once
 * it is granted.
 */
package com.dralenex.teacher.module_wo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.LoadingCloudPopupWindowView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_question)
    EditText et_question;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Raw role read from shared preferences under "userrole"; it is used only to work out newRole.
     */
    private String role;
    /**
     * Role code sent with the feedback; it stays null when the stored role is missing or is not
     * "0", "1", "2" or "5", and is then passed to addFeedBack as null.
     */
    private String newRole;
    /**
     * Request code that links the CALL_PHONE request to its answer in onRequestPermissionsResult;
     * the dialog path and the direct path both use it.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 205;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_feedback);
    }

    @Override
    public void initData() {
        setTitleText("帐号问题反馈");

        //角色id字段是：userrole
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // Maps the stored role to the request role: "0" gives "2", "1" gives "3", "2" gives "4",
        // and "5" stays "5". Role "5" also sets the inherited userId field to "0".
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
            }
        }

        setFocus(et_phone);
    }

    /**
     * requestFocus fails on a view that cannot take focus, so the view is made focusable by both
     * key and touch before focus is requested.
     */
    public void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();

    }

    @OnClick({R.id.btn_submit, R.id.tv_call})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                // shouldShowRequestPermissionRationale is true only after an earlier denial
                // without "don't ask again". In that case a dialog explains the need first: its
                // confirm button makes the request and cancel does nothing. Otherwise the system
                // prompt opens at once.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(FeedbackActivity.this, Manifest.permission.CALL_PHONE)) {
                        //弹出提醒框，请求调起打电话权限
                        new AlertDialog.Builder(FeedbackActivity.this).setTitle("提示").setMessage("点击拨打客服电话，需要打开拨打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                    } else {
                        //弹出请求调取拨打电话权限提醒框
                        ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // Permission is already granted, so the call starts right away.
                    makeCall();
                }
                break;
            case R.id.btn_submit:
                // The phone must be non-empty and pass Tools.isMobile before the question is
                // checked. Each failed check shows a toast and returns without sending anything.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || !Tools.isMobile(phone)) {
                    Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String content = et_question.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "请填写问题反馈", Toast.LENGTH_SHORT).show();
                    return;
                }

                //下面开始传递问题，拿到返回结果显示
                LoginAction.addFeedBack(content, phone, Tools.getValueInSharedPreference(context, "user_data", "userid"), newRole, new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The overlay covers rl_base_content from before the request is sent until
                        // onAfter dismisses it.
                        LoadingCloudPopupWindowView.getLoadingView().show(rl_base_content);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        LoadingCloudPopupWindowView.getLoadingView().dismiss(rl_base_content);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; both fields keep their text, so
                        // the user can tap submit again.
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Status 200 means the feedback was accepted. Any other status shows the
                        // server's message as a toast and keeps the screen open.
                        BaseResponseData data = new Gson().fromJson(response, BaseResponseData.class);
                        int status = data.getStatus();
                        if (status == 200) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage(data.getMessage());

                            //设置可点击的按钮，最多有三个(默认情况下)
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent();
                                    // The empty RESULT_OK intent tells the caller the feedback
                                    // went through. Because the dialog cannot be cancelled, this
                                    // button is the only way to close it.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });

                            //设置对话框是否可以取消(按返回键或者物理键时，对话框是否关闭。默认关闭)
                            //创建并显示对话框
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();


                        } else {
                            Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
        }
    }

    /**
     * ACTION_CALL dials directly without a dialer confirmation and needs CALL_PHONE, so this runs
     * only after the permission check passes or the grant arrives.
     */
    private void makeCall() {

        Intent intent = new Intent();
        // 设置 Action 为 ACTION_CALL
        intent.setAction(Intent.ACTION_CALL);
        // 设置数据源为需要呼叫的号码,协议类型：tel:
        intent.setData(Uri.parse("tel:4000000000"));
        // 从应用程序呼叫Phone呼叫
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // grantResults can be empty if the request was interrupted. Only the first entry is
            // read, because the request asks for CALL_PHONE alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCall();
            } else {
                ToastUtil.shortShow("拨打电话权限被拒绝，无法拨打电话");
            }
        }
    }
}
