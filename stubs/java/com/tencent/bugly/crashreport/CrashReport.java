package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.crashreport.inner.InnerAPI;

/**
 * Stand-in for Bugly's crash reporting (the served Bugly has no InnerAPI, which the app reads): it reports nothing,
 * and keeps the application context in {@link InnerAPI#context}, as the app's screens expect after start-up.
 */
public class CrashReport {

    /**
     * appId and isDebug are ignored here, unlike Bugly, which registers crash reporting under
     * appId.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        InnerAPI.context = context.getApplicationContext();
    }
}
