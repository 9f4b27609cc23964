/*
 * Shows search results for a keyword passed in the launching Intent, split across three tabbed
 * pages in a ViewPager. initData reads the "keyword" extra and styles the toolbar title as a
 * search box that shows it. initListener then builds the pager adapter, whose lazy page list
 * captures that keyword. It also wires the tab strip and can jump to a tab named by the
 * "currentPage" extra. Tab titles and pages are matched by position, so CHANNELS and pagers must
 * keep the same length and order.
 */
package com.dralenex.teacher.module_liyunquan.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity
import com.dralenex.teacher.module_liyunquan.pager.BianJiaoSearchResultPager
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.Tools
import kotlinx.android.synthetic.main.activity_bianjiao_my_question.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.Arrays

class BianJiaoSearchResultActivity : BaseAppCompatActivity() {
    private var ordersViewPagerAdapter: OrdersViewPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bianjiao_my_question

    }


    private var keyword: String? = null;

    override fun initData() {
        // keyword is null when the extra is absent; the title then shows no text, and a click
        // opens the keyword search screen instead of closing.
        keyword = intent.getStringExtra("keyword")
        // Without a toolbar title view the method returns here, so no styling or click listener is
        // applied, but keyword is already stored for the pages.
        val toolbarTitle = getToolbarTitle() ?: return
        toolbarTitle?.text = keyword
        toolbarTitle?.setBackgroundResource(R.drawable.bg_border_shape)

        // setCompoundDrawables needs drawables that already have bounds, so setBounds must come
        // first; the icon is drawn at its minimum size.
        val drawableLeft: Drawable = resources.getDrawable(R.drawable.sousuo);
        drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight);
        toolbarTitle?.setCompoundDrawables(drawableLeft, null, null, null);
        // The cast requires the title view's layout params to be Toolbar.LayoutParams, that is,
        // the title must be a direct child of a Toolbar; otherwise it throws.
        val layoutParams: Toolbar.LayoutParams = toolbarTitle?.layoutParams as Toolbar.LayoutParams;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The title is 40dp tall with a 10dp right margin, converted to pixels for the screen
        // density by Tools.dpToPx.
        layoutParams.height = Tools.dpToPx(40f, this@BianJiaoSearchResultActivity.resources)
        layoutParams.setMargins(0, 0, Tools.dpToPx(10f, this@BianJiaoSearchResultActivity.resources), 0)
        toolbarTitle?.layoutParams = layoutParams;
        toolbarTitle?.setCompoundDrawablePadding(Tools.dpToPx(5f, this@BianJiaoSearchResultActivity.resources));

        toolbarTitle?.setPadding((Tools.dpToPx(5f, this@BianJiaoSearchResultActivity.resources)), 0, 0, 0)

        //跳转搜索界面;
        toolbarTitle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no keyword, the title opens the keyword search screen and tags the launch
                // with "from"; with a keyword, this activity just closes.
                if (keyword == null) {
                    val intent = Intent(this@BianJiaoSearchResultActivity, KeyWordSearchActivity::class.java)
                    intent.putExtra("from", "BiaoJiaoHomePage")
                    startActivity(intent)
                } else {
                    finish()
                }
            }
        })
    }

    override fun initListener() {
        /*切换Fragment*/

        if (ordersViewPagerAdapter == null) {
            ordersViewPagerAdapter = OrdersViewPagerAdapter(pagers)
            findViewById<ViewPager>(R.id.view_pager).adapter = ordersViewPagerAdapter
            // With three pages, a limit of 2 keeps every page alive whichever tab is shown, so
            // switching tabs does not rebuild a page.
            view_pager.setOffscreenPageLimit(2)
            initMagicIndicator()
        } else {
            ordersViewPagerAdapter?.notifyDataSetChanged()
        }

        val currentPage = intent.getStringExtra("currentPage")
        if (!TextUtils.isEmpty(currentPage)) {
            LogUtils.e("create() currentPage=" + currentPage)
            // Only "1" and "2" move the pager; "0" or any other value leaves the first tab shown.
            when (currentPage) {
                "1" -> view_pager.setCurrentItem(1)
                "2" -> view_pager.setCurrentItem(2)
            }
        }

    }

    /**
     * The title at index i labels pagers[i], so "全部" pairs with type code "0".
     */
    private val CHANNELS: Array<String> = arrayOf("全部", "编者专栏", "历史问答")
    val mTitleDataList: List<String> = Arrays.asList(*CHANNELS)
    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(Color.WHITE)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adjustMode = true
        // getCount reads the title list rather than pagers, so both lists must change together.
        commonNavigator.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val colorTransitionPagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mTitleDataList[index]
                colorTransitionPagerTitleView.textSize = 18f
                colorTransitionPagerTitleView.normalColor = resources.getColor(R.color.text_dark)
                // The selected title color matches the indicator line set below; titles fade
                // between text_dark and this color while the pager scrolls.
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#ea5d52")
                colorTransitionPagerTitleView.setOnClickListener { view_pager.setCurrentItem(index) }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.lineHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1.0).toFloat()
                indicator.setColors(Color.parseColor("#ea5d52"))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        // bind forwards the pager's scroll and selection events to the indicator, so the line and
        // title colors follow swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magic_indicator, findViewById(R.id.view_pager))
    }


    /**
     * Built once on first access and captures keyword at that moment, so initData must read
     * the "keyword" extra before the adapter first touches pagers; a later keyword change never
     * reaches these pages.
     */
    private val pagers: ArrayList<BasePager> by lazy {
        // The second argument is the type code each page uses; the codes follow tab order "0",
        // "1", "2".
        val allFragment = BianJiaoSearchResultPager(this, "0", keyword)
        val solveFragment = BianJiaoSearchResultPager(this, "1", keyword)
        val unSolveFragment = BianJiaoSearchResultPager(this, "2", keyword)
        arrayListOf(allFragment, solveFragment, unSolveFragment)
    }
}
