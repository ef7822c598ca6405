/*
 * Extends ResponseCallback with progress updates passed as a single int.
 */
package com.ralrenor.android.data.callbacks;

public interface ResponseProgressCallback<T> extends ResponseCallback<T> {

    void progress(int num);
}
