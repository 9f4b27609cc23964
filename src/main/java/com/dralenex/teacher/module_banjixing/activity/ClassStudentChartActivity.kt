/*
 * Shows a row of tabs with one chart page under each tab, for the list of id/name items that
 * ClassStudentPresenterImpl loads. initData starts the load. onSuccess turns each item into a tab
 * title and a ClassStudentChartPager at the same index, puts the pages in a new ViewPager adapter,
 * and then builds the tab strip. The tab strip reads mTitleDataList through its adapter, so the
 * titles must be filled before initMagicIndicator runs. requestBefore and requestAfter show and
 * dismiss a loading popup anchored to the toolbar.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.module_banjixing.pager.ClassStudentChartPager
import com.dralenex.teacher.module_banjixing.presenter.ClassStudentPresenterImpl
import com.dralenex.teacher.module_jiaoxuejia.view.TeacherResourceView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter
import com.dralenex.teacher.view.LoadingCloudPopupWindowView

import kotlinx.android.synthetic.main.activity_class_student_chart.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class ClassStudentChartActivity : BaseAppCompatActivity(), TeacherResourceView<List<IdNameItemBean>> {

    /**
     * Only hands the message to the base class, so a failed load leaves the current tabs and pages
     * as they were.
     */
    override fun onError(s: String?) {
        super.onError(s)
    }

    /**
     * A null response changes nothing; an empty list clears both lists and leaves an empty pager.
     * Three items give three titles and three pages, and tab i always names page i, built from the
     * item with that id.
     */
    override fun onSuccess(response: List<IdNameItemBean>?) {
        if (response != null) {
            // Both lists are cleared together so they stay the same length and drop the pages from
            // any earlier load.
            mTitleDataList.clear()
            pagers.clear()
            for (bean in response) {
                mTitleDataList.add(bean.name)
                pagers.add(ClassStudentChartPager(this@ClassStudentChartActivity, bean.id))
            }
            // A new adapter is made on each load instead of refreshing the old one, so the pager
            // shows only the new list.
            ordersViewPagerAdapter = OrdersViewPagerAdapter(pagers)
            view_pager!!.setAdapter(ordersViewPagerAdapter)
            // Runs after the adapter is set because the navigator binds to view_pager and counts
            // mTitleDataList.
            initMagicIndicator()
        }
    }


    private var ordersViewPagerAdapter: OrdersViewPagerAdapter? = null
    /**
     * Tab titles, kept index for index in step with pagers.
     */
    private var mTitleDataList: MutableList<String> = arrayListOf()
    private val pagers = ArrayList<BasePager>()

    override fun initData() {
        // Passes the activity to the presenter as its TeacherResourceView and starts the load with
        // a null argument.
        ClassStudentPresenterImpl(this).loadData(null)
    }



    private fun initMagicIndicator() {
        magic_indicator!!.setBackgroundColor(Color.WHITE);
        val commonNavigator = CommonNavigator(this);
        // With adjust mode off, tabs keep their own width and the strip scrolls, rather than
        // splitting the screen width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count is read live, so it matches whatever onSuccess last stored.
                return mTitleDataList.size
            }

            // Each title captures its own index, so tapping it jumps to the page at that same
            // position.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList[index])
                colorTransitionPagerTitleView.setTextSize(16F)
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"))
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#282828"))
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        view_pager!!.setCurrentItem(index)
                    }
                });
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(1.6f))
                // The line is 1 dp high, converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 1.toDouble()).toFloat())
                indicator.setColors(Color.parseColor("#282828"))
                return indicator
            }
        })
        magic_indicator!!.setNavigator(commonNavigator)
        // Binding links page scrolling to the strip, so the selected title colour and the line
        // follow swipes as well as taps.
        ViewPagerHelper.bind(magic_indicator, view_pager!!)

    }

    override fun requestBefore() {
        LoadingCloudPopupWindowView.getLoadingView().show(mToolbar)
    }

    override fun requestAfter() {
        LoadingCloudPopupWindowView.getLoadingView().dismiss(mToolbar)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_class_student_chart
    }

}
