/*
 * Lets the user name a new class and choose a grade, then submit it. initData requests the grades,
 * drops any whose name contains "全年级", and adds one radio button per grade, tagged with its id.
 * The first button is preselected. The right title text "完成" calls createClass, which checks the
 * name, sends grade id, name, userId and newRole, and shows the reply in a dialog. Confirming a
 * successful reply closes the activity.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.bean.Grade;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomRadioGroup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 创建班级
 */
public class CreateClassActivity extends BaseActivity {


    @BindView(R. id.et_className)
    EditText et_className;
    @BindView(R. id.rg_grades)
    CustomRadioGroup rg_grades;

    @BindView(R. id.imageView6)
    ImageView imageView6;
    /**
     * Id of the selected grade, taken from the checked button's tag. It stays unset if no grade
     * buttons were built.
     */
    private String chooseGradeId;

    @Override
    protected void initView() {
        setContentLayout( R.layout.activity_create_class);
    }

    @Override
    public void initData() {
        initTitle();
        rg_grades.setVerticalSpacing(20);
        getAllGrades();
    }

    /**
     * 获取全部年级信息
     */
    private void getAllGrades() {
        JiaoShiXingProtocol.getGrades(userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(context, "网络请求失败，请重试" , Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response, int i) {
                LogUtils. e("response: " + response);
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status== 200) {
                    Grade gradeBean = new Gson().fromJson(response, Grade.class);
                    List<Grade.ResultBean> gradeList = gradeBean.getResult();

                    //删除列表中全年级
                    for(int j = 0;j < gradeList.size();j++){
                        String name = gradeList.get(j).getName();
                        if(name.contains("全年级")){
                            gradeList.remove(j);
                            j--;
                        }
                    }
                    // When every grade was filtered out, no buttons are built.
                    if (gradeList != null & gradeList.size() != 0) {
                        setGradeData(gradeList);
                    }
                } else {
                    Toast.makeText(context, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示所有年级信息
     * @param gradeList
     */
    private void setGradeData(final List <Grade.ResultBean > gradeList) {

        for (int i = 0; i < gradeList.size(); i++) {
            // The button is inflated with no parent, so its layout params are given at addView:
            // wrap-content width and a height of 50dp converted to pixels.
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout. radiobutton_grade, null);
            radioButton.setText( "    " + gradeList.get(i).getName() + "    ");
            // The grade id is stored as the tag; the change listener below reads it back.
            radioButton.setTag(gradeList.get(i).getId());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, Tools.dpToPx(50, getResources()));
            rg_grades .addView(radioButton, layoutParams);
            if (i == 0) {

                // The change listener is installed only after this loop, so the first choice is
                // stored directly rather than through the listener.
                radioButton.setChecked(true);
                chooseGradeId=gradeList.get(0).getId();
            }

        }
        rg_grades .setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked view id back to its button to read the grade id from its tag.
                RadioButton  rb = (RadioButton) findViewById(i);
                chooseGradeId = rb.getTag().toString();
                LogUtils. e("===================chooseGradeId:" + chooseGradeId + ",checkedId:" + i);

            }
        });
    }
    @OnClick(R. id.right_tv)
    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, on top of the debouncing in the binding.
        if (Tools.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R. id.right_tv:
                createClass();
                break;
        }
    }
    /**
     * 创建班级
     */
    private void createClass() {
        // Trimming makes a name of only spaces count as empty.
        String className = et_className.getText().toString().trim();
        if(TextUtils.isEmpty(className)) {
            Toast.makeText(this,  "请输入班级名称!",Toast. LENGTH_SHORT).show();
            return;
        }
        // chooseGradeId is still unset when no grades were loaded.
        JiaoShiXingProtocol.createClass( chooseGradeId,className,userId,newRole ,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(CreateClassActivity.this, "服务器忙！请稍候重试", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onResponse(String response, int i) {
                LogUtils.e(response);
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                showDialog(responseData);
            }
        });

    }

    /**
     * Shows "创建成功!" when status is 200, and the server's message otherwise.
     */
    private void showDialog(final BaseResponseData responseData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (responseData.getStatus()== 200) {
            builder.setMessage("创建成功!");


        } else {
            builder.setMessage(responseData.getMessage());
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Only a successful creation closes the screen; on failure the user stays and can
                // retry.
                if(responseData.getStatus()== 200) {
                    finish();
                }

            }
        });
        AlertDialog sd = builder.create();
        sd.show();

    }

    private void initTitle() {
        setTitleText( "创建班级");
        setRightText("完成");
        setLayoutBg(R.color. teacher_yellow);
        //顶部图片高度按屏幕宽度等比缩放
        double width = Tools.getWidth(this);
        // Height is width / 3.64: a 1080px-wide screen gives 296.7, and the int cast makes it
        // 296px.
        double v = width / 3.64;
        ViewGroup.LayoutParams layoutParams = imageView6.getLayoutParams();
        layoutParams.height = (int) v;
        imageView6.setLayoutParams(layoutParams);

    }
}
