/*
 * Converts text to and from Base64 through its UTF-8 bytes, using Android's Base64 with DEFAULT
 * flags.
 */
package com.ralrenor.android.domain.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringToBase64 {

    public static String decode(String base64) {
        // Malformed Base64 makes this throw IllegalArgumentException.
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String encode(String string) {
        // DEFAULT wraps the output every 76 characters and ends it with a newline.
        return Base64.encodeToString(string.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

}
