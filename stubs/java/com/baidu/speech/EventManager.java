package com.baidu.speech;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * a speech component (recognition, wake-up, word upload) that takes commands through send and tells its
 * listeners what happened.
 */
public interface EventManager {

    void send(String eventName, String params, byte[] data, int offset, int length);

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);
}
