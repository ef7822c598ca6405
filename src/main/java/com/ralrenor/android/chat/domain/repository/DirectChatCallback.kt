/*
 * Adapts two lambdas into a ResponseSocketCallback<String>, passing each success payload to
 * onSuccess and each error string to onErrorCreation unchanged.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback

class DirectChatCallback(
    private val onSuccess: (message: String) -> Unit,
    private val onErrorCreation: (error: String) -> Unit
) : ResponseSocketCallback<String> {

    override fun error(error: String) {
        onErrorCreation(error)
    }

    override fun success(data: String) {
        onSuccess(data)
    }
}
