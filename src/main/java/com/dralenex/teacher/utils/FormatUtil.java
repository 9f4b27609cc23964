/*
 * Turns a byte count into text, stepping by 1024 and showing two decimals; Locale.US keeps the
 * decimal point a dot. Example: 1536 is at least 1024 but below 1048576, so 1536 / 1024.0 gives
 * "1.50KB".
 */
package com.dralenex.teacher.utils;

import java.util.Locale;

/**
 * Display formats.
 */
public class FormatUtil {

    private FormatUtil() {
    }

    /** A size in bytes as text: "512B", "1.50KB", "12.30MB", "1.02GB". */
    public static String sizeFormatNum2String(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
