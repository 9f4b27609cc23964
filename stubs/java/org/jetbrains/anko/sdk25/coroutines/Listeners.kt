/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves.
 * Written from this app's calls: view.onClick { ... }. The handler runs as a coroutine
 * started on the clicking (main) thread; it runs at once up to its first suspension.
 */
package org.jetbrains.anko.sdk25.coroutines

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

fun View.onClick(
        context: CoroutineContext = EmptyCoroutineContext,
        handler: suspend (v: View?) -> Unit
) {
    setOnClickListener { v ->
        handler.startCoroutine(v, Continuation(context) { result -> result.getOrThrow() })
    }
}
