package com.baidu.speech;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * what hears the events of an {@link EventManager}.
 */
public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
