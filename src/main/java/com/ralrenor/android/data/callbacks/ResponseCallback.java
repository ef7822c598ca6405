/*
 * Callback for an asynchronous result, with separate methods for the data and for a ResponseError.
 */
package com.ralrenor.android.data.callbacks;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;

public interface ResponseCallback<T> extends Listener {

    void success(T data);

    void error(ResponseError error);
}
