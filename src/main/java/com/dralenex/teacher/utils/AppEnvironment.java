package com.dralenex.teacher.utils;

/**
 * The backend's base URL, which every endpoint in {@link Constants} is built on. It is a setting: the system property
 * {@code teacher.baseUrl}; without it the app talks to the backend stand-in on this machine (stubs/server).
 */
public class AppEnvironment {

    public static String baseUrl() {
        // The property is read on every call, so a value set later is used from the next call on.
        return System.getProperty("teacher.baseUrl", "http://localhost:18080");
    }
}
