package com.pelrivo.humansdk;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The viewer page's WebView settings beyond those HKHuman sets itself: the page scales to the view
 * and its animations play without a tap first.
 */
final class WebViewConfigurator {

    private WebViewConfigurator() {
    }

    static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
