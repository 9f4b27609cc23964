/*
 * Stand-in for zhy's base adapters (com.zhy.adapter.recyclerview), which no registry serves.
 * Written from this app's calls: wraps an adapter with a last "loading" row; when that row is
 * shown the listener is asked for more. The row shows once setHasMoreData(true) says a page has more.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private int mLoadMoreLayoutId;
    private boolean mHasMoreData = false;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // Unlike the library, any change the inner adapter reports redraws the whole wrapper here.
        WrapperUtils.forwardChanges(adapter, this);
    }

    private boolean hasLoadMore() {
        // The library's wrapper has no such flag and shows the loading row as soon as a load-more
        // view or layout is set.
        return mHasMoreData && (mLoadMoreView != null || mLoadMoreLayoutId != 0);
    }

    private boolean isShowLoadMore(int position) {
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            View view = mLoadMoreView != null ? mLoadMoreView
                    : LayoutInflater.from(parent.getContext()).inflate(mLoadMoreLayoutId, parent, false);
            return ViewHolder.createViewHolder(parent.getContext(), view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        // The loading row spans the full width only in a GridLayoutManager; the library also does
        // so in a StaggeredGridLayoutManager.
        WrapperUtils.fullSpan(recyclerView, this, this::isShowLoadMore);
    }

    /** false removes the loading row, so the listener is not asked again; true shows it. */
    public void setHasMoreData(boolean hasMoreData) {
        if (mHasMoreData != hasMoreData) {
            mHasMoreData = hasMoreData;
            notifyDataSetChanged();
        }
    }

    public LoadMoreWrapper<T> setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        return this;
    }

    public LoadMoreWrapper<T> setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMoreWrapper<T> setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
