/*
 * Sets the password for a new student and submits the registration. The name, telephone and class
 * id come from the launching intent. A tap on the add button validates the two entered passwords
 * and then calls JiaoShiXingProtocol.regStudent. The JSON reply is parsed into BaseResponseData
 * and shown in a dialog. Only a status of 200 returns RESULT_OK and closes the screen when the
 * dialog is confirmed.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_banjixing.activity.AddStudentSimpleActivity;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设置学生密码
 */
public class SetPwdActivity extends BaseActivity {
    @BindView(R.id.et_stu_name)
    EditText et_stu_name;
    @BindView(R.id.et_stu_tel)
    EditText et_stu_tel;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    private String pwd;
    private String telephone;
    private String name;
    private String classId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_set_pwd);
    }

    @Override
    public void initData() {
        // A missing extra yields null, and that null is passed on to regStudent unchanged.
        name = getIntent().getStringExtra("name");
        telephone = getIntent().getStringExtra("telephone");
        classId = getIntent().getStringExtra("classId");
        initTitle();
    }

    @Override
    @OnClick({R.id.btn_add})
    public void onClick(View v) {
        // The field et_stu_name holds the password, and et_stu_tel holds its confirmation. Both
        // values are trimmed before checking.
        pwd = et_stu_name.getText().toString().trim();
        String s = et_stu_tel.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() < 6) {
            Toast.makeText(context, "请输入密码长度6-16位", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "请确认新密码", Toast.LENGTH_SHORT).show();
        } else if (!s.equals(pwd)) {
            Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else {
            regStudent();
        }

    }


    private void regStudent() {
        JiaoShiXingProtocol.regStudent(name, telephone, classId, pwd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("regStudent error: " + e);
                Toast.makeText(context, "添加失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                // The reply is parsed without a null check, so showDialog reads its status
                // directly.
                final BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                showDialog(responseData);
            }
        });
    }

    private void showDialog(final BaseResponseData responseData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        if (responseData.getStatus() == 200) {
            builder.setMessage("添加成功!");
        } else {
            builder.setMessage(responseData.getMessage());
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // On any other status, the dialog just closes, and the user stays on the form to
                // retry.
                if (responseData.getStatus() == 200) {
                    Intent intent = new Intent(SetPwdActivity.this, AddStudentSimpleActivity.class);
                    intent.putExtra("result", "完成学生注册添加班级");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        builder.create().show();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        setTitleText("添加学生");
        setTitleTextColor(R.color.transparent_black2);
        setLayoutBg(R.color.teacher_yellow);
        setLeftBg(R.drawable.icon_fanhui_black);
        double width = Tools.getWidth(this);
        ViewGroup.LayoutParams params = imageView4.getLayoutParams();
        // The banner height is the screen width divided by 3.64. For example, a width of 1080
        // gives 296.7, which is truncated to 296.
        params.height = (int) (width / 3.64);
        imageView4.setLayoutParams(params);
    }
}
