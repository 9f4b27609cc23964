/*
 * Collects a student's name and phone number, checks both locally, and posts them with the class
 * id and the signed-in user's id through JiaoShiXingProtocol.addStudent. Any failed check shows a
 * toast and leaves the form open for correction. The reply is parsed into BaseResponseData, and
 * its status picks the dialog. Status 200 closes the screen once confirmed. Status 501 either only
 * informs or, for a class other than "000", opens SetPwdActivity to set a password. The screen
 * then closes in onActivityResult when SetPwdActivity returns RESULT_OK.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.activity.SetPwdActivity;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 这是个用于添加学生的简单界面
 */
public class AddStudentSimpleActivity extends BaseActivity {


    @BindView(R.id.et_stu_name)
    EditText et_stu_name;
    @BindView(R.id.et_stu_tel)
    EditText et_stu_tel;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.parent_tel)
    LinearLayout parent_tel;

    /**
     * Read once from the launching intent's "classId" extra; it goes into the add request, picks
     * the 501 dialog variant and is forwarded to SetPwdActivity.
     */
    private String classId; //需要读取班级的id
    /**
     * Together with telephone, holds the trimmed values from the latest add attempt, so the
     * dialog's positive button forwards exactly what was sent to the server.
     */
    private String name;   //这个页面就是让输入学生信息的地方
    private String telephone;  //无非就是学生的姓名和电话号码


    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult, which
     * acts only on results carrying it.
     */
    private int REQUESTPWD = 0x1f9;  //请求设置密码的请求码

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_add_student_simple);
    }

    @Override
    public void initData() {

        //首先获取到班级的id
        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        initTitle();

    }

    @OnClick({R.id.btn_add})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_add:   //添加用户
                addStudent();
                break;
        }

    }

    private void addStudent() {

        //首先获取姓名和电话号码
        name = et_stu_name.getText().toString().trim();
        // Both values are trimmed first, so leading or trailing spaces never reach the checks or
        // the request.
        telephone = et_stu_tel.getText().toString().trim();
        //对其进行合法性校验
        //首先是姓名，不能为空，且只能是汉字或字母
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;  //跳出,重新输入
        }
        // Runs only after the empty check, so an empty name gets the "cannot be empty" toast
        // rather than the character-rule toast.
        if (!checkName(name)) {
            Toast.makeText(context, "姓名不能包含数字，下划线等特殊字符", Toast.LENGTH_SHORT).show();
            return;
        }
        //对电话号码校验
        if (!Tools.isMobile(telephone)) {
            Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        //如果到这一步了就是都检测了了
        //如果学生没有注册，则给出提示，请设置其密码
        //如果检测到其注册了，那就告诉是否添加成功了

        //发送请求接口
        String userId = Tools.getValueInSharedPreference(this, "user_data", "userid");

        // Reached only once all three checks pass; the user id comes from the "userid" key of the
        // "user_data" shared preferences.
        JiaoShiXingProtocol.addStudent(name, telephone, classId, userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // A failed request shows only this toast; the fields keep their text so the user
                // can tap add again.
                Toast.makeText(AddStudentSimpleActivity.this, "服务器忙，请稍候再试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {
                //这是有响应的情况，
                //这里需要对响应的情况做出区分

                LogUtils.e("response: " + response);

                // Gson maps the JSON body onto BaseResponseData, whose status and message drive
                // the dialog.
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);

                //显示 dialog
                showDialog(responseData);
            }
        });
    }

    private void showDialog(final BaseResponseData responseData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置 dialog 的标题
        builder.setTitle("提示");
        // Status 200 confirms the link, 501 reports that the student has no account, and any other
        // status shows the server's own message text.
        if (responseData.getStatus() == 200) {
            //添加成功了
            builder.setMessage("关联成功!");

        } else if (responseData.getStatus() == 501) {
            //学生未注册
            if ("000".equals(classId)) {  //表示这个是在默认个班级内
                // In class "000" the dialog only informs: no cancel button is added, and the
                // positive button does nothing beyond dismissing.
                builder.setMessage("您添加的学生未注册帐号，如需继续添加请设置帮其注册学生帐号.");
            } else {    //表示在简单班级内
                //设置 message
                builder.setMessage("您添加的学生未注册帐号，如需继续添加请设置其登录密码.");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                        dialog.dismiss();
                    }
                });
            }

        }else{
            //就是还有其他的例外
            builder.setMessage(responseData.getMessage());
        }


        // Shared by all branches; after dismissing, it re-reads the status, so 200 finishes the
        // screen, 501 outside class "000" launches SetPwdActivity, and any other status only
        // closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (responseData.getStatus() == 200) {//添加成功了

                    finish();

                } else if (responseData.getStatus() == 501) {

                    //学生未注册
                    if ("000".equals(classId)) {//表示这个是在默认个班级内
                        //就啥也不干，就只是一个提示而已
                    } else {    //表示在简单班级内
                        //去设置密码
                        Intent intent = new Intent(AddStudentSimpleActivity.this, SetPwdActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("telephone", telephone);
                        intent.putExtra("classId", classId);

                        // The screen stays open here and closes only when SetPwdActivity reports
                        // RESULT_OK.
                        startActivityForResult(intent, REQUESTPWD);   //请求完成了回来后 finish 这个界面

                    }
                }

            }
        });
        //展示
        builder.create().show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //如果返回了 OK 那么就需要 finish 这个界面
        //否则就不需要 finish
        if (requestCode == REQUESTPWD) {
            if (resultCode == RESULT_OK) {

                // The "result" extra is read only for logging; finishing depends only on the
                // result code.
                String result = data.getStringExtra("result");
                LogUtils.e("result: " + result);
                //当返回 OK 的时候添加信息完整
                //也就是密码设置成功了，那么这个界面就只要 finish 即可
                finish();
            }

        }
    }

    //检测昵称的正则表达式，不能是包含有数字、下划线和一些特殊字符
    private boolean checkName(String name) {
        // Matches one or more characters from the CJK range U+4E00 to U+9FA5 or ASCII letters:
        // "张三" and "Tom" pass, while "Tom2", "Li_Lei" and "Li Lei" fail.
        String regex = "^[\\u4E00-\\u9FA5A-Za-z]+$";
        //直接返回是否匹配的结果
        return name.matches(regex);

    }

    private void initTitle() {
        // newRole is inherited; "2" selects the "添加学生" title, and any other value, including null,
        // selects "关联学生".
        if ("2".equals(newRole)) {
            setTitleText("添加学生");
        } else {
            setTitleText("关联学生");
        }
        setLayoutBg(R.color.teacher_yellow);

        double width = Tools.getWidth(this);
        // Sizes the banner image from the width Tools.getWidth returns, using a fixed 3.64 ratio:
        // a width of 1080 gives 1080 / 3.64 ≈ 296.7, cast down to 296.
        double height = width / 3.64;
        ViewGroup.LayoutParams params = imageView4.getLayoutParams();

        params.height = (int) height;
        imageView4.setLayoutParams(params);

    }

}
