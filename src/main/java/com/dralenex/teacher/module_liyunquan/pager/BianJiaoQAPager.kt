/*
 * Shows a searchable list of questions with pull-to-refresh and page-by-page loading. initView
 * inflates the layout and starts the first load through initData, which fills a shared parameter
 * map and asks the presenter for data. The presenter answers through onSuccess or onError. The
 * first success builds the adapter chain once, and later successes only change the backing list.
 * pageIndex is the state shared by all paths: refresh and search reset it to 1, load-more raises
 * it, and a failure rolls it back.
 */
package com.dralenex.teacher.module_liyunquan.pager

import android.content.Context
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.HistoryQAItemBean
import com.dralenex.teacher.module_liyunquan.presenter.impl.BianJiaoMyQuestionPresenterImpl
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.SwiptRefreshLayout2
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

import java.util.ArrayList
import java.util.HashMap

class BianJiaoQAPager(context: Context, qaStatus: String) : BasePager(context, qaStatus),
    SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, BaseView<List<HistoryQAItemBean>>,
    LoadMoreWrapper.OnLoadMoreListener {
    var refreshLayout: SwiptRefreshLayout2? = null
    var searchView: SearchView? = null
    var recycleView: RecyclerView? = null

    /**
     * One-based page number sent as pageIndex; when it is 1, onSuccess replaces the list, and
     * above 1 it appends.
     */
    private var pageIndex: Int = 1
    /**
     * One map is reused for every request; initData overwrites the same three keys each time
     * instead of building a new map.
     */
    private var params: HashMap<String, String>? = null
    private var presenter: BasePresenter? = null
    /**
     * The CommonAdapter holds this list by reference, so it is only changed in place and is
     * assigned once, in initData.
     */
    private var list: ArrayList<HistoryQAItemBean>? = null
    private var mLoadMoreWrapper: LoadMoreWrapper<Any>? = null
    private var loadingView: View? = null
    /**
     * Text sent as search_filed; it is an empty string when the search box gives null.
     */
    private var keyword: String = ""

    override fun initView(): View {
        val view = View.inflate(mContext, R.layout.item_bianjiao_qa_list, null)
        refreshLayout = view.findViewById<View>(R.id.refresh_layout) as SwiptRefreshLayout2
        refreshLayout?.setOnRefreshListener(this)
        searchView = view.findViewById<View>(R.id.search_view) as SearchView
        recycleView = view.findViewById<View>(R.id.recycle_view) as RecyclerView
        searchView!!.findViewById<View>(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT)
        val imageSearchView = searchView!!.findViewById<View>(R.id.search_mag_icon) as AppCompatImageView
        imageSearchView.setImageResource(R.drawable.sousuo)
        searchView?.setOnQueryTextListener(this)
        // Starts the first load only after recycleView is set, because onSuccess dereferences it
        // with !!.
        initData()
        return view
    }

    override fun initData() {
        // Lazy setup lets initData be called again for every refresh, search and page without
        // recreating state.
        if (params == null)params = HashMap()
        if (presenter == null) presenter = BianJiaoMyQuestionPresenterImpl(this)
        if (list == null) list = ArrayList()
        params!!.put("pageIndex", pageIndex.toString())
        params!!.put("answered", status)
        params!!.put("search_filed", keyword)
        if (presenter != null) presenter!!.loadData(params)
    }


    override fun onRefresh() {
        refreshLayout?.isRefreshing = true
        // Going back to page 1 makes onSuccess clear the old items before adding the new ones.
        pageIndex = 1
        initData()
    }

    override fun onLoadMoreRequested() {
        // The page is raised before the request, and onError lowers it again if the request fails.
        pageIndex++
        initData()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        keyword = query?:""
        onRefresh()
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Each change in the text restarts the list from page 1 with the new keyword, just as a
        // submit does.
        keyword = newText ?:""
        onRefresh()
        return false
    }

    override fun onError(message: String?) {
        refreshLayout?.isRefreshing = false
        // Undoes a failed load-more so that the next attempt asks for the same page. For example,
        // if page 3 fails, pageIndex drops back to 2 and the next load-more asks for 3 again. Page
        // 1 is never lowered.
        if (pageIndex > 1) pageIndex--
    }

    override fun onSuccess(response: List<HistoryQAItemBean>?) {
        refreshLayout?.isRefreshing = false
        // The adapter chain is built only on the first success; later responses only change list
        // and notify.
        if (recycleView?.adapter == null) {
            val layoutManager = LinearLayoutManager(mContext)
            recycleView!!.layoutManager = layoutManager
            val adapter = object : CommonAdapter<HistoryQAItemBean>(mContext, R.layout.bianjiao_item_question, list) {
                override fun convert(holder: ViewHolder?, t: HistoryQAItemBean?, position: Int) {
                    if (t != null && holder != null) {
                        holder.setText(R.id.tv_title, t.special_column_question_title)
                        Glide.with(mContext).load(t.course_name).into(holder.getView<ImageView>(R.id.iv_title))
                        holder.setText(R.id.tv_grade, t.grade)
                        holder.setText(R.id.tv_fascicule, t.fascicule_id)
                        holder.setText(R.id.tv_watch_count, t.special_column_question_visit_count)
                        holder.setText(R.id.tv_dis_count, t.discussion_count)
                        holder.setText(R.id.tv_creat_time, t.creat_time)
                        holder.setText(R.id.tv_name, "提问者：" + t.name)
                    }
                }
            }

            adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    // The click position indexes list directly and opens that item's url through
                    // Tools.goWebDetails.
                    Tools.goWebDetails(mContext, list?.get(position)?.url)
                }
                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                    return false
                }
            })
            // The empty view wraps the item adapter, and the load-more footer wraps both, so the
            // footer adapter is the one attached to recycleView.
            val emptyWrapper = EmptyWrapper<Any>(adapter)
            emptyWrapper.setEmptyView(R.layout.empty_view)
            if (mLoadMoreWrapper == null) {
                loadingView = View.inflate(mContext, R.layout.default_loading, null)
                loadingView!!.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mLoadMoreWrapper = LoadMoreWrapper(emptyWrapper)
                mLoadMoreWrapper!!.setLoadMoreView(loadingView)
                mLoadMoreWrapper!!.setOnLoadMoreListener(this)
                recycleView?.adapter = mLoadMoreWrapper
            }
        }
        // More data is expected when a page returns 15 items or more; e.g. 15 keeps load-more
        // on, 14 turns it off.
        mLoadMoreWrapper?.setHasMoreData(response!!.size >= 15)
        // Clearing only on page 1 makes refreshes and searches replace the content, while later
        // pages are appended.
        if (pageIndex == 1) list?.clear()
        list?.addAll(response!!)
        // Notifies the adapter attached to recycleView, which is the outermost wrapper, so that
        // the wrappers and the items redraw together.
        recycleView!!.adapter.notifyDataSetChanged()
    }
}
