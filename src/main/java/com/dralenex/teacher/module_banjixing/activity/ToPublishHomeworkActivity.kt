/*
 * Hosts the homework publishing screen, where a radio group switches between two tabs. Each tab's
 * fragment is created the first time it is selected and is afterwards only hidden or shown, never
 * replaced. The activity registers with EventBus in initListener, unregisters in onDestroy, and
 * finishes when the "finishPublicActivity" string arrives on the main thread. On back press it
 * checks the shared HomeWorkSQLiteOpenHelper2 instance, and if exercises are stored it asks for
 * confirmation before clearing them.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.app.AlertDialog
import android.app.FragmentTransaction
import android.content.DialogInterface

import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2
import com.dralenex.teacher.module_banjixing.fragment.PubEnhanceExerciseFragment
import com.dralenex.teacher.module_banjixing.fragment.PubSyncExerciseFragment
import com.dralenex.teacher.utils.EventBusUtils

import kotlinx.android.synthetic.main.activity_to_publish_homework.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * 布置作业
 */
class ToPublishHomeworkActivity : BaseAppCompatActivity() {
    var mTab01: PubSyncExerciseFragment? = null
    var mTab02: PubEnhanceExerciseFragment? = null

    override fun initListener() {
        //#重要:绑定EventBus
        EventBusUtils.register(this)

        radioGroup2.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_textbook -> setTabSelection(0)
                R.id.rb_class -> setTabSelection(1)
            }
        }

        // Checking the first button after the listener is attached sends the first tab through
        // setTabSelection(0), which creates its fragment. Checking it earlier would leave the
        // content area empty.
        radioGroup2.check(R.id.rb_textbook)
    }

    /**
     * #重要:销毁EventBus
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    //#重要:接收EventBus发来的关闭页面消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishMsg(msg: String) {
        // Because the parameter is a String, every String event posted on the bus reaches this
        // method, and any value other than "finishPublicActivity" is ignored.
        when (msg) {
            "finishPublicActivity" -> finish()
        }
    }

    private fun setTabSelection(index: Int) {
        // 开启一个Fragment事务
        val transaction = fragmentManager.beginTransaction()
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction)
        // An index other than 0 or 1 still commits, which leaves every fragment hidden.
        when (index) {

            0 -> run {
                if (mTab01 == null) {
                    // 如果mTab01为空，则创建一个并添加到界面上
                    mTab01 = PubSyncExerciseFragment()
                    // The field keeps the instance, so later switches show this same fragment with
                    // its state instead of adding a new one.
                    transaction.add(R.id.linearLayout_content, mTab01!!)
                } else {
                    // 如果mTab01不为空，则直接将它显示出来
                    transaction.show(mTab01!!)
                }
            }

            1 -> run {
                if (mTab02 == null) {
                    // 如果mTab02为空，则创建一个并添加到界面上
                    mTab02 = PubEnhanceExerciseFragment()
                    transaction.add(R.id.linearLayout_content, mTab02!!)
                } else {
                    // 如果mTab02不为空，则直接将它显示出来
                    transaction.show(mTab02!!)
                }
            }

        }
        transaction.commit()
    }

    /**
     * 将所有的Fragment都置为隐藏状态
     *
     * @param transaction
     * 用于对Fragment执行操作的事务
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01!!)
        }

        if (mTab02 != null) {
            transaction.hide(mTab02!!)
        }

    }

    override fun onBackPressed() {
        val homeWorkDb = HomeWorkSQLiteOpenHelper2.getInstance()
        // A positive count means exercises are still stored, and leaving would discard them.
        if (homeWorkDb.exercisesNum > 0) {
            AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您有未布置的习题，退出将清空已选习题，确定退出吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出", DialogInterface.OnClickListener { _, _ ->
                        HomeWorkSQLiteOpenHelper2.getInstance().deleteAllInfo()
                        // Data is cleared only on confirmation, followed by finish. Pressing the
                        // negative button keeps both the stored exercises and the screen.
                        finish()
                    })
                    .show()
        } else {
            // With no stored exercises, back press falls through to the default behaviour.
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_to_publish_homework
    }

}
