/*
 * Serves the viewer's pages from the app's assets over HTTP on the device's loopback interface,
 * and records whether the SDK key passed the vendor's check. initialize first starts the server,
 * once per process, then reads the key, sends the start-up analytics and asks for authentication;
 * the callbacks set sdkValid and sdkStatus. The server thread reads sdkValid from the same
 * singleton on each request, so until a success arrives the main page is answered with the refusal
 * page.
 */
package com.pelrivo.humansdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.ralrenor.android.application.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's start: serves the viewer pages (assets/HumanKit) on a local port, checks the app's SDK
 * key with the vendor and keeps the outcome and the viewer language.
 */
public class HumanKit {

    private static final String TAG = "HumanKit";
    private static final String ASSETS = "HumanKit/";

    private static HumanKit instance;

    /** The port of the local viewer server; 0 until initialize starts it. */
    public static int port;
    public static String baseUrl;

    public boolean sdkValid;
    /** The vendor's answer to the key check (HTTP status, 0 while none). */
    public int sdkStatus;
    public String hostname;
    public String cachedValue;
    public Language language = Language.ENGLISH;

    /**
     * Created lazily under the class lock, so the server thread and callers share one instance and
     * serve sees the sdkValid that initialize's callback set.
     */
    public static synchronized HumanKit getInstance() {
        if (instance == null) {
            instance = new HumanKit();
        }
        return instance;
    }

    /**
     * Starts the viewer server and checks the SDK key; the listener hears onValidSDK or onInvalidSDK
     * on the check's thread.
     */
    public void initialize(Context context, final SdkAuthListener listener) {
        final Context appContext = context.getApplicationContext();
        startViewerServer(appContext.getAssets());
        String key = MyApplication.getInstance().getApiKey("human_sdk_key");
        HumanSdkUtils.sendInitAnalytics(appContext, key);
        HumanSdkUtils.authenticate(appContext, key, new ResultCallback2() {
            @Override
            public void onResult(String result) {
                sdkValid = true;
                sdkStatus = 200;
                listener.onValidSDK();
            }
        }, new ResultCallback2() {
            @Override
            public void onResult(String result) {
                sdkValid = false;
                // On failure the status is whatever integer is stored under AUTH_STATUS in
                // HumanPreferences, 0 if none was stored.
                sdkStatus = appContext.getSharedPreferences("HumanPreferences", 0).getInt("AUTH_STATUS", 0);
                listener.onInvalidSDK();
            }
        });
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    private static synchronized void startViewerServer(final AssetManager assets) {
        // A non-zero port means a server already runs, so later initialize calls reuse it; if
        // opening the socket failed, port stays 0 and the next call tries again.
        if (port != 0) {
            return;
        }
        try {
            final ServerSocket server = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
            port = server.getLocalPort();
            baseUrl = "http://localhost:" + port + "/";
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!server.isClosed()) {
                        // Connections are handled one at a time on this daemon thread;
                        // try-with-resources closes each socket after serve writes, and an I/O
                        // error on one is logged while the loop waits for the next.
                        try (Socket socket = server.accept()) {
                            serve(assets, socket);
                        } catch (IOException exception) {
                            Log.e(TAG, "viewer server: " + exception);
                        }
                    }
                }
            }, "HumanKitViewer");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException exception) {
            Log.e(TAG, "viewer server not started: " + exception);
        }
    }

    /**
     * Answers one GET with the asset the path names ("/" is index.html), or 404. The model's page
     * (index.html) is shown only under a licence the vendor accepted; otherwise the refusal, 403.
     */
    private static void serve(AssetManager assets, Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = reader.readLine();
        // Only the request line is read and its method is not checked. Example: "GET
        // /js/app.js?v=2 HTTP/1.1" gives path /js/app.js, name js/app.js and asset
        // HumanKit/js/app.js; a connection closed before any line counts as a request for /.
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.equals("/") ? "index.html" : path.substring(1);
        String status = "200 OK";
        if (name.equals("index.html") && !getInstance().sdkValid) {
            name = "refused.html";
            status = "403 Forbidden";
        }
        byte[] body;
        try (InputStream in = assets.open(ASSETS + name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
            body = bytes.toByteArray();
        } catch (IOException exception) {
            status = "404 Not Found";
            body = new byte[0];
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + contentType(name) + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static String contentType(String name) {
        if (name.endsWith(".css")) {
            return "text/css; charset=utf-8";
        }
        if (name.endsWith(".js")) {
            return "application/javascript; charset=utf-8";
        }
        // .css and .js are decided first; for other names, a type the guess doesn't know falls
        // back to text/html.
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "text/html; charset=utf-8";
    }
}
