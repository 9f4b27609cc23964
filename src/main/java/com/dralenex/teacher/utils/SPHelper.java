package com.dralenex.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state, kept in the app's preferences file (Constants.SP_NAME) under "userLogin". One instance per
 * process, on the application context.
 */
public class SPHelper {

    private static final String KEY_USER_LOGIN = "userLogin";
    private static SPHelper instance;
    private final SharedPreferences sp;

    private SPHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SPHelper(context);
        }
        return instance;
    }

    public boolean getUserLogin() {
        return sp.getBoolean(KEY_USER_LOGIN, false);
    }

    public boolean isUserLogin() {
        return getUserLogin();
    }

    public void setUserLogin(boolean userLogin) {
        sp.edit().putBoolean(KEY_USER_LOGIN, userLogin).apply();
    }
}
