/*
 * Gives login and registration screens a receiver that finishes the screen when a broadcast with
 * the action "finish login activity" arrives. It is registered in initData and unregistered in
 * onDestroy.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.dralenex.teacher.base.BaseAppCompatActivity

/**
 * Description: 用于注册和登录界面，
 */

abstract class LoginReceiverSuperActivity : BaseAppCompatActivity() {

    val instructorRole = "22"   //添加指导老师

    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }

        fun register() {
            val filter = IntentFilter()
            filter.addAction("finish login activity")
            this@LoginReceiverSuperActivity.registerReceiver(this, filter)
        }

        fun unRegister() {
            // unregisterReceiver throws if the receiver was never registered, for example when a
            // subclass overrides initData without calling super; that error is swallowed here.
            try {
                this@LoginReceiverSuperActivity.unregisterReceiver(this)
            } catch (e: Exception) {    //注销失败时忽略
            }

        }
    }

    override fun initData() {
        loginReceiver.register()
    }

    override fun onDestroy() {
        super.onDestroy()
        loginReceiver.unRegister()
    }
}
