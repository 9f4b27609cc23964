/*
 * Shows the column home page: a pull-to-refresh, paged list of columns with a history Q&A row and
 * a filter bar as list headers. A presenter loads filter data, history and column pages, and calls
 * back onFilterBarSuccess, onSuccess and onBianZheZhuanLanSuccess, which fill shared lists and
 * notify the adapter. The filter bar exists twice: headerFilterView scrolls inside the list, while
 * real_filterView from the layout is shown pinned once the header copy reaches the top. The list
 * adapter is stacked in steps: ZhuanLanAdapter inside LoadMoreWrapper in initListener, then
 * wrapped again with headers and an empty-state footer the first time history arrives.
 */
package com.dralenex.teacher.module_liyunquan.activity

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity
import com.dralenex.teacher.module_liyunquan.adapter.ZhuanLanAdapter
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.module_liyunquan.bean.HistoryQAItemBean
import com.dralenex.teacher.module_liyunquan.presenter.impl.BianJiaoPresenterImpl
import com.dralenex.teacher.module_liyunquan.presenter.interf.BianJiaoPresenter
import com.dralenex.teacher.module_liyunquan.view.BianJiaoView
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.FilterView
import com.dralenex.teacher.view.LoadingCloudPopupWindowView
import com.dralenex.teacher.view.adapter.FilterData
import com.dralenex.teacher.view.adapter.FilterEntity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper
import kotlinx.android.synthetic.main.activity_bianjiao.*

import org.jetbrains.anko.imageResource

/**
 * 专栏首页
 */
class BianJiaoActivity : BaseAppCompatActivity(), View.OnClickListener, BianJiaoView,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener, FilterView.OnBuyClickListener {
    override fun onError(error: String?) {
        super.onError(error)
    }

    override fun getLayoutId(): Int = R.layout.activity_bianjiao
    override fun initListener() {
        setToolbarRight("搜索", null, this)
        // A pull must travel five times the default slop before the refresh gesture starts.
        refreshLayout.touchSlop = refreshLayout.touchSlop * 5

        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                // headerFilterView is a list header, so its top drops to zero or below once it
                // scrolls up to the list edge; from then on the pinned real_filterView is shown in
                // its place, and it is hidden again when the header copy moves back down.
                real_filterView.visibility = if (headerFilterView.top <= 0) View.VISIBLE else View.GONE
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }
        })
        headerFilterView.showZhuanLanHeader(true)
        real_filterView.showZhuanLanHeader(true)
        headerFilterView.setOnFilterClickListener(object : FilterView.OnFilterClickListener {
            override fun onFilterClick(position: Int) {
                filterPosition = position
                // Scrolling by the header's current top moves the list so the header bar sits
                // exactly at the top edge, which makes the pinned copy visible; the dropdown is
                // then opened on the pinned copy, not on the scrolling one.
                recycleView.scrollBy(0, headerFilterView.top)
                real_filterView.show(position)
            }


        })
        real_filterView.setOnFilterClickListener(object : FilterView.OnFilterClickListener {
            override fun onFilterClick(position: Int) {
                filterPosition = position
                real_filterView.show(position)
            }


        })
        headerFilterView.setOnBuyClickListener(this)
        real_filterView.setOnBuyClickListener(this)
        real_filterView.setOnItemSortClickListener(object : FilterView.OnItemSortClickListener {
            override fun onItemSortClick(entity: FilterEntity) {
                // Choosing the entry named 全部 puts the header label back to its default text; any
                // other entry shows its own name. The same pattern repeats for subject, grade and
                // fascicule below.
                if ("全部" == entity.name) {
                    headerFilterView.setTvSortTitle("默认排序")
                } else {
                    headerFilterView.setTvSortTitle(entity.name)
                }
                // Filter values stay in paramsZhuanLan across refreshes, since the map is only
                // ever added to, so each filter choice combines with the others already picked.
                paramsZhuanLan.put("order", entity.id)
                onRefreshZhuanlan()
            }
        })
        real_filterView.setOnItemSubjectClickListener(object : FilterView.OnItemSubjectClickListener {
            override fun onItemSubjectClick(entity: FilterEntity) {
                if ("全部" == entity.name) {
                    headerFilterView.setTvSubjectTitle("学科")
                } else {
                    headerFilterView.setTvSubjectTitle(entity.name)
                }
                paramsZhuanLan.put("course_id" , entity.id)
                onRefreshZhuanlan()
            }
        })
        real_filterView.setOnItemGradeClickListener(object : FilterView.OnItemGradeClickListener {
            override fun onItemGradeClick(entity: FilterEntity) {
                if ("全部" == entity.name) {
                    headerFilterView.setTvGradeTitle("年级")
                } else {
                    headerFilterView.setTvGradeTitle(entity.name)
                }
                paramsZhuanLan.put("grade_id" , entity.id)
                onRefreshZhuanlan()
            }
        })
        real_filterView.setOnItemFasciculeClickListener(object : FilterView.OnItemFasciculeClickListener {
            override fun onItemFasciculeClick(entity: FilterEntity) {
                if ("全部" == entity.name) {
                    headerFilterView.setTvFasciculeTitle("分册")
                } else {
                    headerFilterView.setTvFasciculeTitle(entity.name)
                }
                paramsZhuanLan.put("fascicule_id" , entity.id)
                onRefreshZhuanlan()
            }
        })
        refreshLayout.setOnRefreshListener(this)
        recycleView.layoutManager = LinearLayoutManager(this@BianJiaoActivity)
        // The adapter is built over zhuanlanList itself, so later clear and addAll calls on that
        // list become visible after a notify.
        val adapter = ZhuanLanAdapter(this@BianJiaoActivity, R.layout.bianjiao_item_zhuanlan, zhuanlanList)
        // The null check keeps the column adapter from being wrapped twice if initListener runs
        // again.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = LoadMoreWrapper<Any>(adapter)
            mLoadMoreWrapper?.setLoadMoreView(loadingView)
            mLoadMoreWrapper?.setOnLoadMoreListener(this@BianJiaoActivity)
            recycleView.adapter = mLoadMoreWrapper
        }
        recycleView.adapter.notifyDataSetChanged()

    }

    private var filterPosition = -1
    private var pageIndex = 1
    /**
     * Created in code rather than from the layout because it is inserted as a list header in
     * addHeaderView.
     */
    val headerFilterView: FilterView by lazy { FilterView(this@BianJiaoActivity) }
    /**
     * Empty-state image placed as the list footer; its height is recalculated after every column
     * page so it fills only the space the items leave free.
     */
    private val footerView: ImageView by lazy {
        val iv = ImageView(this)
        iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        iv.imageResource = R.drawable.res_empty_bg
        iv
    }
    /**
     * Evaluated once, on the first column page that arrives, and reused after that; if the views
     * are not yet measured at that moment, this stays 0.
     */
    private val computeMaxFooterHeight: Int by lazy {
        recycleView.height - headerFilterView.height - loadingView.height
    }
    /**
     * Created on first access in addHeaderView: it wraps whatever adapter the list holds at that
     * moment (the LoadMoreWrapper), adds footerView and installs itself as the list adapter.
     */
    private val mHeaderAndFooterWrapper: HeaderAndFooterWrapper<Any> by lazy {
        val wrapperAdapter = recycleView.adapter
        HeaderAndFooterWrapper<Any>(wrapperAdapter).apply {

            addFootView(footerView)
            recycleView.adapter = this
            notifyDataSetChanged()
        }

    }

    private val presenter: BianJiaoPresenter by lazy { BianJiaoPresenterImpl(this) }
    /**
     * Request parameters shared by refresh and load-more: the filter keys order, course_id,
     * grade_id and fascicule_id plus pageIndex.
     */
    private val paramsZhuanLan: HashMap<String, String> by lazy { HashMap<String, String>() }
    //专栏列表
    private val zhuanlanList: ArrayList<BianZheZhuanLanItemBean> = ArrayList()
    private var mHeaderView: View? = null
    private var rvHistory: RecyclerView? = null
    //历史问答列表
    private var historyList: ArrayList<HistoryQAItemBean> = ArrayList()

    override fun initData() {
        // Posted so the popup is shown after the view hierarchy is attached; a PopupWindow
        // anchored to mToolbar needs the window to exist.
        content.post {
            LoadingCloudPopupWindowView.getLoadingView().showAsDropDown(mToolbar)
        }
        // 刷新相关接口
        presenter.loadFilterData()
        // Loads both the history row and the first page of columns.
        onRefresh()
    }


    private var mLoadMoreWrapper: LoadMoreWrapper<Any>? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ask_q -> {
                startActivity(Intent(this, BianJiaoPublishQuestionActivity::class.java))
            }
            R.id.btn_my_q -> {
                startActivity(Intent(this, BianJiaoMyQuestionActivity::class.java))
            }
            R.id.btnRight -> {
                val intent = Intent(this@BianJiaoActivity, KeyWordSearchActivity::class.java)
                intent.putExtra("from", "BiaoJiaoHomePage")
                startActivity(intent)
            }
        }
    }


    /**
     * 筛选器数据
     */
    override fun onFilterBarSuccess(result: FilterData) {
        headerFilterView.setFilterData(result)
        real_filterView.setFilterData(result)
    }

    override fun onBianZheZhuanLanError(message: String?) {
        refreshLayout.isRefreshing = false
        LoadingCloudPopupWindowView.getLoadingView().dismiss()
    }

    /**
     * Called for both the first page and later pages; pageIndex tells which.
     */
    override fun onBianZheZhuanLanSuccess(data: List<BianZheZhuanLanItemBean>) {
        refreshLayout.isRefreshing = false
        LoadingCloudPopupWindowView.getLoadingView().dismiss()
        // More pages are offered when a page returns 15 or more items. A page of fewer than 15
        // ends paging.
        mLoadMoreWrapper?.setHasMoreData(data.size >= 15)
        if (1 == pageIndex) {
            zhuanlanList.clear()
            // Only a first page decides whether the empty image shows; INVISIBLE rather than GONE
            // keeps the footer in layout.
            footerView.visibility = if (data.isEmpty()) View.VISIBLE else View.INVISIBLE
        }
        zhuanlanList.addAll(data)
        // Example: a free height of 1400 px with items 110 dp tall at 3 px per dp (330 px each)
        // gives 1400 − 2 × 330 = 740 px for two items, while five items give a negative value and
        // the footer collapses to 0.
        val footerHeight: Int = computeMaxFooterHeight - (zhuanlanList.size * Tools.dpToPx(110f, resources));
        LogUtils.e("footerHeight=$footerHeight,computeMaxFooterHeight=$computeMaxFooterHeight")
        if (footerHeight > 0) {
            footerView.layoutParams.height = footerHeight
        } else if (footerHeight == 0 && zhuanlanList.size == 0) {
            footerView.layoutParams.height = refreshLayout.height
        } else {
            footerView.layoutParams.height = 0
        }
        recycleView.adapter.notifyDataSetChanged()
    }

    /**
     * historyList is refilled in place rather than replaced, because the history adapter built in
     * addHeaderView was given this list object.
     */
    override fun onSuccess(response: List<HistoryQAItemBean>?) {
        historyList.clear()
        response?.let {
            historyList.addAll(it)
        }
        // The header is built only on the first history result; later results just refresh the
        // row's contents.
        if (mHeaderView == null) {
            addHeaderView()
        }
        rvHistory?.adapter?.notifyDataSetChanged()
    }

    private fun addHeaderView() {
        mHeaderView = View.inflate(this, R.layout.bianjiao_header_history, null)

        // A stored is_editor value of 0 shows the ask and my-questions buttons and wires them to
        // onClick; any other value hides them and the divider, with INVISIBLE keeping their space.
        val userType = SPUtil.getInt("is_editor", 0)
        if (userType == 0) {

            (mHeaderView!!.findViewById(R.id.btn_ask_q) as Button).visibility = View.VISIBLE
            (mHeaderView!!.findViewById(R.id.btn_my_q) as Button).visibility = View.VISIBLE
            (mHeaderView!!.findViewById(R.id.btn_ask_q) as Button).setOnClickListener(this)
            (mHeaderView!!.findViewById(R.id.btn_my_q) as Button).setOnClickListener(this)
        } else {
            (mHeaderView!!.findViewById(R.id.btn_ask_q) as Button).visibility = View.INVISIBLE
            (mHeaderView!!.findViewById(R.id.btn_my_q) as Button).visibility = View.INVISIBLE
            (mHeaderView!!.findViewById(R.id.v_line) as View).visibility = View.INVISIBLE
        }

        rvHistory = mHeaderView!!.findViewById(R.id.rv_history) as RecyclerView
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvHistory?.layoutManager = layoutManager
        // Horizontal row of history items, each showing title, course, grade and fascicule and
        // opening its url in a web page when tapped.
        var mAdapter = object : CommonAdapter<HistoryQAItemBean>(this, R.layout.item_bianjiao_history, historyList) {
            override fun convert(holder: ViewHolder?, t: HistoryQAItemBean?, position: Int) {
                t?.let {
                    holder?.setText(R.id.tv_qa_title, it.special_column_question_title)
                    holder?.setText(R.id.tv_qa_subject, it.course_name)
                    holder?.setText(R.id.tv_qa_grade, it.grade)
                    holder?.setText(R.id.tv_qa_fascicule, it.fascicule_id)
                }
            }
        }

        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                Tools.goWebDetails(this@BianJiaoActivity, historyList[position].url)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })

        var mHeaderAndFooterWrapper = HeaderAndFooterWrapper<Any>(mAdapter)
        var footer = View.inflate(this, R.layout.item_bianjiao_history_footer, null)
        // Trailing 120 dp wide tile at the end of the history row that opens the search result
        // screen with currentPage set to "2".
        var params = ViewGroup.LayoutParams(Tools.dpToPx(120f, resources), ViewGroup.LayoutParams.MATCH_PARENT)
        footer.layoutParams = params
        footer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@BianJiaoActivity, BianJiaoSearchResultActivity::class.java)
                intent.putExtra("currentPage", "2")
                startActivity(intent)
            }
        })
        mHeaderAndFooterWrapper.addFootView(footer)
        // The history wrapper must be installed on rvHistory here, before the local name is reused
        // for the main list's wrapper on the next line.
        rvHistory?.adapter = mHeaderAndFooterWrapper
        // Reading the member triggers its lazy creation, which wraps the LoadMoreWrapper, adds the
        // empty-state footer and sets it on the main list.
        mHeaderAndFooterWrapper = this.mHeaderAndFooterWrapper
        // Headers show in the order added, so the history block sits above the scrolling filter
        // bar.
        mHeaderAndFooterWrapper.addHeaderView(mHeaderView)
        mHeaderAndFooterWrapper.addHeaderView(headerFilterView)
        recycleView.adapter = mHeaderAndFooterWrapper
        mHeaderAndFooterWrapper.notifyDataSetChanged()
    }

    /**
     * Requests the next page with the current filters; the result is appended because pageIndex is
     * no longer 1.
     */
    override fun onLoadMoreRequested() {
        pageIndex++
        paramsZhuanLan.put("pageIndex", pageIndex.toString())
        presenter.loadDataZhuanLan(paramsZhuanLan)
    }

    /**
     * Pull-to-refresh reloads history and restarts the columns from page 1.
     */
    override fun onRefresh() {
        presenter.loadData(null)
        onRefreshZhuanlan()
    }

    /**
     * Called after every filter change as well as on refresh, so any filter choice shows its
     * results from the first page.
     */
    fun onRefreshZhuanlan() {
        pageIndex = 1
        paramsZhuanLan.put("pageIndex", pageIndex.toString())
        presenter.loadDataZhuanLan(paramsZhuanLan)
    }

    /**
     * 跳转去购买专栏
     */
    override fun jumpToBuy() {
        // Reached from the buy button on either filter bar, since both register this activity as
        // their buy listener.
        startActivity(Intent(this, BianJiaoBoughtActicity::class.java))
    }
}
