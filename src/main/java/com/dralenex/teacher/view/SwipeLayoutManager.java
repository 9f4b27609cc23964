/*
 * Keeps one shared instance that remembers a single SwipeLayout, so it can be closed from
 * elsewhere, and so isCanSwipe lets only that layout swipe, or any layout once clear has emptied
 * the slot.
 */
package com.dralenex.teacher.view;

/**
 * 单实例
 */

public class SwipeLayoutManager {
    private static SwipeLayoutManager swipeLayoutManager = new SwipeLayoutManager();
    public SwipeLayout swipeLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return swipeLayoutManager;
    }

    public void setSwipeLayout(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public void closeSwipeLayout() {
        if (swipeLayout != null) {
            swipeLayout.close();
        }
    }

    public void clear() {
        swipeLayout = null;
    }

    public boolean isCanSwipe(SwipeLayout sl) {
        if (swipeLayout == sl || swipeLayout == null) {
            return true;
        }
        return false;
    }
}
