/*
 * Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager), which no registry serves.
 * Written from this app's calls: a RecyclerView that snaps a page to its centre after a scroll or
 * fling and tells OnPageChangedListeners when the centred page changes. setFlingFactor scales
 * the fling; setSinglePageFling(true) lets a fling move one page at most.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the page to settle on in a LinearSnapHelper after scaling the fling velocity; with
 * single-page fling, a target of 5 from page 2 becomes 3. The current page is the snapped child's
 * adapter position, or else the last one recorded, and scroll calls and idle states report it only
 * when it is new and not NO_POSITION.
 */
public class RecyclerViewPager extends RecyclerView {
    private float mFlingFactor = 0.15f;
    private boolean mSinglePageFling;
    private int mCurrentPosition = RecyclerView.NO_POSITION;
    private final List<OnPageChangedListener> mOnPageChangedListeners = new ArrayList<>();
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper() {
        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            int target = super.findTargetSnapPosition(layoutManager,
                    (int) (velocityX * mFlingFactor), (int) (velocityY * mFlingFactor));
            int current = getCurrentPosition();
            if (mSinglePageFling && target != RecyclerView.NO_POSITION && current != RecyclerView.NO_POSITION) {
                target = Math.max(current - 1, Math.min(target, current + 1));
            }
            return target;
        }
    };

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setFlingFactor(float flingFactor) {
        mFlingFactor = flingFactor;
    }

    public void setSinglePageFling(boolean singlePageFling) {
        mSinglePageFling = singlePageFling;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListeners.add(listener);
    }

    /** The centred page, or the page last scrolled to. */
    public int getCurrentPosition() {
        LayoutManager lm = getLayoutManager();
        View snapView = lm == null ? null : mSnapHelper.findSnapView(lm);
        if (snapView != null) {
            return getChildAdapterPosition(snapView);
        }
        return mCurrentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        changePage(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        changePage(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            changePage(getCurrentPosition());
        }
    }

    private void changePage(int position) {
        if (position == RecyclerView.NO_POSITION || position == mCurrentPosition) {
            return;
        }
        int old = mCurrentPosition;
        mCurrentPosition = position;
        for (OnPageChangedListener listener : new ArrayList<>(mOnPageChangedListeners)) {
            listener.OnPageChanged(old, position);
        }
    }

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }
}
