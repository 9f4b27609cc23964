/*
 * A WebView that, on every touch event it dispatches, asks its parent not to intercept, so scroll
 * gestures stay inside the page instead of being taken by a scrolling parent.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 处理滑动冲突 ，扩展的WebView，通知父控件不要拦截触摸事件
 */
public class InnerWebView extends WebView {

    public InnerWebView(Context context) {
        super(context);
    }

    public InnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ViewGroup clears this request on each ACTION_DOWN, so it is repeated for every event
        // instead of set once; it runs before the event reaches the WebView.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
