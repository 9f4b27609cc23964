/*
 * Plays a video from a URL passed in the launching intent, inside a frame container sized from the
 * video's own aspect ratio. onCreate binds the views, then initData adds a video view, attaches
 * playback controls and starts playback. A background thread reads the first frame to get the
 * width-to-height ratio and posts the resulting size back to the UI thread. Rotation repeats the
 * sizing with the new display size, finish plays the theme's close transition, and the
 * pause/resume hooks pause playback and report page timing to the Umeng analytics agent.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.MyVideoView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 播放资源消息体
 */
public class OpenResActivity extends Activity {
    private static final String TAG = "OpenResActivity";
    /**
     * Created in initData rather than bound from the layout; set to null in onDestroy so a late
     * sizing callback skips it.
     */
    VideoView vv;

    @BindView(R.id.tv_msg_progress)
    TextView tvMsgProgress;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.video_container)
    FrameLayout video_container;

    private String name;
    private String url;
    Boolean fullscreen;

    /**
     * Animation resource ids read from the theme in onCreate and passed to
     * overridePendingTransition in finish; 0 when the theme defines none.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_res);
        ButterKnife.bind(this);

        initData();

        // Two-step lookup: first the theme's windowAnimationStyle resource, then the close enter
        // and exit animations declared inside that style. Each TypedArray is recycled before the
        // next one is obtained.
        int[] windowAnimationStyleResId = {android.R.attr.windowAnimationStyle};
        TypedArray activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId);
        int windowAnimationStyleResId1 = activityStyle.getResourceId(0, 0);
        activityStyle.recycle();
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId1, new int[] {
                android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation
        });
        activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
        activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
        activityStyle.recycle();
    }

    /**
     * Called from onCreate after ButterKnife binding, so the bound views are non-null here. Sizing
     * runs asynchronously, so playback may begin before the layout params are applied.
     */
    protected void initData() {
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");

        initTitle();

        //播放
        vv = new MyVideoView(getApplicationContext());
        video_container.addView(vv);

        int screenWidth = Tools.getWidth(this);
        int screenHeight = Tools.getHeight(this);
        LogUtils.e("width: " + screenWidth  + " height" + screenHeight);

        // 设置窗口的大小和视频的宽高比例一致
        setVideoWidthAndHeight(screenWidth, screenHeight);

        //控制视频播放页面
        MediaController mc = new MediaController(this);
        //设置控制台
        vv.setMediaController(mc);

        // Fades the progress text from opaque to transparent over two seconds, then the listener
        // hides it so it no longer takes layout space.
        AlphaAnimation anim=new AlphaAnimation(1,0);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvMsgProgress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvMsgProgress.setAnimation(anim);

        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        vv.setVideoPath(url);
        // 开始播放
        vv.start();
    }

    @OnClick(R.id.tv_back)
    void finish(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to replace the default exit transition with the theme's close
        // animations.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    /**
     * 设置播放盒子的宽高。
     * @param width
     * @param height
     */
    private void setVideoWidthAndHeight(final int width, final int height) {
        // The rate needs the video's first frame from the network, so it is read off the main thread.
        new Thread() {
            @Override
            public void run() {
                final float rate = getPlayTime(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("============vedio  rate:" + rate);
                        FrameLayout.LayoutParams params;
                        // Landscape keeps the full height and derives the width; portrait keeps
                        // the full width and derives the height. For a 1920x1080 video the rate is
                        // about 1.78: on a 2000x1080 screen the width becomes 1080*1.78 = 1920,
                        // and on a 1080x2000 screen the height becomes 1080/1.78 = 607.
                        if (width > height) {
                            // 横屏
                            int l = (int) (height * rate);
                            params = new FrameLayout.LayoutParams(l, height);
                        } else {
                            // 竖屏
                            int h = (int) (width / rate);
                            params = new FrameLayout.LayoutParams(width, h);
                        }

                        // Skipped when onDestroy has already cleared the view.
                        if (vv != null) vv.setLayoutParams(params);
                    }
                });
            }
        }.start();
    }

//    重载了调用新的配置 ：
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Display display = getWindowManager().getDefaultDisplay();
        // Uses the current display size so the branch in setVideoWidthAndHeight follows the new
        // orientation.
        setVideoWidthAndHeight(display.getWidth(), display.getHeight());
    }

    /**
     * 获取视频的宽高比，失败时返回 1
     * @param url
     * @return
     */
    private float getPlayTime(String url) {


        // Returns the first frame's width divided by its height. Any exception while opening the
        // source or reading the frame, including a null frame, makes the method return 1.0, a
        // square ratio.
        int width = 0;
        int height = 0;

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {

            if (url != null) {
                // The source is opened with a fixed User-Agent request header.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put(
                        "User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                retr.setDataSource(url, headers);
            }
            Bitmap bitmap = retr.getFrameAtTime();
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            LogUtils.e("===============视频详情：看看这个准不准 width==" + bitmap.getWidth());
            LogUtils.e("===============视频详情：看看这个准不准 height==" + bitmap.getHeight());

        } catch (Exception e) {
            Log.e("TAG", "MediaMetadataRetriever exception " + e);
            return 1.0f;
        } finally {
            // Runs on both paths, including after the early return of 1.0, so the retriever is
            // released either way.
            try { retr.release(); } catch (java.io.IOException e) { e.printStackTrace(); } // API 29+ declares IOException
            retr = null;
        }

        float rate = (float) width / (float) height;

        return rate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the video view from the container and drops the reference; the sizing callback
        // and onPause both check for null.
        video_container.removeAllViews();
        vv = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page timing under the TAG name; it is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the activity leaves the foreground; the view is null only after
        // onDestroy.
        if(vv != null){
            vv.pause();
        }

        MobclickAgent.onPageEnd(TAG); // 保证 onPageEnd 在onPause 之前调用,因为 onPause
        // 中会保存信息
        MobclickAgent.onPause(this);

    }

    private void initTitle() {
    }
}
