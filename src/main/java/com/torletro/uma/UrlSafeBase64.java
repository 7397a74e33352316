/*
 * Turns bytes into URL-safe Base64 text on a single line.
 */
package com.torletro.uma;

import android.util.Base64;

/**
 * Encodes as URL-safe Base64 without line wrapping, with any = replaced by ~
 */

final class UrlSafeBase64 {
    public static String encode(byte[] data) {
        // Example: the single byte 0x41 encodes as "QQ==" and is returned as "QQ~~"; URL_SAFE
        // already uses - and _ in place of + and /.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP).replace('=', '~');
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
