/*
 * Checks the reply's status before the full parse. Status 200 gives a WorkList built from the same
 * text, with its result size logged.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_liyunquan.bean.WorkList;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class WorkCallback extends Callback<WorkList> {

    @Override
    public WorkList parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        LogUtils.e("response: "+string);
        BaseResponseData baseResponseData = new Gson().fromJson(string, BaseResponseData.class);
        if(baseResponseData.getStatus() == 200){
            WorkList fromJson = new Gson().fromJson(string, WorkList.class);
            LogUtils.e("response size: "+fromJson.getResult().size());
            return fromJson;
        }else{
            // Any other status returns null rather than failing, so subclasses must handle a null
            // result.
            return null;
        }
    }
}
