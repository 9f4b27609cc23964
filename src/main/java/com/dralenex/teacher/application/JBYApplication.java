/*
 * Sets up the app-wide libraries once in onCreate, then follows activity lifecycles to tell
 * whether the app is visible and which screen is on top. The static fields are plain shared
 * globals with no locking. The lifecycle callbacks write foregroundActivity, and the other flags
 * are set and cleared by the code that reads them. getInstance, getContext and isForeground give
 * null or false until onCreate has run.
 */
package com.dralenex.teacher.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

/**
 * The application: starts the libraries that the screens use and keeps the app-wide state that the screens and the
 * push receivers share (the activity in front, a push message waiting to be opened, the login-expired prompts).
 */
public class JBYApplication extends Application {

    /**
     * Set in onCreate, so it is null until the process has created the application.
     */
    private static JBYApplication instance;
    private static Context context;

    //前台的Activity，没有时为null
    public static Activity foregroundActivity;
    //点击推送打开App时待处理的推送
    public static boolean jpush;
    public static String jpush_message;
    //购买后要打开的资源地址
    public static String newResUrl;
    //登录过期的提示是否正在显示
    public static Boolean showInterfaceLoginExpired;
    public static boolean showJPushLoginExpired;

    public FunctionConfig functionConfig;
    /**
     * Started activities minus stopped ones; only isForeground reads it.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        CrashReport.initCrashReport(context, "teacher", false);
        // Every OkHttpUtils request goes through this client, so each connect and each read gives
        // up after ten seconds.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        JPushInterface.init(context);
        PolyvSDKClient.getInstance().setDownloadDir(getExternalFilesDir("polyvdownload"));
        // Picker settings for the screens: one image at a time, no cropping, with preview.
        functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(1).setEnableCrop(false).setEnablePreview(true).build();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Going from screen A to screen B starts B before A stops, so the count goes 1, 2,
                // 1. It never touches zero while screens are switching, and reaches zero only once
                // every screen is stopped.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                foregroundActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only when the paused activity is still the recorded one, so a pause that
                // comes after another activity has already resumed does not wipe the newer value.
                if (foregroundActivity == activity) {
                    foregroundActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static JBYApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    //App是否在前台
    public static boolean isForeground() {
        // False before onCreate, and whenever no activity is between onStart and onStop.
        return instance != null && instance.startedActivities > 0;
    }
}
