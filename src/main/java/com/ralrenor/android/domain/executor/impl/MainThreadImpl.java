/*
 * A lazily created singleton that BaseInteractor takes as its mMainThread; each post call is
 * handed to Concurrency.mainThread.
 */
package com.ralrenor.android.domain.executor.impl;

import com.ralrenor.android.domain.executor.MainThread;
import com.ralrenor.android.presentation.utils.Concurrency;

/**
 * Posts runnables to the Android main looper.
 */
public class MainThreadImpl implements MainThread {

    private static MainThread sMainThread;

    public static MainThread getInstance() {
        if (sMainThread == null) {
            sMainThread = new MainThreadImpl();
        }
        return sMainThread;
    }

    @Override
    public void post(Runnable runnable) {
        Concurrency.mainThread(runnable);
    }
}
