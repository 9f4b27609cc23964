/*
 * First registration step: the user picks a role, enters a phone number (and, for the student
 * role, a student name), slides a control to request a verification code, then taps next to check
 * the code and move on. The chosen role is held as a string code in newRole ("2" teacher, "3"
 * student, "4" parents); it starts from the "role" intent extra, and each change through the radio
 * group calls resetView to adjust the layout and clear the inputs. The slide callback validates
 * input and calls LoginAction.sendVerificationCode2. The next button validates again and calls
 * LoginAction.verifyCode. A status of 200 leads to goNext, which opens the teacher's grade and
 * subject screen or, for other roles, RegisterLastActivity, passing role, phone and name.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.LoginFinishReceiver;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.EditTextFilters.EmojiFilter;
import com.dralenex.teacher.utils.EditTextFilters.EmptyAndInvalidCharFilter;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.NoFastClickUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomSlideToUnlockView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterNewActivity extends BaseActivity {

  @BindView(R.id.rg_roles) RadioGroup rg_roles;
  @BindView(R.id.rb_teacher) RadioButton rb_teacher;
  @BindView(R.id.rb_student) RadioButton rb_student;
  @BindView(R.id.rb_parents) RadioButton rb_parents;
  @BindView(R.id.rl_name_row) RelativeLayout rl_name_row;
  @BindView(R.id.et_phone) EditText et_phone;
  @BindView(R.id.et_name) EditText et_name;
  @BindView(R.id.et_pwd_code) EditText et_pwd_code;
  @BindView(R.id.iv_steps) ImageView iv_steps;
  @BindView(R.id.slide_to_unlock) CustomSlideToUnlockView slide_to_unlock;
  /**
   * Role code, one of "2", "3" or "4". The "role" extra must be present, because the switch and
   * the equals calls below dereference this field.
   */
  public String newRole;
  /**
   * Registered in initData and unregistered in onDestroy; the two calls must stay paired.
   */
  private LoginFinishReceiver broadcastReceiver = new LoginFinishReceiver(this);

  @Override protected void initView() {
    setContentLayout(R.layout.activity_register_new);
  }

  @Override public void initData() {
    setTitleText("用户注册");
    newRole = getIntent().getStringExtra("role");
    broadcastReceiver.register();
    // Filters run on every edit of the student name field.
    et_name.setFilters(new InputFilter[] { new EmptyAndInvalidCharFilter(), new EmojiFilter() });
    // Each case returns early when the tapped role is already current. newRole already holds the
    // matching code when the initial check below runs, so any callback it fires stops at that
    // guard and the screen is not reset on entry.
    rg_roles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.rb_teacher:
            if (newRole.equals("2")) {
              return;
            }
            // The keyboard targets the phone field for teachers and parents but the name field for
            // students, whose name row is shown above it.
            Tools.showSoftInputFromWindow(RegisterNewActivity.this, et_phone);
            newRole = "2";
            resetView();
            break;
          case R.id.rb_student:
            if (newRole.equals("3")) {
              return;
            }
            Tools.showSoftInputFromWindow(RegisterNewActivity.this, et_name);
            newRole = "3";
            resetView();
            break;
          case R.id.rb_parents:
            if (newRole.equals("4")) {
              return;
            }
            Tools.showSoftInputFromWindow(RegisterNewActivity.this, et_phone);
            newRole = "4";
            resetView();
            break;
        }
      }
    });

    // Two-step mapping from role code to radio button; for example "3" gives index 1 and checks
    // rb_student. An unknown code leaves -1, and no button is checked.
    int checkId = -1;
    switch (newRole) {
      case "2":
        checkId = 0;
        break;
      case "3":
        checkId = 1;
        break;
      case "4":
        checkId = 2;
        break;
    }
    switch (checkId) {
      case 0:
        rg_roles.check(R.id.rb_teacher);
        break;
      case 1:
        rg_roles.check(R.id.rb_student);
        break;
      case 2:
        rg_roles.check(R.id.rb_parents);
        break;
    }
    slide_to_unlock.setmCallBack(new CustomSlideToUnlockView.CallBack() {
      @Override public void onSlide(int progress) {
      }

      // Each validation failure resets the slider, so the user can slide again after correcting
      // the input.
      @Override public void onUnlocked() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !Tools.isMobile(phone)) {
          Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
          slide_to_unlock.resetView();
          return;
        }
        // Stays empty for non-student roles and is sent as an empty name.
        String stuName = "";
        if (newRole.equals("3")) {
          stuName = et_name.getText().toString().trim();
          if (TextUtils.isEmpty(stuName)) {
            Toast.makeText(context, "请输入学生姓名", Toast.LENGTH_SHORT).show();
            slide_to_unlock.resetView();
            return;
          }
        }
        LogUtils.e("发送验证码 请求参数：phone=" + phone + ",newRole=" + newRole + ",method=register,name" + stuName);
        // "register" is the method argument for this request; the same phone, role and name are
        // later passed to verifyCode.
        LoginAction.sendVerificationCode2(RegisterNewActivity.this, phone, newRole, "register", stuName,
            new StringCallback() {
              @Override public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                slide_to_unlock.resetView();
              }

              @Override public void onResponse(String response, int id) {
                BaseResponseData respData = new Gson().fromJson(response, BaseResponseData.class);
                // A non-200 status resets the slider for another try. A 200 status moves focus to
                // the code field. The server's message is toasted in both cases.
                if (respData.getStatus() != 200) {
                  slide_to_unlock.resetView();
                } else {
                  et_pwd_code.setFocusableInTouchMode(true);
                  et_pwd_code.setFocusable(true);
                  et_pwd_code.requestFocus();
                }
                Toast.makeText(context, respData.getMessage(), Toast.LENGTH_SHORT).show();
              }
            });
      }
    });
  }

  /**
   * The name row is visible only for students ("3"). The step image is progressbar1 for teachers
   * and progressbar11 otherwise. All three inputs and the slider are cleared, so switching roles
   * discards any phone number or code already entered.
   */
  private void resetView() {
    if (newRole.equals("3")) {
      rl_name_row.setVisibility(View.VISIBLE);
    } else {
      rl_name_row.setVisibility(View.GONE);
    }
    if (newRole.equals("2")) {
      iv_steps.setImageResource(R.drawable.progressbar1);
    } else {
      iv_steps.setImageResource(R.drawable.progressbar11);
    }
    et_phone.setText("");
    et_name.setText("");
    et_pwd_code.setText("");
    slide_to_unlock.resetView();
  }

  /**
   * Checks run in this order: student name (students only), phone, code; a tap within the 1500 ms
   * window reported by NoFastClickUtils is ignored.
   */
  @OnClick(R.id.btn_next) void updateSubject(View view) {
    switch (view.getId()) {
      case R.id.btn_next:
        if (NoFastClickUtils.isFastClick(1500)) {
          return;
        }
        // Read for every role; for non-students it is whatever the hidden field holds, and it is
        // forwarded to verifyCode and goNext.
        String stuName = et_name.getText().toString().trim();
        if (newRole.equals("3") && TextUtils.isEmpty(stuName)) {
          Toast.makeText(context, "请输入学生姓名", Toast.LENGTH_SHORT).show();
          return;
        }
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !Tools.isMobile(phone)) {
          Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
          return;
        }
        String pwdCode = et_pwd_code.getText().toString().trim();
        if (TextUtils.isEmpty(pwdCode)) {
          Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
          return;
        }
        LoginAction.verifyCode(phone, newRole, stuName, pwdCode, new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
          }

          @Override public void onResponse(String response, int id) {
            BaseResponseData respData = new Gson().fromJson(response, BaseResponseData.class);
            // Only status 200 advances; any other status shows the server message and stays on
            // this screen.
            if (respData.getStatus() == 200) {
              goNext(stuName, phone);
            } else {
              Toast.makeText(context, respData.getMessage(), Toast.LENGTH_SHORT).show();
            }
          }
        });
        break;
    }
  }

  /**
   * Teachers go to grade and subject selection without a name. Students and parents go straight to
   * RegisterLastActivity with the name under "stuName".
   */
  private void goNext(String name, String phone) {
    Intent intnet;
    if (newRole.equals("2")) {  //只有老师需要年级和学科选择
      intnet = new Intent(this, RegisterGradeSubjectActivity.class);
      intnet.putExtra("role", newRole);
      intnet.putExtra("phone", phone);
      startActivity(intnet);
    } else {                    //学生和家长
      intnet = new Intent(this, RegisterLastActivity.class);
      intnet.putExtra("role", newRole);
      intnet.putExtra("stuName", name);
      intnet.putExtra("phone", phone);
      startActivity(intnet);
    }
  }

  /**
   * On return from a later screen, the slider and code are cleared, so a new code has to be
   * requested and entered.
   */
  @Override protected void onRestart() {
    super.onRestart();
    slide_to_unlock.resetView();
    et_pwd_code.setText("");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Undoes the register call made in initData.
    broadcastReceiver.unRegister();
  }
}
