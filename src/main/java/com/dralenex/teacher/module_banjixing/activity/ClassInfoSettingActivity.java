/*
 * Shows a class's grade, name and subjects loaded from the server, and lets the user rename the
 * class, transfer it or a subject, or delete or leave it. initData reads the classId, isAuth and
 * classStatus extras and sets button labels and visibility from newRole and isAuth. It then calls
 * loadDataFormNet, whose callback fills the text views and stores classX, subjects and courseid
 * for the screens launched later. Clicks open UpdateClassNameActivity or ClassMoveActivity for a
 * result, or show a confirmation that runs handleClass. handleClass calls leaveClass or
 * deleteClass, and both replies end in successCallBack. The handleClass string set in initData
 * serves as both the delete button's label and the confirmation prompt.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.ClassInfoNew;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ClassInfoSettingActivity extends BaseActivity {

    @BindView(R.id.tv_grade_detail)
    TextView tv_grade_detail;
    @BindView(R.id.tv_class_detail)
    TextView tv_class_detail;
    @BindView(R.id.tv_subject_detail)
    TextView tv_subject_detail;
    @BindView(R.id.ib_class)
    ImageButton ib_class;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.btn_move)
    Button btn_move;
    @BindView(R.id.btn_del_class)
    Button btn_del_class;
    @BindView(R.id.rl_subject)
    RelativeLayout rl_subject;

    /**
     * Request code for the rename screen; onActivityResult matches on it to refresh the class name
     * label.
     */
    private final int updateClassName =1003;

    /**
     * classX, subjects and courseid stay null until loadDataFormNet succeeds, so a rename or
     * transfer opened before that passes null extras.
     */
    private String isAuth,classX,classId,courseid,subjects,classStatus;

    /**
     * Label chosen in initData: the leave text when newRole is "3" or isAuth is "1", otherwise the
     * delete text. It is reused inside the confirmation message.
     */
    String handleClass;
    /**
     * Request code for ClassMoveActivity; onActivityResult has no case for it, so a transfer
     * result reaches only the default branch.
     */
    private int request_move = 777;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_class_info_setting);
    }

    @Override
    public void initData() {
        classId = getIntent().getStringExtra("classId");
        isAuth = getIntent().getStringExtra("isAuth");
        classStatus = getIntent().getStringExtra("classStatus");
        initTitle();
        // Role "3" takes precedence over isAuth: it hides the transfer and rename controls, offers
        // only leaving, and leaves rl_subject's visibility as the layout defines it.
        if ("3".equals(newRole)) {
            btn_move.setVisibility(View.GONE);
            ib_class.setVisibility(View.GONE);
            handleClass="离开班级";
        }else {
            // isAuth "1" hides the rename button with INVISIBLE, which keeps its layout space. Any
            // other value, including null, takes the delete branch.
            if ("1".equals(isAuth)){
                ib_class.setVisibility(View.INVISIBLE);
                rl_subject.setVisibility(View.VISIBLE);
                handleClass="离开班级";
                btn_move.setText("移交学科");
            }else {
                ib_class.setVisibility(View.VISIBLE);
                rl_subject.setVisibility(View.INVISIBLE);
                handleClass="删除班级";
                btn_move.setText("移交班级");
            }
        }

        // Must come after the branches above, because each of them sets handleClass.
        btn_del_class.setText(handleClass);

        // Only the two listed statuses change the transfer button: it shows the status text, stops
        // taking clicks and turns gray. Any other status, null included, leaves it as configured
        // above.
        if (!"正常".equals(classStatus)) {
            if ("移交中".equals(classStatus)) {
                btn_move.setText("移交中");
                btn_move.setClickable(false);
                btn_move.setBackgroundResource(R.color.gray);
            } else if ("停用".equals(classStatus)) {
                btn_move.setText("停用");
                btn_move.setClickable(false);
                btn_move.setBackgroundResource(R.color.gray);
            }
        }
        // userId and newRole are fields inherited from BaseActivity.
        loadDataFormNet(classId, userId, newRole);
    }


    /**
     * 班级信息设置-详情
     *
     * @param classId
     * @param userId
     * @param role
     */
    private void loadDataFormNet(String classId, String userId, String role) {
        JiaoShiXingProtocol.getClassInfo_New(classId, userId, role, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Tools.dismissProgressDialog();
                Toast.makeText(ClassInfoSettingActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Tools.dismissProgressDialog();
                LogUtils.e("response: "+response);
                // The reply is parsed twice. First it is read as ResponseData to check status, and
                // a non-200 status returns quietly with no toast; then it is read as ClassInfoNew
                // for the payload.
                ResponseData error = new Gson().fromJson(response, ResponseData.class);
                if (error.status != 200) {
                    return;
                }
                final ClassInfoNew cin = new Gson().fromJson(response, ClassInfoNew.class);
                if (cin.getStatus()==200){
                    List<ClassInfoNew.DataBean> data = cin.getData();
                    // Only the first DataBean is used; a null or empty list leaves the views
                    // unchanged.
                    if (data == null || data.size() == 0) {
                        return;
                    } else {
                        tv_grade_detail.setText(data.get(0).getGrade());
                        classX = data.get(0).getClassX();
                        tv_class_detail.setText(classX);
                        // The subject names and course ids are kept as the server's raw strings;
                        // ClassMoveActivity later splits both on commas and pairs them by
                        // position.
                        subjects = data.get(0).getCourses();
                        courseid = data.get(0).getCourseid();
                        tv_subject_detail.setText(data.get(0).getCourses());
                    }
                }else {
                    Toast.makeText(ClassInfoSettingActivity.this, cin.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * ib_class and rl_click share the rename path. Role "3" returns early there, so tapping the
     * row does nothing for that role.
     */
    @Override
    @OnClick({R.id.btn_move,R.id.btn_del_class,R.id.rl_click,R.id.ib_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_class:
            case R.id.rl_click://修改班名
                if ("3".equals(newRole)) {
                    return;
                }
                Intent intent = new Intent(context, UpdateClassNameActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("className", classX);
                // Started for a result so onActivityResult can show the new name without reloading
                // from the server.
                startActivityForResult(intent, updateClassName);
                break;
            case R.id.btn_move://移交班级or 移交学科
                Intent intent1 = new Intent(context, ClassMoveActivity.class);
                intent1.putExtra("classId", classId);//班级id
                intent1.putExtra("isAuth", isAuth);
                intent1.putExtra("subjects", subjects);
                intent1.putExtra("courseid", courseid);
                startActivityForResult(intent1, request_move);
                break;
            case R.id.btn_del_class:    //删除班级or 离开班级
                // The builder is rebuilt on every click. Because setCancelable is false, the user
                // must pick a button, and only the positive one runs handleClass.
                mAlert = new AlertDialog.Builder(this);
                mAlert.setTitle("提示");
                mAlert.setMessage("您是否要" + handleClass+"?");
                mAlert.setCancelable(false);
                mAlert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAlert = null;
                    }
                });
                mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleClass();
                        dialog.dismiss();
                        mAlert = null;
                    }
                });
                mAlert.show();
                break;
            default:
                break;

        }
    }

    private AlertDialog.Builder mAlert,mAlert2;

    /**
     * 处理班级
     */
    private void handleClass() {
       // Matches initData's label choice: leave for isAuth "1" or role "3", delete only for isAuth
       // "0" together with role "2". Other combinations send no request.
       if ("1".equals(isAuth) || "3".equals(newRole)) {
           JiaoShiXingProtocol.leaveClass(classId, userId, newRole, new StringCallback() {
               @Override
               public void onError(Call call, Exception e, int id) {
                   // These error callbacks show a toast only; they do not call
                   // Tools.dismissProgressDialog as loadDataFormNet does.
                   Toast.makeText(ClassInfoSettingActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onResponse(String response, int id) {
                   successCallBack(response,"成功离开班级!");
               }
           });
       }else if ("0".equals(isAuth) && "2".equals(newRole)){
           JiaoShiXingProtocol.deleteClass(classId, userId, newRole, new StringCallback() {
               @Override
               public void onError(Call call, Exception e, int id) {
                   Toast.makeText(ClassInfoSettingActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onResponse(String response, int id) {
                   successCallBack(response,"成功删除班级!");
               }
           });
       }
    }

    /**
     * Status 200 with a message of exactly "success" shows successMessage, and OK finishes the
     * screen. Status 200 with any other message shows nothing. Any other status shows the server's
     * message, and OK also finishes. Both dialogs are non-cancelable.
     */
    private void successCallBack(String response,String successMessage) {
        LogUtils.e("response: "+response);
        ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
        if (responseData.status == 200) {
            if ("success".equals(responseData.message)){
                mAlert2 = new AlertDialog.Builder(this);
                mAlert2.setTitle("提示");
                String message = responseData.message;
                mAlert2.setMessage(successMessage);
                mAlert2.setCancelable(false);
                mAlert2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAlert = null;
                        finish();
                    }
                });
                mAlert2.show();
            }
        } else {
            mAlert2 = new AlertDialog.Builder(this);
            mAlert2.setTitle("提示");
            String message = responseData.message;
            mAlert2.setMessage(message);
            mAlert2.setCancelable(false);
            mAlert2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mAlert2 = null;
                    finish();
                }
            });
            mAlert2.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and only the rename request has a case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case updateClassName:
                    // An empty name keeps the current label. The classX field is not updated here.
                    String classXX = data.getStringExtra("className");
                    if (!classXX.isEmpty()) {
                        tv_class_detail.setText(classXX);
                    }
                    break;
                default:

            }
        }
    }

    private void initTitle() {
        setTitleText("信息设置");
        setLayoutBg(R.color.teacher_yellow);
        int width = Tools.getWidth(this);
        ViewGroup.LayoutParams layoutParams = iv_bottom.getLayoutParams();
        // Sets the bottom image's height to the Tools.getWidth value divided by 3.64 to keep a
        // fixed ratio. For example, a width of 1080 gives 296.70, which truncates to 296.
        double v = width / 3.64;
        layoutParams.height= (int) v;
        iv_bottom.setLayoutParams(layoutParams);
    }
}
