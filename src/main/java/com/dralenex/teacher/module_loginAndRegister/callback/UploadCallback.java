/*
 * Logs the raw upload reply and maps it straight into an UploadResult with Gson. No status field
 * is checked, so callers inspect the result themselves.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.module_loginAndRegister.bean.UploadResult;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UploadCallback extends Callback<UploadResult> {

    @Override
    public UploadResult parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        LogUtils.e("response="+string);
        return new Gson().fromJson(string, UploadResult.class);
    }
}
