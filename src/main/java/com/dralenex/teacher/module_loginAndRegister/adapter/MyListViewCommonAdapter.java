/*
 * Adds bulk replace, append and clear to a list-view CommonAdapter. Each one edits the list given
 * to the constructor in place and then tells the view to refresh.
 */
package com.dralenex.teacher.module_loginAndRegister.adapter;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

public abstract class MyListViewCommonAdapter<T> extends CommonAdapter<T> {
    List<T> datas;

    public MyListViewCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
    }

    public void replaceData(List<T> list) {
        // Passing the adapter's own list would leave it empty, because clearing comes first.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }
}
