package com.ralrenor.android.domain.callbacks.observers;

import com.ralrenor.android.domain.models.MyMessage;

/**
 * Callback interface to be notified when a new message has been received.
 */

public interface MessageReceiverObserverCallback {
    /**
     * triggered when a new message has been received by the client.
     *
     * @param message Message received
     */
    void received(MyMessage message);

}
