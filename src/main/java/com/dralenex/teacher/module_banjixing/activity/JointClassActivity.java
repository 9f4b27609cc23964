/*
 * A screen where a teacher joins a class, either by typing a class number or by picking an
 * existing class, after choosing one subject. initData sets up the title and banner, requests the
 * teacher's subjects to fill a radio group, shows the number-entry fragment, and listens to the
 * mode radio group. The mode tabs swap two fragments in one container. The right-hand title button
 * sends a join request whose form depends on which fragment is visible. The chosen subject id in
 * chooseGradeId goes with either request, and the server's reply is shown in a dialog that closes
 * the screen only on success.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.dralenex.teacher.fragment.childfragment.JointClassByClassFragment;
import com.dralenex.teacher.fragment.childfragment.JointClassByNumberFragment;
import com.dralenex.teacher.module_loginAndRegister.bean.CourseList;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomRadioGroup;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 加入班级
 */

public class JointClassActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    /**
     * Created lazily on first display and re-read by tag in hideFrag, so these references may be
     * replaced by the instances the fragment manager holds.
     */
    JointClassByNumberFragment numberFragment;
    JointClassByClassFragment classFragment;
    @BindView(R.id.rg_joint_class)
    RadioGroup rg_joint_class;
    /**
     * Filled at runtime with one radio button per subject returned by the server.
     */
    @BindView(R.id.rv_mult_courses)
    CustomRadioGroup rv_mult_courses;//科目列表
    @BindView(R.id.imageView4)
    ImageView imageView4;
    /**
     * Holds the last message shown in the dialog after a successful join.
     */
    private String message;
    /**
     * The subject ids read and joined by getCheckedClassString.
     */
    private List<String> checkedCoureId = new ArrayList<>();
    /**
     * The id of the currently checked subject, read from the button's tag. It stays "" until a
     * non-empty subject list loads, and it is sent as-is in both join requests.
     */
    private String chooseGradeId = "";

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_joint_class);

    }

    @Override
    public void initData() {
        initTitle();
        //获取科目列表
        getAvailableCourses();
        //显示通过班号加入班级
        showNumberFragment();
        //RadioGroup点击监听
        rg_joint_class.setOnCheckedChangeListener(this);
    }

    /**
     * Loads the subjects for userId. A failed request shows no message, so the subject group
     * simply stays empty.
     */
    private void getAvailableCourses() {
        JiaoShiXingProtocol.getTeacherCourses(userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                // The reply is parsed twice: first as ResponseData to read status and message,
                // then, on 200, as CourseList to get the data list.
                ResponseData course = new Gson().fromJson(response, ResponseData.class);
                if (course.status == 200) {
                    CourseList courseList = new Gson().fromJson(response, CourseList.class);
                    List<CourseList.DataBean> data = courseList.getData();
                    // Only a non-null, non-empty list reaches setCourseData; an empty list leaves
                    // the group and chooseGradeId unchanged.
                    boolean status = data != null;
                    status = status && data.size() != 0;
                    if (status) {
                        //回调方法设置数据
                        setCourseData(data);
                    }
                } else {
                    Toast.makeText(JointClassActivity.this, course.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Adds one radio button per subject, pads each name with spaces, tags it with the subject id,
     * and checks the first one.
     */
    private void setCourseData(List<CourseList.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_grade, null);
            rb.setText("    " + data.get(i).getCourse_name() + "    ");
            rb.setTag(data.get(i).getCourse_id());
            rv_mult_courses.addView(rb);
            // The listener is attached only after the loop, so checking the first button does not
            // go through it, and chooseGradeId is set here directly. For example, subjects [A with
            // id 5, B with id 9] give chooseGradeId "5" until B is tapped.
            if (i == 0) {
                rb.setChecked(true);
                chooseGradeId = data.get(0).getCourse_id();
            }
        }
        rv_mult_courses.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The subject id is read back from the tag set in the loop above, not from the
                // view id.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                chooseGradeId = radioButton.getTag().toString();
                LogUtils.e("===================chooseGradeId:"+chooseGradeId + ",checkedId:"+checkedId);
            }
        });
    }

    //显示通过班号加入班级
    private void showNumberFragment() {
        // Hiding both fragments first leaves only the one shown below visible, whichever mode was
        // active before.
        hideFrag();
        ft = fm.beginTransaction();
        // The fragment is added once and afterwards only shown or hidden, so its view and input
        // are kept while the user switches modes.
        if (numberFragment == null) {
            numberFragment = new JointClassByNumberFragment();
            ft.add(R.id.fl_content, numberFragment, "mNumberFra");
        }
        ft.show(numberFragment);
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved, but that change is lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    //显示通过班级加入班级
    private void showClassFragment() {
        hideFrag();
        ft = fm.beginTransaction();
        if (classFragment == null) {
            classFragment = new JointClassByClassFragment();
            ft.add(R.id.fl_content, classFragment, "mClassFra");
        }
        ft.show(classFragment);
        ft.commitAllowingStateLoss();
    }

    //隐藏已添加的两个fragment
    private void hideFrag() {
        // Re-reading by tag picks up fragments the manager already holds, such as ones restored
        // after recreation, so hide() acts on the attached instances.
        numberFragment = (JointClassByNumberFragment) fm.findFragmentByTag("mNumberFra");
        classFragment = (JointClassByClassFragment) fm.findFragmentByTag("mClassFra");
        ft = fm.beginTransaction();
        if (numberFragment != null) {
            ft.hide(numberFragment);
        }
        if (classFragment != null) {
            ft.hide(classFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * RadioButton点击事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Ids other than the two mode buttons are ignored.
        switch (checkedId) {
            case R.id.rb_add_class:
                showClassFragment();
                break;
            case R.id.rb_add_number:
                showNumberFragment();
                break;
        }
    }
    @Override
    @OnClick({R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // Repeat taps in quick succession are dropped, so one tap sends only one join
                // request.
                if (Tools.isFastDoubleClick()){
                    return;
                }
                // The visible fragment decides the request: when the number fragment is hidden,
                // the class-picker fragment is the one showing.
                if (numberFragment.isHidden()) {
                    //隐藏状态为通过班级加入班级
                    jointClassByClass();
                } else {
                    //通过班号加入班级
                    jointClassByNumber();
                }
                break;
        }
    }


    /**
     * 通过班级加入班级
     */
    private void jointClassByClass() {
        if (classFragment == null) {return;}
        String choosedClassId = classFragment.choosedClassId;
        // A choosedClassId of "0" means no class has been picked in the fragment; in that case a
        // prompt is shown and nothing is sent.
        if ("0".equals(choosedClassId)) {
            Toast.makeText(JointClassActivity.this, "请选择已有班级!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Class mode sends an empty class number together with the picked class id, and number
        // mode below does the reverse. In both modes a network failure only shows a toast and
        // keeps the screen open.
        JiaoShiXingProtocol.joinClass(userId, newRole, "",chooseGradeId, choosedClassId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(JointClassActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                showDialog(baseResponseData);
            }
        });
    }


    //通过班号加入班级
    public void jointClassByNumber() {
        if (numberFragment == null)
            return;
        // The number is trimmed, so input made only of spaces counts as empty and is rejected.
        String classNumber = numberFragment.et_class_number.getText().toString().trim();

        if (TextUtils.isEmpty(classNumber)) {
            Toast.makeText(JointClassActivity.this, "请输入班级编号!", Toast.LENGTH_SHORT).show();
            return;
        }

        JiaoShiXingProtocol.joinClass(userId, newRole, classNumber,chooseGradeId, "",  new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(JointClassActivity.this, "网络异常，请稍候再试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                showDialog(baseResponseData);
            }
        });
    }

    //获得选中的科目ID的编号
    @Nullable
    private StringBuffer getCheckedClassString() {
        // Joins the ids in order with commas and no trailing comma, so ["3","7"] becomes "3,7". An
        // empty list shows a prompt and returns null instead of an empty buffer.
        StringBuffer choosedCourses = new StringBuffer();
        if (checkedCoureId.size() > 0) {
            for (int i = 0; i < checkedCoureId.size(); i++) {
                if (i == checkedCoureId.size() - 1) {
                    choosedCourses.append(checkedCoureId.get(i));
                } else {
                    choosedCourses.append(checkedCoureId.get(i) + ",");
                }
            }
        } else {
            Toast.makeText(JointClassActivity.this, "请选择您任教的学科!", Toast.LENGTH_SHORT).show();
            return null;
        }
        return choosedCourses;
    }



    private void showDialog(BaseResponseData baseResponseData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(JointClassActivity.this);
        builder.setTitle("提示");
        // Status 200 shows the server message, with the plain "success" text swapped for a
        // readable confirmation, and its OK button also finishes the activity. Any other status
        // shows the message and only closes the dialog.
        if (baseResponseData.getStatus() == 200) {
            message = baseResponseData.getMessage();

            if ("success".equals(message)) {
                message = "加入班级成功";
            }
            builder.setMessage(message);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            builder.setMessage(baseResponseData.getMessage());
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }


    private void initTitle() {
        setTitleText("加入班级");
        setRightText("完成");
        setLayoutBg(R.color.teacher_yellow);
        // The banner height follows the screen width: the width from Tools.getWidth is divided by
        // 3.64 and truncated, so 1080 gives 296.7 and then 296 pixels.
        double a = Tools.getWidth(this);
        ViewGroup.LayoutParams layoutParams = imageView4.getLayoutParams();
        layoutParams.height = (int) (a / 3.64);
        imageView4.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session calls are paired, one in onResume and one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
