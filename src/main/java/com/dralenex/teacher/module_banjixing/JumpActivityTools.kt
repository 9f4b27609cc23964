package com.dralenex.teacher.module_banjixing

import android.content.Context
import android.content.Intent
import com.dralenex.teacher.module_banjixing.activity.KnowledgeGraphActivity
import com.dralenex.teacher.module_banjixing.activity.KnowledgePointsActivity
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean

/**
 * Opens the study screens from a row of the study analysis: the row's title (a study point of a
 * period) opens its knowledge graph, a point button opens the points' mastery and wrong subjects.
 * Both carry the class, subject, period and study point.
 */
class JumpActivityTools {

    fun jumpFromTitle(context: Context, clazzId: String, subjectId: String, periodId: String, studyPoint: IdNameItemBean) {
        context.startActivity(withStudyExtras(Intent(context, KnowledgeGraphActivity::class.java),
                clazzId, subjectId, periodId, studyPoint))
    }

    fun jumpFromPoint(context: Context, clazzId: String, subjectId: String, periodId: String, studyPoint: IdNameItemBean) {
        context.startActivity(withStudyExtras(Intent(context, KnowledgePointsActivity::class.java),
                clazzId, subjectId, periodId, studyPoint))
    }

    /**
     * Both screens are given the same extras, with the class under "classId". Passing studyPoint
     * as an extra needs IdNameItemBean to stay Serializable or Parcelable.
     */
    private fun withStudyExtras(intent: Intent, clazzId: String, subjectId: String, periodId: String, studyPoint: IdNameItemBean): Intent {
        intent.putExtra("classId", clazzId)
        intent.putExtra("subjectId", subjectId)
        intent.putExtra("periodId", periodId)
        intent.putExtra("studyPoint", studyPoint)
        return intent
    }
}
