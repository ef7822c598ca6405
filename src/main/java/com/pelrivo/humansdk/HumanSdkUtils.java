/*
 * Static helpers that check an API key and send usage events to a remote service as form-encoded
 * POST requests. authenticate posts on a new thread, stores the last decisive HTTP status in a
 * private preferences file, and picks one of two callbacks from the stored value, so an earlier
 * result stands in when the request fails. sendInitAnalytics builds an init event with a UTC
 * timestamp and device details and hands it to sendAnalytics, which posts it on a new thread or,
 * with no connection, adds it to a stored set of offline events. Both posts open their connection
 * through TlsConnectionHelper.
 */
package com.pelrivo.humansdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import java.net.HttpURLConnection;

import com.ralrenor.android.application.MyApplication;

final class HumanSdkUtils {
    /**
     * Returns at once; one of the two callbacks later runs on the worker thread, not the caller's,
     * with an empty string, so UI work inside it must be moved to the main thread.
     */
    public static void authenticate(Context context, String key, ResultCallback2 validCallback, ResultCallback2 invalidCallback) {

        System.out.println("Authenticating SDK with ExampleVendor...");

        String unique_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String package_id = context.getPackageName();

        // Mode 0 is Context.MODE_PRIVATE; the editor made here is used from the worker thread.
        final SharedPreferences prefs = context.getSharedPreferences("HumanPreferences", 0);
        final SharedPreferences.Editor editor = prefs.edit();

        new Thread(new Runnable() {
            @Override
            public void run() {
                int authStatus = 0;
                // Seeds a stored 0 on first run, a value that never counts as valid below.
                if (!prefs.contains("AUTH_STATUS")) {
                    editor.putInt("AUTH_STATUS", authStatus);
                    editor.commit();
                }

                // Starts from the stored status, so a failed request or an undecisive code falls
                // back to the last saved result.
                authStatus = prefs.getInt("AUTH_STATUS", 0);

                // Stays 0 when no response code is read, such as on a connect failure or timeout.
                int result = 0;
                InputStream responseIS = null;
                BufferedReader reader = null;

                try {
                    URL url = new URL(MyApplication.serverUrl("https://accounts.examplevendor.example/ws/developer/apps/access/key"));
                    HttpURLConnection connection = null;

                    connection = TlsConnectionHelper.instance.openTlsConnection(url);
                    // Allows 15 s to connect and 10 s per read; a timeout lands in the catch
                    // below.
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(15000);
                    connection.setRequestMethod("POST");

                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    // Fields are joined by hand: the key and package name are appended as passed,
                    // and only the device JSON below is URL-encoded.
                    String parameters = "platform=widget&app_activity=validate&source=mobilesdk_android";
                    parameters = parameters + "&app_apikey=" + key;
                    parameters = parameters + "&app_domain=" + package_id;
                    parameters = parameters + "&app_activity_data=";

                    String unique_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String brand = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    // Prefixes the maker when the model name lacks it, then upper-cases: maker abc
                    // with model x1 gives ABC X1, and model abc x1 also ends as ABC X1.
                    if (!model.startsWith(brand)) {
                        model = brand + " " + model;
                    }
                    model = model.toUpperCase();
                    String os_version = Integer.toString(Build.VERSION.SDK_INT);
                    // Device id, model and SDK level as a small JSON text; on SDK level 28 the
                    // android field is "28".
                    String jsonString = "{\"udid\":\"" + unique_id + "\",\"device\":\"" + model + "\",\"android\":\"" + os_version + "\"}";

                    String propertyString = URLEncoder.encode(jsonString, StandardCharsets.UTF_8.name());

                    parameters = parameters + propertyString;

                    // getOutputStream opens the connection itself, so the body is sent here and
                    // the later connect() has no further effect.
                    OutputStream os = connection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(parameters);
                    writer.flush();
                    writer.close();
                    os.close();

                    connection.connect();

                    // The code is read before the body, so result keeps it even when
                    // getInputStream then throws for a 4xx or 5xx reply; the status check after
                    // the catch relies on this.
                    result = connection.getResponseCode();

                    responseIS = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(responseIS));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    Log.d("BDH", "AUTH success code: " + result + " " + stringBuilder.toString());

                    responseIS.close();
                    reader.close();
                } catch (Exception error) {
                    // result holds any code read before the failure, else 0.
                    Log.d("BDH", "AUTH error: " + error + " status: " + result);
                }
                // Persist the status on success or on a client error, even if reading the response failed
                if (result == 200) {
                    editor.putInt("AUTH_STATUS", result);
                    editor.commit();
                    authStatus = result;
                } else if (result >= 400 && result <= 499) {
                    editor.putInt("AUTH_STATUS", result);
                    editor.commit();
                    authStatus = result;
                }
                // Only 200, fresh or stored, is valid: a 500 reply keeps an earlier stored 200 and
                // passes, while a stored 403 or the seeded 0 fails.
                if (authStatus == 200) {
                    Log.i("BDH", "Success: SDK Authticate.");
                    validCallback.onResult("");
                } else {
                    Log.i("BDH", "Failed: SDK Authenticate.");
                    invalidCallback.onResult("");
                }
            }
        }).start();
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * parameters must already be a complete form body; it is posted or queued as is.
     */
    public static void sendAnalytics(Context context, String parameters) {
        if (!isNetworkAvailable(context)) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // Copies the stored set before adding, since the set from getStringSet is not to be
            // changed in place; equal strings collapse, so an event repeated while offline is kept
            // once.
            Set<String> offlineEvents = new HashSet<String>(pref.getStringSet("offlineAnalytics", new HashSet<String>()));
            offlineEvents.add(parameters);
            SharedPreferences.Editor editor = pref.edit();
            editor.putStringSet("offlineAnalytics", offlineEvents);
            editor.commit();

            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                int result;
                InputStream responseIS = null;
                BufferedReader reader = null;

                try {
                    URL url = new URL(MyApplication.serverUrl("https://accounts.examplevendor.example/ws/developer/apps/access/key"));
                    HttpURLConnection connection = TlsConnectionHelper.instance.openTlsConnection(url);
                    // Unlike authenticate, this post declares a form content type with UTF-8.
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=utf-8");
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(15000);
                    connection.setRequestMethod("POST");

                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    OutputStream os = connection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(parameters);
                    writer.flush();
                    writer.close();
                    os.close();

                    connection.connect();

                    result = connection.getResponseCode();

                    responseIS = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(responseIS));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    String jsonResult = stringBuilder.toString();

                    responseIS.close();
                    reader.close();
                }
                catch (Exception error) {
                }
            }
        }).start();
    }

    public static void sendInitAnalytics(Context context, String key)
    {
        // Uses the same fields as authenticate's request, with app_activity=init and an
        // event_timestamp added.
        String parameters = "platform=widget&app_activity=init&source=mobilesdk_android";

        String package_id = context.getPackageName();
        parameters = parameters + "&app_apikey=" + key;
        parameters = parameters + "&app_domain=" + package_id;

        // UTC time as yyyy-MM-dd HH:mm:ss, then URL-encoded so that in the form body the space
        // becomes + and each colon %3A.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = sdf.format(new Date());
        String timestamp = "";
        try {
            // UTF-8 is a standard charset, so this encode does not throw in practice.
            timestamp = URLEncoder.encode(date, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
        }
        parameters = parameters + "&event_timestamp=" + timestamp;
        parameters = parameters + "&app_activity_data=";

        String unique_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(brand)) {
            model = brand + " " + model;
        }
        model = model.toUpperCase();
        String os_version = Integer.toString(Build.VERSION.SDK_INT);
        String jsonString = "{\"udid\":\"" + unique_id + "\",\"device\":\"" + model + "\",\"android\":\"" + os_version + "\"}";

        // Falls back to the raw JSON text if encoding fails.
        String propertyString = jsonString;
        try {
            propertyString = URLEncoder.encode(jsonString, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
        }
        parameters = parameters + propertyString;

        sendAnalytics(context, parameters);

    }

}
