// Stand-in for Firebase Performance Monitoring's com.google.firebase.perf.metrics.HttpMetric
// (firebase-perf is served by no registry): times one request between start() and stop() and logs
// the URL, method, response code and duration; only the members the app calls.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class HttpMetric {

    private final String url;
    private final String httpMethod;
    private int responseCode;
    private long startNanos;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void setHttpResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        long millis = (System.nanoTime() - startNanos) / 1_000_000L;
        Log.d("FirebasePerformance", httpMethod + " " + url + " -> " + responseCode + " in " + millis + " ms");
    }
}
