/*
 * Shows one category of shared resources, chosen by `status`, as a list the user can search, sort,
 * pull to refresh and page through. `initView` inflates the layout and wires the views, then
 * `initData` creates the presenter once and asks it for both the sort options and the first page.
 * Each request goes through `loadListData`, which writes the current filter fields into the shared
 * `params` map and hands the map to the presenter. The `ShareResView` callbacks below handle the
 * outcomes: `onSuccess` builds the adapter chain on its first call, then replaces or extends
 * `list`. `onSortDataSuccess` builds the sort picker, and a pick stores its id in a field that
 * depends on `status`, then reloads from page one.
 */
package com.dralenex.teacher.module_jiaoxuejia.pager

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.qqtheme.framework.picker.SinglePicker

import com.bumptech.glide.Glide
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BasePager
import com.dralenex.teacher.module_jiaoxuejia.presenter.impl.ShareResPresenterImpl
import com.dralenex.teacher.module_jiaoxuejia.presenter.interf.ShareResPresenter
import com.dralenex.teacher.module_jiaoxuejia.view.ShareResView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.bean.ShareResList
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.SwiptRefreshLayout2
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

import org.jetbrains.anko.alert

//资源分享列表页
class ShareResPager(context: Context, status: String) : BasePager(context, status),
    SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener,
    ShareResView<List<ShareResList>>,
    LoadMoreWrapper.OnLoadMoreListener {

    /**
     * Page number sent as "pageIndex". `onRefresh` resets it to 1, load-more raises it, and
     * `onError` lowers it only while it is above 1.
     */
    private var pageIndex: Int = 1
    /**
     * Search text taken from the SearchView. A null value is sent as an empty string.
     */
    private var keyword: String? = ""
    /**
     * Sort id sent as "order". Only a pick made while `status` is "0" sets it.
     */
    private var order: String? = ""
    /**
     * Filter id sent as "filterMode". Only a pick made while `status` is "3" sets it.
     */
    private var filterMode: String? = ""
    /**
     * Sent as "source". Picks made while `status` is "1" or "2" set it.
     */
    private var source: String? = ""
    var refreshLayout: SwiptRefreshLayout2? = null
    var searchView: SearchView? = null
    var recycleView: RecyclerView? = null
    var btnSort: TextView? = null
    /**
     * Created in `initData`. It must exist before `loadListData` runs, because that method
     * dereferences it with `!!`.
     */
    private var params: HashMap<String, String>? = null
    /**
     * The adapter is given this same instance, so rows must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private var list: ArrayList<ShareResList>? = null
    private var mLoadMoreWrapper: LoadMoreWrapper<Any>? = null
    private var loadingView: View? = null
    private var presenter: ShareResPresenter? = null
    /**
     * Stays null until `onSortDataSuccess` runs. Until then, the safe call means tapping `btnSort`
     * does nothing.
     */
    private var sortDialog: SinglePicker<IdNameItemBean>? = null

    /**
     * `findViewById` has to run before `initData` so that `refreshLayout` exists when `initData`
     * turns the spinner on.
     */
    override fun initView(): View {
        val view = View.inflate(mContext, R.layout.page_share_res, null)
        findViewById(view)
        initData()
        return view
    }

    private fun findViewById(view: View) {
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as SwiptRefreshLayout2
        refreshLayout?.setOnRefreshListener(this)
        searchView = view.findViewById<View>(R.id.searchview) as SearchView
        recycleView = view.findViewById<View>(R.id.recycleView) as RecyclerView
        btnSort = view.findViewById<View>(R.id.rg_filter) as TextView
        // The sort button is shown only when the stored "newrole" value is "2"; otherwise it takes
        // no space.
        btnSort!!.visibility = if ("2" == SPUtil.getString("newrole", "")) View.VISIBLE else View.GONE
        btnSort!!.setOnClickListener {
            sortDialog?.show()
        }
        initSearchView()
    }

    private fun initSearchView() {

        // Restyles the widgets inside the SearchView's own layout: no left margin, a transparent
        // plate, 12sp text and a custom search icon.
        searchView?.run {

            //改变搜索框的样式
            val frame = findViewById<View>(R.id.search_edit_frame).layoutParams as LinearLayout.LayoutParams
            frame.leftMargin = 0 //把左边距设为0

            val plat = findViewById<View>(R.id.search_plate)
            plat.setBackgroundColor(Color.TRANSPARENT) //把下划线设为透明色

            val editText = findViewById<TextView>(R.id.search_src_text)
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            val magIcon = findViewById<AppCompatImageView>(R.id.search_mag_icon)
            magIcon.setImageResource(R.drawable.icon_search) //把搜索图标设置一下

            setOnQueryTextListener(this@ShareResPager)
        }
    }

    /**
     * The null check creates the presenter, map and list only once. Calling this again reuses
     * them, but still reloads the sort options and requests the current `pageIndex`.
     */
    override fun initData() {
        if (presenter == null) {
            presenter = ShareResPresenterImpl(this)
            params = HashMap()
            list = ArrayList()
        }
        presenter!!.loadSortData(status)
        refreshLayout?.isRefreshing = true
        loadListData()
    }

    /**
     * Overwrites the same six keys on every call. For example, with page 2 and a null keyword, it
     * sends "pageIndex"="2" and "keyword"="".
     */
    private fun loadListData() {
        params!!["pageIndex"] = pageIndex.toString()
        params!!["keyword"] = keyword ?: ""
        params!!["category"] = status
        params!!["filterMode"] = filterMode?: ""
        params!!["order"] = order?: ""
        params!!["source"] = source?: ""
        presenter!!.loadData(params)
    }

    /**
     * 自定义参数并刷新数据
     * @param params
     */
    fun paramsChangeAndRefresh(params: HashMap<String, String>) {
        // The caller's entries replace the map's contents, but `onRefresh` then rewrites the six
        // keys that `loadListData` owns. Only the caller's other keys survive.
        this.params!!.clear()
        for (entry in params.entries) {
            this.params!![entry.key] = entry.value
        }
        onRefresh()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Starting again at page 1 makes `onSuccess` clear `list` instead of appending to it.
        refreshLayout?.isRefreshing = true
        pageIndex = 1
        loadListData()
    }

    /**
     * 加载更多
     */
    override fun onLoadMoreRequested() {
        // pageIndex is raised before the request and is lowered again in onError if the request
        // fails, so the next load-more asks for the same page.
        pageIndex += 1
        loadListData()
    }

    /**
     * Submitting a query reloads from page 1. Returning false leaves the SearchView's default
     * submit handling in place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        keyword = query?:""
        onRefresh()
        return false
    }

    /**
     * Fires on every text change, so each typed or deleted character starts a new page-1 request.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        keyword = newText?:""
        onRefresh()
        return false
    }

    /**
     * The message is ignored. After a failed page-1 request, the rows already shown stay on
     * screen.
     */
    override fun onError(message: String?) {
        refreshLayout?.isRefreshing = false
        if (pageIndex > 1) pageIndex -= 1
    }

    override fun onSuccess(response: List<ShareResList>?) {
        refreshLayout?.isRefreshing = false
        // The adapter chain is built on the first successful response and reused after that.
        if (recycleView?.adapter == null) createAdapter()
        // A page is treated as having more when it returns 15 rows or more, so a shorter page
        // ends paging; a null response throws here.
        mLoadMoreWrapper?.setHasMoreData(response!!.size >= 15)

        // Page 1 replaces the rows and later pages append. For example, 15 rows followed by a
        // 15-row page 2 gives 30 rows.
        if (pageIndex == 1) list?.clear()
        list?.addAll(response!!)
        // Notifying the outermost adapter redraws the rows together with the empty view and the
        // loading footer.
        recycleView!!.adapter.notifyDataSetChanged()
    }

    /**
     * Builds the chain CommonAdapter → EmptyWrapper → LoadMoreWrapper. If `mLoadMoreWrapper`
     * already exists, the newly built inner adapters are not attached and the existing wrapper is
     * set instead.
     */
    private fun createAdapter() {
        //创建布局管理器
        recycleView!!.layoutManager = LinearLayoutManager(mContext)

        //创建适配器
        val commonAdapter: CommonAdapter<ShareResList> = object : CommonAdapter<ShareResList>(mContext, R.layout.item_share_res, list) {
            override fun convert(holder: ViewHolder?, t: ShareResList?, position: Int) {
                if (t == null || holder == null) return
                if (this@ShareResPager.list == null) return
                // Skips binding when `position` falls outside `list`.
                if (position < 0 || position >= this@ShareResPager.list!!.size) return
                // For the review label below, `status` 2 takes precedence over delisting, so a
                // delisted item with `status` 1 reads as delisted in red. With `status` 0 it reads
                // as in review in orange.
                val ivImg2 = holder.getView<ImageView>(R.id.iv_watch_count2)
                //    设置图片
                Glide.with(mContext).load(t.img_url).into(ivImg2)
                //    显示审核标签（开启审核展示或已下架）
                holder.setVisible(
                    R.id.tv_review,
                    t.display_audit == 1 || t.putaway_status == 0
                )
                //    审核状态
                holder.setText(
                    R.id.tv_review,
                    if (t.status==2) "未通过审核" else if (t.putaway_status==0) "该资源已下架"
                    else if (t.status==0) "审核中" else if (t.status==1) "审核通过" else ""
                )
                //    审核色彩
                holder.setTextColor(
                    R.id.tv_review,
                    if ((t.status==2)||(t.putaway_status==0)) Color.parseColor("#f44236") else if (t.status==0) Color.parseColor("#F78020") else if (t.status==1) Color.parseColor("#30b753") else 0
                )
                //灰色展示已下架的素材
                val tvTime = holder.getView<TextView>(R.id.tv_creat_time)
                val tvWatch = holder.getView<TextView>(R.id.tv_watch_count)
                val tvShareCount = holder.getView<TextView>(R.id.tv_res_area)
                val tvDisCount = holder.getView<TextView>(R.id.tv_dis_count)
                // Delisted items (`putaway_status` 0) get grey text and grey icons. Both branches
                // set every view because row holders are reused for other items.
                if (t.putaway_status == 0) {
                    holder.setTextColor(R.id.rs_name, ContextCompat.getColor(mContext, R.color.istop_color))
                    holder.setTextColor(R.id.tv_res_area, ContextCompat.getColor(mContext, R.color.istop_color))
                    holder.setTextColor(R.id.tv_res_type, ContextCompat.getColor(mContext, R.color.istop_color))
                    holder.setTextColor(R.id.tv_creat_time, ContextCompat.getColor(mContext, R.color.istop_color))
                    holder.setTextColor(R.id.tv_watch_count, ContextCompat.getColor(mContext, R.color.istop_color))
                    holder.setTextColor(R.id.tv_res_area, ContextCompat.getColor(mContext, R.color.istop_color))
                    holder.setTextColor(R.id.tv_dis_count, ContextCompat.getColor(mContext, R.color.istop_color))
                    setDrawableLeft(tvTime, R.drawable.shangchuanshijiangray)
                    setDrawableLeft(tvWatch, R.drawable.yuedulianggray)
                    setDrawableLeft(tvShareCount, R.drawable.gongxiangfanweigray)
                    setDrawableLeft(tvDisCount, R.drawable.xiazaigray)
                } else {
                    holder.setTextColor(R.id.rs_name, ContextCompat.getColor(mContext, R.color.text_black))
                    holder.setTextColor(R.id.tv_res_area, ContextCompat.getColor(mContext, R.color.gray_bg))
                    holder.setTextColor(R.id.tv_res_type, ContextCompat.getColor(mContext, R.color.gray_bg))
                    holder.setTextColor(R.id.tv_creat_time, ContextCompat.getColor(mContext, R.color.gray_bg))
                    holder.setTextColor(R.id.tv_watch_count, ContextCompat.getColor(mContext, R.color.gray_bg))
                    holder.setTextColor(R.id.tv_res_area, ContextCompat.getColor(mContext, R.color.gray_bg))
                    holder.setTextColor(R.id.tv_dis_count, ContextCompat.getColor(mContext, R.color.gray_bg))
                    setDrawableLeft(tvTime, R.drawable.shangchuanshijian)
                    setDrawableLeft(tvWatch, R.drawable.yueduliang)
                    setDrawableLeft(tvShareCount, R.drawable.gongxiangfanwei)
                    setDrawableLeft(tvDisCount, R.drawable.xiazai)
                }
                // The reject reason is shown only for category "3" and only for rejected items
                // (`status` 2).
                holder.setVisible(R.id.tv_refuse_reason, status == "3" && 2==t.status) //拒绝原因
                holder.setText(R.id.tv_refuse_reason,t.reject_reason)
                holder.setText(R.id.rs_name, t.name)
                holder.setText(R.id.tv_res_type, t.resource_attr)
                holder.setText(R.id.tv_creat_time, t.up_at)

                // Read and download counts use the same visibility rule; see
                // `showReadDownloadCount`.
                showReadDownloadCount(t.display_read_download, t.read_count, t.is_self, holder, R.id.tv_watch_count)
                showReadDownloadCount(t.display_read_download, t.download_count, t.is_self, holder, R.id.tv_dis_count)
                // The share scope is shown only on the user's own items and only in category "3".
                holder.setVisible(R.id.tv_res_area, t.is_self == 1 && "3" == status)
                holder.setText(R.id.tv_res_area, t.show_scope) //分享范围
                // On tap, a rejected item shows an alert first, then a delisted one; any other
                // item opens the url from `list` at the position bound here.
                holder.getView<ConstraintLayout?>(R.id.cl_content).setOnClickListener {
                    if (t.status==2) {
                        mContext.alert("该资源未通过审核，无法查看", "提示") {
                            positiveButton(android.R.string.yes) {
                            }
                        }.show()
                    } else if (t.putaway_status==0) {
                        mContext.alert("该资源已经被下架，无法查看", "提示") {
                            positiveButton(android.R.string.yes) {
                            }
                        }.show()
                    } else
                        Tools.goWebDetails(mContext, this@ShareResPager.list?.get(position)?.url)
                }
            }
        }
        // Item为空时显示空布局
        val mEmptyWrapper: EmptyWrapper<Any> = EmptyWrapper<Any>(commonAdapter)
        mEmptyWrapper.setEmptyView(R.layout.empty_view)

        if (mLoadMoreWrapper == null) {
            loadingView = View.inflate(mContext, R.layout.default_loading, null)
            loadingView!!.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // 加载更多
            mLoadMoreWrapper = LoadMoreWrapper<Any>(mEmptyWrapper)
            // 设置加载更多数据时显示的view
            mLoadMoreWrapper?.setLoadMoreView(loadingView)
            mLoadMoreWrapper!!.setOnLoadMoreListener(this)
        }
        recycleView?.setAdapter(mLoadMoreWrapper)
    }

    /**
     * `setCompoundDrawables` draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size.
     */
    private fun setDrawableLeft(tvTime: TextView, drawableId: Int) {
        val drawable = mContext.resources.getDrawable(drawableId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvTime.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Hides the view when display is off or the item is the user's own. For example, display 1,
     * isSelf 0 and num 42 shows "42"; isSelf 1 hides it.
     */
    fun showReadDownloadCount(display_read_download: Int, num: Int, isSelf: Int, holder: ViewHolder, viewId: Int) {
        if (display_read_download == 0 || isSelf !=0)
            holder.setVisible(viewId, false)
        else {
            holder.setVisible(viewId, true)
            holder.setText(viewId, num.toString())
        }
    }

    /**
     * Expects at least one option, because `result[0]` supplies the initial label. `mContext` must
     * be an Activity. Preselecting index 0 does not trigger a reload.
     */
    override fun onSortDataSuccess(result: Array<IdNameItemBean>) {
        sortDialog = SinglePicker(mContext as Activity, result)
        sortDialog!!.setSelectedIndex(0)
        btnSort?.text = result[0].name
        sortDialog!!.setOnItemPickListener(object : SinglePicker.OnItemPickListener<IdNameItemBean> {
            override fun onItemPicked(index: Int, item: IdNameItemBean?) {
                sortPickerFun(item!!)
            }

        })
    }

    /**
     * Earlier picks persist in their fields. For any other `status` value no field changes, but
     * the label is still updated and the list refreshed.
     */
    private fun sortPickerFun(item: IdNameItemBean) {
        when (status) {
            "0" -> order = item.id
            "1" -> source = item.id
            "2" -> source = item.id
            "3" -> filterMode = item.id
        }
        btnSort?.text = item.name
        onRefresh()
    }
}
