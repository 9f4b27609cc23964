/*
 * Stand-in for zhy's base adapters (com.zhy.adapter.recyclerview), which no registry serves.
 * Kotlin callers here build wrappers without type arguments (`EmptyWrapper(adapter)`), and the
 * wrappers' T appears in no constructor parameter, so Kotlin could not infer it. These functions,
 * imported together with the classes of the same name, build the wrappers with T = Any.
 */
package com.zhy.adapter.recyclerview.wrapper

import android.support.v7.widget.RecyclerView

fun EmptyWrapper(adapter: RecyclerView.Adapter<*>?): EmptyWrapper<Any> = EmptyWrapper<Any>(adapter)

fun HeaderAndFooterWrapper(adapter: RecyclerView.Adapter<*>?): HeaderAndFooterWrapper<Any> =
        HeaderAndFooterWrapper<Any>(adapter)

fun LoadMoreWrapper(adapter: RecyclerView.Adapter<*>?): LoadMoreWrapper<Any> = LoadMoreWrapper<Any>(adapter)
