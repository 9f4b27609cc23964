/*
 * Hub screen for homework: buttons open the homework publishing screen or web pages for submitted
 * homework and three paper lists, and a three-column grid shows the teacher's subjects, each
 * opening its own web address. The activity implements HomeworkSystemTeaView, and its callbacks
 * fill the grid (onSuccess), set the red badge on the check button (onUnreadHomeworkCount) or show
 * an error text (onError). initData requests the subjects once, while onResume asks the presenter
 * for the unread count every time the screen comes back to the front.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.presenter.HomeWorkSystemPresenterImp
import com.dralenex.teacher.module_banjixing.view.HomeworkSystemTeaView
import com.dralenex.teacher.module_liyunquan.bean.CourseBean
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.jauker.widget.BadgeView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.activity_homework_system_tea.*
import org.jetbrains.anko.startActivity

/**
 * The teacher's homework system (opened from the class star page's "publish homework"): publish
 * homework, check the submitted homework (with the count waiting for correction), the paper lists,
 * and the teacher's subjects, each opening its homework page.
 */
class HomeworkSystemTeaActivity : BaseAppCompatActivity(), HomeworkSystemTeaView<List<CourseBean>> {

    /**
     * Built on first access, not when the activity is constructed.
     */
    private val presenter: HomeWorkSystemPresenterImp by lazy { HomeWorkSystemPresenterImp(this) }

    /**
     * The same list object is handed to the grid adapter, so onSuccess changes it in place and
     * notifies instead of replacing it.
     */
    private val courseList: ArrayList<CourseBean> by lazy { ArrayList<CourseBean>() }

    /**
     * Null until initData attaches it to the check button; the ?. calls skip the badge while it is
     * null.
     */
    private var badgeView: BadgeView? = null

    override fun getLayoutId(): Int = R.layout.activity_homework_system_tea

    override fun initListener() {
        btn_publish_home_work.setOnClickListener { startActivity<PublishHomeWorkTypeActivity>() }
        btn_check_home_work.setOnClickListener { Tools.goWebDetails(this, Constants.teaHomeworkList) }
        // Each of the three paper buttons fills the same paperList template with its own code
        // through String.format.
        tv_current_test.setOnClickListener { Tools.goWebDetails(this, Constants.paperList.format("3")) }
        tv_simulate_test.setOnClickListener { Tools.goWebDetails(this, Constants.paperList.format("2")) }
        tv_true_test.setOnClickListener { Tools.goWebDetails(this, Constants.paperList.format("1")) }
        // Three subject tiles per row.
        rv_course.layoutManager = GridLayoutManager(this, 3)
        rv_course.adapter = object : CommonAdapter<CourseBean>(this, R.layout.item_homework_system_course, courseList) {
            override fun convert(holder: ViewHolder?, t: CourseBean?, position: Int) {
                // Rows with no holder or bean are left unbound.
                if (holder == null || t == null) return
                holder.setText(R.id.tv_course_name, t.name)
                Glide.with(this@HomeworkSystemTeaActivity).load(t.url).into(holder.getView<ImageView>(R.id.iv_course))
                // The listener captures the bean of this bind, so a recycled row opens the web_url
                // of the item it now shows.
                holder.itemView.setOnClickListener { Tools.goWebDetails(this@HomeworkSystemTeaActivity, t.web_url) }
            }
        }
    }

    override fun initData() {
        title = "作业系统"
        badgeView = BadgeView(this)
        badgeView?.setBackground(2, Color.parseColor("#E21718"))
        badgeView?.setTargetView(btn_check_home_work)
        // Subjects are requested once per creation, with no parameters.
        presenter.loadData(null)
    }

    override fun onResume() {
        super.onResume()
        val params = HashMap<String, String>()
        // The stored user id, or "0" when nothing is stored under Constants.USERID.
        params.put("id", SPUtil.getString(Constants.USERID, "0"))
        // Runs on each resume, so the badge count refreshes after returning from the homework
        // pages.
        presenter.unReadHomeworkCount(params)
    }

    override fun onUnreadHomeworkCount(count: Int?) {
        // A null count shows as zero.
        badgeView?.setBadgeCount(count ?: 0)
    }

    override fun onSuccess(response: List<CourseBean>?) {
        courseList.clear()
        // A null list leaves the grid empty.
        response?.let { courseList.addAll(it) }
        rv_course.adapter?.notifyDataSetChanged()
    }

    override fun onError(msg: String?) {
        // Shows the error text, or a fixed message when there is none; the grid keeps its earlier
        // items.
        tv_empty.text = msg ?: "加载失败"
    }
}
