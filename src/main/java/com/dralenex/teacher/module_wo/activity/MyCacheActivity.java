/*
 * Shows the offline cache in two tabs, a finished list and an in-progress list, each a
 * CacheListPager inside a ViewPager with a MagicIndicator tab strip bound to it. initData builds
 * both pagers but loads only the first, and the page-change listener loads each page when it
 * becomes selected. A "currentPage" extra of "1" opens the in-progress tab; it is read from the
 * launch intent on the first build and from onNewIntent afterwards. When the network switches to
 * mobile, all Polyv downloads and their stored records are paused and a dialog offers to resume
 * them, with mAlert marking whether that dialog is pending.
 */
package com.dralenex.teacher.module_wo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.module_wo.adapter.CachingAdapter;
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter;
import com.dralenex.teacher.module_wo.pager.CacheListPager;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.NetUtil;
import com.dralenex.teacher.utils.Tools;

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

/**
 * 用户缓存
 */

public class MyCacheActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Tab titles, finished first and caching second; this order must match the order pagers are
     * added in initData, because tab index i selects page i.
     */
    private static final String[] CHANNELS = new String[]{"已完成", "缓存中"};
    private List<String> mTitleDataList = Arrays.asList(CHANNELS);
    /**
     * Pages in ViewPager order, 0 finished and 1 in progress; the list is rebuilt on every
     * initData call, including the one from onRestart.
     */
    List<BasePager> pagers;
    private CacheListPager cacheFinishListPager;
    private CacheListPager cachingListPager;
    /**
     * Non-null only while the dialog from showDoubleConfirmDialog is pending; both buttons reset
     * it to null, and onNetChange opens a dialog only when it is null, so repeated mobile-network
     * events don't stack dialogs.
     */
    private AlertDialog.Builder mAlert;
    /**
     * Set by onRestart before it calls initData, so the launch intent's currentPage is applied
     * only on the first build and not again each time the user comes back.
     */
    private boolean onRestart;
    private OrdersViewPagerAdapter ordersViewPagerAdapter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //切换页面处理逻辑
        String currentPage = intent.getStringExtra("currentPage");
        // Only the value "1" switches tabs; an empty, missing or other value leaves the current
        // tab as it is.
        if (!TextUtils.isEmpty(currentPage)) {
            LogUtils.e("onNewIntent() currentPage=" + currentPage);
            switch (currentPage) {
                case "1":
                    mViewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_my_cache_activity);
    }

    @Override
    public void initData() {
        setTitleText("离线缓存");
        pagers = new ArrayList<>();
        pagers.clear();
        // The second argument picks the list a pager shows: "1" for the finished tab, "2" for the
        // in-progress tab.
        cacheFinishListPager = new CacheListPager(context, "1");
        pagers.add(cacheFinishListPager);
        cachingListPager = new CacheListPager(context, "2");
        pagers.add(cachingListPager);
        // Only the first page loads up front; the second loads through onPageSelected, which also
        // fires when setCurrentItem(1) below moves to it.
        pagers.get(0).initData();
        ordersViewPagerAdapter = new OrdersViewPagerAdapter(pagers);
        mViewPager.setAdapter(ordersViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, so switching back to a tab reloads that pager's data.
                pagers.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initMagicIndicator();

        //onRestart时不处理逻辑，onCreate时处理切换页面
        if (!onRestart) {
            String currentPage = getIntent().getStringExtra("currentPage");
            if (!TextUtils.isEmpty(currentPage)) {
                LogUtils.e("create() currentPage=" + currentPage);
                switch (currentPage) {
                    case "1":
                        mViewPager.setCurrentItem(1);
                        break;
                }
            }
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width, so the two tabs share it equally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles and not from pagers, so both lists must have
                // the same length.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#22c47e"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so a tap on a title jumps the pager to
                        // the matching page.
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
                // The underline is 1 dp high, converted to pixels for this context.
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#22c47e"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // After binding, scrolling the pager moves the underline and changes the title colours,
        // and title taps move the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        onRestart = true;
        // Rebuilds both pagers and the adapter so the lists show changes made while the screen was
        // hidden; the flag set just before stops the intent's page switch from being applied
        // again.
        initData();
    }


    @Override
    public void onNetChange(int netMobile) {
        LogUtils.e("网络状态变了 = " + netMobile);
        switch (netMobile) {
            case NetUtil.NETWORK_MOBILE:
                // No dialog is pending, so downloads are paused and the user is asked once.
                if (mAlert == null) {
                    // Stops the downloader, marks every stored download paused, then refreshes the
                    // in-progress list so it shows the paused state before the question appears;
                    // the cast requires the in-progress pager's adapter to be a CachingAdapter.
                    PolyvDownloaderManager.stopAll();

                    PolyvDownloadSQLiteHelper.getInstance(context).pauseAllDownload();

                    ((CachingAdapter) cachingListPager.getAdapter()).onRefresh();
                    showDoubleConfirmDialog("当前是移动网络，继续下载吗？", true);
                }
                break;
            case NetUtil.NETWORK_NONE:
                if (null != mAlert) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * With candownload true the dialog gets a "don't download" button, and "continue" restarts
     * every download; with false it has one button that only dismisses.
     */
    private void showDoubleConfirmDialog(String message, final boolean candownload) {
        // 没有wifi连接时提示
        mAlert = new android.app.AlertDialog.Builder(context);
        mAlert.setTitle("提示");
        mAlert.setMessage(message);
        // Not cancelable, so the dialog closes only through a button, and the buttons are what
        // reset mAlert.
        mAlert.setCancelable(false);
        if (candownload) {
            mAlert.setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mAlert = null;
                }
            });
        }
        mAlert.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (candownload) {
                    // Reverses the pause in onNetChange in the same order: restart the downloader,
                    // mark stored records started, refresh the in-progress list.
                    PolyvDownloaderManager.startAll(MyCacheActivity.this);

                    PolyvDownloadSQLiteHelper.getInstance(context).startAllDownload();

                    ((CachingAdapter) cachingListPager.getAdapter()).onRefresh();
                }
                dialog.dismiss();
                mAlert = null;
            }
        });
        android.app.AlertDialog alert = mAlert.create();
        alert.show();
        // On screens whose smallest width from Tools.getSmallestWidth is above 700, the dialog
        // width is set after show() to half the display width; for example, a display 1600 px wide
        // gives an 800 px dialog.
        if (Tools.getSmallestWidth(this) > 700) {
            WindowManager wm = this.getWindowManager();
            Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = alert.getWindow().getAttributes(); // 获取对话框当前的参值

            lp.width = (int) (d.getWidth() * 0.5); // 宽度为屏幕宽度的一半
            alert.getWindow().setAttributes(lp);
        }
    }
}
