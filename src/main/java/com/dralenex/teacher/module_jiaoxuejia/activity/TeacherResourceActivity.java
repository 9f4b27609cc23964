/*
 * Shows a tabbed teacher-resource screen in which a ViewPager of TeaShareResPager pages is paired
 * with a MagicIndicator title bar. initView builds a list of titles and a list of pagers in step,
 * adding a third tab only for role "2". initData runs after that: on its first call it loads page
 * 0, installs the adapter, reloads each page as it is selected and builds the indicator; on later
 * calls it reloads only the visible page. The title bar's right-side "search" text opens
 * KeyWordSearchActivity.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.module_jiaoxuejia.pager.TeaShareResPager;
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter;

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

/**
 * The two annotated view fields are filled by the view binding, so they are only usable after
 * binding and before unbind.
 */
public class TeacherResourceActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.orders_viewpager)
    ViewPager mViewPager;

    private OrdersViewPagerAdapter ordersViewPagerAdapter;
    /**
     * Must stay parallel to mTitleDataList: entry i of each list describes the same tab, because
     * the indicator takes its count and titles from one list and the pager takes its pages from
     * the other.
     */
    List<BasePager> pagers;
    private List<String> mTitleDataList;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_teacher_resource);
        mTitleDataList = new ArrayList<>();
        mTitleDataList.clear();
        mTitleDataList.add("精品分享");
        mTitleDataList.add("全部资源");
        pagers = new ArrayList<>();
        pagers.clear();
        // Every pager gets the same user id, role and context and differs only in the last
        // argument; tabs 0 and 1 exist for every role.
        pagers.add(new TeaShareResPager(userId, newRole, context, "1"));
        pagers.add(new TeaShareResPager(userId, newRole, context, "2"));
        // Both lists grow together here, so the tab count is two, or three when newRole is "2".
        if ("2".equals(newRole)) {
            mTitleDataList.add("我发布的资源");
            pagers.add(new TeaShareResPager(userId, newRole, context, "3"));
        }

    }

    @Override
    public void initData() {
        // The title bar is set again on every initData call, including reloads.
        initTitle();
        //设置ViewPager
        if (ordersViewPagerAdapter == null) {
            // ViewPager does not report its starting page through onPageSelected, so page 0 is
            // loaded here by hand.
            pagers.get(0).initData();
            ordersViewPagerAdapter = new OrdersViewPagerAdapter(pagers);
            mViewPager.setAdapter(ordersViewPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int position) {
                    // Loads on every selection, not just the first; for example, moving 0 → 1 → 0
                    // runs initData on pager 0 twice (at start and on return) and once on pager 1.
                    pagers.get(position).initData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            initMagicIndicator();
        } else {
            // On later calls only the visible pager reloads; the other pages keep whatever they
            // loaded before.
            int currentItem = mViewPager.getCurrentItem();
            pagers.get(currentItem).initData();
        }
    }

    /**
     * 初始化Magic Indicator
     */

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode stretches the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the title list, which matches the pager count only while
                // the two lists are kept in step.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#22c47e"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own index, so tapping title n moves the pager to
                        // page n.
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
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#22c47e"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes move the highlighted title and the line.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    @OnClick({R.id.title_tv, R.id.v_trans_content, R.id.right_tv})

    public void onClick(View view) {
        Intent intent = new Intent();
        // Only right_tv acts here; clicks on title_tv or v_trans_content match no case and do
        // nothing in this method.
        switch (view.getId()) {
            case R.id.right_tv: {
                intent.setClass(this, KeyWordSearchActivity.class);
                intent.putExtra("from", "TesRes");
                startActivity(intent);
            }
            break;
        }

    } private void initTitle() {
        setTitleText("教师分享");
        setRightText("搜索");
        setTitleBackgroundColor(R.color.jiaoxuejia_green);
    }
}
