/*
 * Shows a paged, searchable list of column items, loading pages through a presenter into a wrapped
 * RecyclerView adapter. Pull-to-refresh and every query change reset to page 1, and the load-more
 * footer moves to the next page. All three paths go through initData, which rewrites one shared
 * parameter map and asks the presenter to load. Replies arrive in onSuccess or onError. The first
 * success builds the adapter chain over the shared list; after that, page 1 replaces the list and
 * later pages append to it.
 */
package com.dralenex.teacher.module_liyunquan.pager

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.view.ViewGroup

import com.dralenex.teacher.R
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.module_liyunquan.presenter.impl.BianJiaoSearchResultPresenterImpl
import com.dralenex.teacher.view.SwiptRefreshLayout2
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

class BianJiaoSearchResultPager(context: Context, status: String, keyword: String?) : BasePager(context, status, keyword), SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, BaseView<List<BianZheZhuanLanItemBean>>, LoadMoreWrapper.OnLoadMoreListener {



    /**
     * The adapter is built over this same list object. So the list is only cleared and refilled,
     * never reassigned once created.
     */
    private var list: ArrayList<BianZheZhuanLanItemBean>? = null
    private var loadingView: View? = null
    private var presenter: BasePresenter? = null
    private var params: HashMap<String, String>? = null

    /**
     * initData runs at the end, so the first page is requested as soon as the view is built.
     */
    override fun initView(): View {
        val view = View.inflate(mContext, R.layout.item_bianjiao_search_list, null)
        refreshLayout = view.findViewById(R.id.refreshLayout) as SwiptRefreshLayout2
        refreshLayout?.setOnRefreshListener(this)
        recycleView = view.findViewById(R.id.recycle_view) as RecyclerView
        initData()
        return view
    }





    /**
     * The map, presenter and list are created lazily on the first call and reused after that. Each
     * call overwrites the same four keys, so the map always holds the current page and search
     * text.
     */
    override fun initData() {
        if (params == null)
            params = HashMap<String, String>()
        if (presenter == null) presenter = BianJiaoSearchResultPresenterImpl(this)
        if (list == null) list = ArrayList()
        params!!.put("more", "more")
        params!!.put("pageIndex", pageIndex.toString())
        params!!.put("is_question_type", status.toString())
        params!!.put("search_filed", searchField ?: "")
        presenter?.loadData(params)
    }

    /**
     * Going back to page 1 makes onSuccess clear the list instead of appending to it.
     */
    override fun onRefresh() {
        pageIndex = 1
        initData()
    }

    /**
     * A 1-based page number, sent as "pageIndex". It is moved forward by load-more, reset by
     * refresh and search, and stepped back on error.
     */
    private var pageIndex = 1
    override fun onLoadMoreRequested() {
        pageIndex++
        initData()
    }

    /**
     * Returning false lets the SearchView carry out its default submit action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchField = query ?: ""
        onRefresh()
        return false
    }

    /**
     * Every text change, including clearing the field, reloads from page 1 with the new text.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchField = newText ?: ""
        onRefresh()
        return false
    }




    /**
     * This is the outermost adapter set on the RecyclerView. It is created once and drives
     * onLoadMoreRequested.
     */
    private var mLoadMoreWrapper: LoadMoreWrapper<Any>? = null


    var recycleView: RecyclerView? = null
    var refreshLayout: SwiptRefreshLayout2? = null




    /**
     * This undoes the increment from a failed load-more. For example, if page 3 fails, pageIndex
     * goes back to 2, so the next load-more asks for 3 again. A failed page 1 leaves it at 1.
     */
    override fun onError(message: String?) {
        refreshLayout?.setRefreshing(false)
        if (pageIndex > 1) pageIndex--
    }

    override fun onSuccess(response: List<BianZheZhuanLanItemBean>?) {
        refreshLayout?.setRefreshing(false)
        // The adapter chain is built only on the first success. Its nesting is item delegates,
        // then the empty view, then the load-more footer.
        if (recycleView?.adapter == null) {
            val manager = LinearLayoutManager(mContext)
            recycleView!!.setLayoutManager(manager)
            val adapter = MultiItemTypeAdapter(mContext, list!!) as RecyclerView.Adapter<RecyclerView.ViewHolder>
            (adapter as MultiItemTypeAdapter<BianZheZhuanLanItemBean>).addItemViewDelegate(ZhuanLanItemDelagate(mContext))
            adapter.addItemViewDelegate(HistoryQAItemDelagate(mContext))
            val warpAdapter = EmptyWrapper<BianZheZhuanLanItemBean>(adapter) as RecyclerView.Adapter<RecyclerView.ViewHolder>
            (warpAdapter as EmptyWrapper<BianZheZhuanLanItemBean>).setEmptyView(R.layout.empty_view)
            if (mLoadMoreWrapper == null) {
                loadingView = View.inflate(mContext, R.layout.default_loading, null)
                loadingView!!.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                mLoadMoreWrapper = LoadMoreWrapper<Any>(warpAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
                mLoadMoreWrapper!!.setLoadMoreView(loadingView)//加载更多的布局
                mLoadMoreWrapper!!.setOnLoadMoreListener(this)
                recycleView?.setAdapter(mLoadMoreWrapper)
            }
        }
        // More pages are assumed when a page holds 15 items or more; a shorter page stops
        // load-more. A null response throws here.
        mLoadMoreWrapper?.setHasMoreData(response?.size!! >= 15)
        // Page 1 replaces the list, and later pages append to it.
        if (pageIndex == 1) {
            list?.clear()
        }
        list?.addAll(response!!)
        // This notifies the outermost adapter, the load-more wrapper, after the shared list
        // changes.
        recycleView!!.getAdapter().notifyDataSetChanged()
    }

}
