/*
 * Finds its scrolling list after layout and watches it in two ways: a view-tree scroll listener
 * that is registered only while the view is attached, and a check posted after each finger lift.
 * Both paths lead to checkLoadMore. That method calls onLoad only when a listener is set, no load
 * or refresh is running, hasData is true, and the list has content above it but none below.
 * Setting loading to true just before onLoad is what makes each page's request fire once. Finger
 * moves larger than the touch slop are also reported to an optional direction listener.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Pull to refresh (a SwipeRefreshLayout) with load-more: when its list (the first ListView, GridView or
 * RecyclerView inside) is scrolled to the end (seen on scrolling and when a drag ends), the OnLoadListener hears
 * onLoad once. The caller ends the load with
 * setLoading(false), and setHasData(false) stops further loads until more pages are expected again.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    /** Hears the direction the user scrolls the list: onHide when moving on down it, onShow when going back up. */
    public interface OnListViewScrollListener {
        void onShow();

        void onHide();
    }

    /**
     * Load-more stays off while this is null, because checkLoadMore returns at once.
     */
    private OnLoadListener onLoadListener;
    /**
     * True from the call to onLoad until the caller passes false to setLoading; while it is true,
     * scrolling to the end triggers nothing.
     */
    private boolean loading;
    /**
     * Starts true, so load-more works before the caller has set anything.
     */
    private boolean hasData = true;
    /**
     * Cached once a layout finds a list; until then, each layout and each check search again.
     */
    private View scrollTarget;
    private OnListViewScrollListener onListViewScrollListener;
    /**
     * Y of the ACTION_DOWN, or of the last reported direction change; moves are measured from
     * here, so each new report needs another slop's worth of travel.
     */
    private float lastTouchY;
    private final int touchSlop;
    /**
     * Kept in a field so the same instance can be removed on detach; it fires for scrolling
     * anywhere in the window, and checkLoadMore filters out what doesn't concern this list.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkLoadMore();
                }
            };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super detaches, while getViewTreeObserver still returns the observer that
        // the listener was added to.
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (scrollTarget == null) {
            scrollTarget = findList(this);
        }
    }

    /**
     * Depth-first search in child order; it returns the first AbsListView or RecyclerView, does
     * not look inside a list's own children, and gives null if there is none.
     */
    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView || child instanceof android.support.v7.widget.RecyclerView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void checkLoadMore() {
        // No listener, a page already loading, no more pages, or a running pull-to-refresh each
        // mean the end of the list asks for nothing.
        if (onLoadListener == null || loading || !hasData || isRefreshing()) {
            return;
        }
        View target = scrollTarget != null ? scrollTarget : findList(this);
        // A hidden list is skipped, so scrolling elsewhere in the window can't load pages for it.
        if (target == null || !target.isShown()) {
            return;
        }
        // A list scrolled to its bottom gives true then false and fires; a short list that fits on
        // screen gives false for both checks, so it never loads more.
        boolean scrolledAway = target.canScrollVertically(-1);
        boolean atEnd = !target.canScrollVertically(1);
        if (scrolledAway && atEnd) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        int action = ev.getActionMasked();
        // Posted rather than called, so that it runs after super.dispatchTouchEvent below has
        // passed the lift to the list.
        if (action == android.view.MotionEvent.ACTION_UP) {
            // a drag that ends at the bottom of the list asks for more as well
            post(new Runnable() {
                @Override
                public void run() {
                    checkLoadMore();
                }
            });
        }
        if (onListViewScrollListener != null) {
            switch (ev.getActionMasked()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    lastTouchY = ev.getY();
                    break;
                case android.view.MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastTouchY;
                    // A finger moving up gives a negative dy; with an 8 px slop, 10 px upward
                    // reports onHide and resets the origin, while 5 px reports nothing.
                    if (dy < -touchSlop) {
                        onListViewScrollListener.onHide();
                        lastTouchY = ev.getY();
                    } else if (dy > touchSlop) {
                        onListViewScrollListener.onShow();
                        lastTouchY = ev.getY();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnListViewScrollListener(OnListViewScrollListener listener) {
        this.onListViewScrollListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * Callers must pass false when each load ends, whether it succeeded or failed, or no further
     * onLoad will come.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Whether more pages may follow; false stops load-more. */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
}
