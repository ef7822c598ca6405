// Stand-in for Firebase Performance Monitoring's com.google.firebase.perf.network.FirebasePerfUrlConnection
// (firebase-perf is served by no registry). Firebase wraps the connection to time it; with no Firebase
// to report to, the connection is handed back as it is. Only the member the app calls.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the URLConnection it is given. */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
