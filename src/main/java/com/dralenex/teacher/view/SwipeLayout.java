/*
 * ViewDragHelper moves only the content child, clamped between 0 and minus the menu width. Each
 * move shifts the menu by the same amount, so it stays against the content's right edge. The open
 * flag records which end was reached and is reapplied on every layout, so a relayout keeps the row
 * as it was. SwipeLayoutManager is asked through isCanSwipe before each capture and touch;
 * setSwipeLayout is called when this row opens and clear when it closes.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides left to show the menu behind it (its second child, e.g. a delete button) under the
 * content (its first child). Only one row is open at a time: SwipeLayoutManager keeps the open one, and touching
 * another row closes it.
 */
public class SwipeLayout extends FrameLayout {

    private View contentView;
    private View menuView;
    private final ViewDragHelper dragHelper;
    private boolean open;
    /**
     * Start of the gesture; onTouchEvent uses it to tell a sideways drag from a vertical scroll.
     */
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content can be captured, and only while isCanSwipe allows this row.
                return child == contentView && SwipeLayoutManager.getInstance().isCanSwipe(SwipeLayout.this);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps left into [-menuWidth, 0]: with a 200 px menu, a drag to -250 stops at
                // -200, and a drag right to 30 stays at 0.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (menuView != null) {
                    // At left 0 the menu sits one menu width to the right, out of view; at -200
                    // with a 200 px menu, its translation is 0.
                    menuView.setTranslationX(menuWidth() + left);
                }
                // open changes only at the two ends, so positions in between leave it as it was.
                if (left == 0) {
                    open = false;
                    if (SwipeLayoutManager.getInstance().swipeLayout == SwipeLayout.this) {
                        SwipeLayoutManager.getInstance().clear();
                    }
                } else if (left == -menuWidth()) {
                    open = true;
                    SwipeLayoutManager.getInstance().setSwipeLayout(SwipeLayout.this);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A fling faster than 200 px/s decides the direction by itself; a slower release
                // opens when more than half the menu shows. With a 200 px menu, a release at -120
                // opens and one at -80 closes.
                boolean toOpen = xvel < -200 || (xvel <= 200 && contentView.getLeft() < -menuWidth() / 2);
                dragHelper.settleCapturedViewAt(toOpen ? -menuWidth() : 0, 0);
                // Starts the computeScroll loop that drives the settle animation.
                invalidate();
            }
        });
    }

    private int menuWidth() {
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A row built in code never gets onFinishInflate, so its children are picked up at the
        // first layout instead.
        if (contentView == null) {
            onFinishInflate();
        }
        if (menuView != null) {
            int w = menuView.getMeasuredWidth();
            int width = right - left;
            // The menu is laid out against the right edge; after that, it moves only by
            // translation.
            menuView.layout(width - w, 0, width, menuView.getMeasuredHeight());
            int offset = open ? -w : 0;
            // offsetLeftAndRight takes a delta, so subtracting the current left puts the content
            // at exactly 0 or -w.
            contentView.offsetLeftAndRight(offset - contentView.getLeft());
            menuView.setTranslationX(w + offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // When isCanSwipe refuses this row, the whole gesture is taken from the children and
        // closeSwipeLayout is called, so the tap reaches neither the content nor the menu.
        if (!SwipeLayoutManager.getInstance().isCanSwipe(this)) {
            SwipeLayoutManager.getInstance().closeSwipeLayout();
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!SwipeLayoutManager.getInstance().isCanSwipe(this)) {
            return true;
        }
        dragHelper.processTouchEvent(event);
        // Once the finger has moved sideways more than the slop and more than it moved vertically,
        // the parent is stopped from intercepting, so the list doesn't scroll while the row is
        // dragged.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            float dx = Math.abs(event.getX() - downX);
            float dy = Math.abs(event.getY() - downY);
            if (dx > dragHelper.getTouchSlop() && dx > dy) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by settleCapturedViewAt or smoothSlideViewTo, and keeps asking
        // for frames until it lands.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Slides the row back over its menu. */
    public void close() {
        if (contentView == null) {
            return;
        }
        // smoothSlideViewTo returns false when the content is already at 0, so open is reset here;
        // otherwise onViewPositionChanged resets it when the slide reaches 0.
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            open = false;
        }
        if (SwipeLayoutManager.getInstance().swipeLayout == this) {
            SwipeLayoutManager.getInstance().clear();
        }
    }
}
