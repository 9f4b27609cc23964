/*
 * Feeds 16-bit PCM audio to a native detector through a JNI handle and turns its detect codes into
 * events offered to the owning manager via EventManagerMessagePool. Incoming names are matched
 * against the input prefix and outgoing ones carry the output prefix, both "vad" by default. A
 * start event reconfigures the native side from mfeInputParms and a stop event calls Exit. Each
 * data event converts bytes to shorts, sends them, calls Detect and publishes the code. Init is
 * called only on start, so data events rely on an earlier start.
 */
package com.baidu.speech;

import com.baidu.voicerecognition.android.LibFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * MFE的事件类
 */
public class EventManagerMfe implements EventManagerSubModule {
    private static final String TAG = "EventManagerMfe";
    private final static Logger logger = Logger.getLogger(TAG);
    private EventManager mOwner;
    private final LibFactory.JNI jni = LibFactory.create(1);
    /**
     * One 32 KB scratch array, shared by every instance because it is static, passed to
     * GetCallbackData as its output buffer.
     */
    private final static byte[] CACHE_BUFFER = new byte[1024*32];

    static {
        try {
            System.loadLibrary("BDVoiceRecognitionClient_MFE_V1_s2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * mfe 初始化前的默认向导
     */
    int[] mfeSearchParams = {8, 0, 10, 0,  // 0不联网，1联网
            11, 1, //0返回所有，1返回最优解
            12, 0,  //0不上传唤醒词，1上传第一候选，2上传所有 
            14, 0,  //0 ssh, 1 rsh
            13, 16000, // 16khz 采样率
            14, 4};

    /**
     * mfe 初始化前的默认向导
     */
    int[] mfeInputParms = {1, 250, // 小于250帧，不进行唤醒检测
            2, 1875,   // 大于1875帧，强制唤醒
            3, 10,   // 大于10帧，判为有效语音
            4, 5,  //  小于5帧，判为有无语音
            8, 0,  // 0不联网，1联网
            10, 1,  //0返回所有，1返回最优解
            13, 16000, // 16khz 采样率
            14, 4,
            16, 5, // 返回唤醒的前5帧语音
            21, 1, // 最后结果在5000ms（默认）内直接截断
            };

    int lastD = 0;
    /**
     * These flags gate begin and end: begin is offered only on the first data event where Detect
     * returns 1, and end only on the first where it returns 2.
     */
    boolean calledBegin;
    boolean calledEnd;
    private String prefInput;
    private String prefOutput;

    EventManagerMfe(String in, String out) {
        this.prefInput = in;
        this.prefOutput = out;
    }

    /**
     * Uses one prefix for both incoming and outgoing event names; the no-argument constructor
     * passes "vad".
     */
    EventManagerMfe(String in) {
        this(in, in);
    }

    EventManagerMfe() {
        this("vad");
    }

    @Override
    public void setOwner(EventManager self) {
        mOwner = self;
    }

    /**
     * Listeners are not stored here; events reach them only through the owner given to setOwner,
     * which every offer targets.
     */
    @Override
    public void registerListener(EventListener listener) {

    }

    @Override
    public void unregisterListener(EventListener listener) {

    }

    @Override
    public void send(String eventName, String params, byte[] data, int offset,
            int length) {
        // A bare name is qualified with the input prefix, so with the default "start" becomes
        // "vad.start"; the checks below ignore case.
        if (!eventName.contains(".")) {
            eventName = prefInput + "." + eventName;
        }
        if ((prefInput + ".start").equalsIgnoreCase(eventName)) {
            
            EventManagerMessagePool.offer(mOwner, prefOutput + ".start-calling",
                    new JSONObject(), data, offset, length);

            // Exit is called before the parameters are applied, then Init runs once all pairs are
            // set.
            jni.Exit();
            int[] params2 = mfeInputParms;
            // mfeInputParms is read as flat pairs: each even index holds a parameter key and the
            // following odd index its value.
            for (int i = 0; i < params2.length; i += 2) {
                int k = params2[i];
                int v = params2[i + 1];
                jni.SetParam(k, v);
            }
            jni.Init();
            EventManagerMessagePool.offer(mOwner, prefOutput + ".start-called",
                    new JSONObject(), data, offset, length);
        }
        if ((prefInput + ".data").equalsIgnoreCase(eventName)) {
            short[] shorts = byteToShortArray(data, offset, length);
            jni.SendData(shorts, shorts.length);
            // copyOfRange pads with zeros past the end, so fewer than 20 samples still log 20
            // values without throwing.
            logger.info("mfe SendData: " + Arrays.toString(Arrays.copyOfRange(shorts, 0, 20)));
            int d = jni.Detect();
            logger.info("mfe Detect: " + d);
            if (!calledBegin && d == 1) {
                EventManagerMessagePool.offer(mOwner, prefOutput + ".begin",
                        new JSONObject(), data, offset, length);
                jni.GetCallbackData(CACHE_BUFFER, CACHE_BUFFER.length);
                calledBegin = true;
            }

            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("detect", d);
            // Every data event is echoed with its detect code, between any begin and end for the
            // same chunk, and all of them carry the original audio bytes.
            EventManagerMessagePool.offer(mOwner, prefOutput + ".data",
                    new JSONObject(maps), data, offset, length);
            if (!calledEnd && d == 2) {
                EventManagerMessagePool.offer(mOwner, prefOutput + ".end",
                        new JSONObject(), data, offset, length);
                jni.GetCallbackData(CACHE_BUFFER, CACHE_BUFFER.length);
                calledEnd = true;
            }

            // The callback buffer is drained after every Detect, even when begin or end already
            // drained it in this call.
            jni.GetCallbackData(CACHE_BUFFER, CACHE_BUFFER.length);
            lastD = d;
        }
        if ((prefInput + ".stop").equalsIgnoreCase(eventName)) {
            
            jni.Exit();
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("error", 0);
            maps.put("desc", "ok");
            EventManagerMessagePool.offer(mOwner, prefOutput + ".stop-called",
                    new JSONObject(maps), data, offset, length);
        }
    }

    public static short[] byteToShortArray(byte[] data, int offset, int length) {
        if (length == 0) {
            return new short[0];
        }
        // Bytes are read in the device's native order; on a little-endian device the pair {0x01,
        // 0x00} becomes 1. clear only rewinds the position to 0, so the short view starts at the
        // first copied byte.
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.order(ByteOrder.nativeOrder());
        buffer.put(data, offset, length);
        buffer.clear();
        // length/2 rounds down, so an odd trailing byte is dropped; for example, length 5 yields 2
        // shorts.
        short[] array = new short[length / 2];
        buffer.asShortBuffer().get(array);
        return array;

    }
}
