package com.dralenex.teacher.module_liyunquan.presenter.impl

import android.text.TextUtils

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants

import java.util.HashMap

/**
 * 搜索 presenter 实现类
 */

class BianJiaoSearchResultPresenterImpl(var mvView: BaseView<List<BianZheZhuanLanItemBean>>): BasePresenter {
    /**
     * Picks the endpoint from params and forwards the result list or error message to mvView
     * unchanged.
     */
    override fun loadData(params: HashMap<String, String>?) {
        // params is the screen's own map, rewritten for each request: a reply for a search
        // typed over since is dropped, so a late one can't replace the newer list.
        val sentKeyword = params?.get("search_filed")
        var url = Constants.getAllList
        // The type switch applies only when "search_filed" is missing or empty. Any non-empty
        // search value keeps getAllList.
        if (TextUtils.isEmpty(params?.get("search_filed"))){
            // "1" selects the column search and "2" the Q&A search. Any other value, or a null
            // params map, keeps getAllList.
            when (params?.get("is_question_type")){
                "1" ->url = Constants.getSearchZhuanlanList
                "2" -> url = Constants.getSearchQAList
            }
        }
        object : BaseRequest<List<BianZheZhuanLanItemBean>>(params, url, object : ResponseHandler<List<BianZheZhuanLanItemBean>>(){
            override fun onError(msg: String?) {
                // The base handler runs first, then the view gets the same message, which may be
                // null.
                super.onError(msg)
                mvView.onError(msg)
            }

            override fun onSuccess(result: List<BianZheZhuanLanItemBean>?) {
                // A null result is passed through, so the view must handle null.
                if (sentKeyword == params?.get("search_filed")) mvView.onSuccess(result)
            }

        }){}.execute()
    }

}
