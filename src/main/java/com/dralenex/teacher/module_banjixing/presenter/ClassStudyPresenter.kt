/*
 * Contract for a presenter that delivers class-level intelligent analytics to its view.
 */
package com.dralenex.teacher.module_banjixing.presenter

interface ClassStudyPresenter {
    fun getIntelligentAnalytics();
}
