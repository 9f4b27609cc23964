/*
 * Declares a request that hands its optional parameter map, the Constants.getSearchWhere address
 * and its handler to BaseRequest, typed to deliver FilterData.
 */
package com.dralenex.teacher.module_liyunquan.net

import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.view.adapter.FilterData

import java.util.HashMap

class BianJiaoFilterRequest(
    params: HashMap<String, String>?,
    handler: ResponseHandler<FilterData>
) : BaseRequest<FilterData>(params, Constants.getSearchWhere, handler) {
}
