/*
 * Stores strings in a private preferences file of its own, encrypting them through KeyStoreHelper
 * when one was obtained. If there is no helper, or encrypt returns null, the plain value is stored
 * instead. Reads decrypt the same way and keep the stored text when decrypt returns null. Saves
 * apply on the main thread and commit on other threads.
 */
package com.ralrenor.android.data.managers.sharedPreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

public class SecurePreferencesManager {
    // Shared preferences file name
    private static final String PREF_NAME = "securePreferencesManager";

    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private SharedPreferences pref;
    /**
     * The one editor created in the constructor is reused for every save.
     */
    private SharedPreferences.Editor editor;

    private KeyStoreHelper ksh;
    private Context _context;

    @SuppressLint("CommitPrefEdits")
    public SecurePreferencesManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

        // On API 17 and below ksh stays null, so values are saved and returned as plain text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ksh = KeyStoreHelper.getInstance(context, PreferencesConstants.ALIAS);
        }
    }

    public void saveEncriptedStringValue(String key, String value) {
        String storedValue = value;
        if (ksh != null) {
            String encrypted = ksh.encrypt(storedValue);
            if (encrypted != null) {
                storedValue = encrypted;
            }
        }
        editor.putString(key, storedValue);
        // apply writes asynchronously so the UI thread does not block; commit writes synchronously
        // on background threads.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public String getEncriptedValue(String key){
        // A missing key yields null here.
        String output = pref.getString(key, null);
        if(output==null){
            return null;
        }
        if (ksh != null) {
            String decrypted = ksh.decrypt(output);
            if(decrypted!=null){
                output = decrypted;
            }
        }
        return output;

    }
}
