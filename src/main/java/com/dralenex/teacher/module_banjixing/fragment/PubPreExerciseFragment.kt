/*
 * Shows a two-column grid of exercise types for a chosen grade, term and chapter, and opens a web
 * page for the tapped type. Picking a scope in ResourceScopePopupWindowView rewrites the shared
 * params map and asks PublishHomeWorkPresenter to load. The result comes back through onSuccess,
 * which refills typeList and refreshes the adapter. Item clicks read the same params when they
 * build the URL, so they use the scope chosen most recently.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.app.Fragment
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_banjixing.presenter.PublishHomeWorkPresenter
import com.dralenex.teacher.module_banjixing.presenter.VersionSubjectUpdateImp
import com.dralenex.teacher.module_banjixing.widget.ResourceScopePopupWindowView
import com.dralenex.teacher.module_liyunquan.bean.CourseBean
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.fragment_pre_exercise.*

class PubPreExerciseFragment : Fragment(), BaseView<Any>, VersionSubjectUpdateImp {

    private val presenter by lazy { PublishHomeWorkPresenter(this) }

    // Written only by the popup callback and read by item clicks; keys are infoId,
    // gradeId_schoolTermId, chapterId and courseId.
    internal val params: HashMap<String, String> by lazy { HashMap<String, String> () }

    // The adapter holds this list by reference, so it is changed in place and never replaced.
    internal val typeList: ArrayList<CourseBean> by lazy { ArrayList<CourseBean> () }

    private val adapter: CommonAdapter<CourseBean> by lazy {
        object : CommonAdapter<CourseBean>(activity, R.layout.item_class_type, typeList){
            override fun convert(vh: ViewHolder?, dataBean: CourseBean?, position: Int) {
                if (vh != null && dataBean != null) {
                    vh.setText(R.id.tv_follow_word, dataBean.name)
                    val requestBuilder: DrawableTypeRequest<String> = Glide.with(activity)
                            .load(dataBean.url)
                    requestBuilder.into(vh.getView<View>(R.id.iv_type) as ImageView)
                    // The URL is built when the item is clicked, not when it is bound, so a scope
                    // change made after binding still applies.
                    vh.itemView.setOnClickListener {
                        // The combined value is split on "-", and its first and second parts fill
                        // the fourth and fifth format slots; for example, "3-1" gives "3" and "1".
                        val strs = params["gradeId_schoolTermId"]?.split("-")
                        // Ids "1" and "2" use the voiceWork template and every other id uses
                        // textBookWork; both get the same seven arguments, with infoId passed
                        // twice.
                        if ("1" == dataBean.id || "2" == dataBean.id) {
                            val url = String.format(Constants.voiceWork
                                    , dataBean.id,params["infoId"],params["courseId"]
                                    , strs?.get(0), strs?.get(1) , params["chapterId"],params["infoId"])
                            Tools.goWebDetails(activity, url)

                        } else {
                            val url = String.format(Constants.textBookWork
                                    , dataBean.id,params["infoId"],params["courseId"]
                                    , strs?.get(0), strs?.get(1) , params["chapterId"],params["infoId"])
                            Tools.goWebDetails(activity, url)
                        }
                    }
                }
            }

        }
    }

    private var popupWindowView: ResourceScopePopupWindowView? = null

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
    }

    override fun onSuccess(t: Any?) {
        // The presenter delivers an untyped result, which is cast and sent to the typed overload
        // below.
        this.onSuccess(t as List<CourseBean>?)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater?.inflate(R.layout.fragment_pre_exercise, null)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rv_type.layoutManager = GridLayoutManager(activity, 2)
        rv_type.adapter = adapter


        // The popup anchors to the host's toolbar, so the host must be a BaseAppCompatActivity.
        // The labels always update, but a reload happens only when infoId is non-null.
        popupWindowView = ResourceScopePopupWindowView(activity, (activity as BaseAppCompatActivity).mToolbar as View) { gradeName, unitName, infoId, chapter_id, gradeId_schoolTermId ->
            tv_grade_schoolterm.text = "$gradeName"
            tv_unit_class.text = "$unitName"
            if (infoId != null) {
                // Clearing first stops a chapterId from an earlier pick surviving when chapter_id
                // is null.
                params.clear()
                params["infoId"] = infoId
                params["gradeId_schoolTermId"] = gradeId_schoolTermId
                if (chapter_id != null) params["chapterId"] = chapter_id
                // The course id comes from the stored localSubjectId, or "-1" when none is stored.
                params["courseId"] = SPUtil.getString("localSubjectId", "-1")
                presenter.loadData(params)
            }

        }
        rl_grade_row.setOnClickListener { popupWindowView?.show() }
        rl_unit_row.setOnClickListener {  popupWindowView?.show() }

    }

    // Runs when the version or subject changes: it blanks both labels, empties the grid and lets
    // the popup reset its own choices.
    override fun onVersionSubjectUpdate() {
        tv_grade_schoolterm.text = ""
        tv_unit_class.text = ""
        typeList.clear()
        adapter.notifyDataSetChanged()
        popupWindowView?.onVersionSubjectUpdate()

    }

    // Null data leaves the current list unchanged but still refreshes the adapter, while an empty
    // list clears the grid.
    fun onSuccess(data: List<CourseBean>?) {
        data?.let {
            typeList.clear()
            typeList.addAll(data)
        }
        adapter.notifyDataSetChanged()
    }
}
