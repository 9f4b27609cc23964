/*
 * Hosts three exercise-publishing tabs (preview, sync and advanced) inside fl_content, switched by
 * a radio group, and shows the chosen version and subject read from SPUtil on the toolbar. On
 * every resume a SelectHomeWorkCountPresenter reports the count of selected exercises back through
 * onSuccess, which shows or hides tv_choose. Choosing a new version or subject in the popup runs
 * onVersionSubjectUpdate, which forwards the change to each tab already created and rebuilds the
 * toolbar label. Back asks for confirmation before clearing the selections held by
 * HomeWorkSQLiteOpenHelper2, and an EventBus string "finishPublicActivity" closes the screen.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.app.AlertDialog
import android.app.FragmentTransaction
import android.os.Handler
import android.os.Message
import android.view.View

import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2
import com.dralenex.teacher.module_banjixing.fragment.PubEnhanceExerciseFragment
import com.dralenex.teacher.module_banjixing.fragment.PubPreExerciseFragment
import com.dralenex.teacher.module_banjixing.fragment.PubSyncExerciseFragment
import com.dralenex.teacher.module_banjixing.presenter.SelectHomeWorkCountPresenter
import com.dralenex.teacher.module_banjixing.presenter.VersionSubjectUpdateImp
import com.dralenex.teacher.module_banjixing.widget.VersionAndSubjectPopupWindowView
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.EventBusUtils
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_publish_home_work_type.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:发布作业类型Activity（发布预习·同步·拔高练习）
 */
class PublishHomeWorkTypeActivity : BaseAppCompatActivity(), VersionSubjectUpdateImp, BaseView<Int> {
    /**
     * Created in initListener and opened by MyHandler or a toolbar tap; dismissed in onDestroy.
     */
    private var popupWindowView: VersionAndSubjectPopupWindowView? = null

    /**
     * Each tab fragment stays null until its tab is first chosen, then is kept and reused by
     * show/hide.
     */
    var mTab01: PubPreExerciseFragment? = null
    var mTab02: PubSyncExerciseFragment? = null
    var mTab03: PubEnhanceExerciseFragment? = null
    private var presenter: BasePresenter? = null

    override fun onResume() {
        super.onResume()
        // A new presenter is built on every resume, so the count is reloaded each time the screen
        // comes back into view.
        presenter = SelectHomeWorkCountPresenter(this)
        presenter?.loadData(null)
    }


    /**
     * A null or zero count hides the hint; a count of 3, for example, shows "已选3题 点击查看详情".
     */
    override fun onSuccess(response: Int?) {
        if (response != null && response > 0) {
            tv_choose.visibility = View.VISIBLE
            tv_choose.text = "已选${response}题 点击查看详情"
        } else {
            tv_choose.visibility = View.GONE
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a pending delayed message does not keep
     * a finished activity alive; message 0 opens the popup only if the activity still exists.
     */
    private class MyHandler(activity: PublishHomeWorkTypeActivity) : Handler() {
        var mActivity: WeakReference<PublishHomeWorkTypeActivity>

        init {
            mActivity = WeakReference<PublishHomeWorkTypeActivity>(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = mActivity.get()
            if (msg.what == 0 && activity != null) {
                if (activity.popupWindowView != null) {
                    activity.popupWindowView?.show()
                }
            }
        }
    }

    override fun onVersionSubjectUpdate() {
        // Only tabs that have already been created are told; later tabs are built after the
        // change.
        if (null != mTab01) {
            mTab01?.onVersionSubjectUpdate()
        }
        if (null != mTab02) {
            mTab02?.onVersionSubjectUpdate()
        }
        if (null != mTab03) {
            mTab03?.onVersionSubjectUpdate()
        }
        setToolbarRightText(SPUtil.getString("localVersionName", "版本") + "-" + SPUtil.getString("localSubjectName", "学科"))

        // Hidden until the next resume reloads the count through onSuccess.
        tv_choose.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_home_work_type
    }

    override fun initListener() {
        popupWindowView = VersionAndSubjectPopupWindowView(this, mToolbar as View) { onVersionSubjectUpdate() }
        // "-1" is the default that marks an unset id.
        val localVersionId = SPUtil.getString("localVersionId", "-1")
        val localSubjectId = SPUtil.getString("localSubjectId", "-1")
        var versionName = "版本-学科"
        // The popup opens on its own only when both ids are unset; if just one is set, the label
        // is built from the stored names with their fallbacks.
        if (localVersionId == "-1" && localSubjectId == "-1") {
            // Nothing chosen yet: open the version/subject picker shortly after start
            val handler = MyHandler(this)
            // The popup appears 500 ms later, when MyHandler receives message 0.
            handler.sendEmptyMessageDelayed(0, 500)
        } else {
            versionName = SPUtil.getString("localVersionName", "版本") + "-" + SPUtil.getString("localSubjectName", "学科")
        }
        setToolbarRight(versionName, com.dralenex.teacher.R.mipmap.home_down_arrow, View.OnClickListener {
            popupWindowView?.show()
        })
        radioGroup.setOnCheckedChangeListener { group, checkId ->
            when (checkId) {
                R.id.rb_pre_exercise -> setTabSelection(0)
                R.id.rb_sync_exercise -> setTabSelection(1)
                R.id.rb_enhance_exercise -> setTabSelection(2)
                else -> {
                }
            }
        }
        // Checking the first button fires the listener set above, so the preview tab is added at
        // start; this line must stay after setOnCheckedChangeListener.
        radioGroup.check(R.id.rb_pre_exercise)
        tv_choose.setOnClickListener { Tools.goWebDetails(this@PublishHomeWorkTypeActivity, Constants.choose_exercise) }
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this)
    }

    private fun setTabSelection(index: Int) {
        val transaction = fragmentManager.beginTransaction()
        // Hiding every existing tab first leaves only the chosen one visible after the
        // transaction.
        hideFragments(transaction)
        when (index) {
            //预习题
            0 -> if (null == mTab01) {
                mTab01 = PubPreExerciseFragment()
                // Added once; later selections only call show on the same instance.
                transaction.add(R.id.fl_content, mTab01)
            } else {
                transaction.show(mTab01)
            }
            //同步
            1 -> if (null == mTab02) {
                mTab02 = PubSyncExerciseFragment()
                transaction.add(R.id.fl_content, mTab02)
            } else {
                transaction.show(mTab02)
            }
            //拔高
            2 -> if (null == mTab03) {
                mTab03 = PubEnhanceExerciseFragment()
                transaction.add(R.id.fl_content, mTab03)
            } else {
                transaction.show(mTab03)
            }
            else -> {
            }
        }
        transaction.commit()
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        if (null != mTab01) {
            transaction.hide(mTab01)
        }
        if (null != mTab02) {
            transaction.hide(mTab02)
        }
        if (null != mTab03) {
            transaction.hide(mTab03)
        }
    }


    /**
     * The popup is dismissed while tearing down so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (popupWindowView != null) {
            popupWindowView?.dismiss()
        }
        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread; any string other than "finishPublicActivity" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishMsg(msg: String) {
        if ("finishPublicActivity" == msg) {
            finish()
        }

    }

    override fun onBackPressed() {
        // With at least one stored exercise, leaving needs confirmation: "退出" deletes all stored
        // entries and finishes, "取消" keeps everything; with none, normal back handling runs.
        if (HomeWorkSQLiteOpenHelper2.getInstance().exercisesNum > 0) {
            AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("您有未布置的习题，退出将清空已选习题，确定退出吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出", { dialog, which ->
                        HomeWorkSQLiteOpenHelper2.getInstance().deleteAllInfo()
                        this@PublishHomeWorkTypeActivity.finish()
                    }
                    )
                    .show()
        } else {
            super.onBackPressed()
        }


    }
}
