/*
 * Couples press and release to a background recording loop through one volatile flag. A press sets
 * recording and starts a thread that opens the microphone and copies samples into the file until a
 * release clears the flag or 60 seconds are reached. The thread then frees the microphone, deletes
 * the file unless the recording worked and lasted a second, and posts the outcome to the main
 * thread. A new press is ignored while the previous thread is still alive, so only one recorder
 * runs at a time.
 */
package com.dralenex.teacher.view.view;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dralenex.teacher.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hold to talk: recording runs while the button is held (60 s at most) and ends when it is let go. The sound is
 * recorded as raw PCM, 16 kHz, 16 bit, mono, and written big-endian into "&lt;time&gt;.raw" in the app's cache
 * folder (BigorLittle turns it into the little-endian file that the MP3 encoder reads). The listener hears the
 * elapsed seconds while recording (from the recording thread), then onFinish with the length and the file, or
 * onFail when the recording is shorter than a second or could not be made (both on the main thread).
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void recording(int seconds);

        void onFail();

        void onFinish(float seconds, String filePath);
    }

    public static final int SAMPLE_RATE = 16000;
    public static final int MAX_SECONDS = 60;

    private AudioFinishRecorderListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is written on the main thread (press and release) and by the recording
     * thread, and read in that thread's loop.
     */
    private volatile boolean recording;
    private Thread recordThread;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        // Also refuses a press while the last thread is still stopping the microphone or posting
        // its result.
        if (recording || (recordThread != null && recordThread.isAlive())) {
            return;
        }
        // Prefers the external cache and falls back to the internal one when it is not available.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        final File file = new File(dir, System.currentTimeMillis() + ".raw");
        // The flag is set before the thread starts, so its loop sees true; a release that comes
        // before any read leaves zero samples and ends in onFail.
        recording = true;
        setText("松开 结束");
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(file);
            }
        }, "AudioRecorderButton");
        recordThread.start();
    }

    private void stopRecording() {
        recording = false;
        setText("按住 说话");
    }

    private void record(final File file) {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // At least 0.2 s of audio: 16000 / 5 = 3200 samples of 2 bytes, 6400 bytes, so the read
        // buffer holds 3200 shorts.
        int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 5 * 2);
        AudioRecord audioRecord = null;
        long samples = 0;
        boolean ok = false;
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A microphone that fails to open throws into the catch, leaving ok false so the
            // listener gets onFail.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("microphone not available");
            }
            audioRecord.startRecording();
            short[] buffer = new short[bufferSize / 2];
            int lastSecond = 0;
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // AudioRecord reports errors as negative counts.
                if (read < 0) {
                    throw new IOException("read error " + read);
                }
                for (int i = 0; i < read; i++) {
                    // writeShort writes the high byte first, which makes the file big-endian.
                    out.writeShort(buffer[i]);
                }
                samples += read;
                // Whole seconds so far, e.g. 40000 samples give 2; the callback fires once per new
                // second, on this thread.
                int second = (int) (samples / SAMPLE_RATE);
                if (second != lastSecond) {
                    lastSecond = second;
                    if (listener != null) {
                        listener.recording(second);
                    }
                }
                // At 60 s the thread clears the flag itself and posts the label reset, since views
                // must change on the main thread; a later release only clears the flag again.
                if (second >= MAX_SECONDS) {
                    recording = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setText("按住 说话");
                        }
                    });
                }
            }
            ok = true;
        } catch (IOException | RuntimeException e) {
            LogUtil.e("AudioRecorderButton: " + e.getMessage());
        } finally {
            if (audioRecord != null) {
                try {
                    // stop throws if recording never started; ignoring that lets release still
                    // free the microphone.
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
            // Cleared in finally so a failure inside the loop still leaves the button ready for
            // the next press.
            recording = false;
        }
        // E.g. 24000 samples give 1.5 s and succeed; 12000 give 0.75 s and fail, and the file is
        // deleted.
        final float seconds = samples / (float) SAMPLE_RATE;
        final boolean success = ok && seconds >= 1f;
        if (!success) {
            file.delete();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the message runs, so one set or cleared meanwhile is
                // the one used.
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onFinish(seconds, file.getAbsolutePath());
                } else {
                    listener.onFail();
                }
            }
        });
    }
}
