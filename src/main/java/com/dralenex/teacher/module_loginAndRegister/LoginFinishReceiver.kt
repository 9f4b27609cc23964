/*
 * Closes the given activity whenever a broadcast with the action "finish login activity" arrives;
 * register must be called before such broadcasts reach it, and unRegister reverses that.
 */
package com.dralenex.teacher.module_loginAndRegister

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class LoginFinishReceiver(var activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        activity.finish()
    }

    fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("finish login activity")
        activity.registerReceiver(this, intentFilter)
    }

    fun unRegister() {
        // Exceptions are swallowed, so calling unRegister without a prior register, or twice, does
        // nothing instead of throwing.
        try {
            activity.unregisterReceiver(this)
        } catch (e: Exception) {

        }

    }
}
