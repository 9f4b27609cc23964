/*
 * Reads the reply body once and parses just its status. When the status is 200 it parses the same
 * text again into a WoFaBuDeZiYuan and logs its result size.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_wo.bean.WoFaBuDeZiYuan;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class WoFaBuDeZiYuanCallback extends Callback<WoFaBuDeZiYuan> {

    @Override
    public WoFaBuDeZiYuan parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        LogUtils.e("response: "+string);
        BaseResponseData baseResponseData = new Gson().fromJson(string, BaseResponseData.class);
        if(baseResponseData.getStatus() == 200){
            WoFaBuDeZiYuan fromJson = new Gson().fromJson(string, WoFaBuDeZiYuan.class);
            LogUtils.e("response size: "+fromJson.getResult().size());
            return fromJson;
        }else{
            // Every non-200 status returns null instead of throwing, so subclasses handling the
            // result must check for null.
            return null;
        }
    }
}
