/*
 * Fills a teacher profile screen from a record fetched by a studentId passed in the launching
 * intent. initData reads the id and creates the protocol object. onResume then fetches the record
 * on each return to the foreground, and the callback writes the picture, name, email, phone,
 * course grades, school and sex into their views. Before Gson parses the response text, it is
 * patched so that an empty result array can be read as an object.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.StudentEntity;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 教师信息详情页
 */
public class TeacherDetailActivity extends BaseActivity {


    private String token;
    private String userId;
    private String role;
    private String studentId;

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rl_wodefubudeziyuan)
    LinearLayout rlWodefubudeziyuan;
    @BindView(R.id.tv_select_bithday)
    TextView tvSelectBithday;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_parent_phone_num)
    EditText etParentPhoneNum;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_select_school)
    TextView tvSelectSchool;
    @BindView(R.id.tv_select_sex)
    TextView tvSelectSex;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private JiaoShiXingProtocol jiaoShiXingProtocol;

    /**
     * Stores studentId under the "studentId" extra that initData reads; the context must be an
     * Activity or the cast fails.
     */
    public static void jumpToTeacherDetailActivity(Context context, String studentId) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra("studentId", studentId);
        ((Activity) context).startActivity(intent);

    }


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_teacher_detail);
    }

    @Override
    public void initData() {

        studentId = getIntent().getStringExtra("studentId");

        // Without a studentId, initialisation stops early, leaving jiaoShiXingProtocol null.
        // onResume still calls loadDataFormNet, which then makes no request.
        if(TextUtils.isEmpty(studentId)){
           return;
        }
        jiaoShiXingProtocol = new JiaoShiXingProtocol();
        initTitle();
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");


    }

    /**
     * Fetches again on every resume, including the first one right after initData, so the views
     * are refreshed whenever the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDataFormNet();
    }


    private void loadDataFormNet() {
        if (jiaoShiXingProtocol == null) {
            return;
        }

        jiaoShiXingProtocol.getStudentDetail(studentId, "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TeacherDetailActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // Finds the "result" key and reads the two characters starting eight past its
                // first letter: six letters, then the closing quote and the colon. For "result":[]
                // the slice is "[]". This relies on there being no whitespace after the colon.
                int i = response.indexOf("result");
                String substring = response.substring(i + 8, i + 10);
                if (substring.equals("[]")) {
                    // Replaces every "[]" in the whole body, not only the result value, so that
                    // Gson reads an empty result as an object.
                    response = response.replace("[]", "{}");
                }
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                // The status is checked twice, first through ResponseData and then on
                // StudentEntity. A non-200 at the first check shows nothing, while a non-200 at
                // the second shows the entity's message.
                if (responseData.status == 200) {
                    StudentEntity mentity = new Gson().fromJson(response, StudentEntity.class);
                    if (mentity.status == 200) {
                        initViews(mentity);
                    } else {
                        Toast.makeText(TeacherDetailActivity.this, mentity.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * Concatenating with "" turns a null name, phone or school into the text "null"; only the
     * email line maps that back to an empty string.
     */
    private void initViews(StudentEntity mentity) {

        Tools.showPicWithDefault(mentity.getResult().getImg_url(), ivHead, R.drawable.headview);

        etName.setText(mentity.getResult().getName() + "");

        etEmail.setText((mentity.getResult().getEmail() + "").equals("null") ? "" : mentity.getResult().getEmail() + "");

        etParentPhoneNum.setText(mentity.getResult().getTelephone() + "");

        // Joins the course grade names with commas and no trailing separator, so ["A","B","C"]
        // becomes "A,B,C". A null list leaves the view's text unchanged.
        if (mentity.getResult().getCourse_grade_name() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mentity.getResult().getCourse_grade_name().size(); i++) {
                if (i == mentity.getResult().getCourse_grade_name().size() - 1) {
                    stringBuilder.append(mentity.getResult().getCourse_grade_name().get(i));
                } else {
                    stringBuilder.append(mentity.getResult().getCourse_grade_name().get(i) + ",");
                }
            }
            tvSelectBithday.setText(stringBuilder + "");
        }

        tvSelectSchool.setText(mentity.getResult().getSchool_name() + "");

        // An empty or null sex keeps the text the view already has.
        if (!TextUtils.isEmpty(mentity.getResult().getSex())) {
            tvSelectSex.setText(mentity.getResult().getSex());
        }
    }


    /**
     * Sets the title text, the title and right-text colours, the bar background and the back icon.
     */
    private void initTitle() {
        setTitleText("教师信息");
        setRightTextColor(R.color.transparent_black2);
        setTitleTextColor(R.color.transparent_black2);
        setLayoutBg(R.color.teacher_yellow);
        setLeftBg(R.drawable.icon_fanhui_black);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

}
