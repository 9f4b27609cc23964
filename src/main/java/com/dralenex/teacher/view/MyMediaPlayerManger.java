package com.dralenex.teacher.view;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dralenex.teacher.utils.LogUtil;

import java.io.IOException;

/**
 * The one audio player of the app (the read-aloud buttons): playing a new url stops the one before, and screens
 * stop it when they leave the foreground.
 */
public class MyMediaPlayerManger {

    public interface PlayMusicCompleteListener {
        void playMusicComplete();
    }

    private static MyMediaPlayerManger instance;
    private MediaPlayer mediaPlayer;
    private PlayMusicCompleteListener completeListener;

    private MyMediaPlayerManger() {
    }

    public static synchronized MyMediaPlayerManger getInstance() {
        if (instance == null) {
            instance = new MyMediaPlayerManger();
        }
        return instance;
    }

    /**
     * Plays the audio at url from the start; the listener hears when it ends, fails or is stopped. Audio that was
     * playing is dropped without telling its listener (its owner is told through the "stopPlaying" broadcast).
     */
    public void playMusic(String url, PlayMusicCompleteListener listener) {
        // The old listener is cleared before the stop below, so it is never called for audio that
        // a new url replaces. The old player is still stopped and released.
        completeListener = null;
        stopMediaPlayer();
        completeListener = listener;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Callbacks still arrive from a player that was replaced or stopped. mediaPlayer
                // is then another player or null, so this check ignores them.
                if (mp == mediaPlayer) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    stopMediaPlayer();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e("MyMediaPlayerManger: error " + what + "/" + extra);
                if (mp == mediaPlayer) {
                    stopMediaPlayer();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion for it.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            LogUtil.e("MyMediaPlayerManger: " + e.getMessage());
            // The new listener hears playMusicComplete at once, before playMusic returns.
            stopMediaPlayer();
        }
    }

    /** Stops and releases the player, and tells the listener of the stopped audio. */
    public void stopMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        // Cleared before release, so late callbacks from this player fail the identity checks in
        // playMusic.
        mediaPlayer = null;
        if (player != null) {
            try {
                // An IllegalStateException from isPlaying or stop is ignored, so release always
                // runs.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
        // Taken and cleared before the call, so the listener is told at most once. A playMusic
        // started from inside the callback keeps its own new listener.
        PlayMusicCompleteListener listener = completeListener;
        completeListener = null;
        if (listener != null) {
            listener.playMusicComplete();
        }
    }
}
