/*
 * Lets a teacher fill in a homework name, requirements, publish time and deadline, then pick
 * target classes from a list fetched over the network. initData fills in a default name from
 * today's date and sets the publish time to the current time, then requests the class list. The
 * response fills the RecyclerView, and each row tap toggles a selected flag on the item itself.
 * Two date-time pickers, built on first use, write into the start and end field groups. The
 * publish handler validates the input, compares those times, joins the selected class ids and
 * reads a total score from the local homework database.
 */
package com.dralenex.teacher.module_banjixing.activity;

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
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper;
import com.dralenex.teacher.module_banjixing.bean.SubjectDetails;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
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

public class PublishHomeWorkActivity111 extends BaseActivity {

    @BindView(R.id.et_homework_name)
    EditText et_homework_name;
    @BindView(R.id.et_required)
    EditText et_required;
    @BindView(R.id.tv_public_date)
    TextView tv_public_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.rv_grades)
    RecyclerView rv_grades;

    /**
     * Class list from the last successful response; it is also the adapter's backing list. It
     * stays null until then, so pressing publish before the list loads finds no class chosen.
     */
    private List<TeacherClassEntity2.DataBean> data;

    /**
     * Each picker is built on the first tap of its date view and reused afterwards rather than
     * rebuilt.
     */
    private DateTimePicker startPicker;
    private DateTimePicker endPicker;

    /**
     * Time captured once by getCurrentDate on screen entry, with a 1-based month; both pickers use
     * it as their earliest date and time and as their initial selection.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    /**
     * Chosen publish time. It starts equal to the entry time and is replaced whenever the start
     * picker reports a pick, so publishing without opening that picker compares against the entry
     * time.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;

    /**
     * Chosen deadline; it holds zeros until the end picker reports a pick. Publish checks that the
     * deadline text is non-empty before comparing these fields against the start fields.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_publish_home_work);
    }

    @Override
    public void initData() {
        setTitleText("布置作业");
        // The default name is today's month and day with a fixed suffix, and the cursor is placed
        // at its end so typing appends to it.
        String dates = new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis())) + "作业";
        et_homework_name.setText(dates);
        et_homework_name.setSelection(dates.length());

        // getCurrentDate must run first because it fills the start fields formatted next. Each
        // part below 10 gets a leading zero, so month 3, day 7 and 9:05 format as year-03-07
        // 09:05.
        getCurrentDate();
        String startText = startYear + "-"
                + (startMonth < 10 ? "0" + startMonth : startMonth) + "-"
                + (startDay < 10 ? "0" + startDay : startDay) + " "
                + (startHour < 10 ? "0" + startHour : startHour) + ":"
                + (startMinute < 10 ? "0" + startMinute : startMinute);
        tv_public_date.setText(startText);

        loadDataFormNet();
    }

    /**
     * 从网络加载请求
     */
    private void loadDataFormNet() {
        // Requests the class list for the current user and role, passing userId, newRole and the
        // argument 1 as is. Both callbacks close the progress dialog before doing anything else.
        JiaoShiXingProtocol.getClassList(userId, newRole, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Tools.dismissProgressDialog();
                Toast.makeText(PublishHomeWorkActivity111.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Tools.dismissProgressDialog();
                LogUtils.e("response: " + response);
                // The body is parsed twice: first into the shared base type only to read the
                // status and message, then, on status 200, into the class entity. Any other status
                // shows the server's message and leaves data and the list as they were.
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                if (baseResponseData.getStatus() == 200) {
                    TeacherClassEntity2 entity = new Gson().fromJson(response, TeacherClassEntity2.class);
                    data = entity.getData();
                    //填充布局数据
                    rv_grades.setLayoutManager(new LinearLayoutManager(PublishHomeWorkActivity111.this));
                    // The adapter is given the same list stored in data, so flags flipped on tap
                    // live in the items and survive row recycling; convert redraws each checkbox
                    // from that flag. An isauth value of exactly "1" picks one icon; any other
                    // value, including null, picks the other.
                    CommonAdapter<TeacherClassEntity2.DataBean> adapter =
                            new CommonAdapter<TeacherClassEntity2.DataBean>
                                    (PublishHomeWorkActivity111.this, R.layout.item_zuoye_class, data) {
                                @Override
                                protected void convert(ViewHolder holder, TeacherClassEntity2.DataBean teacherClassData, int position) {
                                    if ("1".equals(teacherClassData.getIsauth())) {
                                        holder.setImageResource(R.id.iv_class_type, R.drawable.icon_xiaojian);
                                    } else {
                                        holder.setImageResource(R.id.iv_class_type, R.drawable.icon_zijian);
                                    }
                                    holder.setText(R.id.tv_class_name, teacherClassData.getClassname());
                                    holder.setChecked(R.id.cb_checked, teacherClassData.isSelected());
                                }
                            };
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Flips the item's flag and sets the checkbox found in the tapped
                            // row's view directly, without notifying the adapter.
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_checked);
                            TeacherClassEntity2.DataBean data1 = data.get(position);
                            data1.setSelected(!data1.isSelected());
                            checkBox.setChecked(data1.isSelected());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    rv_grades.setAdapter(adapter);
                } else {
                    Toast.makeText(PublishHomeWorkActivity111.this, baseResponseData.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }


    /**
     * Handles all four click targets wired by the view binding; a tap on the question view takes
     * no action here.
     */
    @OnClick({R.id.tv_public_date, R.id.tv_end_date, R.id.tv_timu, R.id.tv_publish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_public_date:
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
            case R.id.tv_timu:
                break;
            case R.id.tv_publish:
               //防止多次点击
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // The inputs are read first, then the checks run in this order: name present,
                // deadline present, deadline after publish time, at least one class. The first
                // failure shows a toast and returns.
                String name = et_homework_name.getText().toString();
                String desc = et_required.getText().toString();
                String starttime = tv_public_date.getText().toString();
                String endtime = tv_end_date.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.shortShow("请输入作业名称");
                    return;
                }
                if (TextUtils.isEmpty(endtime)) {
                    ToastUtil.shortShow("请选择截止时间");
                    return;
                }
                if (!isBackStartTime()) {
                    ToastUtil.shortShow("截止日期必须在发布日期后面");
                    return;
                }

                List<TeacherClassEntity2.DataBean> temp = new ArrayList<>();
                StringBuilder temp2 = new StringBuilder();
                // The null check on data lets publish run before the class list arrives; the loop
                // then finds nothing and the empty-selection check rejects it. Selected ids are
                // joined by commas with no trailing separator, so classes 12 and 15 give 12,15.
                for (int i = 0; data != null && i < data.size(); i++) {
                    TeacherClassEntity2.DataBean data1 = data.get(i);
                    if (data1.isSelected()) {
                        temp.add(data1);
                    }
                }
                for (int i = 0; i < temp.size(); i++) {
                    temp2.append(temp.get(i).getClassid());
                    if (temp.size() - 1 != i) {
                        temp2.append(",");
                    }
                }
                String classidslist = temp2.toString();
                LogUtils.e("classIds=" + classidslist);
                // Treats an empty selection as no class chosen.
                if (temp.isEmpty()) {
                    ToastUtil.shortShow("请选择布置作业的班级");
                    return;
                }
                // Reads a total score from the homework database singleton; here the value is only
                // logged.
                HomeWorkSQLiteOpenHelper helper = HomeWorkSQLiteOpenHelper.getInstance(context);
                int totalScore = helper.getTotalScore();
                LogUtils.e("totalScore=" + totalScore);

                //拼接选择的题目
                StringBuilder stringBuilder = new StringBuilder();
                // Each entry becomes a quoted id,knowledge code,point triple, and the entries are
                // comma-separated inside square brackets; a list with no entries yields [].
                List<SubjectDetails.DataBean> total = new ArrayList<>();
                stringBuilder.append("[");
                for (int i = 0; i < total.size(); i++) {
                    stringBuilder.append("\"");
                    SubjectDetails.DataBean dataBean = total.get(i);
                    stringBuilder.append(dataBean.getId() + "," + dataBean.getKnowledge_code() + "," + dataBean
                            .getPoint());
                    stringBuilder.append("\"");
                    if (i != total.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                stringBuilder.append("]");
                LogUtils.e("homeworkList id = " + stringBuilder);
                break;
            default:
                break;
        }
    }


    /**
     * Called only while startPicker is null. The pick listener parses each string part to an int
     * for the later comparison and shows the parts joined as year-month-day hour:minute.
     */
    public void createStartPicker() {
        // Mode 3 is passed as is to the picker library. The range starts at the time captured on
        // screen entry and ends at 23:59 on the last day of next year.
        startPicker = new DateTimePicker(this, 3);
        startPicker.setDateRangeStart(mYear, mMonth, mDay);
        startPicker.setDateRangeEnd(mYear + 1, 12, 31);
        startPicker.setTimeRangeStart(mHour, mMinute);
        startPicker.setTimeRangeEnd(23, 59);
        startPicker.setSelectedItem(mYear, mMonth, mDay, mHour, mMinute);
        startPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                startYear = Integer.valueOf(year);
                startMonth = Integer.valueOf(month);
                startDay = Integer.valueOf(day);
                startHour = Integer.valueOf(hour);
                startMinute = Integer.valueOf(minute);
                tv_public_date.setText(year + "-" + month + "-" + day
                        + " " + hour + ":" + minute);

            }
        });
        startPicker.show();
    }

    /**
     * 获取当前日期
     */
    private void getCurrentDate() {
        // Calendar.MONTH is zero-based, hence the increment to get 1 to 12 for the pickers and the
        // display. The start fields are seeded with the same values, so the publish time defaults
        // to now.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);

        mMonth = calendar.get(Calendar.MONTH);
        mMonth++;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        startYear = mYear;
        startMonth = mMonth;
        startDay = mDay;
        startHour = mHour;
        startMinute = mMinute;


    }

    /**
     * Uses the same range and initial selection as the start picker, both based on the entry time
     * rather than the chosen publish time; the order of the two times is enforced only at publish
     * by isBackStartTime.
     */
    public void createEndPicker() {
        endPicker = new DateTimePicker(this, 3);
        endPicker.setDateRangeStart(mYear, mMonth, mDay);
        endPicker.setDateRangeEnd(mYear + 1, 12, 31);
        endPicker.setTimeRangeStart(mHour, mMinute);
        endPicker.setTimeRangeEnd(23, 59);
        endPicker.setSelectedItem(mYear, mMonth, mDay, mHour, mMinute);
        endPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                endYear = Integer.valueOf(year);
                endMonth = Integer.valueOf(month);
                endDay = Integer.valueOf(day);
                endHour = Integer.valueOf(hour);
                endMinute = Integer.valueOf(minute);
                tv_end_date.setText(year + "-" + month + "-" + day
                        + " " + hour + ":" + minute);
            }
        });
        endPicker.show();
    }

    /**
     * Compares the two times field by field from year down to minute and decides at the first
     * field that differs. Example: on the same day, start 10:30 and end 10:31 fall through to the
     * minutes and 31 > 30 gives true. Identical times give false, so the deadline must be strictly
     * later.
     */
    private boolean isBackStartTime() {
        if (endYear != startYear) {
            return endYear > startYear;
        } else if (endMonth != startMonth) {
            return endMonth > startMonth;
        } else if (endDay != startDay) {
            return endDay > startDay;
        } else if (endHour != startHour) {
            return endHour > startHour;
        }
        return endMinute > startMinute;
    }
}
