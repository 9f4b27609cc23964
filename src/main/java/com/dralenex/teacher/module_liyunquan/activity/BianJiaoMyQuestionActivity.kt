/*
 * Shows three BianJiaoQAPager pages in a ViewPager with a MagicIndicator tab strip above it.
 * initListener builds the adapter and indicator on its first call and only refreshes the adapter
 * after that. Tab titles come from mTitleDataList and pages from pagers, paired by index.
 * ViewPagerHelper keeps the indicator and pager in step both when swiping and when a title is
 * tapped.
 */
package com.dralenex.teacher.module_liyunquan.activity

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.module_liyunquan.pager.BianJiaoQAPager
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter

import kotlinx.android.synthetic.main.activity_bianjiao_my_question.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class BianJiaoMyQuestionActivity : BaseAppCompatActivity() {
    override fun getLayoutId() = R.layout.activity_bianjiao_my_question

    override fun initListener() {
        if(ordersViewPagerAdapter == null) {
            ordersViewPagerAdapter = OrdersViewPagerAdapter(pagers)
            view_pager.adapter = ordersViewPagerAdapter
            // With three pages, a limit of 2 on each side keeps all of them alive whichever tab is
            // shown.
            view_pager.offscreenPageLimit = 2
            initMagicIndicator()
        }else{
            ordersViewPagerAdapter!!.notifyDataSetChanged()
        }
    }

    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(Color.WHITE)
        val commonNavigator =  CommonNavigator(this)
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // A null title list yields no tabs.
            override fun getCount(): Int = mTitleDataList?.size?:0

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mTitleDataList?.get(index)
                colorTransitionPagerTitleView.textSize = 18f
                colorTransitionPagerTitleView.normalColor = resources.getColor(R.color.text_dark)
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#ea5d52")
                // Tapping a title switches to the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener { view_pager.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                // Converts a 1dp line height to pixels for this device.
                indicator.lineHeight = UIUtil.dip2px(context, 1.0).toFloat()
                // Uses the same red as the selected title text.
                indicator.setColors(Color.parseColor("#ea5d52"))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }

    /**
     * The titles read All, Answered and Unanswered.
     */
    private val CHANNELS = arrayOf("全部", "已回答", "未回答")
    val mTitleDataList: List<String>? = CHANNELS.toList()
    /**
     * Index i pairs with title i, so Answered gets argument "2" and Unanswered gets "1";
     * reordering one list without the other mismatches tabs and pages.
     */
    private val pagers by lazy { arrayListOf<BasePager>(
            BianJiaoQAPager(this,"0"),
            BianJiaoQAPager(this,"2"),
            BianJiaoQAPager(this,"1")
    ) }
    /**
     * ViewPager适配器
     */
    private var ordersViewPagerAdapter: OrdersViewPagerAdapter? = null

}
