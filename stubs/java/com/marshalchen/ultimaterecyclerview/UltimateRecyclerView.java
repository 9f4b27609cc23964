/*
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), which no registry
 * serves. Written from this app's calls: a RecyclerView inside a SwipeRefreshLayout, with an
 * empty view shown and hidden on request and a load-more row: when the last row comes into
 * view the OnLoadMoreListener is asked for more, once until the adapter's data change.
 */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Puts its own RecyclerView inside a SwipeRefreshLayout that stays disabled until a refresh
 * listener is set, and lays the empty view over it. Each scroll checks for load-more, which needs
 * it enabled, a listener, an adapter and a LinearLayoutManager (grids count). With 20 data rows
 * plus the load-more row, showing row 20 sets mLoadingMore and calls loadMore(20, 20). A change,
 * insert or remove from the adapter clears the flag, and so does reenableLoadmore. setAdapter
 * passes on the load-more view and flag set earlier.
 */
public class UltimateRecyclerView extends FrameLayout {
    /** Empty-view policy kept by setEmptyView; here the empty view shows only on showEmptyView(). */
    public static final int STARTWITH_OFFLINE_ITEMS = 1;

    public RecyclerView mRecyclerView;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private View mEmpty;
    private int mEmptyPolicy;
    private View mLoadMoreView;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;
    private OnLoadMoreListener mOnLoadMoreListener;
    private UltimateViewAdapter mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mLoadingMore = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mLoadingMore = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mLoadingMore = false;
        }
    };

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mObserver);
            mAdapter.setCustomLoadMoreView(mLoadMoreView);
            mAdapter.enableLoadMore(mLoadMoreEnabled);
        }
        mRecyclerView.setAdapter(adapter);
    }

    /** Inflates the empty view over the list, hidden until showEmptyView(). */
    public void setEmptyView(int emptyResourceId, int emptyViewPolicy) {
        if (mEmpty != null) {
            removeView(mEmpty);
        }
        mEmptyPolicy = emptyViewPolicy;
        mEmpty = LayoutInflater.from(getContext()).inflate(emptyResourceId, this, false);
        mEmpty.setVisibility(View.GONE);
        addView(mEmpty);
    }

    public void showEmptyView() {
        if (mEmpty != null) {
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mEmpty != null) {
            mEmpty.setVisibility(View.GONE);
        }
    }

    public void setLoadMoreView(View view) {
        mLoadMoreView = view;
        if (mAdapter != null) {
            mAdapter.setCustomLoadMoreView(view);
        }
    }

    /** Turns loading more (back) on. */
    public void reenableLoadmore() {
        mLoadMoreEnabled = true;
        mLoadingMore = false;
        if (mAdapter != null) {
            mAdapter.enableLoadMore(true);
        }
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoadingMore || mOnLoadMoreListener == null || mAdapter == null) {
            return;
        }
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        int lastVisible;
        if (lm instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else {
            return;
        }
        int itemCount = mAdapter.getItemCount();
        if (itemCount > 0 && lastVisible >= itemCount - 1) {
            mLoadingMore = true;
            mOnLoadMoreListener.loadMore(mAdapter.getAdapterItemCount(), lastVisible);
        }
    }

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastPosition);
    }
}
