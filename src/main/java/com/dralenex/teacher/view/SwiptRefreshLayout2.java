/*
 * Extends the support-library pull-to-refresh layout with a white progress circle, a four-colour
 * spinner and a 24dp offset, and narrows when it takes touches from its child. The down event
 * records the starting Y. Later move events are left to the child unless the finger has moved down
 * by at least the touch slop, and setTouchSlop can raise that slop to demand a longer pull.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新
 */
public class SwiptRefreshLayout2 extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mInitialDownY;

    public SwiptRefreshLayout2(Context context) {
        this(context, null);
    }

    public SwiptRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwipeRefreshLayoutColor();
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    private void initSwipeRefreshLayoutColor() {
        //设置背景色
        setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Set the color scheme of the SwipeRefreshLayout by providing 4 color resource ids
        setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // Converts 24dp to pixels for the current screen density, for example 48px at a density of
        // 2.0; the spinner then travels from offset 0 to this end position.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setProgressViewOffset(false, 0, offset);//设置二者间距，值越大，下拉幅度越大
    }

    /**
     * 解决listview Item 与recyclerview 滑动冲突
     */
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                mInitialDownY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();
                final float yDiff = y - mInitialDownY;

                // Upward moves give a negative yDiff and also return false, as does any downward
                // move shorter than the slop; with a slop of 8, a move from y=100 to y=105 is not
                // intercepted, while a move to y=110 falls through to the parent's check.
                if (yDiff < (float)mTouchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }


    public int getTouchSlop() {
        return mTouchSlop;
    }

    /**
     * 设置是否拦截
     * @param touchSlop 值越大，越远
     */
    public void setTouchSlop(int touchSlop) {
        mTouchSlop = touchSlop;
    }
}
