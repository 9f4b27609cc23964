/*
 * Shows a student's profile in a parent-facing layout. Callers start it through the static helper
 * with only a student id. initData reads that id and the user's id and role, creates the protocol
 * object and sets the title. Each onResume fetches the student detail, patches an empty result
 * array into an object, checks the status with a small parse, then parses the full entity and
 * fills the views. Placeholder text stands in for missing parent and school data.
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

public class StudentDetailForParentActivity extends BaseActivity {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.et_parent_name)
    EditText etParentName;
    @BindView(R.id.rl_wodeshucaiku)
    LinearLayout rlWodeshucaiku;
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
    @BindView(R.id.et_student_id)
    EditText etStudentId;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.et_parent_phone_num)
    EditText etParentPhoneNum;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_parent_phone)
    EditText etParentPhone;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_select_school)
    TextView tvSelectSchool;
    @BindView(R.id.tv_select_sex)
    TextView tvSelectSex;


    private String studentId;
    private JiaoShiXingProtocol jiaoShiXingProtocol;
    private String userId;
    private String role;
    private String token;

    /**
     * The context is cast to Activity, so a non-activity context throws ClassCastException; no
     * editable flag is passed for this screen.
     */
    public static void jumpToStudentDetailForParentActivity(Context context, String studentId) {
        Intent intent = new Intent(context, StudentDetailForParentActivity.class);
        intent.putExtra("studentId", studentId);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_student_for_parent_detail);
    }

    @Override
    public void initData() {
        studentId = getIntent().getStringExtra("studentId");
        // With no id the protocol stays null, so the network load in onResume does nothing and the
        // title is left unset.
        if (TextUtils.isEmpty(studentId)) return;
        jiaoShiXingProtocol = new JiaoShiXingProtocol();
        initTitle();
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground repeats the request and redraws every field.
        loadDataFormNet();
    }

    private void loadDataFormNet() {
        if (jiaoShiXingProtocol == null) return;
        jiaoShiXingProtocol.getStudentDetail(studentId, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(StudentDetailForParentActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // An empty "result" array is turned into an object so Gson can parse it
                int index = response.indexOf("result");
                // Reads the two characters following the key: in "result":[] with the key starting
                // at index i, six letters plus quote and colon make eight, so i+8 and i+9 are the
                // brackets.
                String preUserSub = response.substring(index + 8, index + 10);
                if (preUserSub.equals("[]")) {
                    // Every [] in the body is replaced, not only the result value.
                    response = response.replace("[]", "{}");
                }
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                // A non-200 status ends the callback here with no message to the user.
                if (responseData.status != 200) return;
                StudentEntity responseEntity = new Gson().fromJson(response, StudentEntity.class);
                if (responseEntity.status == 200) {
                    initViews(responseEntity);
                } else {
                    Toast.makeText(StudentDetailForParentActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void initViews(StudentEntity studentEntity) {
        Tools.showPicWithDefault(studentEntity.getResult().getImg_url(), ivHead, R.drawable.headview);
        // The name goes to a plain text view rather than an edit box, and these concatenations
        // show a null value as the text null.
        tvStudentName.setText("" + studentEntity.getResult().getStudent_name());
        etStudentId.setText("" + studentEntity.getResult().getStudent_id());
        etEmail.setText("" + studentEntity.getResult().getEmail());
        String parent_tel = studentEntity.getResult().getParent_tel();
        // An empty or null phone is replaced by the placeholder 暂无; the parent name below gets the
        // same treatment.
        parent_tel = TextUtils.isEmpty(parent_tel)?"暂无":parent_tel;
        etParentPhone.setText(parent_tel);
        tvSelectBithday.setText("" + studentEntity.getResult().getBirth_date());
        etCardId.setText("" + studentEntity.getResult().getId_card());
        String parent_name = studentEntity.getResult().getParent_name();
        parent_name = TextUtils.isEmpty(parent_name)?"暂无":parent_name;
        etParentName.setText(parent_name);
        String school_name = studentEntity.getResult().getSchool_name();
        // The school check also catches the literal string null and falls back to the 未选择学校
        // placeholder.
        school_name = TextUtils.isEmpty(school_name)||"null".equals(school_name)?"未选择学校":school_name;
        tvSelectSchool.setText(school_name);
        // Sex is written only when present; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(studentEntity.getResult().getSex())) {
            tvSelectSex.setText(studentEntity.getResult().getSex());
        }

    }

    private void initTitle() {
            // Only the title text is set here; colors, background and back icon are not changed.
            setTitleText("学生信息");

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
