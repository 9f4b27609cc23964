/*
 * Loads subtitle tracks for a video and, once per second, pushes the line for the current playback
 * position to a listener on the main thread. loadLocalSRT or loadNetSRT first resets state through
 * resetProperty, then parses every track on a single background thread into a map keyed like
 * getVideoSRT, picks the map's first key as the current track and publishes the map. start runs a
 * Timer whose task looks up the item for the current position in the current track and posts it,
 * or null, to the listener through the main-looper Handler. changeSRT switches tracks from the
 * published map, and destroy stops the timer, clears state and shuts the executor down.
 */
package com.easefun.polyvsdk.srt;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PolyvSRT {

    private PolyvVideoView polyvVideoView;
    /**
     * Timer ticks report nothing while this is false; it starts false and only setOpenSRT changes
     * it.
     */
    private boolean isOpenSRT;
    /**
     * The video whose tracks were last requested; loader runnables compare its vid with their own
     * to drop results once another video has replaced it.
     */
    private PolyvVideoVO videoVO;
    private IPolyvOnVideoSRTListener onVideoSRTListener;
    /**
     * Currently active track; while null, ticks post null to the listener.
     */
    private PolyvSRTVO srtVO;
    /**
     * All parsed tracks of the current video; null until a loader finishes, and again after each
     * reset.
     */
    private Map<String, PolyvSRTItemList> srtListMap;
    /**
     * A single thread, so loads run one after another in submission order.
     */
    private ExecutorService executorService;
    private Timer timer;
    /**
     * Bound to the main looper so listener calls happen on the UI thread even though the timer
     * task runs on the Timer's own thread.
     */
    private Handler handler;

    public PolyvSRT(PolyvVideoView polyvVideoView) {
        this.isOpenSRT = false;
        this.videoVO = null;
        this.onVideoSRTListener = null;
        this.srtVO = null;
        this.srtListMap = null;
        this.timer = null;
        this.handler = new Handler(Looper.getMainLooper());
        this.polyvVideoView = polyvVideoView;
        this.executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 启动定时器取字幕
     */
    public void start() {
        // Cancelling any previous timer first keeps only one polling task alive when start is
        // called repeatedly.
        stop();
        // videoVO is only set by resetProperty, so start creates no timer until a load has been
        // requested for a video that has tracks.
        if (videoVO == null || videoVO.getVideoSRT().isEmpty())
            return;

        timer = new Timer();
        // The first tick runs immediately, then one every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // While subtitles are off or the video is paused or not in a playback state, ticks
                // post nothing, so the listener keeps the last item it got.
                if (!isOpenSRT || !polyvVideoView.isInPlaybackState() || !polyvVideoView.isPlaying())
                    return;

                if (srtVO != null && srtVO.getSRTItemList() != null) {
                    // Looks up the item for the current playback position in the active track's
                    // item list.
                    PolyvSRTItemVO srtItemVO = PolyvSRTUtil.binarySearch(srtVO.getSRTItemList(), polyvVideoView.getCurrentPosition());
                    callOnVideoSRTListener(srtItemVO);
                } else {
                    // Until a track is loaded or after it is cleared, null is posted on every tick
                    // so the listener shows nothing.
                    callOnVideoSRTListener(null);
                }
            }
        }, 0, 1000);
    }

    /**
     * 停止定时器
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 加载本地视频字幕到内存
     */
    public void loadLocalSRT(final PolyvVideoVO videoVO) {
        // Unlike loadNetSRT, a null video is ignored here rather than reaching resetProperty.
        if (videoVO == null)
            return;

        // Resetting before the empty check clears the previous video's tracks even when the new
        // video has none.
        resetProperty(videoVO);
        if (videoVO.getVideoSRT().isEmpty())
            return;

        executorService.execute(new LoadLocalSRTRunnable(videoVO));
    }

    private class LoadLocalSRTRunnable implements Runnable {
        private final PolyvVideoVO videoVO;

        LoadLocalSRTRunnable(@NonNull PolyvVideoVO videoVO) {
            this.videoVO = videoVO;
        }

        @Override
        public void run() {
            final Map<String, PolyvSRTItemList> srtListMap = new HashMap<>();
            // Downloaded subtitle files are looked up in the per-vid extra resource directory.
            File polyvDownloadSDCardDir = PolyvSDKClient.getInstance().getVideoDownloadExtraResourceDir(videoVO.getVid());

            for (Map.Entry<String, String> entry : videoVO.getVideoSRT().entrySet()) {
                String url = entry.getValue();
                if (TextUtils.isEmpty(url))
                    continue;
                // The file name is the URL's last path part including its leading slash; new
                // File(dir, name) still resolves it under the directory.
                String fileName = url.substring(url.lastIndexOf("/"));
                File srtFile = new File(polyvDownloadSDCardDir, fileName);
                // Tracks whose file is not on disk are skipped, as are files that fail to parse.
                if (!srtFile.exists())
                    continue;
                PolyvSRTItemList srtList;
                try {
                    srtList = PolyvSRTReader.readFromFile(srtFile.getAbsolutePath());
                } catch (Exception e) {
                    continue;
                }
                // Checked after each parse: once resetProperty has switched to another vid, or
                // destroy has cleared the video, the whole load ends and nothing is published.
                if (PolyvSRT.this.videoVO == null)
                    return;
                if (!PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid()))
                    return;
                srtListMap.put(entry.getKey(), srtList);
            }
            if (PolyvSRT.this.videoVO == null)
                return;
            if (!PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid()))
                return;
            if (!srtListMap.isEmpty()) {
                // HashMap iteration order is unspecified, so the default track is whichever key
                // happens to come first, not a chosen one.
                Object keyObj = srtListMap.keySet().toArray()[0];
                String key = keyObj.toString();
                PolyvSRT.this.srtVO = new PolyvSRTVO();
                PolyvSRT.this.srtVO.setKey(key);
                PolyvSRT.this.srtVO.setSRTItemList(srtListMap.get(key));
            }
            // The map is assigned after srtVO, so changeSRT can find a key only once the whole
            // load has finished.
            PolyvSRT.this.srtListMap = srtListMap;
        }
    }

    /**
     * 加载网络视频字幕到内存
     */
    public void loadNetSRT(@NonNull PolyvVideoVO videoVO) {
        // A null video throws at getVideoSRT, because resetProperty stores it without checking.
        resetProperty(videoVO);
        if (videoVO.getVideoSRT().isEmpty())
            return;

        executorService.execute(new LoadNetSRTRunnable(videoVO));
    }

    private class LoadNetSRTRunnable implements Runnable {
        private final PolyvVideoVO videoVO;

        LoadNetSRTRunnable(@NonNull PolyvVideoVO videoVO) {
            this.videoVO = videoVO;
        }

        @Override
        public void run() {
            final Map<String, PolyvSRTItemList> srtListMap = new HashMap<>();

            for (Map.Entry<String, String> entry : videoVO.getVideoSRT().entrySet()) {
                String url = entry.getValue();
                if (TextUtils.isEmpty(url))
                    continue;
                PolyvSRTItemList srtList;
                try {
                    // Each track is downloaded and parsed in turn on the executor thread; a
                    // failing URL only drops that track.
                    srtList = PolyvSRTReader.readFromUrl(url);
                } catch (Exception e) {
                    continue;
                }
                // Same stale-video checks as the local loader, so a slow download for a replaced
                // video is discarded.
                if (PolyvSRT.this.videoVO == null)
                    return;
                if (!PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid()))
                    return;
                srtListMap.put(entry.getKey(), srtList);
            }
            if (PolyvSRT.this.videoVO == null)
                return;
            if (!PolyvSRT.this.videoVO.getVid().equals(videoVO.getVid()))
                return;
            if (!srtListMap.isEmpty()) {
                Object keyObj = srtListMap.keySet().toArray()[0];
                String key = keyObj.toString();
                PolyvSRT.this.srtVO = new PolyvSRTVO();
                PolyvSRT.this.srtVO.setKey(key);
                PolyvSRT.this.srtVO.setSRTItemList(srtListMap.get(key));
            }
            PolyvSRT.this.srtListMap = srtListMap;
        }
    }

    /**
     * 切换字幕
     */
    public boolean changeSRT(@NonNull String key) {
        // An empty key turns subtitles off and counts as success.
        if (TextUtils.isEmpty(key)) {
            srtVO = null;
            return true;
        }
        // An unknown key, or a call made before a load has published the map, also clears the
        // current track but returns false.
        if (srtListMap == null || srtListMap.isEmpty() || !srtListMap.containsKey(key)) {
            srtVO = null;
            return false;
        }
        srtVO = new PolyvSRTVO();
        srtVO.setKey(key);
        srtVO.setSRTItemList(srtListMap.get(key));
        return true;
    }

    @Nullable
    public String getCurrSRTKey() {
        // Returns an empty string when no track is active.
        if (srtVO == null)
            return "";
        return srtVO.getKey();
    }

    /**
     * Both loaders call this; a runnable still in flight for a different vid sees the change and
     * discards its result.
     */
    public void resetProperty(PolyvVideoVO videoVO) {
        this.videoVO = videoVO;
        this.srtVO = null;
        this.srtListMap = null;
    }

    public void setOpenSRT(boolean openSRT) {
        isOpenSRT = openSRT;
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener onVideoSRTListener) {
        this.onVideoSRTListener = onVideoSRTListener;
    }

    /**
     * After this, the executor and the view are gone, so the object must not be loaded or started
     * again.
     */
    public void destroy() {
        stop();
        resetProperty(null);
        if (executorService != null) {
            // shutdown lets an already queued load run, but its checks see the null video and
            // publish nothing.
            executorService.shutdown();
            executorService = null;
        }
        polyvVideoView = null;
        onVideoSRTListener = null;
    }

    private void callOnVideoSRTListener(@Nullable final PolyvSRTItemVO subTitleItem) {
        // The listener is checked again inside the posted runnable because destroy or
        // setOnVideoSRTListener may clear it before the main thread runs the post.
        if (onVideoSRTListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onVideoSRTListener != null)
                        onVideoSRTListener.onVideoSRT(subTitleItem);
                }
            });
        }
    }
}
