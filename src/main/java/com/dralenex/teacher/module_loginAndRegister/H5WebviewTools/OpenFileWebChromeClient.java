/*
 * Extends the video-capable chrome client for ZXingActivity's WebView. It switches window flags,
 * title and orientation when video enters or leaves fullscreen, answers page file pickers, shows
 * JavaScript alerts as dialogs and forwards page titles. Each file-chooser entry point stores the
 * WebView's callback in the activity and launches one chooser offering camera, camcorder and any
 * openable file. The activity receives the result under FILECHOOSER_RESULTCODE and must deliver it
 * through whichever callback was stored.
 */
package com.dralenex.teacher.module_loginAndRegister.H5WebviewTools;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;

import java.io.File;

public class OpenFileWebChromeClient extends VideoEnabledWebChromeClient {
    private final ZXingActivity activity;

    public OpenFileWebChromeClient(ZXingActivity activity, View activityNonVideoView, ViewGroup activityVideoView, View loadingVideoView, VideoEnabledWebView webView) {
        super(activityNonVideoView, activityVideoView, loadingVideoView, webView);
        this.activity = activity;
        setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering fullscreen hides the title, sets the fullscreen and keep-screen-on
                // flags, dims the system bars, and forces landscape if the device is in portrait.
                if (fullscreen) {
                    activity.hideTitle();
                    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    activity.getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                    //强制横屏
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    // The title comes back only if the web client last decided that the page needs
                    // it, through the activity's showTitle flag.
                    if (activity.showTitle) {
                        activity.showTitle();
                    }
                    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    activity.getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
                // Force portrait screen
                if (!fullscreen && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Only leaving fullscreen while in landscape goes back to portrait.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    // For Android < 3.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Older WebViews call these overloads with a single-Uri callback, which is stored in
        // mUploadMessage; newer ones use onShowFileChooser below.
        activity.mUploadMessage = uploadMsg;
        take();
    }

    // For Android  >= 3.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        activity.mUploadMessage = uploadMsg;
        take();
    }

    //For Android  >= 4.1
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.mUploadMessage = uploadMsg;
        take();
    }

    // For Android >= 5.0
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        activity.mUploadCallbackAboveL = filePathCallback;
        take();
        // Returning true commits the app to invoking filePathCallback itself, which is stored in
        // mUploadCallbackAboveL.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        //            设置标题
        activity.setTitleText(title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {

        // The dialog can't be cancelled with Back, so the confirm button is the only exit. It
        // releases the page's waiting alert through result.confirm(), and returning true stops
        // WebView from showing its own alert.
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setTitle("提示");
        b.setMessage(message);
        b.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();

                    }
                });
        //屏蔽返回键，
        b.setCancelable(false);
        b.create();
        b.show();
        return true;

    }


    private void take() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        // The camcorder and camera intents become extra choices next to the GET_CONTENT picker for
        // any MIME type. Building the camera intent here also resets mCameraFilePath on every
        // call.
        Intent chooserIntent = createChooserIntent(createCamcorderIntent(), createCameraIntent());
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        activity.startActivityForResult(chooserIntent, ZXingActivity.FILECHOOSER_RESULTCODE);
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to DCIM/browser-photos in public storage, named by the current millisecond
        // time, such as 1234.jpg for time 1234. The path is kept on the activity so the result
        // handler can find the file, because EXTRA_OUTPUT makes the camera write there instead of
        // returning the image data.
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator +
                "browser-photos");
        cameraDataDir.mkdirs();
        activity.mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.mCameraFilePath)));
        return cameraIntent;
    }

    private Intent createCamcorderIntent() {
        // No output location is given, so the recorder chooses where to save the video.
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

}
