package com.microquation.linkedme.android;

/**
 * Stand-in for LinkedME's deep-link entry point, which no registry serves; written from the app's calls.
 * Deep links are not rebuilt here: no link is ever resolved, so no screen is opened from one. It keeps the
 * "immediate" setting that the app's screens make.
 */
public class LinkedME {

    private static final LinkedME INSTANCE = new LinkedME();

    private volatile boolean immediate;

    private LinkedME() {
    }

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public LinkedME setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }
}
