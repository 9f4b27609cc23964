/*
 * Lets the signed-in user join a class by one of three routes: typing a class number in one
 * fragment, picking an existing class in another, or entering a teacher's phone number to browse
 * that teacher's self-built classes. initData reads the stored user id and role, derives the role
 * code sent with join requests, requests the course list, shows the number route and only then
 * starts listening to the radio group. The title bar's right button picks the action from which
 * fragment is currently visible. Join results appear in a dialog, and the activity closes only
 * after a successful join is confirmed.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.fragment.childfragment.JointClassByClassFragment;
import com.dralenex.teacher.fragment.childfragment.JointClassByNumberFragment222;
import com.dralenex.teacher.module_loginAndRegister.bean.CourseList;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.module_loginAndRegister.bean.SchoolClass;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 加入班级
 */
public class StuJointClassActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These view fields are assigned by the companion binding class when the activity is bound and
     * set back to null when it is unbound.
     */
    @BindView(R.id.rg_joint_class)
    RadioGroup rg_joint_class;
    @BindView(R.id.et_class_number)
    EditText et_class_number;
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    private String role;
    private String userId;
    private String token;
    /**
     * Role code passed to joinClass, derived from role in initData; a stored role other than 0, 1,
     * 2 or 5 leaves it null.
     */
    private String backRole;
    /**
     * Both fields are refreshed from the fragment manager by tag in hideFrag, so they track the
     * fragments actually attached rather than only the instances created here.
     */
    JointClassByNumberFragment222 numberFragment;
    JointClassByClassFragment classFragment;
    /**
     * Ids of the ticked course checkboxes: a tick adds the id and an untick removes one matching
     * entry.
     */
    private List<String> checkedCoureId=new ArrayList<>();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_stu_joint_class);
    }
    @Override
    public void initData() {
    // userId has to be read before the switch because role "5" overwrites it with "0".
    userId = Tools.getValueInSharedPreference(this, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
    if (role!=null) {
        // Example: a stored role of "1" sends backRole "3"; role "5" keeps the code "5" and also
        // forces userId to "0" for later requests.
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
        }
    }
    // The radio listener is attached last, so the default number route is shown by calling
    // showNumberFragment directly rather than through onCheckedChanged.
    initTitle();
getAvailableCourses();
        showNumberFragment();
        rg_joint_class.setOnCheckedChangeListener(this);
}

    private void getAvailableCourses() {
        // The course request uses userId, which is already "0" at this point for role "5".
        JiaoShiXingProtocol.getTeacherCourses(userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: "+response);
                // The body is parsed twice: once as ResponseData to read status and message, then
                // as CourseList to read the course entries.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status==200){
                    CourseList result = new Gson().fromJson(response, CourseList.class);
                    List<CourseList.DataBean> data = result.getData();
                    // Only a non-null, non-empty list reaches setCourseData; an empty list on
                    // status 200 shows nothing.
                    boolean judge = data!=null;
                    judge=judge&&(data.size()!=0);
                    if (judge){
                        setCourseData(data);
                    }
                }else {
                    Toast.makeText(StuJointClassActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setCourseData(List<CourseList.DataBean> data) {
        // Lays out four course checkboxes per row and binds one item_subject row to each course.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        CommonAdapter<CourseList.DataBean> adapter = new CommonAdapter<CourseList.DataBean>(this, R.layout.item_subject, data) {
            @Override
            protected void convert(ViewHolder holder, CourseList.DataBean dataBean, final int position) {
                holder.setText(R.id.checkbox,dataBean.getCourse_name());
                // The course id is stored as the checkbox tag so the listener can tell which
                // course was toggled.
                holder.setTag(R.id.checkbox,dataBean.getCourse_id());
                holder.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkedCoureId.add((String) buttonView.getTag());
                        }else {
                            checkedCoureId.remove(buttonView.getTag());
                        }
                    }
                });
            }

        };
    }


    /**
     * 显示通过班级编号加入的Fragment
     */
    private void showNumberFragment() {
        // hideFrag commits its own transaction first; a second transaction then adds the fragment
        // if needed and shows it. commitAllowingStateLoss avoids an exception after state is
        // saved, but the change may then be lost.
        hideFrag();
        ft = fm.beginTransaction();
        if (numberFragment==null){
            numberFragment= new JointClassByNumberFragment222();
            // The fragment is added only once, under the tag "mNumberFra222", which hideFrag uses
            // to find it again.
            ft.add(R.id.fl_content,numberFragment,"mNumberFra222");
        }
        ft.show(numberFragment);
        ft.commitAllowingStateLoss();
    }

    private void showClassFragment(){
        hideFrag();
        ft = fm.beginTransaction();
        if (classFragment==null){
            classFragment=new JointClassByClassFragment();
            // Added once under the tag "mClassFra", the tag hideFrag looks it up by.
            ft.add(R.id.fl_content,classFragment,"mClassFra");
        }
            ft.show(classFragment);
        ft.commitAllowingStateLoss();
    }

    private void hideFrag(){
        // Reloads both fields by tag before hiding, so a fragment that is not attached leaves its
        // field null.
        numberFragment= (JointClassByNumberFragment222) fm.findFragmentByTag("mNumberFra222");
        classFragment= (JointClassByClassFragment) fm.findFragmentByTag("mClassFra");
        ft=fm.beginTransaction();
        if(numberFragment!=null){
            ft.hide(numberFragment);
        }
        if(classFragment!=null){
            ft.hide(classFragment);
        }
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Which fragments are visible after this switch is exactly what onClick inspects to choose
        // the join action; the phone route hides both fragments and shows the phone panel.
        switch (checkedId) {
            case R.id.rb_add_class:
                showClassFragment();
                rl_center.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_add_number:
                showNumberFragment();
                rl_center.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_add_tel:
                hideFrag();
                rl_center.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    @OnClick(R.id.right_tv)
    public void onClick(View v){
        if (v.getId()==R.id.right_tv) {
            // Quick repeat taps are ignored so that the same request is not sent twice.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            // Priority: a visible number fragment wins, then a visible class fragment; when
            // neither is visible (the phone route) the phone lookup runs.
            if (numberFragment != null && !numberFragment.isHidden()) {
                jointClassByNumber();
            } else if (classFragment != null && !classFragment.isHidden()) {
                jointClassByClass();
            } else{
                jointClassByTel();
            }
        }
    }

    /**
     * 按教师手机号查询其自建班级，有班级则跳转到自建班级列表
     */
    private void jointClassByTel() {
        // The phone is read from the activity's own input box inside rl_center, which is visible
        // only on the phone route.
        String phone = et_class_number.getText().toString().trim();
        // Checks run in order: empty input gets one message, and input that Tools.isMobile rejects
        // gets another.
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, "请输入教师手机号！", Toast.LENGTH_SHORT).show();
            return;
        }else if (!Tools.isMobile(phone)){
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        JiaoShiXingProtocol.getiZijianClass(phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                if (responseData.getStatus()==200){
                    // On status 200 the body is parsed again as SchoolClass, and the whole parsed
                    // result is passed to ZijianClassActivity under "schoolClass" when it holds at
                    // least one class.
                    SchoolClass result = new Gson().fromJson(response, SchoolClass.class);
                   List<SchoolClass.DataBean> data = result.getData();
                   if (data!=null&&data.size()!=0){
                       Intent intent = new Intent(StuJointClassActivity.this, ZijianClassActivity.class);
                       intent.putExtra("schoolClass",result);
                       startActivity(intent);
                   }else {
                       Toast.makeText(StuJointClassActivity.this, "该教师未创建任何班级！", Toast.LENGTH_SHORT).show();
                   }
                }else {
                    Toast.makeText(StuJointClassActivity.this, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 通过选择已有班级加入班级
     */
    private void jointClassByClass() {
        if (classFragment==null){
            return;
        }
        final String choosedClassId = classFragment.choosedClassId;
        // A value of "0" means no class has been selected in the fragment yet.
        if ("0".equals(choosedClassId)){
            Toast.makeText(this, "请选择已有班级!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The chosen class id goes in the fifth argument with the third and fourth left empty;
        // joining by number puts the number in the third argument instead.
        JiaoShiXingProtocol.joinClass(userId, backRole,  "", "", choosedClassId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);

                showDialog(baseResponseData);

            }

        });
    }

    /**
     * 通过班级编号加入班级
     */
    public  void jointClassByNumber(){
        if (numberFragment ==null){
            return;
        }
        // This reads the fragment's own et_class_number, not the activity's field with the same
        // name.
        String fromClassId = this.numberFragment.et_class_number.getText().toString().trim();
        if (TextUtils.isEmpty(fromClassId)){
            Toast.makeText(this, "请输入班级编号!", Toast.LENGTH_SHORT).show();
            return;
        }
        JiaoShiXingProtocol.joinClass(userId, backRole,  fromClassId, "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                showDialog(baseResponseData);

            }

        });
    }


    private void showDialog(final BaseResponseData responseData) {
        // The dialog shows the server message whatever the status, and OK closes the activity only
        // on status 200, so after a failure the user stays on the screen to try again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (responseData.getStatus()==200){
            builder.setMessage(responseData.getMessage());
        }else {
            builder.setMessage(responseData.getMessage());
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (responseData.getStatus()==200){
                    finish();
                }
            }
        });
        builder.create().show();
    }

    private void initTitle() {
        setTitleText("加入班级");
        setRightText("完成");
        setRightTextColor(R.color.transparent_black2);
        setTitleTextColor(R.color.transparent_black2);
        setLayoutBg(R.color.teacher_yellow);
        setLeftBg(R.drawable.icon_fanhui_black);

        // The banner height follows the screen width; for example, a width of 1080 gives 1080 /
        // 3.64 = 296.7, which is truncated to 296 px.
        int width = Tools.getWidth(this);
        ViewGroup.LayoutParams layoutParams = imageView4.getLayoutParams();
        layoutParams.height=(int)(width/3.64);
        imageView4.setLayoutParams(layoutParams);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is started here and paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
