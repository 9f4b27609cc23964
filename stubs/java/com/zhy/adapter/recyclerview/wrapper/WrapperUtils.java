/*
 * Stand-in for zhy's base adapters (com.zhy.adapter.recyclerview), which no registry serves.
 * Helpers shared by the wrappers: passing the inner adapter's changes on, and giving the
 * wrapper's own rows the full width of a grid.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class WrapperUtils {

    public interface FullSpan {
        boolean isFullSpan(int position);
    }

    /** A change in the inner adapter redraws the whole wrapper. */
    public static void forwardChanges(RecyclerView.Adapter inner, final RecyclerView.Adapter outer) {
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                outer.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                outer.notifyDataSetChanged();
            }
        });
    }

    public static void fullSpan(RecyclerView recyclerView, RecyclerView.Adapter adapter, final FullSpan fullSpan) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets full-width rows here; zhy's wrappers also give these rows
        // the full width of a StaggeredGridLayoutManager.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (fullSpan.isFullSpan(position)) {
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }
}
