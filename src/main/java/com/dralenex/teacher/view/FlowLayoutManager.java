/*
 * onLayoutChildren measures and places every item in one pass and records the content height in
 * totalHeight; scrollVerticallyBy then moves the placed children and keeps verticalOffset between
 * 0 and totalHeight minus the view height. Items are placed less verticalOffset, so a relayout
 * keeps the current scroll position.
 */
package com.dralenex.teacher.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out in rows, left to right, starting a new row when an item no longer fits (the search history's
 * tags). The rows scroll vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int verticalOffset;
    private int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            // Wraps when the item passes the right edge, but never on a row's first item, so an
            // item wider than the row sits alone instead of leaving an empty row. With 300 pixels
            // free and items 120 wide, the third would end at 360 and starts the next row.
            if (left + fullW > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top - verticalOffset, left + fullW, top + fullH - verticalOffset);
            left += fullW;
            rowHeight = Math.max(rowHeight, fullH);
        }
        totalHeight = top + rowHeight + getPaddingBottom();
        // If the content shrank below the current scroll, e.g. totalHeight 500 in a 400-pixel view
        // with offset 150, the offset drops to 100 and the children move down by 50.
        int maxOffset = Math.max(0, totalHeight - getHeight());
        if (verticalOffset > maxOffset) {
            int back = verticalOffset - maxOffset;
            verticalOffset = maxOffset;
            offsetChildrenVertical(back);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        int travel = dy;
        // Clamps the step so the content never scrolls past either end: offset 80, limit 100 and
        // dy 50 give a travel of 20; returning less than dy tells RecyclerView the edge was
        // reached.
        if (verticalOffset + dy < 0) {
            travel = -verticalOffset;
        } else if (verticalOffset + dy > maxOffset) {
            travel = maxOffset - verticalOffset;
        }
        verticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
