/*
 * Reads the reply body once, logs it raw, and parses all of it into a HuoDongList. It logs the
 * size of the result list before returning it.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongList;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class HuoDongCallback extends Callback<HuoDongList> {

    @Override
    public HuoDongList parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        LogUtils.e("response: "+string);
        BaseResponseData baseResponseData = new Gson().fromJson(string, BaseResponseData.class);
        // Unlike the status-checked callbacks, this one returns the parsed list whatever the
        // status field holds.
        HuoDongList fromJson = new Gson().fromJson(string, HuoDongList.class);
        LogUtils.e("response size: "+fromJson.getResult().size());
        return fromJson;
    }
}
