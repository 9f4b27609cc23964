/*
 * Stand-in for zhy's okhttputils (com.zhy.http.okhttp), which no registry serves.
 * Written from this app's calls: a callback that hands over the response body as a string.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
