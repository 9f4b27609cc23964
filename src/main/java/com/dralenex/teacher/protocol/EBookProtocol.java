/*
 * Starts GET requests through OkHttpUtils. The two loadFile overloads build the same request and
 * differ only in callback type: a FileCallBack that receives the body as a file, or a
 * StringCallback that receives it as text.
 */
package com.dralenex.teacher.protocol;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

public class EBookProtocol {

    public static void loadFile(String url, FileCallBack callback) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(callback);

    }

    public static void loadFile(String url, StringCallback callback) {
    	 OkHttpUtils.get()
         .url(url)
         .build()
         .execute(callback);
    }

}
