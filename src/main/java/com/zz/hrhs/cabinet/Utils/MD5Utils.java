/*
 * Hashes text with MD5 and writes each digest byte as two hex digits. A null text throws on
 * getBytes.
 */
package com.zz.hrhs.cabinet.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex digits.
 */
public class MD5Utils {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns a negative byte such as -1 into 255, so toHexString gives "ff"
                // rather than eight digits.
                String hex = Integer.toHexString(b & 0xff);
                // A byte below 16, such as 0x0a, gives "a" and is padded to "0a" to keep the
                // result at 32 characters.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
