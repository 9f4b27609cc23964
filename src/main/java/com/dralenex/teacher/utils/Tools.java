package com.dralenex.teacher.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Shared helpers: the "user_data" preferences (the login record that the screens read back under "userid",
 * "userrole", "newrole", "username", "userphone"...), input checks, screen sizes, device and app info, picture
 * loading, the progress dialog and the opening of web pages in {@link ZXingActivity}.
 */
public class Tools {

    /** Keys of the module permission list ("available_module") kept in "user_data". */
    public static final String KEY_AVAILABLE_MODULE = "available_module";

    private static ProgressDialog progressDialog;
    private static long lastClickTime;

    private Tools() {
    }

    // ------------------------------------------------------------------ shared preferences

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Reads a stored value as text; "" when nothing is stored under the key. Booleans and numbers stored through
     * SPUtil come back as their text.
     */
    public static String getValueInSharedPreference(Context context, String file, String key) {
        Object value = prefs(context, file).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean getBooleanValueInSharedPreference(Context context, String file, String key) {
        Object value = prefs(context, file).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    public static void setValueInSharedPreference(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void setValueInSharedPreference(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the user of a successful login reply ({"status":200,"message":..,"data":{..}}). From the user object:
     * "id" as "userid", "name" as "username", "telephone" as "userphone", and when present "is_auth", "is_editor",
     * "isinstructor", "avatar" and the list "available_module" of module ids. The role is
     * kept as "newrole" (2 teacher, 3 student, 4 parent) and as "userrole" (0, 1, 2). The account and role
     * are also kept as "preUserPhone", "preUserName", "preUserRole" for the login screen to fill in, unless
     * keepLastAccount is set. The password is not kept: one stored before is removed.
     */
    public static void saveUserInfo(String response, String pwd, String role, boolean keepLastAccount) {
        Context context = JBYApplication.getContext();
        JSONObject user = new JSONObject();
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                user = data;
            }
        } catch (Exception e) {
            LogUtil.e("saveUserInfo: " + e.getMessage());
        }
        String userId = user.optString("id");
        String name = user.optString("name");
        String phone = user.optString("telephone");
        int roleNumber = parseInt(role, 2);

        SharedPreferences.Editor editor = prefs(context, Constants.SP_NAME).edit();
        editor.putString("userid", userId);
        editor.putString("username", name);
        editor.putString("userphone", phone);
        editor.putString("newrole", String.valueOf(roleNumber));
        editor.putString("userrole", String.valueOf(roleNumber - 2));
        editor.remove(Constants.PASSWORD);
        editor.putBoolean("isvisitor", false);
        editor.putInt("is_auth", user.optInt("is_auth", 0));
        editor.putInt("is_editor", user.optInt("is_editor", 0));
        editor.putBoolean("isinstructor", user.optBoolean("isinstructor", false));
        editor.putString("avatar", user.optString("avatar"));
        JSONArray modules = user.optJSONArray(KEY_AVAILABLE_MODULE);
        if (modules != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < modules.length(); i++) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(modules.opt(i));
            }
            editor.putString(KEY_AVAILABLE_MODULE, sb.toString());
        } else {
            editor.remove(KEY_AVAILABLE_MODULE);
        }
        if (!keepLastAccount) {
            editor.putString(Constants.preUserPhone, phone);
            editor.putString("preUserName", "3".equals(String.valueOf(roleNumber)) ? name : "");
            editor.remove(Constants.preUserPWD);
            editor.putString(Constants.preUserRole, String.valueOf(roleNumber - 2));
        }
        editor.apply();
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Ends the session: the login flag goes off and the stored user is removed (the last account for the login
     * screen stays). With unbindPush the push channel of the account is first unbound at the backend.
     */
    public static void loginOut(boolean unbindPush) {
        Context context = JBYApplication.getContext();
        if (unbindPush) {
            UnBindBaiduChannelId();
        }
        SPHelper.getInstance(context).setUserLogin(false);
        prefs(context, Constants.SP_NAME).edit()
                .remove("userid").remove("username").remove("userphone").remove("userrole").remove("newrole")
                .remove("isvisitor").remove("is_auth").remove("is_editor").remove("isinstructor").remove("avatar")
                .remove(KEY_AVAILABLE_MODULE).remove("showstuid")
                .apply();
    }

    /** Tells the backend to drop the push channel of the stored user. */
    public static void UnBindBaiduChannelId() {
        Context context = JBYApplication.getContext();
        String userId = getValueInSharedPreference(context, Constants.SP_NAME, "userid");
        String role = getValueInSharedPreference(context, Constants.SP_NAME, "newrole");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OkHttpUtils.post().url(Constants.UnBindBaiduChannelId)
                .addParams("userId", userId)
                .addParams("role", role)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("UnBindBaiduChannelId: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("UnBindBaiduChannelId: " + response);
                    }
                });
    }

    /**
     * Whether the user may open the module with this id. The ids come from the "available_module" list stored at
     * login; without it the visitor or VIP prompt is shown and false comes back.
     */
    public static boolean hasPermission(Context context, int moduleId) {
        String stored = getValueInSharedPreference(context, Constants.SP_NAME, KEY_AVAILABLE_MODULE);
        for (String id : stored.split(",")) {
            if (id.trim().equals(String.valueOf(moduleId))) {
                return true;
            }
        }
        if (getBooleanValueInSharedPreference(context, Constants.SP_NAME, "isvisitor")) {
            ShowDialog.showVisitorDialog(context);
        } else {
            ShowDialog.showVipDialog(context);
        }
        return false;
    }

    // ------------------------------------------------------------------ web pages

    /** The intent that opens the web page url in the app's web screen. */
    public static Intent getWebIntent(Context context, String url) {
        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public static void goWebDetails(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = getWebIntent(context, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the store page of the app with this package name. */
    public static void shareAppShop(Activity activity, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.shortShow("未找到应用市场");
        }
    }

    // ------------------------------------------------------------------ checks

    public static boolean isMobile(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone.trim());
    }

    /** A person's name: 2 to 20 Chinese characters or letters, with an inner "·" or space allowed. */
    public static boolean isName(String name) {
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z][\\u4e00-\\u9fa5a-zA-Z· ]{0,18}[\\u4e00-\\u9fa5a-zA-Z]$", name.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /** True when called again within 500 ms of the last call. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ dates

    /** Backend times are Unix seconds; a value already in milliseconds is taken as it is. */
    private static Date toDate(long time) {
        return new Date(time < 100000000000L ? time * 1000 : time);
    }

    public static String formatData(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(toDate(time));
    }

    public static String getFormatedDateTime(long time) {
        return formatData("yyyy-MM-dd HH:mm", time);
    }

    public static String getFormatedDateTime2(long time) {
        return formatData("yyyy-MM-dd", time);
    }

    public static String getFormatedDateTime3(long time) {
        return formatData("yyyy年MM月dd日", time);
    }

    /** Re-formats a date text from one pattern to another; the text itself when it does not parse. */
    public static String dateToDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    // ------------------------------------------------------------------ screen

    public static int dpToPx(int dp, Resources resources) {
        return dpToPx((float) dp, resources);
    }

    public static int dpToPx(float dp, Resources resources) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()) + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The smaller side of the screen in dp. */
    public static int getSmallestWidth(Context context) {
        DisplayMetrics dm = metrics(context);
        return (int) (Math.min(dm.widthPixels, dm.heightPixels) / dm.density);
    }

    /** A tablet: a large or xlarge screen. */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Dims (alpha below 1) or restores the window of the activity behind a popup. */
    public static void backgroundAlpha(Context context, float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    // ------------------------------------------------------------------ keyboard

    /** Shows the soft keyboard when it is hidden and hides it when it is shown. */
    public static void openKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Focuses the field and opens the keyboard on it. */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ------------------------------------------------------------------ device and app

    /** The app's version name (type 0) or version code (type 1) as text. */
    public static String getAppVersion(Context context, int type) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return type == 1 ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return type == 1 ? "0" : "";
        }
    }

    /** A stable sign of this device: the MD5 of its Android id (a random id kept in "user_data" without one). */
    @SuppressLint("HardwareIds")
    public static String getPhoneSign(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = getValueInSharedPreference(context, Constants.SP_NAME, "device_sign");
            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString();
                setValueInSharedPreference(context, Constants.SP_NAME, "device_sign", androidId);
            }
        }
        try {
            return MD5.getMessageDigest(androidId.getBytes("UTF-8"));
        } catch (Exception e) {
            return androidId;
        }
    }

    // ------------------------------------------------------------------ progress dialog

    public static void showProgressDialog2(Context context, String message, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            progressDialog = null;
        }
    }

    // ------------------------------------------------------------------ pictures

    public static void showPic(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void showCirclePic(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .transform(new GlideCircleTransform(imageView.getContext())).into(imageView);
    }

    /** Through the image loader, which leaves the view's tag alone (the banner adapters keep their holder there). */
    public static void showPicWithDefault(String url, ImageView imageView, int defaultRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).cacheInMemory(true).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void showPicWithGlide(String url, ImageView imageView, int defaultRes) {
        Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).crossFade().into(imageView);
    }

    /** The first picture with the second drawn over its centre (a play mark over a video frame). */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return foreground;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (foreground != null) {
            Canvas canvas = new Canvas(result);
            float left = (result.getWidth() - foreground.getWidth()) / 2f;
            float top = (result.getHeight() - foreground.getHeight()) / 2f;
            canvas.drawBitmap(foreground, left, top, null);
        }
        return result;
    }
}
