/*
 * Lets a user build up to six subject, grade and version combinations with a three-step picker,
 * then either returns them to the caller or passes them to the next registration screen. A radio
 * group marks the step. One list adapter is refilled in place with subjects, the grades fetched
 * for the chosen subject, or versions. Tapping an item stores it in course, grade or version and
 * checks the next radio button, and that check triggers the next refill. A version tap completes a
 * combination and appends it to selectDataList, which a two-column grid shows and where a tap
 * removes an entry. A broadcast can also close the screen.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.Course;
import com.dralenex.teacher.module_loginAndRegister.bean.SelectSubjectBean;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RegisterGradeSubjectActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rv_data;//列表数据
    @BindView(R.id.rv_choosed)
    RecyclerView rv_choosed;//已选数据
    /**
     * dataAdapter serves all three steps by swapping its data list in place, and it stays null
     * until the subject request answers. selectAdapter shows the chosen combinations.
     */
    private CommonAdapter dataAdapter, selectAdapter;
    private String role, phone, password;
    private List<Course.DataBean> currentList = new ArrayList<>();
    @BindView(R.id.rg_radioGroup)
    RadioGroup rg_radioGroup;
    @BindView(R.id.rb_subject)
    RadioButton rb_subject;
    @BindView(R.id.rb_grade)
    RadioButton rb_grade;
    @BindView(R.id.rb_version)
    RadioButton rb_version;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.iv_steps)
    ImageView iv_steps;
    /**
     * True when the screen is opened to edit an existing choice. The button then hands the list
     * back as a result instead of going on to RegisterLastActivity.
     */
    private Boolean updateInfo;
    private ArrayList<String> version_course_grade;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_register_grade_subject);
    }

    @Override
    public void initData() {
        setTitleText("请选择学科与年级");
        role = getIntent().getStringExtra("role");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish login activity"); // 关闭登录页面
        registerReceiver(broadcastReceiver, filter);

        // A list passed in seeds selectDataList before setChooseData builds the grid adapter on
        // it, so earlier choices show at once.
        ArrayList list = (ArrayList) (getIntent().getExtras().get("version_course_grade"));
        // getBoolean yields false when the extra is absent, so the default is the registration
        // flow.
        updateInfo = getIntent().getExtras().getBoolean("update");

        if (list != null) {
            selectDataList.clear();
            selectDataList.addAll(list);
        }

        if (updateInfo) {
            btn_next.setText("确定");
            iv_steps.setVisibility(View.GONE);//隐藏第几步
        }
        // setChooseData must run before any version pick, because that path calls
        // notifyItemInserted on selectAdapter.
        setChooseData();
        setListener();

        //请求所有学科数据
        LoginAction.getAllSubject(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Every occurrence of the substring "result" is renamed to "data", so this
                // response parses into getData(), the same field the other lists are read from.
                response = response.replace("result", "data");
                Course course = new Gson().fromJson(response, Course.class);
                courseList = course.getData();
                // currentList becomes the adapter's own data list. The subject step later refills
                // it from courseList.
                currentList.addAll(courseList);
                setCourseData(currentList);
            }
        });

        //请求所有版本数据
        LoginAction.getVersionList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Course course = new Gson().fromJson(response, Course.class);
                // versionList stays empty until this returns; the version step copies it into the
                // list as it is.
                versionList = course.getData();
            }
        });

        //请求所有的年级
        LoginAction.getAllGrade(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Tools.dismissProgressDialog();
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Only the grade request dismisses the progress dialog, on success and on error
                // alike.
                Tools.dismissProgressDialog();
                Course course = new Gson().fromJson(response, Course.class);
                gradeList1 = course.getResult();
            }
        });

    }

    private List<Course.DataBean> courseList;
    private List<Course.DataBean> gradeList;
    private List<Course.ResultBean> gradeList1;
    private List<Course.DataBean> versionList = new ArrayList<>();
    private Course.DataBean course;//第一列当前选中的数据
    private Course.DataBean grade;//第二列当前选中的数据
    private Course.DataBean version;//第三列当前选中的数据

    private void setListener() {
        //class,grade,version
        rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This runs both on user clicks and on setChecked calls from item taps. The
                // clickable flags let the user step back only to earlier steps.
                switch (checkedId) {
                    case R.id.rb_subject:
                        //显示第一列数据，清空3个值，后面两项不可以点击
                        LogUtils.e("显示第一列数据,清空3个值,后面两项不可以点击");
                        if (dataAdapter != null) {
                            List<Course.DataBean> datas = (List<Course.DataBean>) dataAdapter.getDatas();
                            datas.clear();
                            datas.addAll(courseList);
                            dataAdapter.notifyDataSetChanged();
                        }
                        course = null;
                        grade = null;
                        version = null;
                        // Every button is unclickable on step one, so grade and version can only
                        // be reached by picking items in order.
                        rb_subject.setClickable(false);
                        rb_grade.setClickable(false);
                        rb_version.setClickable(false);
                        break;
                    case R.id.rb_grade:
                        LogUtils.e("如果学科id不是空，根据id 请求第二列数据,清空2个值,后面1项不可以点击, course=" + String
                                .valueOf(course));
                        //如果学科id不是空
                        if (course != null) {
                            // The list keeps showing subjects until this response arrives, even
                            // though the grade button is already checked.
                            LoginAction.getGradeInfoByCourse(course.getId(), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // This local course is the parsed response and shadows the
                                    // selected-subject field. Only grade and version are cleared
                                    // here, so the chosen subject is kept.
                                    Course course = new Gson().fromJson(response, Course.class);
                                    gradeList = course.getData();
                                    //显示第二列数据
                                    List<Course.DataBean> datas = (List<Course.DataBean>) dataAdapter.getDatas();
                                    datas.clear();
                                    datas.addAll(gradeList);
                                    dataAdapter.notifyDataSetChanged();
                                    grade = null;
                                    version = null;
                                    rb_subject.setClickable(true);
                                    rb_grade.setClickable(false);
                                    rb_version.setClickable(false);
                                }
                            });
                        }
                        break;
                    case R.id.rb_version:
                        LogUtils.e("如果学科id不是空，年级id不是空，根据id 请求第三列数据,清空1个值, course=" + String.valueOf(course) +
                                ",grade=" + String.valueOf(grade));
                        // If either selection is missing, the button is still checked but the list
                        // keeps its previous content.
                        if (course != null && grade != null) {
                            List<Course.DataBean> datas1 = (List<Course.DataBean>) dataAdapter.getDatas();
                            datas1.clear();
                            datas1.addAll(versionList);
                            dataAdapter.notifyDataSetChanged();
                            version = null;
                            rb_subject.setClickable(true);
                            rb_grade.setClickable(true);
                            rb_version.setClickable(false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 课程列表
     */
    private void setCourseData(final List<Course.DataBean> courseList) {
        dataAdapter = new CommonAdapter<Course.DataBean>(this, R.layout.list_item, courseList) {
            @Override
            protected void convert(ViewHolder holder, Course.DataBean dataBean, int position) {
                holder.setText(R.id.tv_data_name, dataBean.getName());
            }
        };

        dataAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A second tap in quick succession is dropped, so one tap cannot advance two
                // steps.
                if (Tools.isFastDoubleClick())//防止多次点击
                    return;
                // The checked step decides which selection the tapped position fills. The bounds
                // checks guard against positions outside the current list.
                switch (rg_radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_subject:
                        // courseList here is the method parameter, the adapter's own list, which
                        // holds subjects while this step is checked.
                        if (position >= 0 && position < courseList.size()) {
                            course = courseList.get(position);
                            rb_grade.setChecked(true);
                        }
                        break;
                    case R.id.rb_grade:
                        // gradeList is null until the first grade response arrives, so taps in
                        // that window are ignored.
                        if (gradeList == null)
                            return;
                        if (position >= 0 && position < gradeList.size()) {
                            grade = gradeList.get(position);
                            rb_version.setChecked(true);
                        }
                        break;
                    case R.id.rb_version:
                        if (position >= 0 && position < versionList.size()) {
                            version = versionList.get(position);
                            //点击第三列时候
                            if (selectDataList.size() < 6) {
                                //添加当前的学科年级版本id列表
                                SelectSubjectBean subject = new SelectSubjectBean(version, course, grade);
                                //如果有重复的数据不允许再度添加
                                boolean bl = hasContain(subject);
                                if (bl) {
                                    Toast.makeText(context, "已经添加过年级学科", Toast.LENGTH_SHORT).show();
                                } else {
                                    //不重复
                                    selectDataList.add(subject);
                                    // Only the appended position is notified, which keeps the grid
                                    // in step with the shared list.
                                    selectAdapter.notifyItemInserted(selectDataList.size() - 1);
                                }
                            } else {//如果已经有了6科，不允许继续添加了
                                Toast.makeText(context, "最多可选6个", Toast.LENGTH_SHORT).show();
                            }
                            // Whether the pick was added, rejected as a duplicate or refused at
                            // the limit, checking the subject button resets the three selections
                            // and reloads subjects.
                            rb_subject.setChecked(true);
                        }
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        rv_data.setAdapter(dataAdapter);
    }

    /**
     * Two combinations count as the same when their toString() texts match. Null entries or a null
     * argument never match.
     */
    private boolean hasContain(SelectSubjectBean subject) {
        boolean bl = false;
        for (int i = 0; i < selectDataList.size(); i++) {
            SelectSubjectBean item = selectDataList.get(i);
            if (item != null && subject != null && subject.toString().equals(item.toString())) {
                bl = true;
                break;
            }
        }
        return bl;
    }

    /**
     * Shared by reference with selectAdapter, so every add or remove here must be followed by the
     * matching notify call.
     */
    private ArrayList<SelectSubjectBean> selectDataList = new ArrayList<>();

    private void setChooseData() {
        selectAdapter = new CommonAdapter<SelectSubjectBean>(this, R.layout.list_item_subject, selectDataList) {
            @Override
            protected void convert(ViewHolder holder, SelectSubjectBean dataBean, int position) {
                if (dataBean != null)
                    holder.setText(R.id.tv_data_name, dataBean.toString());
            }
        };

        selectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a chosen combination removes it at once. The adapter is told of that
                // single removal so later items shift up.
                selectDataList.remove(position);
                selectAdapter.notifyItemRemoved(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        rv_choosed.setLayoutManager(new GridLayoutManager(this, 2));
        rv_choosed.setAdapter(selectAdapter);
    }

    @OnClick(R.id.btn_next)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // In update mode the list is returned even when empty, put on the launching intent
            // under "version_course_grade_update", and the screen closes.
            if (updateInfo) {
                Intent intent1 = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("version_course_grade_update", selectDataList);
                intent1.putExtras(bundle);
                setResult(RESULT_OK, intent1);
                finish();
            } else if (selectDataList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                // The ids are joined with commas inside brackets. For example, two entries whose
                // getIds() give X and Y produce "[X,Y]".
                for (int i = 0; i < selectDataList.size(); i++) {
                    if (i == selectDataList.size() - 1)
                        stringBuffer.append(selectDataList.get(i).getIds());
                    else
                        stringBuffer.append(selectDataList.get(i).getIds() + ",");
                }
                stringBuffer.append("]");

                Intent intent = new Intent(this, RegisterLastActivity.class);
                intent.putExtra("role", role);
                intent.putExtra("phone", phone);
                intent.putExtra("password", password);
                intent.putExtra("subjectId", stringBuffer.toString());
                startActivity(intent);
            }
        }
    }

    /**
     * Registered in initData for the "finish login activity" action, so the later registration
     * step can close this screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("RegisterGradeSubjectaActivity 收到关闭页面广播");
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering throws if the receiver was never registered, for example when initData did
        // not run. Only that message is swallowed; any other IllegalArgumentException is rethrown.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }
}
