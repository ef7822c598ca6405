package com.pelrivo.humansdk;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Runs script in the viewer of the HKHuman that loaded last. Its callers run on the WebView's
 * JavaScript thread, so the script is posted to the main thread, where a WebView must be used.
 */
final class JsBridge {

    private static WeakReference<WebView> activeView = new WeakReference<>(null);

    private JsBridge() {
    }

    static void setActiveView(WebView webView) {
        activeView = new WeakReference<>(webView);
    }

    /**
     * Does nothing while no viewer is loaded.
     */
    static void evaluate(final String script, final ValueCallback<String> callback) {
        final WebView webView = activeView.get();
        if (webView == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, callback);
            }
        });
    }
}
