/*
 * Parses HTTP response bodies into beans with Gson for the OkHttp callback library, so subclasses
 * supply only the result handlers. The outer callback checks the envelope status before building
 * the list bean. The nested detail callback maps the body straight onto a teacher detail with no
 * status check.
 */
package com.dralenex.teacher.module_liyunquan.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_liyunquan.bean.FengCaiBean;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class FengCaiBeanCallback extends Callback<FengCaiBean> {
    @Override
    public FengCaiBean parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so it is kept as a string and parsed twice below.
        String backStr = response.body().string();
        LogUtils.e("response: " + backStr);

        Gson gson = new Gson();
        BaseResponseData data = gson.fromJson(backStr, BaseResponseData.class);
        // Any status other than 200 makes the parsed result null, and subclasses receive that
        // null.
        if (data.getStatus() == 200) {
            FengCaiBean fengCaiBean = gson.fromJson(backStr, FengCaiBean.class);
            LogUtils.e("response size: " + fengCaiBean.getResult().size());
            return fengCaiBean;
        } else {
            return null;
        }
    }

    /**
     * 风采老师详情
     */
    public abstract static class TeacherDetailCallback extends Callback<FengCaiBean.TeacherDetail> {
        @Override
        public FengCaiBean.TeacherDetail parseNetworkResponse(Response response, int id) throws Exception {
            String backStr = response.body().string();
            Gson gson = new Gson();
            FengCaiBean.TeacherDetail teacherDetail = gson.fromJson(backStr, FengCaiBean.TeacherDetail.class);
            return teacherDetail;
        }

    }
}
