package com.ralrenor.android.domain.executor;

/**
 * This represents a wrapper interface around the limitations of the main thread as it's implemented
 * by the Android SDK.
 */
public interface MainThread {
    /**
     * Make runnable operation run in the main thread.
     *
     * @param runnable The runnable operation to run.
     */
    void post(final Runnable runnable);
}
