/*
 * Declares a request that hands its optional parameter map, the Constants.getHistoryQuestions
 * address and its handler to BaseRequest, typed to deliver a list of HistoryQAItemBean.
 */
package com.dralenex.teacher.module_liyunquan.net

import com.dralenex.teacher.module_liyunquan.mode.HistoryQAItemBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

import java.util.HashMap

class HistoryQARequest(params: HashMap<String, String>?, handler: ResponseHandler<List<HistoryQAItemBean>>)
    : BaseRequest<List<HistoryQAItemBean>>(params, Constants.getHistoryQuestions, handler){
}
