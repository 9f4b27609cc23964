/*
 * Stand-in for zhy's okhttputils (com.zhy.http.okhttp), which no registry serves.
 * Written from this app's calls: a built request that execute() sends through the shared
 * OkHttpClient. Callbacks run on the main thread: onBefore first, then onResponse or onError,
 * then onAfter. The response is parsed on OkHttp's thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** Makes the OkHttp request; it may throw on a malformed url. */
    public interface RequestFactory {
        Request create() throws Exception;
    }

    private final int id;
    private final RequestFactory factory;
    private Call call;

    public RequestCall(int id, RequestFactory factory) {
        this.id = id;
        this.factory = factory;
    }

    public Call getCall() {
        return call;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback callback) {
        final Callback cb = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        // A url that cannot be turned into a request is reported here through onError on the main
        // thread. okhttputils instead throws it from build() to the caller.
        try {
            request = factory.create();
        } catch (final Exception e) {
            utils.runOnMain(() -> {
                cb.onBefore(null, id);
                cb.onError(null, e, id);
                cb.onAfter(id);
            });
            return;
        }
        utils.runOnMain(() -> cb.onBefore(request, id));
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(utils, cb, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        deliverError(utils, cb, c, new IOException("Canceled!"));
                        return;
                    }
                    if (!cb.validateReponse(response, id)) {
                        deliverError(utils, cb, c, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    utils.postToMain(() -> {
                        cb.onResponse(result, id);
                        cb.onAfter(id);
                    });
                } catch (Exception e) {
                    deliverError(utils, cb, c, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void deliverError(OkHttpUtils utils, final Callback cb, final Call c, final Exception e) {
        utils.postToMain(() -> {
            cb.onError(c, e, id);
            cb.onAfter(id);
        });
    }
}
