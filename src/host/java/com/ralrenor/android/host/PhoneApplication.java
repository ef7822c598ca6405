package com.ralrenor.android.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.ralrenor.android.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * The app as the host (Robolectric, named in robolectric.properties) runs it: a phone with Google Play
 * services, which has registered the app with Firebase Cloud Messaging, so the app finds its messaging
 * token where Firebase keeps it, as on a registered phone. Delivering a push is the host's part too: a
 * run hands a RemoteMessage to the app's messaging service.
 */
public class PhoneApplication extends MyApplication {

    private static final String STORE = "com.google.android.gms.appid";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            registerWithPlayServices();
        } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void registerWithPlayServices() throws IOException, JSONException, PackageManager.NameNotFoundException {
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        String sender = options.getGcmSenderId() != null ? options.getGcmSenderId() : options.getApplicationId().split(":")[1];
        SharedPreferences store = getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String key = "|T|" + sender + "|*";
        if (store.contains(key)) {
            return;
        }
        // Firebase clears a store it finds without this file (a restored backup)
        new File(getNoBackupFilesDir(), STORE + "-no-backup").createNewFile();
        int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        store.edit().putString(key, new JSONObject()
                .put("token", "fcm-" + UUID.randomUUID())
                .put("appVersion", String.valueOf(version))
                .put("timestamp", System.currentTimeMillis())
                .toString()).commit();
    }
}
