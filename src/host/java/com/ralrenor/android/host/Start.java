package com.ralrenor.android.host;

import com.ralrenor.stubserver.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start (README): starts the stand-in servers on 127.0.0.1, points the app's setting at
 * them and launches the app under Robolectric, its host here. Arguments (all optional):
 * <pre>
 *   --activity CLASS       start this activity instead of the launcher's
 *   --extra KEY=VALUE      an extra of that intent (repeatable)
 *   --data URI             the intent's data
 *   --png FILE             where the picture of the screen goes (default target/screen.png)
 *   then user actions, in order:  tap:ID  type:ID=TEXT  back  wait:MILLIS
 * </pre>
 */
public final class Start {

    static final String ARGS = "host.args";
    static final String SEPARATOR = "\u0001";

    private Start() {
    }

    public static void main(String[] args) {
        // as on a phone: Retrofit hands its results to the main thread only on Dalvik
        System.setProperty("java.vm.name", "Dalvik");
        StubServer.shared();
        System.setProperty(ARGS, String.join(SEPARATOR, args));
        Result result = new JUnitCore().run(HostRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
