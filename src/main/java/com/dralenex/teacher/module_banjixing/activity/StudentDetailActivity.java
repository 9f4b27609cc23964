/*
 * Shows one student's profile fetched from the server. Callers start it through the static
 * launcher with a student id and an editable flag. initData reads those extras and the signed-in
 * user's id and role from shared preferences, then creates the protocol object. Every onResume
 * requests the student detail again. The reply is patched, checked with a small status parse,
 * parsed into a student entity and copied field by field into the form views.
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

public class StudentDetailActivity extends BaseActivity {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.et_name)
    EditText etName;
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
    @BindView(R.id.tv_select_school)
    TextView tvSelectSchool;
    @BindView(R.id.tv_select_sex)
    TextView tvSelectSex;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    /**
     * Read from the launching intent; an empty value leaves the protocol unset, so no request is
     * ever made.
     */
    private String studentId;
    private boolean editable;
    private JiaoShiXingProtocol jiaoShiXingProtocol;
    private String userId;
    private String role;
    private String token;

    /**
     * The context is cast to Activity, so an application or service context throws
     * ClassCastException; the flag is stored under the key editable and read back with false as
     * the default.
     */
    public static void jumpToStudentDetailActivity(Context context, String studentId, boolean editable) {
        Intent intent = new Intent(context, StudentDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("editable", editable);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_student_detail);
    }

    @Override
    public void initData() {
        studentId = getIntent().getStringExtra("studentId");
        editable = getIntent().getBooleanExtra("editable",false);
        // Returning here skips creating the protocol and setting the title, which turns
        // loadDataFormNet into a no-op for this screen.
        if (TextUtils.isEmpty(studentId)) return;
        jiaoShiXingProtocol = new JiaoShiXingProtocol();
        initTitle();
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the fields are reloaded from the server each
        // time and text typed into the boxes is overwritten.
        loadDataFormNet();
    }

    private void loadDataFormNet() {
        if (jiaoShiXingProtocol == null) return;
        jiaoShiXingProtocol.getStudentDetail(studentId, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(StudentDetailActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // An empty "result" array is turned into an object so Gson can parse it
                int index = response.indexOf("result");
                // Takes the two characters after the key: for a body containing "result":[] with
                // the key starting at index i, the six letters plus the closing quote and colon
                // span eight characters, so positions i+8 and i+9 hold the brackets and the check
                // matches.
                String preUserSub = response.substring(index + 8, index + 10);
                if (preUserSub.equals("[]")) {
                    // String.replace swaps every [] in the whole body, not only the one after
                    // result.
                    response = response.replace("[]", "{}");
                }
                // Only the status is read from this first parse; a non-200 status ends the
                // callback without any message to the user.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status != 200) return;
                // The same patched body is parsed again into the full student entity.
                StudentEntity responseEntity = new Gson().fromJson(response, StudentEntity.class);
                if (responseEntity.status == 200) {
                    initViews(responseEntity);
                } else {
                    Toast.makeText(StudentDetailActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void initViews(StudentEntity studentEntity) {
        Tools.showPicWithDefault(studentEntity.getResult().getImg_url(), ivHead, R.drawable.headview);
        etName.setText(studentEntity.getResult().getStudent_name() == null ? "" : studentEntity.getResult().getStudent_name());
        etStudentId.setText(studentEntity.getResult().getStudent_id() == null ? "" : studentEntity.getResult().getStudent_id());
        // Concatenating with an empty string turns a null email into the text null, so one
        // comparison covers both a missing value and a literal null from the server.
        etEmail.setText((studentEntity.getResult().getEmail()+"").equals("null") ? "" :studentEntity.getResult().getEmail()+"");
        etParentPhoneNum.setText(studentEntity.getResult().getParent_tel() == null ? "" : studentEntity.getResult().getParent_tel());
        tvSelectBithday.setText(studentEntity.getResult().getBirth_date() == null ? "" : studentEntity.getResult().getBirth_date());
        etCardId.setText(studentEntity.getResult().getId_card() == null ? "" : studentEntity.getResult().getId_card());
        tvSelectSchool.setText(studentEntity.getResult().getSchool_name()==null?"":studentEntity.getResult().getSchool_name());

        // An empty or missing sex leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(studentEntity.getResult().getSex())) {
            tvSelectSex.setText(studentEntity.getResult().getSex());
        }

    }

    private void initTitle() {
            // Sets the title text, the title and right-text colors, the bar background and the
            // back icon through the base activity's helpers.
            setTitleText("学生信息");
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
