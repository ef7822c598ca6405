/*
 * Reports whether the device is connected and how. getConnectivityStatusString turns the active
 * network into one of three int codes, and isNetworkAvailable runs it against the application
 * context and checks for anything but TYPE_NOT_CONNECTED.
 */
package com.ralrenor.android.data.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrenor.android.application.MyApplication;

/**
 * The device's connectivity, as ConnectivityManager reports it.
 */
public class UtilsNetwork {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static boolean isNetworkAvailable() {
        return getConnectivityStatusString(MyApplication.getContext()) != TYPE_NOT_CONNECTED;
    }

    /**
     * 0 when there is no connected network, else TYPE_WIFI or TYPE_MOBILE.
     */
    public static int getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return TYPE_NOT_CONNECTED;
        }
        // Every connected type that is not Wi-Fi, ethernet included, is reported as TYPE_MOBILE.
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
