/*
 * Sets item offsets for a grid RecyclerView so every column ends up the same width and neighbours
 * are one spacing apart, with or without outer margins. Each item's left and right insets come
 * from its column (adapter position modulo spanCount), and its top and bottom insets from whether
 * it sits in the first row.
 */
package com.dralenex.teacher.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * 根据参数 设置 recyclerView item 间距
     *
     * @param spanCount   列数
     * @param spacing     间距
     * @param includeEdge 是否有边距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes items fill rows in adapter order, spanCount per row.
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30: each
            // gap is 10+20=30, each outer edge 30, and each column loses 40 in all. Integer
            // division may drop a pixel when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;// spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            // Only the first row gets a top inset; bottom insets then keep rows one spacing apart
            // and leave one at the bottom.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spanCount 3 and spacing 30, columns get 0/20, 10/10 and 20/0: inner gaps are
            // 30, there is no outer margin, and each column loses 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get a top inset, so there is none above the first row or below
            // the last.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
