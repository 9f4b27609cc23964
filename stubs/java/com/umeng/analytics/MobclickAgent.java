package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (MobclickAgent), which no registry serves; written from the app's calls.
 * Analytics are not rebuilt here: every call records nothing and sends nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
