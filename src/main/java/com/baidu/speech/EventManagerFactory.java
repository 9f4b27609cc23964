/*
 * Hands out event managers by component name and supplies a base class that queues both incoming
 * commands and outgoing events onto one Looper thread. create maps "asr", "wp" and "slot" to their
 * managers and returns null for any other name. AbsStreamManager posts each send to the Handler
 * captured at construction, where a subclass's sendOnUiThread interprets it. Results come back
 * through publishEvent, which posts again and delivers to every registered listener in
 * registration order. The slot manager turns a comma-separated word list into a JSON slot, uploads
 * it as a form POST on a worker thread, and reports the server's err_no as a slot.finish event.
 */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.voicerecognition.android.Device;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对外接口
 * 可使用此类方便的获取一个支持语音处理的各种类或直接获得EventManager <br/>
 * 
 */
public class EventManagerFactory {
    public static final String TAG = "EventManagerFactory";
    public final static Logger logger = Logger.getLogger(TAG);
    
    /**
     * @param context android的上下文
     * @param name 需要的语音“组件”的名字
     * 
     * name 可为 asr(语音识别-包括唤醒)
     * ; wp(唤醒); slot(词语上传) 中的一个，其他名字(包括 tts)返回 null
     */
    public final static EventManager create(Context context,
            String name) {
        // Delegates with a null uiParams; the three-argument form never reads uiParams, so both
        // overloads choose the manager from name alone.
        return create(context, name, null);
    }

    public final static EventManager create(Context context,
            String name, String uiParams) {
        // Names are compared case-sensitively with the literal on the left, so a null name matches
        // nothing and yields null rather than throwing.
        if ("asr".equals(name)) {
            return new EventManagerAsrWrapper(context);
        }
        if ("tts".equals(name)) {
            // 不支持 tts
        }
        if ("wp".equals(name)) {
            return new EventManagerWp(context);
        }
        if ("slot".equals(name)) {
            return new SlotsEventManager(context);
        }
        return null;
    }

    /**
     * EventManger 存在的意义是，一次调用SDK，但不同客户端(比如UI，引擎)都有机会接收到相关的事件
     * 
     * 
     */
    static abstract class AbsStreamManager implements EventManager {
        private final ArrayList<EventListener> listeners = new ArrayList<EventListener>();
        private final Handler handler;

        AbsStreamManager(Context context) {
            // Binds to the Looper of the constructing thread, so every sendOnUiThread call and
            // every listener callback later runs on that thread; the constructing thread must
            // therefore have a Looper.
            handler = new Handler(Looper.myLooper());
        }

        @Override
        public final void send(final String eventName, final String params,
                final byte[] data, final int offset, final int length) {
            // Returns at once and the command runs later, in post order, on the Handler's thread;
            // the data array is captured by reference, so the caller must leave it unchanged until
            // then.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendOnUiThread(eventName, params, data, offset, length);
                }
            });
        }

        /**
         * 请实现具体参数的解析和转化
         */
        abstract void sendOnUiThread(String eventName, String params,
                byte[] data, int offset, int length);

        @Override
        public final void registerListener(EventListener listener) {
            // Takes the same lock that publishEvent holds while iterating, so registering from
            // another thread cannot interleave with a delivery in progress.
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public final void unregisterListener(EventListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }

        protected final void publishEvent(final String eventName,
                final String params, final byte[] data, final int offset,
                final int length) {
            // Delivery is itself posted, so publishEvent can be called from a worker thread, as
            // the slot upload does, and listeners still run on the Handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (listeners) {
                        for (EventListener l : listeners) {
                            // A null params is replaced by the text of an empty JSON object, "{}",
                            // so listeners always receive a parseable string.
                            l.onEvent(eventName, params != null ? params
                                    : new JSONObject().toString(), data,
                                    offset, length);
                        }

                        if ("asr.exit".equals(eventName)) {
                            handler.removeCallbacks(this);
                        }
                    }
                }
            });
        }
    }

    static class TtsEventManager extends AbsStreamManager {

        TtsEventManager(Context context) {
            super(context);
        }

        @Override
        void sendOnUiThread(String eventName, String params, byte[] data,
                int offset, int length) {
            if ("start".equals(eventName)) {
            }
        }

    }

    static class SlotsEventManager extends AbsStreamManager {
        Context mContext;
        static final String SERVER_URL = "http://upl.example/words/add";

        SlotsEventManager(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        void sendOnUiThread(final String eventName, final String params,
                final byte[] data, int offset, int length) {
            if ("slot.start".equals(eventName)) {
                logger.log(Level.FINE, eventName);
                // The upload blocks on the network, so it runs on a new thread; its outcome
                // returns to the Handler's thread through publishEvent.
                new Thread() {
                    @Override
                    public void run() {
                        Map<String, Object> map = new HashMap<String, Object>();
                        try {
                            // 词类型id
                            JSONObject input = new JSONObject(params);
                            // params must be a JSON object with string fields name and words; a
                            // missing field or malformed JSON throws into the catch below, which
                            // reports error -1.
                            String type_id = input.getString("name");

                            // 准备要上传的词
                            String tmp = input.getString("words");
                            // Each comma-separated word becomes one slot_value entry with a fixed
                            // frequency of 100; for example, words "a,b" gives slot_value
                            // [{name:a,frequency:100},{name:b,frequency:100}] under slot_name.
                            String[] arrs = tmp.split(",");
                            JSONObject slot = new JSONObject();
                            slot.put("slot_name", type_id);
                            JSONArray slotValue = new JSONArray();
                            if (arrs != null) {
                                for (String s : arrs) {
                                    JSONObject item = new JSONObject();
                                    item.put("name", s);
                                    item.put("frequency", 100);
                                    slotValue.put(item);
                                }
                            }
                            slot.put("slot_value", slotValue);

                            String uid = Device.getDeviceID(mContext);// 设备id
                            // A fresh random UUID is sent as glb on every upload, so repeated
                            // uploads of the same words still carry distinct values.
                            String glb = UUID.randomUUID().toString();
                            String content = slot.toString();

                            // 准备post请求
                            List<String> list = new ArrayList<String>();
                            // Each value is URL-encoded as UTF-8 before the pairs are joined with
                            // "&", matching the form-urlencoded Content-Type set below.
                            list.add("uid=" + URLEncoder.encode(uid, "utf-8"));
                            list.add("glb=" + URLEncoder.encode(glb, "utf-8"));
                            list.add("content="
                                    + URLEncoder.encode(content, "utf-8"));
                            EventContext ctx = new EventContext(mContext);
                            String postData = ctx.join(list, "&");
                            Map<String, String> headers = new HashMap<String, String>();
                            headers.put("Content-Type",
                                    "application/x-www-form-urlencoded");
                            byte[] p = postData.getBytes("utf-8");
                            String result = new EventContext(mContext)
                                    .httpRequest(
                                            "http://upl.example/words/add?version=1",
                                            headers, p, true);
                            // The response must be JSON holding a result object with an integer
                            // err_no. Zero maps to desc "success" and any other value to "fail",
                            // while error carries err_no unchanged.
                            JSONObject obj = new JSONObject(result);
                            JSONObject resultJson = obj
                                    .getJSONObject("result");
                            int err_no = resultJson.getInt("err_no");
                            map.put("error", err_no);
                            map.put("desc", err_no == 0 ? "success" : "fail");
                            logger.info("slot uplad, server response : " + obj);
                        } catch (Exception e) {
                            // Any exception along the way, from parsing the input to the HTTP
                            // call, is reported as error -1 with the exception's text as desc.
                            map.put("error", -1);
                            map.put("desc", "" + e);
                            e.printStackTrace();
                            logger.log(Level.WARNING, "slot upload, error", e);
                        }
                        // Runs after either the success path or the catch, publishing the
                        // error/desc map as the JSON params of slot.finish.
                        publishEvent("slot.finish", new JSONObject(map)
                                .toString(), null, 0, 0);
                    }
                }.start();

            }
        }
    }
}
