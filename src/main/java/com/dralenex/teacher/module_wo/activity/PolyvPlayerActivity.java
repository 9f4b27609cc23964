package com.dralenex.teacher.module_wo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.utils.LogUtils;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.io.File;

/**
 * 视频播放: plays a cached (downloaded) video by its vid from the video download folder, full screen in the play
 * mode asked for. A video that is not cached can't be played: online playing needs the video platform.
 */
public class PolyvPlayerActivity extends AppCompatActivity {

    /**
     * Callers build intents with newIntent, so these keys stay in one place. The vid travels under
     * "value".
     */
    private static final String EXTRA_PLAY_MODE = "playMode";
    private static final String EXTRA_VID = "value";
    private static final String EXTRA_START_NOW = "startNow";

    /** The screen orientation to play in. */
    public enum PlayMode {
        landScape, portrait
    }

    private PolyvVideoView videoView;

    /**
     * @param playMode the orientation to play in
     * @param vid      the video's id
     * @param startNow start playing as soon as the video is ready
     */
    public static Intent newIntent(Context context, PlayMode playMode, String vid, boolean startNow) {
        Intent intent = new Intent(context, PolyvPlayerActivity.class);
        // Stored as the constant's name. onCreate matches it by name and treats anything but
        // portrait as landscape.
        intent.putExtra(EXTRA_PLAY_MODE, playMode.name());
        intent.putExtra(EXTRA_VID, vid);
        intent.putExtra(EXTRA_START_NOW, startNow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_polyv_player);
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);

        Intent intent = getIntent();
        String mode = intent.getStringExtra(EXTRA_PLAY_MODE);
        setRequestedOrientation(PlayMode.portrait.name().equals(mode)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        String vid = intent.getStringExtra(EXTRA_VID);
        // Defaults to true, so an intent without this extra starts playing as soon as the video is
        // ready.
        final boolean startNow = intent.getBooleanExtra(EXTRA_START_NOW, true);
        // Only logged. Playback is from the local file either way.
        boolean isVlmsOnline = intent.getBooleanExtra("isVlmsOnline", false);
        LogUtils.e("play vid=" + vid + ", isVlmsOnline=" + isVlmsOnline);

        File video = findCachedVideo(vid);
        // Finish before wiring the player, so a missing file never reaches setVideoPath.
        if (video == null) {
            Toast.makeText(this, "该视频尚未缓存，请先缓存后观看", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (startNow) {
                    videoView.start();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(PolyvPlayerActivity.this, "视频播放失败", Toast.LENGTH_SHORT).show();
                // Returning true tells the player the error is handled after the toast.
                return true;
            }
        });
        videoView.setVideoPath(video.getAbsolutePath());
    }

    /** The downloaded file of the video: the file in the download folder whose name starts with the vid. */
    private static File findCachedVideo(String vid) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (TextUtils.isEmpty(vid) || dir == null) {
            return null;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or cannot be read.
        if (files == null) {
            return null;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(vid) && f.length() > 0) {
                return f;
            }
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause only while playing; a video not yet started is left alone.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs after the early finish for an uncached video, when the view never got a path.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
