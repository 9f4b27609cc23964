/*
 * Reads the whole response body as a string and maps it with Gson onto a list bean, returned
 * without any status check; subclasses handle the result.
 */
package com.dralenex.teacher.module_liyunquan.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.module_liyunquan.bean.FengCaiList;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class FengCaiCallback extends Callback<FengCaiList> {
    @Override
    public FengCaiList parseNetworkResponse(Response response, int id) throws Exception {


        String backStr = response.body().string();


        Gson gson = new Gson();
        FengCaiList data = gson.fromJson(backStr, FengCaiList.class);

        return data;
    }
}
