package com.dralenex.teacher.module_banjixing.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.jauker.widget.BadgeView
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.adapter.StudyAnalysisAdapter
import com.dralenex.teacher.module_banjixing.bean.StudyAnalyticItemBean
import com.dralenex.teacher.module_banjixing.bean.StudyPointItem
import com.dralenex.teacher.module_banjixing.presenter.StudySituationAnalysisPresenterImp
import com.dralenex.teacher.module_banjixing.view.StudyAnalysisView
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.DashBoardViewStyle2
import com.dralenex.teacher.view.SpacesItemDecoration
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlinx.android.synthetic.main.activity_study_situation_analysis.*

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity

class StudySituationAnalysisActivity : BaseAppCompatActivity(), StudyAnalysisView<List<StudyAnalyticItemBean>> {

    override fun initListener() {
        btn_publish_home_work.onClick {
            startActivity<PublishHomeWorkTypeActivity>()
        }
        btn_check_home_work.onClick {
            Tools.goWebDetails(this@StudySituationAnalysisActivity, Constants.teaHomeworkList)
        }
        dtv_current_test.onClick {
            Tools.goWebDetails(this@StudySituationAnalysisActivity, Constants.paperList.format("3"))
        }
        dtv_simulate_test.onClick {
            Tools.goWebDetails(this@StudySituationAnalysisActivity, Constants.paperList.format("2"))
        }
        dtv_true_test.onClick {
            Tools.goWebDetails(this@StudySituationAnalysisActivity, Constants.paperList.format("1"))
        }
        rv_course.layoutManager = LinearLayoutManager(this)
        rv_course.addItemDecoration(SpacesItemDecoration(10))
        rv_course.adapter = object : CommonAdapter<StudyAnalyticItemBean>(this@StudySituationAnalysisActivity, R.layout.study_analysis_class_item, courseList) {
            override fun convert(holder: ViewHolder?, t: StudyAnalyticItemBean?, position: Int) {
                if (t != null && holder != null) {
                    // Colour scheme index chosen by subject name
                    val index = when (t.subject.name) {
                        "数学" -> 0
                        "语文" -> 1
                        "英语" -> 2
                        else -> 0
                    }
                    holder.itemView.setBackgroundResource(itemBgList[index])
                    holder.setText(R.id.tv_class_name, t.clazz.name)
                    holder.setText(R.id.tv_course_name, t.subject.name)
                    holder.setOnClickListener(R.id.cl_content, View.OnClickListener {
                        this@StudySituationAnalysisActivity.startActivity<ClassStudyDetailActivity>(
                                "clazz" to t.clazz,
                                "subject" to t.subject)
                    })
                    val isHaveSubmitRate = t.submitRate > 0
                    holder.setVisible(R.id.dbv_submit_rate, isHaveSubmitRate)
                    holder.setVisible(R.id.tv_empty_sub_rate, !isHaveSubmitRate)
                    if (isHaveSubmitRate) {
                        holder.getView<DashBoardViewStyle2>(R.id.dbv_submit_rate).fillDashBoardData(t.submitRate.toString() + "%", Math.abs(t.submitRateChange).toString(), t.submitRateChange > 0, null)
                    }
                    val isHaveScore = t.scoreArg > 0
                    holder.setVisible(R.id.dbv_score_avg, isHaveScore)
                    holder.setVisible(R.id.tv_empty_homework_avg, !isHaveScore)
                    if (isHaveScore) {
                        holder.getView<DashBoardViewStyle2>(R.id.dbv_score_avg).fillDashBoardData(t.scoreArg.toString(), Math.abs(t.scoreArgChange).toString(), t.scoreArgChange > 0, null)
                    }
                    holder.setVisible(R.id.v_line, isHaveSubmitRate || isHaveScore)
                    holder.setVisible(R.id.rv_study_item, isHaveSubmitRate || isHaveScore)

                    t.itemList?.let {
                        initChildRecyclerView(holder.getView(R.id.rv_study_item), it,
                                buttonBgList[index], t.clazz.id, t.subject.id)
                    }
                }
            }
        }
    }

    internal fun initChildRecyclerView(childRecyclerView: RecyclerView, list: List<StudyPointItem>, btnBg: Int, clazzId: String, subjectId: String) {
        childRecyclerView.layoutManager = LinearLayoutManager(this)
        childRecyclerView.adapter = StudyAnalysisAdapter(this, list, btnBg, clazzId, subjectId)
    }

    override fun initData() {
        badgeView = BadgeView(this)
        badgeView?.setBackground(2, Color.parseColor("#E21718"))
        badgeView?.setTargetView(btn_check_home_work)
        badgeView?.setBadgeMargin(0, 18, Tools.px2dip(this, Tools.getWidth(this) / 6), 0)

        presenter.loadData(null)
    }

    override fun onResume() {
        super.onResume()
        val params = HashMap<String, String>()
        params.put("id", SPUtil.getString(Constants.USERID, "0"))
        presenter.unReadHomeworkCount(params)
    }

    override fun onUnreadHomeworkCount(count: Int?) {
        if (count != null && count != 0) {
            try {
                badgeView?.setBadgeCount(count)
            } catch (e: Exception) {
                badgeView?.setBadgeCount(0)
            }
        } else {
            badgeView?.setBadgeCount(0)
        }
    }

    override fun onSuccess(response: List<StudyAnalyticItemBean>?) {
        response?.let {
            courseList.clear()
            courseList.addAll(response)
            rv_course.adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_study_situation_analysis

    private var badgeView: BadgeView? = null
    val presenter: StudySituationAnalysisPresenterImp by lazy {
        StudySituationAnalysisPresenterImp(
                this)
    }

    private val courseList: ArrayList<StudyAnalyticItemBean> by lazy {
        ArrayList<StudyAnalyticItemBean>()
    }
    internal val itemBgList = mutableListOf(
            R.drawable.study_purple_item,
            R.drawable.study_pink_item,
            R.drawable.study_yellow_item
    )
    internal val buttonBgList = mutableListOf(
            R.drawable.study_purple_btn_bg,
            R.drawable.study_pink_btn_bg,
            R.drawable.study_yellow_btn_bg
    )
}
