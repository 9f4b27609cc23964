/*
 * Contract for loading the parts of one student's study page.
 */
package com.dralenex.teacher.module_banjixing.presenter

interface StudentStudyPresenter {
    fun getPageData();
    fun getStudentStudyBrief();
    fun getHomeworkStatus();
    fun getStudyTraceData();
    fun getKnowledgeMasterStatus();
}
