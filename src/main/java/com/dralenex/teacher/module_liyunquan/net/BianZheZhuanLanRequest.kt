/*
 * Declares a request that hands its optional parameter map, the Constants.getSpecialColumn address
 * and its handler to BaseRequest, typed to deliver a list of BianZheZhuanLanItemBean.
 */
package com.dralenex.teacher.module_liyunquan.net

import com.dralenex.teacher.module_liyunquan.mode.BianZheZhuanLanItemBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

import java.util.HashMap

class BianZheZhuanLanRequest(
    params: HashMap<String, String>?,
    handler: ResponseHandler<List<BianZheZhuanLanItemBean>>
) : BaseRequest<List<BianZheZhuanLanItemBean>>(params, Constants.getSpecialColumn, handler) {
}
