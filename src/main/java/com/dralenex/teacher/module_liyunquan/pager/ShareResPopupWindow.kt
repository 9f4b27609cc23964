/*
 * Shows a filter panel for shared resources as a popup four fifths of the screen wide, with one
 * row of choices per filter and the picks collected into a map of query parameters. At
 * construction the presenter is asked for three lists, and its on...Success callbacks insert rows
 * into additionalData and refresh the outer adapter. Picking an item records its id in selected
 * under the row's key, collapses that row to show the pick, asks the presenter for the next level
 * (versionId → courseId → bookId → chapterId → festivalId), and passes the map to listener.
 * Tapping a shown pick, or reset, drops that level's key plus every deeper key and row, while the
 * two trailing "type" and "format" rows stay.
 */
package com.dralenex.teacher.module_liyunquan.pager

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import com.dralenex.teacher.R
import com.dralenex.teacher.module_liyunquan.bean.ShareResListBean
import com.dralenex.teacher.module_liyunquan.presenter.impl.ShareResPopWindowPresenterImpl
import com.dralenex.teacher.module_liyunquan.presenter.interf.ShareResPopWindowPresenter
import com.dralenex.teacher.module_liyunquan.view.ShareResPopupWindowView
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.NoFastClickUtils
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.CustomGridLayoutManager
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.Collections
import java.util.LinkedList

class ShareResPopupWindow(private val context: Context) : PopupWindow(Tools.getWidth(context) / 5 * 4, WindowManager.LayoutParams.MATCH_PARENT),
                                                  ShareResPopupWindowView<List<IdNameItemBean>> {


    private lateinit var rvConditions: RecyclerView
    private lateinit var additionAdapter: CommonAdapter<ShareResListBean>
    var listener: OnRefreshListener? = null

    /**
     * Backing list of the outer adapter, which holds this same instance, so rows added or removed
     * here appear after notifyDataSetChanged. Order is hierarchy rows first (indices 0 to 4 as
     * loaded), then the "type" and "format" rows last.
     */
    private val additionalData: MutableList<ShareResListBean> = Collections.synchronizedList(LinkedList<ShareResListBean>())

    /**
     * Maps a row key such as "versionId" to the id of the item picked in that row. It is handed to
     * the listener as the live map, not as a copy.
     */
    private val selected = HashMap<String, String>()

    /**
     * Built with this view before init runs, so its callbacks target this window.
     */
    private val presenter: ShareResPopWindowPresenter = ShareResPopWindowPresenterImpl(this)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popmenu_conditions_order, null)
        contentView = view
        animationStyle = R.style.popwin_anim_style
        isFocusable = true
        // A non-null background lets the focusable popup be dismissed by outside touches and the
        // back key on older platform versions.
        setBackgroundDrawable(ColorDrawable())
        this.rvConditions = view.findViewById<RecyclerView>(R.id.rv_conditions)
        rvConditions.layoutManager = LinearLayoutManager(context)

        // Must run before the presenter loads below, because every success callback calls
        // additionAdapter.notifyDataSetChanged and would hit an uninitialised lateinit otherwise.
        initAdapter()


        // Only dismisses, because each pick has already been sent to the listener through
        // onRefresh.
        view.findViewById<Button>(R.id.btn_finish_condition).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                dismiss()
            }

        })
        view.findViewById<Button>(R.id.btn_reset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                reset()
            }

        })
        presenter.loadVersionList()
        presenter.loadResClassList()
        presenter.loadResTypeList()
    }

    override fun onSuccess(response: List<IdNameItemBean>?) {

    }

    override fun onVersionSuccess(data: ArrayList<IdNameItemBean>) {
        // Always goes to the top, so the version row sits above the "type" and "format" rows
        // whichever of the three initial loads answers first.
        additionalData.add(0, ShareResListBean("versionId", "版本", data))
        additionAdapter.notifyDataSetChanged()
    }

    override fun onCourseSuccess(data: ArrayList<IdNameItemBean>) {
        // Index 1 needs at least one row present. Courses are only loaded after a version pick, so
        // the version row is already at index 0.
        additionalData.add(1, ShareResListBean("courseId", "学科", data))
        additionAdapter.notifyDataSetChanged()
    }

    override fun onFascicleSuccess(data: ArrayList<IdNameItemBean>) {
        additionalData.add(2, ShareResListBean("bookId", "分册", data))
        additionAdapter.notifyDataSetChanged()
    }

    override fun onChapterSuccess(data: ArrayList<IdNameItemBean>) {
        // Index 3 puts the chapter row after version, subject and volume, and ahead of the
        // appended type and format rows.
        additionalData.add(3, ShareResListBean("chapterId", "章", data))
        additionAdapter.notifyDataSetChanged()
    }

    override fun onSectionSuccess(data: ArrayList<IdNameItemBean>) {
        additionalData.add(4, ShareResListBean("festivalId", "节", data))
        additionAdapter.notifyDataSetChanged()
    }

    override fun onResClassSuccess(data: ArrayList<IdNameItemBean>) {
        // Appended rather than inserted, which keeps these two rows at the end where
        // removeItemView and reset expect them.
        additionalData.add(ShareResListBean("type", "资源类型", data))
        additionAdapter.notifyDataSetChanged()
    }

    override fun onResTypeSuccess(data: ArrayList<IdNameItemBean>) {
        additionalData.add(ShareResListBean("format", "资源格式", data))
        additionAdapter.notifyDataSetChanged()
    }

    private fun initAdapter() {
        additionAdapter = object : CommonAdapter<ShareResListBean>(context, R.layout.popmenu_conditions_order_item, additionalData) {

            override fun convert(holder: ViewHolder, coursesBean: ShareResListBean, position: Int) {
                val childRecyclerView = holder.getView<RecyclerView>(R.id.rv_data)
                val tvCourseLabel = holder.getView<ImageButton>(R.id.tv_course_lable)
                // Each bind reapplies the arrow state and, through setChildRecyclerView below, the
                // default child height, so a manual expand is undone by any notifyDataSetChanged.
                showArrow(coursesBean, tvCourseLabel)
                val id = coursesBean.id
                val title = coursesBean.title
                holder.setText(R.id.tv_label, title)
                val selectedBean = coursesBean.selectedBean
                holder.setText(R.id.tv_selected, selectedBean?.name)

                // isShowList switches the row between its choice list and the single line showing
                // the current pick.
                holder.setVisible(R.id.rv_data, coursesBean.isShowList)
                holder.setVisible(R.id.tv_selected, !coursesBean.isShowList)

                holder.setOnClickListener(R.id.tv_course_lable, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        expendOrCloseView(childRecyclerView, tvCourseLabel)

                    }

                })

                // Reopens this row for a new pick: isShowList goes back to true, then this level
                // and all deeper keys and rows are dropped before the listener is told.
                holder.setOnClickListener(R.id.tv_selected, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        closeRecycleView(childRecyclerView, tvCourseLabel)
                        coursesBean.isShowList = true
                        removeSelectedItemAndBelow(title)
                        onRefresh()
                    }

                })
                setChildRecyclerView(childRecyclerView, coursesBean, id)
            }
        }
        rvConditions.adapter = additionAdapter
    }

    // 移除嵌套数据
    fun removeSelectedItemAndBelow(fieldName: String?) {
        // 如果切换了更高层级,移除重置查询数据
        when (fieldName) {
            "资源类型" -> {
                selected.remove("type")
                removeItemView(-1)
            }
            "资源格式" -> {
                selected.remove("format")
                removeItemView(-1)
            }
            "版本" -> {
                selected.remove("versionId")
                selected.remove("courseId")
                selected.remove("bookId")
                selected.remove("chapterId")
                selected.remove("festivalId")
                // Start index 1 removes every row below the version row, for example [版本, 学科, 分册,
                // 章, 节, 资源类型, 资源格式] becomes [版本, 资源类型, 资源格式].
                removeItemView(1)
            }
            "学科" -> {
                selected.remove("courseId")
                selected.remove("bookId")
                selected.remove("chapterId")
                selected.remove("festivalId")
                // Keeps version and subject rows and drops volume, chapter and section rows.
                removeItemView(2)
            }
            "分册" -> {
                selected.remove("bookId")
                selected.remove("chapterId")
                selected.remove("festivalId")
                removeItemView(3)
            }
            "章" -> {
                selected.remove("chapterId")
                selected.remove("festivalId")
                removeItemView(4)
            }
            "节" -> {
                selected.remove("festivalId")
                // The section row is the deepest level, so only its key is cleared and no rows are
                // removed.
                removeItemView(-1)
            }
            else -> {
                // Any unknown title, such as the "clearAll" passed by reset, clears every key but
                // removes no rows.
                selected.clear()
                removeItemView(-1)
            }
        }
    }

    /**
     * @param start
     * 选择该项以下的UI
     */
    private fun removeItemView(start: Int) {
        // -1 means only refresh. Otherwise rows from start up to but excluding the last two are
        // removed, e.g. size 5 and start 3 removes only index 3.
        if (start != -1) {
            val list = ArrayList<ShareResListBean>()
            for (index in start until additionalData.size - 2) {
                list.add(additionalData[index])
            }
            additionalData.removeAll(list)
        }
        additionAdapter.notifyDataSetChanged()

    }

    fun showArrow(coursesBean: ShareResListBean, tvCourseLabel: ImageButton) {
        tvCourseLabel.setImageResource(R.mipmap.icon_xiala)
        // 筛选超出指定数量的数据，才显示下拉箭头
        val limitNum = if (coursesBean.title == "章" || coursesBean.title == "节") 2 else 6
        val visible = coursesBean.data.size > limitNum && coursesBean.isShowList
        // INVISIBLE rather than GONE, so the label keeps its space when there is no arrow.
        val showOper = if (visible) View.VISIBLE else View.INVISIBLE
        tvCourseLabel.visibility = showOper
    }

    fun setChildRecyclerView(rv: RecyclerView, courseBean: ShareResListBean, fieldId: String) {
        val data = courseBean.data
        if (data == null) return
        val title = courseBean.title
        val column = if (title == "章" || title == "节") 1 else 3
        rv.layoutManager = CustomGridLayoutManager(context, column)
        setChildRecyclerViewDefaultHeight(rv, title, data)
        // The row's own data list backs this adapter, so the position in the click handler indexes
        // into the same list.
        val adapter = object : CommonAdapter<IdNameItemBean>(context, R.layout.item_list2, data) {
            override fun convert(holder: ViewHolder, coursesBean: IdNameItemBean, position: Int) {
                holder.setText(R.id.id_item_list_title, coursesBean.name)

            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Repeated taps within the guard window are ignored, which avoids duplicate
                // next-level loads.
                if (NoFastClickUtils.isFastClick()) {
                    return
                }
                courseBean.isShowList = false
                courseBean.selectedBean = data[position]
                // Rebinding the outer list shows the picked name in place of the choice grid.
                additionAdapter.notifyDataSetChanged()
                // 存储选中值
                selected.put(fieldId, data[position].id)

                when (title) {
                    "版本" -> {
                        // The keys read with !! here were put by this pick or by earlier picks
                        // higher in the chain, since each deeper row only exists after its parent
                        // was picked.
                        presenter.loadCourseList(hashMapOf("id" to selected["versionId"]!!))
                    }

                    "学科" -> {
                        presenter.loadFascicleList(hashMapOf("versionId" to selected["versionId"]!!, "courseId" to selected["courseId"]!!))
                    }
                    "分册" -> {
                        presenter.loadChapterList(hashMapOf("id" to selected["bookId"]!!))
                    }
                    "章" -> {
                        presenter.loadSectionList(hashMapOf("id" to selected["chapterId"]!!))
                    }

                    else -> {
                    }
                }
                // Runs for every row, including "type" and "format", which trigger no further
                // load.
                onRefresh()

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        rv.adapter = adapter
    }

    private fun setChildRecyclerViewDefaultHeight(rv: RecyclerView, title: String, data: ArrayList<IdNameItemBean>) {
        val params = rv.layoutParams
        // 条目总数大于指定条目数时限制高度
        val maxNum = if (title == "章" || title == "节") 2 else 6
        // For example, 8 versions (more than 6) give a fixed 90dp grid that scrolls, while 4 wrap
        // their content.
        val totalHeight = if (data.size > maxNum) Tools.dpToPx(90.0f, context.resources) else WindowManager.LayoutParams.WRAP_CONTENT

        params.height = totalHeight
        rv.layoutParams = params
    }

    /**
     * Uses the current height as the state: a fixed height counts as collapsed and expands to
     * wrap_content, and wrap_content collapses to 90dp.
     */
    fun expendOrCloseView(childRecyclerView: RecyclerView, imageButton: ImageButton) {
        val height = childRecyclerView.layoutParams.height
        if (height != WindowManager.LayoutParams.WRAP_CONTENT) {
            expendRecycleView(childRecyclerView, imageButton)
        } else {
            closeRecycleView(childRecyclerView, imageButton)
        }
    }

    private fun expendRecycleView(childRecyclerView: RecyclerView, imageButton: ImageButton) {
        val clparams = childRecyclerView.layoutParams
        clparams.height = WindowManager.LayoutParams.WRAP_CONTENT
        childRecyclerView.layoutParams = clparams
        imageButton.setImageResource(R.drawable.icon_xiala_green)
    }

    fun closeRecycleView(childRecyclerView: RecyclerView, imageButton: ImageButton) {
        val clparams = childRecyclerView.layoutParams
        // Same 90dp as setChildRecyclerViewDefaultHeight, so a collapsed row matches its default
        // look.
        clparams.height = Tools.dpToPx(90.0f, context.resources)
        childRecyclerView.layoutParams = clparams
        childRecyclerView.layoutParams = clparams
        imageButton.setImageResource(R.mipmap.icon_xiala)
    }


    // 重置
    fun reset() {
        // Clears the picks on the version row and on the last two rows ("type" and "format"). Rows
        // that are not present yet are skipped.
        resetData(0)
        // Computed before any row is removed, so these indexes still point at the "type" and
        // "format" rows.
        resetData(additionalData.size - 2)
        resetData(additionalData.size - 1)
        // Drops every hierarchy row below version and its keys, then the next call empties the
        // whole map, leaving onRefresh to send an empty map.
        removeSelectedItemAndBelow("版本")
        removeSelectedItemAndBelow("clearAll")
        onRefresh()

    }

    private fun resetData(index: Int) {
        // Skips indexes outside the list, such as negative ones when fewer than two rows have
        // loaded.
        if (index !in additionalData.indices) return
        additionalData[index].selectedBean = null
        additionalData[index].isShowList = true
    }

    /**
     * 数据变化后，通知监听器刷新
     */
    fun onRefresh() {
        LogUtils.e("已选请求参数：" + selected.toString())
        // Called after every pick, unpick and reset. It does nothing until a listener is set,
        // either directly or through setOnRefreshListener.
        listener?.onRefresh(selected)
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    interface OnRefreshListener {
        fun onRefresh(params: HashMap<String, String>)
    }
}
