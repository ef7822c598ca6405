package com.pelrivo.humansdk;

/**
 * Receives the outcome of an SDK request as text.
 */
public interface ResultCallback2 {
    void onResult(String result);
}
