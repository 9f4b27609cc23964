/*
 * Reads the reply body once and parses only its status first. A status of 200 leads to a full
 * parse into a JointHuoDongList, whose result size is logged.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_liyunquan.adapter.JointHuoDongList;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class JointHuoDongCallback extends Callback<JointHuoDongList> {

    @Override
    public JointHuoDongList parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        LogUtils.e("response: "+string);
        BaseResponseData baseResponseData = new Gson().fromJson(string, BaseResponseData.class);
        if(baseResponseData.getStatus() == 200){
            JointHuoDongList fromJson = new Gson().fromJson(string, JointHuoDongList.class);
            LogUtils.e("response size: "+fromJson.getResult().size());
            return fromJson;
        }else{
            // Any other status yields null rather than an exception, so subclasses that receive
            // the result must accept null.
            return null;
        }
    }
}
