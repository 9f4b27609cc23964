/*
 * Stand-in for zhy's okhttputils (com.zhy.http.okhttp), which no registry serves.
 * Written from this app's calls: a GET whose parameters go into the query string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        final String url = this.url;
        final Map<String, String> params = this.params;
        final Object tag = this.tag;
        return new RequestCall(id, () -> {
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A parameter without a value is left out of the query.
                if (e.getKey() != null && e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return new Request.Builder().url(urlBuilder.build()).tag(tag).get().build();
        });
    }
}
