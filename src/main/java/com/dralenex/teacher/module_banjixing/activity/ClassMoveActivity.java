/*
 * Transfers a class, or one of the user's subjects in it, to another teacher identified by phone
 * number. initData reads classId, isAuth and the comma-separated subjects and course ids from the
 * intent, then maps the role stored in shared preferences to backRole. When isAuth is "1", it
 * builds one radio button per subject, each tagged with its course id. Tapping right_tv runs
 * transferClass, which checks the phone number and sends classId, userId, backRole, the phone and
 * chooseSubjectId. showDialog then reports the outcome and, on status 200, returns RESULT_OK to
 * the caller.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomRadioGroup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class ClassMoveActivity extends BaseActivity {
    private String classId;
    private String role;

    @BindView(R.id.ll_subject_hint)
    LinearLayout ll_subject_hint;
    @BindView(R.id.rg_subjects)
    CustomRadioGroup rg_subjects;

    private String isAuth, subjects, courseIds;
    /**
     * Course id sent with the transfer. It stays "0" when no subject buttons are built, for
     * example with isAuth "0" or missing extras.
     */
    String chooseSubjectId = "0";

    @BindView(R.id.et_tell)
    EditText et_tell;
    @BindView(R.id.imageView4)
    ImageView imageView4;

    private String userId;
    /**
     * Role value sent with the transfer, derived in initData; it stays null for unmatched roles.
     */
    private String backRole;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_class_move);
    }

    @Override
    public void initData() {
        classId = getIntent().getStringExtra("classId");//班级id
        isAuth = getIntent().getStringExtra("isAuth");
        subjects = getIntent().getStringExtra("subjects");
        courseIds = getIntent().getStringExtra("courseid");
        // userId and role come from shared preferences, not from the launching intent.
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
        if (role != null) {
            // Maps "0" to "2", "1" to "3", "2" to "4" and "5" to "5". Role "5" also replaces
            // userId with "0". Any other value leaves backRole null.
            switch (role) {
                case "0":
                    backRole = "2";
                    break;
                case "1":
                    backRole = "3";
                    break;
                case "2":
                    backRole = "4";
                    break;
                case "5":
                    backRole = "5";
                    userId = "0";
                    break;
                default:
                    break;
            }
        }
        initTitle();
        if ("1".equals(isAuth)) {//学科老师
            ll_subject_hint.setVisibility(View.VISIBLE);
            if (subjects != null && courseIds != null) {
                // Names and ids are paired by index. For example, subjects "A,B" with ids "7,9"
                // produce a button A tagged "7" and a button B tagged "9".
                List<String> subs = Arrays.asList(subjects.split(","));
                List<String> courseIdd = Arrays.asList(courseIds.split(","));
                for (int i = 0; i < subs.size(); i++) {
                    RadioButton rb = new RadioButton(this);
                    rb.setBackgroundResource(R.drawable.radiobutton_bg);
                    rb.setButtonDrawable(R.color.Transparent);
                    rb.setTextSize(14);
                    rb.setText(subs.get(i));
                    rb.setTag(courseIdd.get(i));
                    rb.setPadding(50, 25, 50, 20);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 20, 0);
                    rg_subjects.addView(rb, params);
                    // The first button is checked and its id stored directly, because the change
                    // listener is attached only after this loop and so does not fire for this
                    // setChecked.
                    if (i == 0) {
                        rb.setChecked(true);
                        chooseSubjectId = courseIdd.get(0);
                    }
                }
            }
        } else if ("0".equals(isAuth)) {//班级老师
            ll_subject_hint.setVisibility(View.INVISIBLE);
        }

        // Each later selection reads the course id back from the checked button's tag, overwriting
        // chooseSubjectId.
        rg_subjects.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton b = (RadioButton) findViewById(checkedId);
                chooseSubjectId = b.getTag().toString();
                LogUtils.e("===================chooseSubjectId:" + chooseSubjectId + ",checkedId:" + checkedId);
            }
        });
    }

    private void initTitle() {
        setTitleText("移交班级");
        setRightText("完成");
        setRightTextColor(R.color.transparent_black2);
        setTitleTextColor(R.color.transparent_black2);
        setLayoutBg(R.color.teacher_yellow);
        setLeftBg(R.drawable.icon_fanhui_black);
        int width = Tools.getWidth(this);
        ViewGroup.LayoutParams layoutParams = imageView4.getLayoutParams();
        double v = width / 3.64;
        layoutParams.height = (int) v;
        imageView4.setLayoutParams(layoutParams);
    }

    @Override
    @OnClick({R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                transferClass();
                break;
            default:
                break;
        }
    }

    /**
     * 移交班级
     */
    private void transferClass() {
        // Trimmed input that is empty, or that fails Tools.isMobile, stops with a toast before any
        // request is sent.
        String phone = et_tell.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, "请输入接收教师手机号！", Toast.LENGTH_SHORT).show();
            return;
        }else if (!Tools.isMobile(phone)){
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        JiaoShiXingProtocol.transferClass(classId, userId, backRole, phone, chooseSubjectId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ClassMoveActivity.this, "网络异常！请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                showDialog(responseData);
            }
        });
    }

    /**
     * Status 200 shows a fixed success text; any other status shows the server's message. Only on
     * 200 does OK set RESULT_OK and finish. Otherwise the dialog just closes, so the user can edit
     * the number and retry.
     */
    private void showDialog(final BaseResponseData responseData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (responseData.getStatus() == 200) {
            builder.setMessage("移交成功!");
        } else {
            String message = responseData.getMessage();
            builder.setMessage(message);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (responseData.getStatus() == 200) {
                    Intent intent = new Intent();
                    // ClassInfoSettingActivity receives this result under its request_move code.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        builder.create().show();
    }
}
