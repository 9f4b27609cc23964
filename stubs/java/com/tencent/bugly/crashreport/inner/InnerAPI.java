package com.tencent.bugly.crashreport.inner;

import android.content.Context;

/**
 * Stand-in for Bugly's InnerAPI: the application context that {@code CrashReport.initCrashReport} keeps.
 */
public class InnerAPI {

    public static Context context;
}
