package com.easefun.polyvsdk;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the platform's quality reports: nothing is sent or kept.
 */
public class PolyvQOSAnalytics {

    private PolyvQOSAnalytics() {
    }

    /** The common parameters of a report: there are none here. */
    public static String getQOSAnalyticsParam() {
        return "";
    }

    /** Sends nothing. */
    public static void error(String playId, String videoId, String errorType, String errorCode, String request,
                             String response, String exception, String param, String... details) {
    }
}
