/*
 * Shows four Rate chart fragments as swipeable pages of a ViewPager and opens on the page named by
 * the "index" intent extra. After the pager is built, the activity registers with EventBus, and it
 * unregisters in onDestroy. While registered, it closes itself when the string
 * "finishSomeActivity" is posted. showFullScreen passes a chart's x and y series and its legend to
 * FullScreenStatisticActivity as intent extras.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.support.v4.app.Fragment
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.adapter.RateFragmentPageAdapter
import com.dralenex.teacher.module_banjixing.fragment.RateCorrectFragment
import com.dralenex.teacher.module_banjixing.fragment.RateFinishFragment
import com.dralenex.teacher.module_banjixing.fragment.RateSpeedFragment
import com.dralenex.teacher.module_banjixing.fragment.RateTotalScoreFragment
import com.dralenex.teacher.utils.EventBusUtils
import kotlinx.android.synthetic.main.activity_home_work_statistics.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 教学统计
 *
 */
class HomeworkStatisticsActivity : BaseAppCompatActivity() {

    /**
     * Read lazily on first access, so the intent is only read once the activity exists; a missing
     * extra becomes "-1".
     */
    val homeworkId: String by
    lazy { intent.getStringExtra("homeworkId") ?: "-1" }


    /**
     * Same lazy read; an absent "classId" extra becomes "-1".
     */
    val classId: String by lazy {
        intent.getStringExtra("classId") ?: "-1"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_work_statistics
    }

    override fun initListener() {
        val rateFragmentHandleList = ArrayList<Fragment>()
        rateFragmentHandleList.add(RateCorrectFragment())
        rateFragmentHandleList.add(RateFinishFragment())
        rateFragmentHandleList.add(RateSpeedFragment())
        rateFragmentHandleList.add(RateTotalScoreFragment())
        viewpager.adapter = RateFragmentPageAdapter(supportFragmentManager, rateFragmentHandleList)
        // The caller picks the starting page; with no "index" extra, the first fragment (0) is
        // shown.
        viewpager.currentItem = intent.getIntExtra("index", 0)
        // Must be paired with the unregister in onDestroy so the bus does not keep delivering to a
        // destroyed activity.
        EventBusUtils.register(this)
    }

    fun showFullScreen(setX: ArrayList<String>, setY: ArrayList<String>,legend:String) {
        // Anko's startActivity stores each pair as an intent extra under the given key.
        startActivity<FullScreenStatisticActivity>("setX" to setX, "setY" to setY,"legend" to legend)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread, so finish() is called there; any other posted string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishMsg(msg: String) {
        when (msg) {
            "finishSomeActivity" -> {
                finish()
            }
        }
    }
}
