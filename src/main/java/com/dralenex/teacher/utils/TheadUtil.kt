/*
 * Posts runnables onto the main thread's looper through one shared Handler.
 */
package com.dralenex.teacher.utils

import android.os.Handler
import android.os.Looper

object TheadUtil {

    val handle = Handler(Looper.getMainLooper())

    fun runOnMainThread (runnable:Runnable)
    {
        handle.post(runnable)
    }
}
