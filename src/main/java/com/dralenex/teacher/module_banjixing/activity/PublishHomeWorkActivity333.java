/*
 * Lets a teacher publish homework built from knowledge points and exercises already saved in the
 * local homework database, to one or more chosen classes. On start it fills the start and end time
 * texts and sends three independent requests: a suggested homework name, the homework type
 * options, and the teacher's classes, whose replies may arrive in any order. The user then picks
 * classes, a type and the times. Publishing checks those inputs, groups the saved exercises by
 * type and sends everything in one call. Only a successful publish clears the local selection and
 * closes the screen.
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
import com.dralenex.teacher.protocol.ZuoyeProtocol333;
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
 * 描述: 选好知识点后发布作业选择年级班级的activity
 */
public class PublishHomeWorkActivity333 extends BaseActivity {

    /**
     * Shows the class list; each row has a checkbox whose state is stored on the matching bean in
     * data.
     */
    @BindView(R.id.rv_grades)
    RecyclerView rv_grades;

    /**
     * Class list from the server, set when the class request succeeds. Each bean's selected flag
     * is the only record of which classes are picked, and publishing reads it from here. It stays
     * null until that reply arrives.
     */
    private List<TeacherClassEntity2.DataBean> data;

    @BindView(R.id.et_homework_name)
    EditText et_homework_name;
    @BindView(R.id.tv_public_date)
    TextView tv_public_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;

    /**
     * Built only when the type request succeeds, so it is null before that; the type dialog is
     * opened only once listType is set, which happens in the same reply.
     */
    private ActionSheetDialog.OnSheetItemClickListener listTypeCheckListener;

    @BindView(R.id.tv_homework_type)
    TextView tv_homework_type;

    @BindView(R.id.et_required)
    EditText et_required;

    /**
     * Null until the type request succeeds; while it is null, tapping the type field does nothing.
     */
    private List<HomeworkTypeBean.DataBean.SetOrderBean> listType;
    /**
     * 默认的作业类型
     */
    private HomeworkTypeBean.DataBean.SetOrderBean defaultType = new HomeworkTypeBean.DataBean.SetOrderBean();

    /**
     * Only sets the layout; the bound views are filled in initData.
     */
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_publish_home_work);
    }

    /**
     * getCurrentDate must run first, because the end text below is built from the start and end
     * fields it sets.
     */
    @Override
    public void initData() {
        setTitleText("\u5e03\u7f6e\u4f5c\u4e1a");

        getCurrentDate();
        // Pads each part to two digits, so hour 9 and minute 5 give "09:05". The end time reuses
        // the start hour and minute, which getCurrentDate also copies into endHour and endMinute.
        String endDate = endYear + "-" + (endMonth < 10 ? ("0" + endMonth) : endMonth) + "-" + (endDay < 10 ? ("0" + endDay) : endDay) + "  " + (startHour < 10 ? ("0" + startHour) : startHour) + ":" + (startMinute < 10 ? ("0" + startMinute) : startMinute);
        Date curDate = new Date();//获取当前时间
        // Both initial texts put two spaces between date and time. Publishing sends these texts as
        // they are, but the order check uses the int fields instead.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        String startDate = formatter.format(curDate);
        tv_public_date.setText(startDate);
        tv_end_date.setText(endDate);


        // All three requests are sent together; none of them waits for another.
        loadDataFormNet();
    }

    /**
     * Each reply fills its own part of the screen. A failed name request falls back to a
     * date-based name. A failed type request leaves the type unset, and a failed class request
     * leaves the list empty.
     */
    private void loadDataFormNet() {
        // Turns the bracketed toString form of the saved ids into a plain comma list, so [4, 7]
        // becomes "4, 7".
        String knowledge_tree_ids = StringUtils.strip(HomeWorkSQLiteOpenHelper2.getInstance().getAllSelectedHomeWorkID().toString(), "[]");//选好的知识点ID
        // "-1" is used when no subject has been saved locally.
        String subject_id = SPUtil.getString("localSubjectId", "-1");
        String paperid = getIntent().getStringExtra("paperId");

        JiaoShiXingProtocol.getTaskKnowledgeName(paperid, knowledge_tree_ids, subject_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                initHomeworkName();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed twice: first as the common envelope to read the status, then
                // as the full name bean.
                if (new Gson().fromJson(response, BaseResponseData.class).getStatus() == 200) {
                    try {
                        PublicHomeworkName publicHomeworkName = new Gson().fromJson(response, PublicHomeworkName.class);

                        // A null body returns here without the date fallback, so the name field
                        // keeps whatever it already holds.
                        if (publicHomeworkName == null || publicHomeworkName.getData() == null) {
                            return;
                        }
                        String homeworkName;
                        PublicHomeworkName.DataBean dataBean = publicHomeworkName.getData();
                        // A null part counts as empty, so a null fname and name "Unit 2" give
                        // "Unit 2".
                        homeworkName = (dataBean.getFname() == null ? "" : dataBean.getFname()) + (dataBean.getName() == null ? "" : dataBean.getName());
                        // The fixed suffix is added only when no paper id was passed in.
                        if (TextUtils.isEmpty(paperid)) {
                            homeworkName += "\u4f5c\u4e1a";
                        }
                        if (!TextUtils.isEmpty(homeworkName)) {
                            // The id is kept as the field's tag; publishing reads it back as the
                            // Id argument, or sends "" when no tag was set.
                            et_homework_name.setTag(dataBean.getId());
                            et_homework_name.setText(homeworkName);
                            et_homework_name.setSelection(homeworkName.length());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                } else {
                    initHomeworkName();
                }
            }
        });

        // Errors here are ignored, so listType stays null and the type field cannot be opened.
        JiaoShiXingProtocol.doHomeWorkKnowledgeName(paperid, knowledge_tree_ids, subject_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (new Gson().fromJson(response, BaseResponseData.class).getStatus() == 200) {
                    HomeworkTypeBean homeworkTypeBean = new Gson().fromJson(response, HomeworkTypeBean.class);
                    if (homeworkTypeBean == null || homeworkTypeBean.getData() == null) {
                        return;
                    }
                    HomeworkTypeBean.DataBean dataBean = homeworkTypeBean.getData();
                    HomeworkTypeBean.DataBean.SetOrderBean typeBean = dataBean.getSetOrder();
                    if (typeBean != null) {
                        // The server's preset type, if any, becomes the initial selection.
                        updateSelectType(typeBean);
                    }

                    if (!TextUtils.isEmpty(defaultType.getFname())) {
                        tv_homework_type.setText(defaultType.getFname());
                    }
                    // Options offered by the type dialog; the listener below indexes into this
                    // list.
                    listType = dataBean.getList();

                    listTypeCheckListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // which is taken as 1-based, so the first sheet item (which = 1)
                            // selects listType index 0.
                            updateSelectType(listType.get(which - 1));
                            if (!TextUtils.isEmpty(defaultType.getFname())) {
                                tv_homework_type.setText(defaultType.getFname());
                            }
                        }
                    };
                }
            }
        });

        // Errors close the progress dialog and show a toast, leaving the list empty.
        JiaoShiXingProtocol.getPubHomeworkClassList(userId, newRole, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Tools.dismissProgressDialog();
                Toast.makeText(PublishHomeWorkActivity333.this, "\u7f51\u7edc\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Tools.dismissProgressDialog();
                LogUtils.e("response: " + response);
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                if (baseResponseData.getStatus() == 200) {
                    TeacherClassEntity2 entity2 = new Gson().fromJson(response, TeacherClassEntity2.class);

                    // Replaces the whole list, so any earlier selection flags are lost.
                    data = entity2.getData();

                    rv_grades.setLayoutManager(new LinearLayoutManager(PublishHomeWorkActivity333.this));
                    // Rows take their checkbox state from the bean, so a recycled row shows the
                    // right state.
                    CommonAdapter<TeacherClassEntity2.DataBean> adapter = new CommonAdapter<TeacherClassEntity2.DataBean>(PublishHomeWorkActivity333.this, R.layout.item_zuoye_class, data) {
                        @Override
                        protected void convert(ViewHolder holder, TeacherClassEntity2.DataBean item, int position) {
                            // isauth "1" picks one icon; any other value, null included, picks the
                            // other.
                            if ("1".equals(item.getIsauth())) {
                                holder.setImageResource(R.id.iv_class_type, R.drawable.icon_xiaojian);
                            } else {
                                holder.setImageResource(R.id.iv_class_type, R.drawable.icon_zijian);
                            }
                            holder.setText(R.id.tv_class_name, item.getClassname());
                            holder.setChecked(R.id.cb_checked, item.isSelected());
                        }
                    };

                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The bean is toggled first and the checkbox then copies it, so the
                            // flag stays the real state when rows are rebound.
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_checked);
                            TeacherClassEntity2.DataBean dataBean = data.get(position);
                            dataBean.setSelected(!dataBean.isSelected());
                            checkBox.setChecked(dataBean.isSelected());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    // The adapter is attached only after data is set, so positions in the click
                    // handler always index into this list.
                    rv_grades.setAdapter(adapter);
                } else {
                    Toast.makeText(PublishHomeWorkActivity333.this, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        });


    }

    /**
     * Fallback name: today's month and day in the pattern below, followed by a fixed suffix.
     */
    private void initHomeworkName() {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("MM\u6708dd\u65e5");
        String date = formatter.format(curDate);
        String homeworkName = date + "\u4f5c\u4e1a";
        et_homework_name.setText(homeworkName);
        et_homework_name.setSelection(homeworkName.length());
    }

    /**
     * Copies three fields into the same defaultType object instead of replacing it, so defaultType
     * is never null and publish can always call getChapter.
     */
    private void updateSelectType(HomeworkTypeBean.DataBean.SetOrderBean dataBean) {
        defaultType.setFname(dataBean.getFname());
        defaultType.setChapter(dataBean.getChapter());
        defaultType.setExercise_id_count(dataBean.getExercise_id_count());
    }

    /**
     * tv_add_class is bound here but has no case, so tapping it does nothing.
     */
    @Override
    @OnClick({R.id.tv_publish, R.id.tv_homework_type, R.id.tv_public_date, R.id.tv_end_date, R.id.tv_add_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:

                // Ignores a second tap that comes too soon after the first, so one press cannot
                // send two publish requests.
                if (Tools.isFastDoubleClick()) {
                    return;
                }

                String homeworkName = et_homework_name.getText().toString();
                String requiredString = et_required.getText().toString();
                String startDate = tv_public_date.getText().toString();
                String endDate = tv_end_date.getText().toString();
                // The checks run in this order and stop at the first failure: name, end text, end
                // after start, at least one class.
                if (TextUtils.isEmpty(homeworkName)) {
                    ToastUtil.shortShow("\u8bf7\u8f93\u5165\u4f5c\u4e1a\u540d\u79f0");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    ToastUtil.shortShow("\u8bf7\u9009\u62e9\u622a\u6b62\u65f6\u95f4");
                    return;
                }
                // Compares the int date fields, not the texts, so the result depends on what the
                // pickers last stored.
                if (!isBackStartTime()) {
                    ToastUtil.shortShow("\u622a\u6b62\u65e5\u671f\u5fc5\u987b\u5728\u53d1\u5e03\u65e5\u671f\u540e\u9762");
                    return;
                }

                List<TeacherClassEntity3> listClass = new ArrayList<>();
                // The null check lets publish run before the class list has loaded; it then fails
                // at the empty-class check.
                for (int i = 0; data != null && i < data.size(); i++) {
                    TeacherClassEntity2.DataBean bean = data.get(i);
                    if (bean.isSelected()) {
                        // Each selected class becomes one entry holding its grade id, class id,
                        // grade name and short class name.
                        TeacherClassEntity3 entity3 = new TeacherClassEntity3(bean.getGrade_id(), bean.getClassid(), bean.getGradename(), bean.getClassshortname());
                        listClass.add(entity3);
                    }
                }

                if (listClass.size() <= 0) {
                    ToastUtil.shortShow("\u8bf7\u9009\u62e9\u5e03\u7f6e\u4f5c\u4e1a\u7684\u73ed\u7ea7");
                    return;
                }

                HomeWorkSQLiteOpenHelper2 dbHomeWork = HomeWorkSQLiteOpenHelper2.getInstance();


                // Exercise count and total score come from the local database, not from the
                // entries built below.
                int exercisesNum = dbHomeWork.getExercisesNum();
                int totalScore = dbHomeWork.getTotalScore();


                // Defaults to false when the starting intent has no such extra, and is sent as "1"
                // or "0".
                boolean is_group_work = getIntent().getBooleanExtra("is_group_work", false);

                String subject_id = SPUtil.getString("localSubjectId", "-1");
                String version_id = SPUtil.getString("localVersionId", "-1");
                String subject = SPUtil.getString("localSubjectName", "-1");

                // The selected classes are sent as one JSON array string.
                String class_id = new Gson().toJson(listClass);


                ArrayList<SelectedHomeworkInfo> list_pubhomework_task = new ArrayList<SelectedHomeworkInfo>();
                // Types are the string keys "1" to "3"; a type with no saved exercises is left
                // out, so the array can hold zero to three entries.
                for (int i = 1; i < 4; i++) {
                    SelectedHomeworkInfo selectHomeWork = formatData(dbHomeWork.getAllSelectedHomeWorkByType(String.valueOf(i)), i);
                    if (selectHomeWork != null) {
                        list_pubhomework_task.add(selectHomeWork);
                    }
                }

                // Serialized list of per-type groups, each with its count, score and "point_id"
                // items.
                String homeworkTaskStrings = new Gson().toJson(list_pubhomework_task);

                String paperid = getIntent().getStringExtra("paperId");
                String Id = et_homework_name.getTag() == null ? "" : et_homework_name.getTag().toString();
                // The chapter is null unless a type was chosen or preset, since only
                // updateSelectType sets it.
                ZuoyeProtocol333.publishHomework(this, homeworkName, startDate, endDate, requiredString, String.valueOf(exercisesNum), String.valueOf(totalScore),
                        is_group_work ? "1" : "0", subject_id, version_id, subject, class_id, homeworkTaskStrings, paperid, Id, defaultType.getChapter(), new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                // The progress dialog opens before the request and closes in
                                // onAfter, whether the request fails or succeeds.
                                Tools.showProgressDialog2(PublishHomeWorkActivity333.this, "\u53d1\u5e03\u4e2d", false);
                            }

                            @Override
                            public void onAfter(int id) {
                                Tools.dismissProgressDialog();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(PublishHomeWorkActivity333.this.context, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                                // Only on success does it broadcast, clear the local selection,
                                // return RESULT_OK and finish; after a failure the selection stays
                                // saved so publishing can be tried again.
                                if (baseResponseData.getStatus() == 200) {
                                    ToastUtil.shortShow("\u53d1\u5e03\u6210\u529f");
                                    context.sendBroadcast(new Intent("finish publish homework"));
                                    dbHomeWork.deleteAllInfo();
                                    setResult(RESULT_OK, new Intent());
                                    PublishHomeWorkActivity333.this.finish();
                                } else {
                                    ToastUtil.shortShow(baseResponseData.getMessage());
                                }
                            }
                        });
                break;
            // The dialog is built again on each tap; the option whose name matches the current
            // type is shown in red, and the others in black.
            case R.id.tv_homework_type:
                if (listType != null) {
                    ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).setTitle("\u8bf7\u9009\u62e9\u4f5c\u4e1a\u7c7b\u522b");

                    for (int i = 0; i < listType.size(); i++) {
                        if (TextUtils.equals(defaultType.getFname(), listType.get(i).getFname())) {
                            dialog.addSheetItem(listType.get(i).getFname(), ActionSheetDialog.SheetItemColor.Red, listTypeCheckListener);
                        } else {
                            dialog.addSheetItem(listType.get(i).getFname(), ActionSheetDialog.SheetItemColor.Black, listTypeCheckListener);
                        }

                    }

                    dialog.show();
                }
                break;
            case R.id.tv_public_date:
                // Each picker is created on first use and then reused, so it keeps the last chosen
                // value.
                if (startPicker == null) {
                    createStartPicker();
                }
                startPicker.show();
                break;
            case R.id.tv_end_date:
                if (endPicker == null) {
                    createEndPicker();
                }
                endPicker.show();
                break;
        }
    }

    /**
     * Returns null for an empty or null list, so the caller skips that type. Otherwise, for points
     * "2" and "3" with ids 11 and 12, it gives count 2, score 5 and list ["2_11", "3_12"].
     */
    private SelectedHomeworkInfo formatData(ArrayList<CheckedHomeWorkDataBean> allSelectedHomeWork, int type) {
        SelectedHomeworkInfo selectedHomeworkInfo = null;
        if (allSelectedHomeWork != null && allSelectedHomeWork.size() > 0) {
            selectedHomeworkInfo = new SelectedHomeworkInfo();
            selectedHomeworkInfo.setType(type);
            selectedHomeworkInfo.setCount(allSelectedHomeWork.size());
            int score = 0;
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < allSelectedHomeWork.size(); i++) {
                CheckedHomeWorkDataBean checkedHomeWorkDataBean = allSelectedHomeWork.get(i);
                // An empty point adds nothing to the score, but the item is still added to the
                // list.
                if (!TextUtils.isEmpty(checkedHomeWorkDataBean.getPoint())) {
                    score = score + Integer.valueOf(checkedHomeWorkDataBean.getPoint());
                }
                list.add(checkedHomeWorkDataBean.getPoint() + "_" + checkedHomeWorkDataBean.getId());
            }

            selectedHomeworkInfo.setScore(score);
            selectedHomeworkInfo.setList(list);
        }
        return selectedHomeworkInfo;
    }


    /**
     * 开始时间
     */
    private int startYear;
    /**
     * Start time parts, first set to the current time and then updated by the start picker;
     * isBackStartTime reads them.
     */
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;
    /**
     * 截止时间
     */
    private int endYear;
    /**
     * End time parts, first set to tomorrow at the current hour and minute and then updated by the
     * end picker.
     */
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;

    /**
     * 当前年月日
     */
    private int mYear;
    /**
     * Current time, captured once by getCurrentDate; both pickers use it for their earliest date
     * and their first selected item.
     */
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;


    /**
     * Null until first opened; each keeps its own listener that writes the matching fields and
     * text.
     */
    private DateTimePicker startPicker;
    private DateTimePicker endPicker;

    /**
     * 创建发布时间选择器
     */
    public void createStartPicker() {

        startPicker = new DateTimePicker(this, 3);
        // Allowed dates run from today to the last day of next year.
        startPicker.setDateRangeStart(mYear, mMonth, mDay);//起始日期
        startPicker.setDateRangeEnd(mYear + 1, 12, 31);
        startPicker.setSelectedItem(mYear, mMonth, mDay, mHour, mMinute);
        startPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {
                // The picked strings are stored as ints for isBackStartTime; the text below uses
                // the strings as given, with one space between date and time.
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
     * Calendar months start at 0, so the + 1 turns them into 1 to 12 for display and comparison.
     */
    private void getCurrentDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        startYear = mYear;
        startMonth = mMonth;
        startDay = mDay;
        startHour = mHour;
        startMinute = mMinute;

        // add rolls over month and year, so the last day of a month moves to day 1 of the next
        // month.
        c.add(Calendar.DAY_OF_MONTH, 1);//默认结束时间设置为明天
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH) + 1;
        endDay = c.get(Calendar.DAY_OF_MONTH);
        // The end keeps the start's hour and minute, so the default span is exactly one day.
        endHour = startHour;
        endMinute = startMinute;
    }

    /**
     * 创建截止时间选择器
     */
    public void createEndPicker() {

        // Built like the start picker, with the same range and the same first selection, the
        // current time, not the default end.
        endPicker = new DateTimePicker(this, 3);
        endPicker.setDateRangeStart(mYear, mMonth, mDay);//起始日期
        endPicker.setDateRangeEnd(mYear + 1, 12, 31);
        endPicker.setSelectedItem(mYear, mMonth, mDay, mHour, mMinute);
        endPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {

                // Stores the picked end time parts that the publish check compares with the start
                // parts.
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
     * Compares field by field from year down to minute; the first field that differs decides the
     * result. Equal times return false, so the end must be strictly later: a 09:30 start and a
     * 09:30 end on the same day fail, and 09:31 passes.
     */
    private boolean isBackStartTime() {
        if (endYear != startYear) {
            return endYear > startYear;
        }
        if (endMonth != startMonth) {
            return endMonth > startMonth;
        }
        if (endDay != startDay) {
            return endDay > startDay;
        }
        if (endHour != startHour) {
            return endHour > startHour;
        }
        // Reached only when year, month, day and hour all match.
        return endMinute > startMinute;
    }
}
