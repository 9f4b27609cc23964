package com.dralenex.teacher.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the backend's public key (Constants.PUBLIC_KEY, Base64 of an X.509 key).
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    /** The public key from its Base64 X.509 text. */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // Base64.DEFAULT also accepts line breaks in the key text. A malformed key throws from
        // here.
        byte[] encoded = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /** Encrypts data with the public key; null when that fails. */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding caps the input at the key size in bytes minus 11, which is 245 bytes
            // with a 2048-bit key. Longer data fails and gives null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtil.e("RSAUtils: " + e.getMessage());
            return null;
        }
    }
}
