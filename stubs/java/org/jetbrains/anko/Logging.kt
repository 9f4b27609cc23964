/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves.
 * Written from this app's calls: error(message) logged at error level under the AnkoLogger's tag.
 */
package org.jetbrains.anko

import android.util.Log

fun AnkoLogger.error(message: Any?, thr: Throwable? = null) {
    if (thr != null) Log.e(loggerTag, message?.toString() ?: "null", thr)
    else Log.e(loggerTag, message?.toString() ?: "null")
}
