package com.baidu.speech;

import org.json.JSONObject;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * passes an event from a sub-module to its owner's listeners: to an owner made by {@link EventManagerFactory}
 * through its publishEvent (on the owner's thread), to any other owner through its send.
 */
final class EventManagerMessagePool {

    private EventManagerMessagePool() {
    }

    static void offer(EventManager owner, String eventName, JSONObject params, byte[] data, int offset, int length) {
        if (owner == null) {
            return;
        }
        String p = params != null ? params.toString() : new JSONObject().toString();
        if (owner instanceof EventManagerFactory.AbsStreamManager) {
            ((EventManagerFactory.AbsStreamManager) owner).publishEvent(eventName, p, data, offset, length);
        } else {
            owner.send(eventName, p, data, offset, length);
        }
    }
}
