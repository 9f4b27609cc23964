/*
 * Shows orders in three swipeable tabs, 待付款, 已取消 and 已完成, each backed by an OrderListPager with
 * its own status code. initView builds the pagers and loads the first. initData sets the adapter,
 * page listener and tab strip once, and on later calls only notifies the adapter; it then jumps to
 * a tab named in the intent. A pager loads its data whenever its tab is selected, and onNewIntent
 * stores the new intent and reruns initData so a reused activity can switch tab.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter;
import com.dralenex.teacher.module_wo.pager.OrderListPager;
import com.dralenex.teacher.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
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

public class MyOrdersActivity extends BaseActivity {

    /**
     * Tab titles, in the same order as the pagers added in initView.
     */
    private static final String[] CHANNELS = new String[]{"待付款", "已取消", "已完成"};

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * An index in this list is both the ViewPager position and the tab index.
     */
    List<BasePager> pagers;
    private List<String> mTitleDataList = Arrays.asList(CHANNELS);
    private OrdersViewPagerAdapter ordersViewPagerAdapter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_my_orders_activity);

        pagers = new ArrayList<>();
        pagers.clear();
        // Status codes are not in tab order: tab 0 sends "1", tab 1 sends "3" and tab 2 sends "2".
        pagers.add(new OrderListPager(context, "1"));//待付款
        pagers.add(new OrderListPager(context, "3"));//已取消
        pagers.add(new OrderListPager(context, "2"));//已完成

        // Only the first pager loads here, because ViewPager does not call onPageSelected for its
        // initial page.
        pagers.get(0).initData();//默认执行默认页面的数据填充
    }

    @Override
    public void initData() {
        setTitleText("订单中心");

        // The adapter is null only on the first call, so a rerun from onNewIntent does not add the
        // listener or indicator twice.
        if (ordersViewPagerAdapter == null) {
            ordersViewPagerAdapter = new OrdersViewPagerAdapter(pagers);
            mViewPager.setAdapter(ordersViewPagerAdapter);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    BasePager basePager = pagers.get(position);
                    // A pager reloads every time its tab is selected, not just the first time.
                    basePager.initData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            initMagicIndicator();
        } else {//只有第一次才设置适配器。我的订单页面 封装成一个pager
            ordersViewPagerAdapter.notifyDataSetChanged();
        }

        // Only "2" is acted on, selecting the completed tab at position 2; any other value, or
        // none, keeps the current tab.
        String currentPage = getIntent().getStringExtra("currentPage");
        if (!TextUtils.isEmpty(currentPage)) {
            LogUtils.e("create() currentPage=" + currentPage);
            switch (currentPage) {
                case "2"://已完成
                    mViewPager.setCurrentItem(2);
                    break;
            }
        }

    }

    private void initMagicIndicator() {

        magicIndicator.setBackgroundColor(Color.WHITE);
        //一定要在ViewPagerHelper.bind()之前设置navigator， 否则第一次总是选中的第一项
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#22c47e"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager, and the indicator follows through
                        // the ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#22c47e"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator so the title colours
        // and the line track swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @OnClick({R.id.rl_all_orders})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all_orders:
                // The all-orders row opens AllOrdersActivity.
                startActivity(new Intent(context, AllOrdersActivity.class));
                break;
        }
    }
}
