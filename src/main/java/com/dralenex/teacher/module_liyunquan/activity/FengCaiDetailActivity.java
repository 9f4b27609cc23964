/*
 * Shows one featured teacher. initView binds the six views, then initData sets the title, shows
 * the subject passed in the intent at once and asks the detail endpoint for the teacher by id. A
 * good reply goes through show, which fills every view; any failure only shows a toast and leaves
 * the screen as it was.
 */
package com.dralenex.teacher.module_liyunquan.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_liyunquan.bean.FengCaiBean;
import com.dralenex.teacher.module_liyunquan.callback.FengCaiBeanCallback;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * One featured teacher ("id", with the "course_name" the list showed): portrait, name, school,
 * subject, points and introduction.
 */
public class FengCaiDetailActivity extends BaseActivity {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvSchool;
    private TextView tvCourse;
    private TextView tvPoints;
    private TextView tvIntroduction;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_fengcai_detail);
        ivIcon = (ImageView) findViewById(R.id.iv_icon_fc);
        tvName = (TextView) findViewById(R.id.tv_name_fc);
        tvSchool = (TextView) findViewById(R.id.tv_school_fc);
        tvCourse = (TextView) findViewById(R.id.tv_course_fc);
        tvPoints = (TextView) findViewById(R.id.tv_points_fc);
        tvIntroduction = (TextView) findViewById(R.id.tv_introduction_fc);
    }

    @Override
    public void initData() {
        setTitleText(R.string.fengcai);
        // Filled before the request so the subject is on screen while it loads; show replaces it
        // only with a non-empty course_name from the reply.
        tvCourse.setText(getIntent().getStringExtra("course_name"));
        String id = getIntent().getStringExtra("id");
        // The id is appended to the endpoint path; with no id extra nothing is appended, so the
        // bare endpoint is asked.
        OkHttpUtils.get().url(Constants.POST_TEACHER_DETAIL + (id == null ? "" : id)).build()
                .execute(new FengCaiBeanCallback.TeacherDetailCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(FengCaiBean.TeacherDetail response, int id) {
                        // A reply counts only with status 200 and a result; otherwise the toast
                        // shows the reply's message, or a fixed text when there is no reply at
                        // all.
                        if (response == null || response.getStatus() != 200 || response.getResult() == null) {
                            Toast.makeText(context, response == null ? "加载失败" : response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        show(response.getResult());
                    }
                });
    }

    private void show(FengCaiBean.TeacherDetail.ResultBean teacher) {
        // Without an image URL the portrait keeps what the layout gives it.
        if (!TextUtils.isEmpty(teacher.getImg_url())) {
            Tools.showCirclePic(teacher.getImg_url(), ivIcon);
        }
        tvName.setText(teacher.getName());
        tvSchool.setText(teacher.getSchool_name());
        if (!TextUtils.isEmpty(teacher.getCourse_name())) {
            tvCourse.setText(teacher.getCourse_name());
        }
        tvPoints.setText(teacher.getPoints());
        tvIntroduction.setText(teacher.getIntroduction());
    }
}
