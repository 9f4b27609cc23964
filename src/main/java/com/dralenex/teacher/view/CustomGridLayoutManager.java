package com.dralenex.teacher.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself (it sits inside a scrolling parent, which scrolls it with the page).
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false leaves vertical scrolling to the enclosing scrolling parent, so the grid
        // never scrolls by itself.
        return false;
    }
}
