/*
 * Logs the reply body once under a fixed prefix, then maps all of it into a WoDeShuCaiKu with
 * Gson. No status check is made, so any JSON shape Gson accepts is returned.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.module_wo.bean.WoDeShuCaiKu;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class WoDeShuCaiKuCallback extends Callback<WoDeShuCaiKu> {

    private static final String TAG = "WoDeShuCaiKuCallback";

    @Override
    public WoDeShuCaiKu parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        LogUtils.e("WoDeShuCaiKuCallbackparseNetworkResponse: "+string);
        return new Gson().fromJson(string, WoDeShuCaiKu.class);

    }
}
