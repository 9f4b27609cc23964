package com.dralenex.teacher.module_jiaoxuejia.activity

import android.support.v4.view.ViewPager
import android.view.Gravity
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.module_jiaoxuejia.pager.ShareResPager
import com.dralenex.teacher.module_liyunquan.pager.ShareResPopupWindow
import com.dralenex.teacher.module_wo.adapter.OrdersViewPagerAdapter
import com.dralenex.teacher.utils.SPUtil
import kotlinx.android.synthetic.main.activity_share_resource.*

/**
 * The teachers' shared resources (教学分享), opened from the H5 page and the holiday page: one
 * ShareResPager a category (featured, all, and for teachers the ones they shared), with tabs; the
 * toolbar's right button opens the filter popup, whose choices refresh the shown page.
 */
class ShareResourceActivity : BaseAppCompatActivity() {

    // titles[i] names pagers[i], so add to both together, as the teacher branch does.
    private val titles = arrayListOf("精品分享", "全部资源")
    private val pagers = ArrayList<BasePager>()
    private var filterWindow: ShareResPopupWindow? = null

    override fun getLayoutId(): Int = R.layout.activity_share_resource

    override fun initData() {
        title = "教学分享"
        pagers.add(ShareResPager(this, "1"))
        pagers.add(ShareResPager(this, "2"))
        // Only teachers (server role "2") have resources of their own.
        if ("2" == SPUtil.getString("newrole", "")) {
            titles.add("我的分享")
            pagers.add(ShareResPager(this, "3"))
        }
        vp_share_res.adapter = OrdersViewPagerAdapter(pagers)
        // Tab texts are set after setupWithViewPager, which builds the tabs from the adapter and
        // would replace texts set earlier.
        tl_share_res.setupWithViewPager(vp_share_res)
        for (i in titles.indices) {
            tl_share_res.getTabAt(i)?.text = titles[i]
        }
        vp_share_res.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // initData runs on every selection, so a page is set up again each time its tab is
                // chosen.
                pagers[position].initData()
            }
        })
        // onPageSelected does not fire for the first page, so it is loaded here.
        pagers[0].initData()
    }

    override fun initListener() {
        setToolbarRight("筛选", null, android.view.View.OnClickListener { showFilter() })
    }

    private fun showFilter() {
        val window = filterWindow ?: ShareResPopupWindow(this).also { filterWindow = it }
        window.listener = object : ShareResPopupWindow.OnRefreshListener {
            // Only the page shown when the filter is applied refreshes. The cast holds because
            // every pager is a ShareResPager.
            override fun onRefresh(params: HashMap<String, String>) {
                (pagers[vp_share_res.currentItem] as ShareResPager).paramsChangeAndRefresh(params)
            }
        }
        window.showAtLocation(vp_share_res, Gravity.END, 0, 0)
    }
}
