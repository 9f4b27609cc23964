/*
 * Shows one student's scores as a bar chart and lets the user narrow the chart by subject and by
 * period through a single shared drop-down list. initData requests the chart with both filters at
 * "-1" and also loads the subject and period option lists. Tapping rl_first or rl_second fills
 * showList from one of those lists and shows rv_filter. Picking a row stores that row's id, hides
 * the list and requests the chart again. isFirstChecked records which list showList currently
 * holds, and both the row binding and the click handling read it. Each header's arrow turns 180
 * degrees when its list opens and turns back when it closes.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.StudentStudyPath;
import com.dralenex.teacher.module_banjixing.bean.StudentSubjectBean3;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StuStudyPathActivity extends BaseActivity {

    @BindView(R.id.chart1)
    BarChart mChart;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.iv_subject)
    ImageView iv_subject;
    @BindView(R.id.tv_period)
    TextView tv_period;
    @BindView(R.id.iv_period)
    ImageView iv_period;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.rl_first)
    RelativeLayout rl_first;
    @BindView(R.id.rl_second)
    RelativeLayout rl_second;
    @BindView(R.id.btn_bottom)
    Button btn_bottom;
    /**
     * Read from the "studentId" intent extra and sent with all three requests.
     */
    private String studentId;
    /**
     * Stays null until the subject request succeeds; while it is null, taps on rl_first open
     * nothing.
     */
    private List<StudentSubjectBean3.DataBean> subjectList;
    /**
     * Stays null until the period request succeeds; while it is null, taps on rl_second open
     * nothing.
     */
    private List<StudentSubjectBean3.DataBean> periodList;
    /**
     * Sent as "-1" until the user picks a subject; it is also compared with row ids to place the
     * check mark.
     */
    private String subjectId = "-1";
    private String periodId = "-1";
    /**
     * True while showList holds subjects and false while it holds periods; only showFilterRcv sets
     * it.
     */
    private boolean isFirstChecked;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<StudentSubjectBean3.DataBean> showList = new ArrayList<>();
    private CommonAdapter<StudentSubjectBean3.DataBean> commonAdapter;
    private RotateAnimation openAnimation;
    private RotateAnimation closeAnimation;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_stu_study_path);
    }

    @Override
    public void initData() {
        setTitleText("学习轨迹");
        studentId = getIntent().getStringExtra("studentId");

        // Both arrow animations rotate about the icon's centre, and fillAfter keeps the arrow at
        // its end angle: 180 degrees when a list is open, 0 when it is closed.
        openAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        openAnimation.setDuration(300);
        openAnimation.setFillAfter(true);//停在 动画结束的位置
        closeAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        closeAnimation.setDuration(300);
        closeAnimation.setFillAfter(true);//停在 动画结束的位置
        // The adapter is set up before any request is sent. The three requests run independently,
        // so their responses can arrive in any order.
        initFilterRcv();
        getStuStudyPath();
        getAllSubject();
        getAllPeriod();
    }

    private void initFilterRcv() {
        rv_filter.setLayoutManager(new LinearLayoutManager(this));
        // A row shows its check mark only when its id equals the selected id of the list on
        // display, which is subjectId for subjects and periodId for periods.
        commonAdapter = new CommonAdapter<StudentSubjectBean3.DataBean>(this, R.layout.item_studypath_search, showList) {
            @Override
            protected void convert(ViewHolder holder, StudentSubjectBean3.DataBean dataBean, int position) {
                holder.setText(R.id.iv_search_item, dataBean.getName());
                if (isFirstChecked) {
                    holder.setVisible(R.id.iv_checked_flag, subjectId.equals(showList.get(position).getId()));
                } else {
                    holder.setVisible(R.id.iv_checked_flag, periodId.equals(showList.get(position).getId()));
                }
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes subjectList or periodList directly. This matches the tapped
                // row because showList is filled from that same list in the same order.
                if (isFirstChecked) {
                    tv_subject.setText(subjectList.get(position).getName());
                    subjectId = subjectList.get(position).getId();
                } else {
                    tv_period.setText(periodList.get(position).getName());
                    periodId = periodList.get(position).getId();
                }
                // The check marks are redrawn for the new id, the header of the list just used is
                // reset, and the chart is requested again with the updated filter.
                commonAdapter.notifyDataSetChanged();
                hideFilterRcv(isFirstChecked);
                getStuStudyPath();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_filter.setAdapter(commonAdapter);
    }

    /**
     * 获取所有学科
     */
    private void getAllSubject() {
        // On status 200 the subject list is stored for the drop-down. Any other status shows the
        // server message, and a network error shows a retry toast; in both cases subjectList keeps
        // its previous value.
        ZuoyeProtocol.getCourseList_3(studentId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // The body is parsed twice: first into ResponseData to read status and message,
                // then into the full bean to read the list.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    StudentSubjectBean3 classListBean = new Gson().fromJson(response, StudentSubjectBean3.class);
                    subjectList = classListBean.getData();
                } else {
                    Toast.makeText(StuStudyPathActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取所有周期
     */
    public void getAllPeriod() {
        // Same flow as getAllSubject, but the result is stored in periodList.
        ZuoyeProtocol.getCycleList(studentId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    StudentSubjectBean3 classListBean = new Gson().fromJson(response, StudentSubjectBean3.class);
                    periodList = classListBean.getData();
                } else {
                    Toast.makeText(StuStudyPathActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 查询学习轨迹
     */
    private void getStuStudyPath() {
        LogUtils.e("studentId=" + studentId + ",subjectId=" + subjectId + ",periodId=" + periodId);
        // Sends the current studentId, subjectId and periodId; "-1" is sent for any filter not yet
        // chosen.
        ZuoyeProtocol.getScoreByPage(studentId, subjectId, periodId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    StudentStudyPath studentStudyPath = new Gson().fromJson(response, StudentStudyPath.class);
                    StudentStudyPath.DataBean data = studentStudyPath.getData();
                    // If data is null, neither the chart nor the empty image changes. If both
                    // series are non-empty, the chart is redrawn and the empty image is hidden.
                    // Otherwise the empty image is shown and the chart is not cleared.
                    if (data != null) {
                        List<String> setX = data.getSetX();
                        List<String> setY = data.getSetY();
                        if (setX != null && setX.size() > 0 && setY != null && setY.size() > 0) {
                            initBarChart(setX, setY);
                            iv_empty.setVisibility(View.INVISIBLE);
                        } else {
                            iv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(StuStudyPathActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initBarChart(final List<String> xList, List<String> yList) {
        // Old data is cleared first so the new bars fully replace those from the previous filter.
        if (!mChart.isEmpty()) {
            mChart.clear();
        }
        List<BarEntry> entries = new ArrayList<>();
        // Each y string becomes one bar at x index i. For example, ["80","95"] gives bars (0, 80)
        // and (1, 95). A string that cannot be parsed makes Float.valueOf throw
        // NumberFormatException.
        for (int i = 0; i < yList.size(); i++) {
            entries.add(new BarEntry(i, Float.valueOf(yList.get(i))));
        }
        BarDataSet dataSet = new BarDataSet(entries, "学科 周期");
        // Bars take these five colours in turn, so a sixth bar is green again.
        dataSet.setColors(Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE, Color.GRAY);
        dataSet.setValueTextColor(Color.BLACK);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelCount(7);
        // X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 保证X轴最小间隔为1
        xAxis.setGranularity(1f);
        // 不显示网格线
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cut to an int index. For example, with three labels, value 2.0
                // labels the bar with xList.get(2), and value 3 gives 3 > 2, so it shows "0".
                int index = (int) value;
                if (xList.size() - 1 < value)
                    return "0";
                return xList.get(index);
            }
        });

        mChart.getAxisRight().setEnabled(false);

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);// 坐标轴显示在外侧
        // The left axis starts at 0 with 15 percent headroom above the tallest bar. Integer steps
        // and the formatter give labels such as "85分".
        axisLeft.setSpaceTop(15);
        axisLeft.setGranularity(1f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "分";
            }
        });
        mChart.animateXY(1000, 1000);
        Description description = mChart.getDescription();
        description.setEnabled(false);// 隐藏右下角描述
        mChart.setDrawValueAboveBar(true);//确保了y轴对应的值不会被遮盖
        BarData barData = new BarData(dataSet);
        mChart.setData(barData);
        mChart.invalidate();// 重绘
    }

    @Override
    @OnClick({R.id.rl_first, R.id.rl_second, R.id.btn_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_first:
                // If the list is open and already shows subjects (its first row is subjectList's
                // first item), a second tap on the subject header closes it.
                if ((rv_filter.getVisibility() == View.VISIBLE) && (showList.size() != 0)
                        && subjectList != null && !subjectList.isEmpty() && showList.get(0).equals(subjectList.get(0))) {
                    hideFilterRcv(true);
                } else {
                    // Otherwise, when subjects are loaded, the period header is reset first if the
                    // period list was open, because showFilterRcv styles only the header being
                    // opened.
                    if (subjectList != null) {
                        if (rv_filter.getVisibility() == View.VISIBLE) {//表示两个不是都显示的情况
                            iv_period.startAnimation(closeAnimation);
                            rl_second.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        showFilterRcv(true);
                    }
                }
                break;
            case R.id.rl_second:
                // Mirror of the subject case: tapping the period header closes the list if it is
                // already showing periods; otherwise it switches the list to periods.
                if ((rv_filter.getVisibility() == View.VISIBLE) && (showList.size() != 0)
                        && periodList != null && !periodList.isEmpty() && showList.get(0).equals(periodList.get(0))) {
                    hideFilterRcv(false);
                } else {
                    if (periodList != null) {
                        if (rv_filter.getVisibility() == View.VISIBLE) {//表示两个不是都显示的情况
                            iv_subject.startAnimation(closeAnimation);
                            rl_first.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        showFilterRcv(false);
                    }
                }
                break;
            case R.id.btn_bottom:
                // Passes true only when showList currently holds the subject list, so the header
                // that is actually open gets its arrow and background reset.
                hideFilterRcv(!((showList.size() == 0) || subjectList == null || subjectList.isEmpty()
                        || !showList.get(0).equals(subjectList.get(0))));
                break;
            default:
                break;
        }
    }

    private void showFilterRcv(boolean isFirstChecked) {
        // The field is set before the adapter refresh so that convert compares rows against the
        // right selected id. The chosen source list must be non-null, since addAll(null) throws;
        // onClick checks this before calling.
        this.isFirstChecked = isFirstChecked;
        showList.clear();
        if (this.isFirstChecked) {
            showList.addAll(subjectList);
            rl_first.setBackgroundColor(getResources().getColor(R.color.gray_white_color));
            iv_subject.startAnimation(openAnimation);
        } else {
            showList.addAll(periodList);
            rl_second.setBackgroundColor(getResources().getColor(R.color.gray_white_color));
            iv_period.startAnimation(openAnimation);
        }
        commonAdapter.notifyDataSetChanged();
        rv_filter.setVisibility(View.VISIBLE);
        btn_bottom.setVisibility(View.VISIBLE);
        // The list is made visible first, then scaled in.
        Animation animation = AnimationUtils.loadAnimation(StuStudyPathActivity.this, R.anim.scale_in);
        rv_filter.startAnimation(animation);
    }

    private void hideFilterRcv(boolean isFirstChecked) {
        // Resets only the chosen header. showList and isFirstChecked are left as they are, so the
        // list's contents stay in place until it is next opened.
        if (isFirstChecked) {
            iv_subject.startAnimation(closeAnimation);
            rl_first.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            iv_period.startAnimation(closeAnimation);
            rl_second.setBackgroundColor(getResources().getColor(R.color.white));
        }
        rv_filter.setVisibility(View.GONE);
        btn_bottom.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(StuStudyPathActivity.this, R.anim.scale_out);
        rv_filter.startAnimation(animation);
    }

}
