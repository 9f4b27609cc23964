/*
 * A full-screen capture screen that hosts a camera view, lets the user take a photo or record a
 * video, and hands the result back to the calling activity. initData hides the title and status
 * bar, sets where videos are saved, and installs a listener whose callbacks each end the activity.
 * A photo is written to a file first and its path is returned, while a video's path comes straight
 * from the view. onStart reapplies the full-screen system UI flags, and onResume and onPause
 * forward the lifecycle to the camera view.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.utils.FileUtil;

/**
 * camera相机
 */
public class JCameraActivity extends BaseActivity {

    @BindView(R.id.cameraview)
    JCameraView mJCameraView;
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_jcamera);
    }

    @Override
    public void initData() {
        hideTitle();
        setStatusBarVisibility(false);
        // Recorded videos are saved to the root of external storage.
        mJCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath());
        mJCameraView.setMediaQuality(2000000);
        mJCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void quit() {
                // Quitting sets no result, so the caller receives RESULT_CANCELED with no data.
                JCameraActivity.this.finish();
            }

            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The bitmap is saved through FileUtil, and only the resulting path travels in the
                // intent, not the image itself.
                String path = FileUtil.saveBitmap(bitmap);
                Intent intent = new Intent();
                // Callers tell the result kind apart by "type": it is "image" here and "video" in
                // recordSuccess, and both put the file location in "path".
                intent.putExtra("type", "image");
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                JCameraActivity.this.finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap bitmap) {
                Intent intent = new Intent();
                intent.putExtra("type", "video");
                intent.putExtra("path", url);
                setResult(RESULT_OK, intent);
                JCameraActivity.this.finish();
            }
        });
    }

    //去隐藏statusbar
    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags(value, mask): with false, FLAG_FULLSCREEN is set; with true, the masked bit is
        // written as 0, which clears it.
        getWindow().setFlags(isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // API 19 and above get sticky immersive mode, which hides both the status and navigation
        // bars while content lays out as if they were absent; older versions only hide the status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is forwarded after the base call so that the camera view resumes and pauses
        // together with the activity.
        mJCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }
}
