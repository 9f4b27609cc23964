/*
 * Stand-in for zhy's base adapters (com.zhy.adapter.recyclerview), which no registry serves.
 * Written from this app's calls: one item type of a MultiItemTypeAdapter.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
