/*
 * Shows the summary of one assigned homework and the students' submission status in two swipeable
 * pages. initData reads homeworkId and classId from the Intent and starts the asynchronous summary
 * request in loadData. It then builds two HomeworkStatusPager pages, status "1" first and "2"
 * second, and attaches them to the ViewPager. When a successful summary arrives, the header text
 * views and two tab titles carrying the finish and unfinish counts are filled, and
 * initMagicIndicator builds or refreshes the tab strip bound to the pager. Pages call refresh() to
 * reload the summary, and tv_go_detail opens HomeWorkDetailInterActivity with the same ids.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.module_banjixing.bean.HomeworkAbstract;
import com.dralenex.teacher.module_banjixing.pager.HomeworkStatusPager;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

/**
 * Describe: 布置的作业详情
 */
public class HomeWorkDetailActivity extends BaseActivity implements HomeworkStatusPager.OnRefreshListener {

    @BindView(R.id.tv_homework_name)
    TextView tv_homework_name;
    @BindView(R.id.tv_publish_time)
    TextView tv_publish_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Set only from a successful summary response, so it is null until then and onClick would pass
     * a null title.
     */
    private String name;
    /**
     * Defaults to 0 when the Intent has no extra; sent to the server as a string and passed to
     * both pages.
     */
    private int homeworkId;
    private int classId;

    /**
     * Stays null until the first successful summary; initMagicIndicator uses it as the sign that
     * the navigator is already built and bound.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;

    /**
     * Index 0 titles the first page and index 1 the second, so its order must match pagers: a
     * title click selects the pager position with the same index.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private OrdersViewPagerAdapter ordersViewPagerAdapter;
    /**
     * List position equals ViewPager position, which onPageSelected and the title clicks both rely
     * on.
     */
    List<BasePager> pagers;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_home_work_detail);
    }

    @Override
    public void initData() {
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        // The request is asynchronous, so the pages below are set up at once while the tab titles
        // appear only when the response arrives.
        loadData(homeworkId);

        // 设置每个pager
        pagers = new ArrayList<>();
        pagers.clear();
        // The status argument separates the two pages; swapping the order here would put the
        // counts on the wrong tabs.
        HomeworkStatusPager yitijiaoPager = new HomeworkStatusPager(context, "1", homeworkId, classId);
        // Each page gets this activity as listener, so a page can call refresh() and have the
        // counts in the titles reloaded.
        yitijiaoPager.setOnRefreshListener(this);
        pagers.add(yitijiaoPager);

        HomeworkStatusPager weitijiaoPager = new HomeworkStatusPager(context, "2", homeworkId, classId);
        weitijiaoPager.setOnRefreshListener(this);
        pagers.add(weitijiaoPager);

        // ViewPager does not report the initial page through onPageSelected, so page 0 is loaded
        // here; without this it would stay empty until the user switches tabs.
        pagers.get(0).initData();
        // 设置viewPager
        if (ordersViewPagerAdapter == null) {
            ordersViewPagerAdapter = new OrdersViewPagerAdapter(pagers);
            mViewPager.setAdapter(ordersViewPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every selection calls initData on that page again, so returning to a tab
                    // reloads its data.
                    pagers.get(position).initData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            ordersViewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 标题
     */
    private void initMagicIndicator() {
        // The first call builds the navigator and binds it to the pager; later calls, after
        // refresh(), only notify the adapter so the titles show the new counts.
        if (commonNavigatorAdapter == null) {
            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode makes the titles share the strip's width instead of scrolling.
            commonNavigator.setAdjustMode(true);
            commonNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mTitleDataList == null ? 0 : mTitleDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                    colorTransitionPagerTitleView.setTextSize(18);
                    colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#f3b91a"));
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selecting the pager position with the title's index keeps tab and
                            // page in step.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                    // The underline is 1dp, converted to pixels for this context.
                    indicator.setLineHeight(UIUtil.dip2px(context, 1));
                    indicator.setColors(Color.parseColor("#f3b91a"));
                    return indicator;
                }
            };
            commonNavigator.setAdapter(commonNavigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
            // Binding forwards the pager's scroll and selection to the indicator, so the underline
            // and title colors follow swipes.
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        } else {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }


    private void loadData(int homeworkId) {
        // homeworkId comes from the parameter while classId is read from the field; both are sent
        // as strings.
        ZuoyeProtocol.getHomeworkAbstract(this, String.valueOf(homeworkId), String.valueOf(classId), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // The body is parsed first only for status and message, and parsed again as
                // HomeworkAbstract only when status is 200.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    HomeworkAbstract homeworkAbstract = new Gson().fromJson(response, HomeworkAbstract.class);

                    HomeworkAbstract.DataBean data = homeworkAbstract.getData();
                    name = data.getName();
                    // Stored so the go-detail click can pass it on as the next screen's title.
                    setTitleText(name);
                    tv_homework_name.setText("作业名称：" + name);
                    tv_publish_time.setText(data.getContent1());
                    tv_end_time.setText(data.getContent2());

                    // Clearing first keeps exactly two titles after each refresh; with a finish
                    // count of 12 and an unfinish count of 3 the titles end in "(12)" and "(3)".
                    mTitleDataList.clear();
                    mTitleDataList.add("已提交(" + data.getFinishCount() + ")");
                    mTitleDataList.add("未提交(" + data.getUnFinishCount() + ")");
                    initMagicIndicator();

                } else {
                    // On any other status the server message is shown and the header and tabs keep
                    // their previous values.
                    Toast.makeText(HomeWorkDetailActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.tv_go_detail)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_go_detail) {
            // Forwards the loaded name and the same two ids, which the next screen reads as
            // "title", "homeworkId" and "classId".
            Intent intent = new Intent(this, HomeWorkDetailInterActivity.class);
            intent.putExtra("title",name);
            intent.putExtra("homeworkId", homeworkId);
            intent.putExtra("classId", classId);
            startActivity(intent);
        }
    }

    @Override
    public void refresh() {
        // Called by either page through OnRefreshListener; only the summary and its counts are
        // reloaded, not the pages.
        loadData(homeworkId);
    }
}
