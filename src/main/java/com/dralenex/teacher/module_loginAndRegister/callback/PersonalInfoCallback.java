/*
 * Reads the reply body once and maps it straight into PersonalInfo with Gson, without checking a
 * status field; an empty body gives null.
 */
package com.dralenex.teacher.module_loginAndRegister.callback;

import com.google.gson.Gson;
import com.dralenex.teacher.module_wo.bean.PersonalInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PersonalInfoCallback extends Callback<PersonalInfo> {

    @Override
    public PersonalInfo parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, PersonalInfo.class);
    }
}
