/*
 * Lets a teacher name, schedule, categorise and publish a homework made of questions selected
 * earlier and held in HomeWorkSQLiteOpenHelper2. initData shows a publish time of now and a
 * deadline 24 hours later, then loadDataFormNet starts three independent requests: one suggests a
 * name, one fills the category list and defaultType, and one loads the classes whose selected
 * flags rows toggle in the shared data list. The publish tap checks the name, the deadline order
 * (using the numeric start and end fields, not the text) and the chosen classes. It then groups
 * the stored questions by type 1 to 3 and posts everything through ZuoyeProtocol. On success it
 * broadcasts, clears the local store and finishes with RESULT_OK.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2;
import com.dralenex.teacher.module_banjixing.bean.CheckedHomeWorkDataBean;
import com.dralenex.teacher.module_banjixing.bean.HomeworkTypeBean;
import com.dralenex.teacher.module_banjixing.bean.PublicHomeworkName;
import com.dralenex.teacher.module_banjixing.bean.SelectedHomeworkInfo;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity3;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.ActionSheetDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

/**
 * 布置作业
 */
public class PublishHomeWorkActivity extends BaseActivity {
    /**
     * Rows are bound to the data list, and each row's checkbox mirrors the item's selected flag.
     */
    @BindView(R.id.rv_grades)
    RecyclerView rv_grades;
    @BindView(R.id.et_homework_name)
    EditText et_homework_name;
    @BindView(R.id.et_required)
    EditText et_required;
    @BindView(R.id.tv_public_date)
    TextView tv_public_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_homework_type)
    TextView tv_homework_type;
    /**
     * Server class list, also the owner of per-row selection state: taps flip the flag here and
     * publish reads it back. Stays null until the class request succeeds, which the publish loop
     * guards against.
     */
    private List<TeacherClassEntity2.DataBean> data;
    /**
     * Each picker is created on the first tap of its field and reused after that.
     */
    private DateTimePicker startPicker, endPicker;
    /**
     * The m* fields hold the clock reading taken by getCurrentDate, with a 1-based month. They
     * serve as each picker's lower date bound and its initial selection.
     */
    private int mYear;//系统当前时间的年份
    private int mMonth;//系统当前时间的月份
    private int mDay;//系统当前时间的日期
    private int mHour;//小时
    private int mMinute;//分钟
    /**
     * 开始时间
     */
    private int startYear;
    /**
     * The start* fields are what isBackStartTime compares. They start at the getCurrentDate
     * reading and change only when the start picker reports a pick.
     */
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;

    /**
     * 结束时间
     */
    private int endYear;
    /**
     * The end* fields start one calendar day after the start reading and change only when the end
     * picker reports a pick.
     */
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;
    /**
     * Null until the category request succeeds; while it is null, the category tap does nothing.
     */
    private List<HomeworkTypeBean.DataBean.SetOrderBean> listType;
    /**
     * Built in the same callback that assigns listType, so it exists only once a category response
     * has arrived.
     */
    private ActionSheetDialog.OnSheetItemClickListener listTypeCheckListener;
    /**
     * One shared instance that updateSelectType overwrites field by field. Its chapter is what
     * publish sends, so with no category response the bean's own initial chapter goes out.
     */
    private HomeworkTypeBean.DataBean.SetOrderBean defaultType = new HomeworkTypeBean.DataBean.SetOrderBean();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_publish_home_work);

    }

    /**
     * getCurrentDate must run before the pickers are created, because both pickers read the m*
     * fields it fills.
     */
    @Override
    public void initData() {
        setTitleText("布置作业");
        getCurrentDate();
        //设置初始时间
        Date date = new Date();
        // The pattern puts two spaces between date and time; this text is later sent unchanged as
        // publicDate and endDate unless a picker rewrites it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        String startTime = sdf.format(date);
        long d1 = date.getTime();
        // 1000*60*60*24 = 86,400,000 ms, which fits in int before being added to the long, so a
        // start of 14:30 gives a deadline of 14:30 the next day.
        long d2 = d1 + 1000 * 60 * 60 * 24;//+24小时为截止时间差
        Date endDate = new Date(d2);
        String endTime = sdf.format(endDate);
        tv_public_date.setText(startTime);
        tv_end_date.setText(endTime);
        // The three requests started here run independently, so their callbacks can arrive in any
        // order.
        loadDataFormNet();
    }

    /**
     * 加载网络数据
     */
    private void loadDataFormNet() {
        //从数据库中获取选中题目的id
        String question_id = HomeWorkSQLiteOpenHelper2.getInstance().getAllSelectedHomeWorkID().toString();
        // If the helper returns a standard Java list, toString gives text such as "[12, 15]", and
        // strip removes bracket characters from both ends, leaving "12, 15".
        String questionId = StringUtils.strip(question_id, "[]");
        // "-1" is sent when no subject has been saved.
        String subjectId = SPUtil.getString("localSubjectId", "-1");
        // May be null when the caller passed no paperId; the TextUtils.isEmpty checks treat null
        // and empty alike.
        String paperId = getIntent().getStringExtra("paperId");
        //获取课程目录的名称
        JiaoShiXingProtocol.getTaskKnowledgeName(paperId, questionId, subjectId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure falls back to the date-based default name.
                initHomeworkName();
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is parsed twice: first generically just for the status, then as
                // PublicHomeworkName for the payload.
                int status = new Gson().fromJson(response, BaseResponseData.class).getStatus();
                if (status == 200) {
                    //请求数据成功
                    try {
                        PublicHomeworkName publicHomeworkName = new Gson().fromJson(response, PublicHomeworkName.class);
                        if (publicHomeworkName != null) {
                            PublicHomeworkName.DataBean data = publicHomeworkName.getData();
                            if (data != null) {
                                String fNameStr;
                                String nameStr;
                                // A null part becomes "", so the joined name never contains the
                                // text "null".
                                if (data.getFname() == null) {
                                    fNameStr = "";
                                } else {
                                    fNameStr = data.getFname();
                                }
                                if (data.getName() == null) {
                                    nameStr = "";
                                } else {
                                    nameStr = data.getName();
                                }
                                String concatName = fNameStr + nameStr;
                                // Without a paperId the 作业 suffix is always added, so the name is
                                // never empty here even when both parts are blank.
                                if (TextUtils.isEmpty(paperId)) {
                                    concatName = concatName + "作业";
                                }
                                // With a paperId and two blank parts, the field and its tag are
                                // left untouched, and publish then sends an empty homeworkId.
                                if (!TextUtils.isEmpty(concatName)) {
                                    // The tag carries the server id to the publish step, which
                                    // reads it back as homeworkId.
                                    et_homework_name.setTag(data.getId());
                                    //设置名字
                                    et_homework_name.setText(concatName);
                                    // Moves the cursor to the end so the teacher can append to the
                                    // suggested name.
                                    et_homework_name.setSelection(concatName.length());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, so the field keeps whatever text it
                        // already had.
                        LogUtils.e(e.getMessage());
                    }
                } else {
                    // Same default as initHomeworkName: two-digit month and day, then 作业.
                    String date = new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis()));//获取当前时间
                    date = date + "作业";
                    //设置名字
                    et_homework_name.setText(date);
                    et_homework_name.setSelection(date.length());
                }
            }
        });
        //作业类别
        JiaoShiXingProtocol.doHomeWorkKnowledgeName(paperId, questionId, subjectId, new StringCallback() {
            // A failure is ignored, so listType stays null and the category tap has no effect.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                int status = new Gson().fromJson(response, BaseResponseData.class).getStatus();
                if (status == 200) {
                    //请求数据成功
                    HomeworkTypeBean homeworkType = new Gson().fromJson(response, HomeworkTypeBean.class);
                    if (homeworkType != null) {
                        HomeworkTypeBean.DataBean data = homeworkType.getData();
                        if (data != null) {
                            //默认类型
                            HomeworkTypeBean.DataBean.SetOrderBean setOrder = data.getSetOrder();
                            if (setOrder != null) {
                                updateSelectType(setOrder);
                            }

                            // The label changes only when the chosen category has a non-empty
                            // fname.
                            if (!TextUtils.isEmpty(defaultType.getFname())) {
                                tv_homework_type.setText(defaultType.getFname());
                            }
                            //作业类型列表
                            listType = data.getList();
                            // The sheet items are added in listType order, and this handler
                            // subtracts one from which to index listType, so it treats which as
                            // counting from 1.
                            listTypeCheckListener = new ActionSheetDialog.OnSheetItemClickListener() {

                                @Override
                                public void onClick(int which) {
                                    updateSelectType(listType.get(which - 1));
                                    if (!TextUtils.isEmpty(defaultType.getFname())) {
                                        tv_homework_type.setText(defaultType.getFname());
                                    }
                                }
                            };
                        }
                    }
                }
            }
        });
        // Dismisses any progress dialog on both paths so a spinner is not left on screen.
        JiaoShiXingProtocol.getPubHomeworkClassList(userId, newRole, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Tools.dismissProgressDialog();
                Toast.makeText(PublishHomeWorkActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Tools.dismissProgressDialog();
                LogUtils.e("response: " + response);
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                if (baseResponseData.getStatus() == 200) {
                    TeacherClassEntity2 teacherClassEntity = new Gson().fromJson(response, TeacherClassEntity2.class);
                    // Replaces the list, and a fresh adapter is built around it on every
                    // successful response.
                    data = teacherClassEntity.getData();
                    //设置班级
                    rv_grades.setLayoutManager(new LinearLayoutManager(PublishHomeWorkActivity.this));
                    CommonAdapter<TeacherClassEntity2.DataBean> commonAdapter = new CommonAdapter<TeacherClassEntity2.DataBean>(PublishHomeWorkActivity.this, R.layout.item_zuoye_class, data) {
                        @Override
                        protected void convert(ViewHolder holder, TeacherClassEntity2.DataBean dataBean, int position) {
                            // "1".equals tolerates a null isauth; "1" selects icon_xiaojian, and
                            // any other value selects icon_zijian.
                            if ("1".equals(dataBean.getIsauth())) {
                                holder.setImageResource(R.id.iv_class_type, R.drawable.icon_xiaojian);
                            } else {
                                holder.setImageResource(R.id.iv_class_type, R.drawable.icon_zijian);
                            }
                            holder.setText(R.id.tv_class_name, dataBean.getClassname());
                            // Binding the checkbox from the model keeps recycled rows showing the
                            // right state.
                            holder.setChecked(R.id.cb_checked, dataBean.isSelected());
                        }
                    };
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Flips the model flag and the visible checkbox directly without
                            // notifying the adapter; a later rebind reads the same flag, so the
                            // two stay in step.
                            CheckBox cb_checked = (CheckBox) view.findViewById(R.id.cb_checked);
                            TeacherClassEntity2.DataBean dataBean = data.get(position);
                            dataBean.setSelected(!dataBean.isSelected());
                            cb_checked.setChecked(dataBean.isSelected());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unconsumed.
                            return false;
                        }
                    });
                    rv_grades.setAdapter(commonAdapter);
                } else {
                    // A non-200 status shows the server's message, and the class list stays empty.
                    Toast.makeText(PublishHomeWorkActivity.this, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //直接使用默认命名
    private void initHomeworkName() {
        // Used only when the name request fails at the network level.
        String date = new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis()));//获取当前时间
        date = date + "作业";
        //设置名字
        et_homework_name.setText(date);
        et_homework_name.setSelection(date.length());
    }

    //更新选中的作业类别
    private void updateSelectType(HomeworkTypeBean.DataBean.SetOrderBean input) {
        // Copies fields instead of replacing the reference, so every holder of defaultType sees
        // the new choice.
        defaultType.setFname(input.getFname());
        defaultType.setChapter(input.getChapter());
        defaultType.setExercise_id_count(input.getExercise_id_count());
    }

    @OnClick({R.id.tv_publish, R.id.tv_public_date, R.id.tv_end_date, R.id.tv_homework_type, R.id.tv_homework_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                // Ignores rapid repeat taps so one press does not publish twice.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                String name = et_homework_name.getText().toString();
                String requirement = et_required.getText().toString();
                String publicDate = tv_public_date.getText().toString();
                String endDate = tv_end_date.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.shortShow("请输入作业名称");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    ToastUtil.shortShow("请选择截止时间");
                    return;
                }
                // Compares the numeric start and end fields, not the displayed text.
                if (!isBackStartTime()) {
                    ToastUtil.shortShow("截止日期必须在发布日期后面");
                    return;
                }
                //收集选中的班级
                List<TeacherClassEntity3> classEntities = new ArrayList<>();
                // The null check lets publish run before the class list has loaded; it then
                // reports that no class is selected.
                for (int i = 0; data != null && i < data.size(); i++) {
                    TeacherClassEntity2.DataBean dataBean = data.get(i);
                    if (dataBean.isSelected()) {
                        TeacherClassEntity3 entity3 = new TeacherClassEntity3(dataBean.getGrade_id(),
                                dataBean.getClassid(),
                                dataBean.getGradename(),
                                dataBean.getClassshortname());
                        classEntities.add(entity3);
                    }
                }
                // At least one class must be ticked.
                if (classEntities.size() <= 0) {
                    ToastUtil.shortShow("请选择布置作业的班级");
                    return;
                }
                // Captured here so the success callback can clear the selection store; on failure
                // the questions stay stored for a retry.
                HomeWorkSQLiteOpenHelper2 instance = HomeWorkSQLiteOpenHelper2.getInstance();
                //获取题目数量
                int exercisesNum = instance.getExercisesNum();
                //题目总分
                int totalScore = instance.getTotalScore();
                // Sent to the server as "1" or "0".
                boolean isGroupWork = getIntent().getBooleanExtra("is_group_work", false);
                String localSubjectId = SPUtil.getString("localSubjectId", "-1");
                String localVersionId = SPUtil.getString("localVersionId", "-1");
                String localSubjectName = SPUtil.getString("localSubjectName", "-1");
                //选中班级的json
                String classIds = new Gson().toJson(classEntities);
                //按类别 1~3 获取选中题目的数量、分数及id
                List<SelectedHomeworkInfo> selectedHomeworkInfos = new ArrayList<>();
                for (int i = 1; i < 4; i++) {
                    // Each group is tagged with its category i. Empty or null categories are
                    // skipped, so the question JSON may hold zero to three entries.
                    SelectedHomeworkInfo basicInfo = formatData(instance.getAllSelectedHomeWorkByType(String.valueOf(i)), i);
                    if (basicInfo != null)
                        selectedHomeworkInfos.add(basicInfo);
                }
                // Serialises the grouped entries into a JSON array; the class JSON above is built
                // the same way.
                String question = new Gson().toJson(selectedHomeworkInfos);
                String paperId = getIntent().getStringExtra("paperId");
                // An untagged name field, meaning the name request gave no id, sends "".
                String homeworkId = et_homework_name.getTag() == null ? "" : et_homework_name.getTag().toString();
                //发作业
                ZuoyeProtocol.publishHomework(this, name, publicDate, endDate, requirement,
                        String.valueOf(exercisesNum), String.valueOf(totalScore), isGroupWork ? "1" : "0",
                        localSubjectId, localVersionId, localSubjectName, classIds, question, paperId,
                        homeworkId, defaultType.getChapter(), new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                // The dialog opened here cannot be cancelled, and onAfter closes
                                // it after either the response or the error.
                                Tools.showProgressDialog2(PublishHomeWorkActivity.this, "发布中", false);
                            }

                            @Override
                            public void onAfter(int id) {
                                Tools.dismissProgressDialog();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Success order: toast, broadcast, clear the stored questions, set
                                // RESULT_OK, finish. Any other status leaves everything in place
                                // and shows the server message.
                                BaseResponseData base = new Gson().fromJson(response, BaseResponseData.class);
                                int status = base.getStatus();
                                if (status == 200) {
                                    ToastUtil.shortShow("发布成功");
                                    //发布成功
                                    Intent intent = new Intent("finish publish homework");
                                    context.sendBroadcast(intent);
                                    instance.deleteAllInfo();
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                } else {
                                    ToastUtil.shortShow(base.getMessage());
                                }
                            }
                        });
                break;
            case R.id.tv_public_date: //开始日期
                // The picker is built lazily, and createStartPicker also calls show itself.
                if (startPicker == null)
                    createStartPicker();
                startPicker.show();
                break;
            case R.id.tv_end_date: //结束日期
                if (endPicker == null) {
                    createEndPicker();
                }
                endPicker.show();
                break;
            case R.id.tv_homework_type: //作业类别

                // Nothing happens until the category list has arrived.
                if (listType != null) {
                    // 底部弹出框
                    ActionSheetDialog dialog = new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setTitle("请选择作业类别");
                    //添加类别选项，当前选中的类别标红
                    for (int i = 0; i < listType.size(); i++) {
                        // Matches by fname, so the current category is drawn red and all others
                        // black.
                        if (TextUtils.equals(defaultType.getFname(), listType.get(i).getFname()))
                            dialog.addSheetItem(listType.get(i).getFname(), ActionSheetDialog.SheetItemColor.Red, listTypeCheckListener);
                        else
                            dialog.addSheetItem(listType.get(i).getFname(), ActionSheetDialog.SheetItemColor.Black, listTypeCheckListener);
                    }
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Returns null for a null or empty group, so publish omits it. Otherwise it sums the integer
     * points and builds point_id strings. Example: points "5", "", "3" with ids 7, 8, 9 give count
     * 3, score 8 and list ["5_7", "_8", "3_9"]. A non-numeric point makes Integer.valueOf throw
     * NumberFormatException.
     */
    private SelectedHomeworkInfo formatData(ArrayList<CheckedHomeWorkDataBean> list, int type) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        //计算数量和分数以及试题id
        SelectedHomeworkInfo info = new SelectedHomeworkInfo();
        info.setType(type);
        int count = list.size();
        info.setCount(count);
        ArrayList<String> ids = new ArrayList<>();
        int score = 0;
        for (int i = 0; i < count; i++) {
            CheckedHomeWorkDataBean bean = list.get(i);
            if (!TextUtils.isEmpty(bean.getPoint())) {
                score = score + Integer.valueOf(bean.getPoint());
            }
            //拼接成 分数_id
            ids.add(bean.getPoint() + "_" + bean.getId());
        }
        info.setScore(score);
        info.setList(ids);
        return info;
    }

    /**
     * 创建开始选择器
     */
    public void createStartPicker() {
        // The range runs from today to 31 December of the following year, and the initial
        // selection is the time read by getCurrentDate.
        startPicker = new DateTimePicker(PublishHomeWorkActivity.this, 3);
        //日期选择范围
        startPicker.setDateRangeStart(mYear, mMonth, mDay);
        startPicker.setDateRangeEnd(mYear + 1, 12, 31);
        //设置选中的日期
        startPicker.setSelectedItem(mYear, mMonth, mDay, mHour, mMinute);
        startPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The parsed fields feed isBackStartTime, and the label is rebuilt from the raw
                // picker strings.
                startYear = Integer.valueOf(year);
                startMonth = Integer.valueOf(month);
                startDay = Integer.valueOf(day);
                startHour = Integer.valueOf(hour);
                startMinute = Integer.valueOf(minute);
                tv_public_date.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        startPicker.show();
    }

    /**
     * 获取当前日期
     */
    private void getCurrentDate() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);//系统当前时间的年份
        // Calendar.MONTH counts from 0, so one is added to match the picker's 1-based months.
        mMonth = c.get(Calendar.MONTH) + 1;//系统当前时间的月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//系统当前时间的日期
        mHour = c.get(Calendar.HOUR_OF_DAY);//小时
        mMinute = c.get(Calendar.MINUTE);//分钟

        startYear = mYear;
        startMonth = mMonth;
        startDay = mDay;
        startHour = mHour;
        startMinute = mMinute;
        // Adding one day rolls over month and year ends, so the end fields always form a valid
        // date one day after the start.
        c.add(Calendar.DAY_OF_MONTH, +1);
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH) + 1;
        endDay = c.get(Calendar.DAY_OF_MONTH);
        endHour = c.get(Calendar.HOUR_OF_DAY);
        endMinute = c.get(Calendar.MINUTE);
    }

    /**
     * 创建结束选择器
     */
    public void createEndPicker() {
        // Its lower bound is today, not the chosen start time, so the deadline order is enforced
        // only by isBackStartTime at publish.
        endPicker = new DateTimePicker(PublishHomeWorkActivity.this, 3);
        //日期选择范围
        endPicker.setDateRangeStart(mYear, mMonth, mDay);
        endPicker.setDateRangeEnd(mYear + 1, 12, 31);
        //设置选中的日期
        endPicker.setSelectedItem(mYear, mMonth, mDay, mHour, mMinute);
        endPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                endYear = Integer.valueOf(year);
                endMonth = Integer.valueOf(month);
                endDay = Integer.valueOf(day);
                endHour = Integer.valueOf(hour);
                endMinute = Integer.valueOf(minute);
                tv_end_date.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);

            }
        });
        endPicker.show();
    }

    /**
     * Compares year, then month, day, hour and minute, and the first field that differs decides.
     * The deadline must be strictly later, so a start and end both at 10:30 on the same day give
     * false, while an end of 10:31 gives true.
     */
    private boolean isBackStartTime() {
        if (endYear > startYear) {
            return true;
        } else if (endYear < startYear) {
            return false;
        } else {
            if (endMonth > startMonth) {
                return true;
            } else if (endMonth < startMonth) {
                return false;
            } else {
                if (endDay > startDay) {
                    return true;
                } else if (endDay < startDay) {
                    return false;
                }
                //日期相同
                else {
                    if (endHour > startHour) {
                        return true;
                    } else if (endHour < startHour) {
                        return false;
                    } else {
                        // Equal minutes fall through to false, and seconds are never compared.
                        if (endMinute > startMinute)
                            return true;
                        else
                            return false;
                    }
                }
            }
        }
    }
}
