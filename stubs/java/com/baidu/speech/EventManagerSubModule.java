package com.baidu.speech;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * a part that works inside another manager (its owner) and reports through the owner.
 */
public interface EventManagerSubModule extends EventManager {

    void setOwner(EventManager owner);
}
