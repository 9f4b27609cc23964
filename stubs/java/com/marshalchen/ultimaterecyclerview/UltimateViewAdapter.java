/*
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), which no registry
 * serves. Written from this app's calls: an adapter of getAdapterItemCount() rows,
 * followed by the load-more row while loading more is enabled. Subclasses make and bind the
 * rows; the load-more row is made by newFooterHolder() and never passed to onBindViewHolder().
 * No sticky headers: onCreateHeaderViewHolder(), newHeaderHolder(), generateHeaderId() and
 * onBindHeaderViewHolder() are only there for subclasses to implement.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int VIEW_TYPE_NORMAL = 0;
    static final int VIEW_TYPE_LOAD_MORE = 1;

    private View customLoadMoreView;
    private boolean loadMoreEnabled;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder newFooterHolder(View view);

    public abstract RecyclerView.ViewHolder newHeaderHolder(View view);

    public abstract long generateHeaderId(int position);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Rows of data, without the load-more row. */
    public abstract int getAdapterItemCount();

    void setCustomLoadMoreView(View view) {
        customLoadMoreView = view;
    }

    void enableLoadMore(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    private boolean showsLoadMore() {
        return loadMoreEnabled && customLoadMoreView != null && getAdapterItemCount() > 0;
    }

    boolean isLoadMorePosition(int position) {
        return showsLoadMore() && position == getAdapterItemCount();
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMorePosition(position) ? VIEW_TYPE_LOAD_MORE : VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            if (customLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
            }
            return newFooterHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isLoadMorePosition(position)) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isLoadMorePosition(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /** Empties the list and redraws the adapter. */
    public <T> void clearInternal(List<T> list) {
        list.clear();
        notifyDataSetChanged();
    }
}
