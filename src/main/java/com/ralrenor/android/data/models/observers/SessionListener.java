/*
 * Pairs a callback of any type with an id, both fixed at construction, and declares the callback
 * interface notified when a session finishes.
 */
package com.ralrenor.android.data.models.observers;

public class SessionListener {
    private String mId;
    private Object mCallback;

    public SessionListener(Object callback, String id) {
        this.mCallback = callback;
        this.mId = id;
    }

    /**
     * Returned as Object, so callers must cast it to the interface they registered, such as
     * SessionEventListener.
     */
    public Object getCallback() {
        return mCallback;
    }

    public String getId() {
        return mId;
    }

    public interface SessionEventListener {
        void onSessionFinished();
    }
}
