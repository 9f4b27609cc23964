package com.dralenex.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state, kept in the app's preferences file (Constants.SP_NAME) under "userLogin", on the application
 * context (the system keeps one preferences object per file, so an instance is cheap).
 */
public class SPHelper {

    private static final String KEY_USER_LOGIN = "userLogin";
    private final SharedPreferences sp;

    private SPHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPHelper getInstance(Context context) {
        // A new wrapper is made each call, and all of them work over the same preferences object.
        return new SPHelper(context);
    }

    public boolean getUserLogin() {
        return sp.getBoolean(KEY_USER_LOGIN, false);
    }

    public boolean isUserLogin() {
        return getUserLogin();
    }

    public void setUserLogin(boolean userLogin) {
        // apply changes memory at once and writes the file in the background, so a read right
        // after sees the new value.
        sp.edit().putBoolean(KEY_USER_LOGIN, userLogin).apply();
    }
}
