/*
 * Abstract page that stores a context and builds its root view inside each constructor by calling
 * the subclass's initView. Any status and searchField values are assigned before that call, so
 * initView can read them. getRootView returns the built view.
 */
package com.dralenex.teacher.base;

import android.content.Context;
import android.view.View;

public abstract class BasePager {
    protected Context mContext;
    protected View view;
    public String searchField;
    public String status;
    public BasePager(Context context) {
        mContext = context;
        // initView runs during the superclass constructor, before any subclass field initializers,
        // so those fields still hold their default values inside initView.
        view = initView();
    } public BasePager(Context context, String status) {
        mContext = context;
        this.status = status;
        view = initView();
    } public BasePager(Context context, String status, String searchField) {
        mContext = context;
        this.status = status;
        this.searchField = searchField;
        view = initView();
    }

    /**
     * 初始化View
     * @return
     */
    public abstract View initView();
    public View getRootView() {
        return view;
    }
    /**
     * 初始化数据
     */
    public abstract void initData();

}
