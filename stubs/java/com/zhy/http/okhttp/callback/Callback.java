/*
 * Stand-in for zhy's okhttputils (com.zhy.http.okhttp), which no registry serves.
 * Written from this app's calls: the callback that parses a response (on OkHttp's thread) and
 * receives the result or the error (on the main thread).
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Used when execute() is given no callback: it reads the body and ignores the outcome. */
    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };

    /** Main thread, before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Main thread, after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Main thread: share of the body read so far (0..1) and its total length. */
    public void inProgress(float progress, long total, int id) {
    }

    /** A response that fails this check goes to onError instead of being parsed. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** OkHttp's thread: turns the response into the result handed to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
