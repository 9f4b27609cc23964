package com.dralenex.teacher.mode;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Both overloads send the same GET; only the callback type decides whether the body arrives as a
 * file or as a string.
 */
public class EBookProtocol {

    /**
     * 下载电子教材
     * @param url 文件的url地址
     * @param callback 回调函数
     */
    public static void loadFile(String url, FileCallBack callback){
        OkHttpUtils.get().url(url).build().execute(callback);
    }
    /**
     * 下载电子教材
     * @param url 文件的url地址
     * @param callback 回调函数
     */
    public static void loadFile(String url, StringCallback callback){
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
