/*
 * Last registration screen, shown after an account is created. On open it broadcasts the "finish
 * login activity" action, takes the role from preferences and the name, phone and password from
 * the intent, and logs in with them when its button is tapped. On status 200 it saves the user
 * info, marks the user as logged in and opens MainActivity; otherwise it shows the server's
 * message.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.NoFastClickUtils;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.Tools;
import com.microquation.linkedme.android.LinkedME;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterSuccessActivity extends BaseActivity {

  /**
   * Filled in initData and read when login runs; name, telephone and pwd come from the intent
   * extras of the same keys.
   */
  private String role, name, telephone, pwd;

  @Override protected void initView() {
    setContentLayout(R.layout.activity_register_success);
  }

  @Override public void initData() {
    // The broadcast goes out on every open of this screen, before any login attempt.
    sendBroadcast(new Intent("finish login activity"));
    hideTitle();
    role = SPUtil.getString("newrole", "");
    // A stored role of "22" is rewritten to "2" in both preferences and the field, so login and
    // saved user info use "2".
    if ("22".equals(role)) {
      SPUtil.put("newrole", "2");
      role = "2";
    }
    name = getIntent().getStringExtra("name");
    telephone = getIntent().getStringExtra("telephone");
    pwd = getIntent().getStringExtra("pwd");
  }

  @OnClick(R.id.btn_register_login) void login(View v) {
    // Taps within 2500 ms of an earlier one, as judged by NoFastClickUtils, are ignored, which
    // limits duplicate login requests.
    if (NoFastClickUtils.isFastClick(2500)) {
      return;
    }
    Toast.makeText(this.context, "正在登录，请稍后...", Toast.LENGTH_SHORT).show();
    LoginAction.login(role, name, telephone, pwd, new StringCallback() {
      private Intent intent;

      @Override public void onError(Call call, Exception e, int id) {
        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
      }

      @Override public void onResponse(String response, int id) {
        BaseResponseData respData = new Gson().fromJson(response, BaseResponseData.class);
        if (respData.getStatus() != 200) {
          Toast.makeText(context, respData.getMessage(), Toast.LENGTH_SHORT).show();
          return;
        }
        // Saving and the login flag happen only after a 200 status, before MainActivity starts.
        Tools.saveUserInfo(response, pwd, role, false);
        SPHelper.getInstance(RegisterSuccessActivity.this.getApplicationContext()).setUserLogin(true);
        LinkedME.getInstance().setImmediate(true);
        intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
      }
    });
  }
}
