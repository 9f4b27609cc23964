/*
 * Shows a searchable, paged list of BianZheZhuanLanItemBean items loaded through
 * BianJiaoMyBoughtPresenterImpl, which reports back to this activity as its BaseView. A search
 * change or pull-to-refresh resets pageIndex to 1, and a load-more request raises it. Either way,
 * initData puts the page and keyword into the shared parameter map and asks the presenter for
 * data. onSuccess replaces or extends zhuanlanList, which the adapter reads directly, and onError
 * rolls the page number back.
 */
package com.dralenex.teacher.module_liyunquan.activity

import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.View

import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.adapter.ZhuanLanAdapter
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.module_liyunquan.presenter.impl.BianJiaoMyBoughtPresenterImpl
import com.dralenex.teacher.view.SwiptRefreshLayout2
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

import com.dralenex.teacher.R
import kotlinx.android.synthetic.main.activity_bianjiao_bought.*

class BianJiaoBoughtActicity :
        BaseAppCompatActivity(),
        SearchView.OnQueryTextListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseView<List<BianZheZhuanLanItemBean>>,
        LoadMoreWrapper.OnLoadMoreListener {
    override fun getLayoutId() = R.layout.activity_bianjiao_bought

    private val presenter : BianJiaoMyBoughtPresenterImpl by lazy { BianJiaoMyBoughtPresenterImpl(this) }

    override fun initListener() {
        (searchView!!.findViewById(R.id.search_plate) as View).setBackgroundColor(Color.TRANSPARENT)
        (searchView!!.findViewById(R.id.search_mag_icon) as AppCompatImageView).setImageResource(R.drawable.sousuo)
        searchView?.setOnQueryTextListener(this)
        refreshLayout.setOnRefreshListener(this)
        recycleView.layoutManager = LinearLayoutManager(this)
        val adapter = ZhuanLanAdapter(this,R.layout.bianjiao_item_zhuanlan,zhuanlanList)
        // ZhuanLanAdapter is wrapped twice: EmptyWrapper shows empty_view while the list is empty,
        // and LoadMoreWrapper adds the loading footer and calls onLoadMoreRequested.
        val empty = EmptyWrapper(adapter)
        empty.setEmptyView(R.layout.empty_view)
        mLoadMoreWrapper = LoadMoreWrapper(empty)
        mLoadMoreWrapper!!.setLoadMoreView(this.loadingView)
        mLoadMoreWrapper!!.setOnLoadMoreListener(this)
        recycleView.adapter = mLoadMoreWrapper

    }
    // One map is reused for every request, and each call overwrites both keys.
    private val paramsZhuanLan by lazy { HashMap<String,String>() }
    private val zhuanlanList = ArrayList<BianZheZhuanLanItemBean>()
    private var mLoadMoreWrapper : LoadMoreWrapper<Any>? = null
    override fun initData() {

            paramsZhuanLan.put("pageIndex", pageIndex.toString())
            paramsZhuanLan.put("search_filed", keyword)
            refreshLayout?.isRefreshing = true
            presenter.loadData(paramsZhuanLan)



    }

    override fun onError(message: String?) {
        refreshLayout.isRefreshing = false
        // Undoes the increment from a failed load-more. A failure on page 3 returns to 2, so the
        // next load-more asks for 3 again, while a failed page 1 stays at 1.
        if (pageIndex > 1) pageIndex--

    }


    override fun onSuccess(response: List<BianZheZhuanLanItemBean>?) {
        refreshLayout.isRefreshing = false
        if(response == null){
            return
        }
        // More pages are offered when a page returns 15 items or more, so a shorter page ends
        // paging.
        mLoadMoreWrapper?.setHasMoreData(response.size >= 15)
        // Page 1 replaces the list and later pages append to it.
        if (pageIndex == 1) {
            zhuanlanList.clear()
        }
        zhuanlanList.addAll(response)
        // The outermost wrapper is notified so the empty view and footer update along with the
        // list.
        recycleView.adapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        pageIndex = 1
        initData()
    }

    override fun onLoadMoreRequested() {
        pageIndex ++
        initData()
    }
    private var pageIndex = 1
    private var keyword = ""
    override fun onQueryTextSubmit(query: String?): Boolean {
        keyword = query?:""
        onRefresh()
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every text change restarts the search from page 1, so each keystroke sends a request;
        // returning false keeps the SearchView's default handling.
        keyword = newText?:""
        onRefresh()
        return false
    }


}
