/*
 * Sends Runnables to one of two separate three-thread pools, one for general background work and
 * one for database work, so tasks in one pool never queue behind the other. It also posts
 * Runnables to the main thread through a single, lazily created Handler.
 */
package com.ralrenor.android.presentation.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Concurrency {
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Executor DATABASE_EXECUTOR = Executors.newFixedThreadPool(3);
    private static volatile Handler handler = null;

    public static final void background(Runnable run) {
        EXECUTOR.execute(run);
    }

    public static final void database(Runnable run) {
        DATABASE_EXECUTOR.execute(run);
    }

    public static Handler getMainHandler() {
        if (handler == null) {
            synchronized (Concurrency.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return handler;
    }

    public static final void mainThread(Runnable run) {
        // Posts even when already on the main thread, so run executes later and never inline.
        getMainHandler().post(run);

    }

}
