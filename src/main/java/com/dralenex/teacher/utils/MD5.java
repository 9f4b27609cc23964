/*
 * Hashes a byte array with MD5 and writes the 16-byte digest as 32 lower-case hex digits, or
 * returns null when the platform lacks MD5.
 */
package com.dralenex.teacher.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public final class MD5 {

    private MD5() {
    }

    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                // The mask undoes sign extension: byte 0xA5 gives high nibble 0xA and low nibble
                // 0x5, written "a5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
