package com.dralenex.teacher.utils;

import android.util.Base64;

/**
 * Base64 text of binary data (the RSA-encrypted order parameters).
 */
public class Base64Utils {

    private Base64Utils() {
    }

    /** Standard Base64 without line breaks. */
    public static String encode(byte[] data) {
        // NO_WRAP keeps the whole text on one line, with no line breaks inside it.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
