package com.ralrenor.android.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * The key of the app's encrypted databases. The app ships no key: one is made at random on first
 * use and kept in the app's private preferences.
 */
public final class RalreNorChipher {

    private static final String PREFERENCES = "ralrenor_database_key";
    private static final String KEY = "key";

    private RalreNorChipher() {
    }

    public static synchronized String getDatabaseKey() {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String key = preferences.getString(KEY, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            preferences.edit().putString(KEY, key).apply();
        }
        return key;
    }
}
