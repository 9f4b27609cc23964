/*
 * Declares presenter calls for publishing a question: load question tags, load filter data, and
 * send the question.
 */
package com.dralenex.teacher.module_liyunquan.presenter.interf

import com.dralenex.teacher.base.BasePresenter

import java.util.HashMap

/**
 * 发布提问 界面的 presenter
 */

interface BianJiaoPublishQPresenter : BasePresenter{

    fun loadQuestionTag()

    fun loadFilterDatas(params: HashMap<String, String>?)

    fun publishQuestion(params: HashMap<String, String>?)
}
