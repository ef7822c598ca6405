/*
 * Handles user-data replies from the chat socket. A reply that carries an id is passed to
 * updateUserData on an IO coroutine, together with the repository given at construction; a reply
 * without an id is dropped.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserDataSocketCallback(private var repository: UserRepositoryImpl) : ResponseSocketCallback<UserDataResponse> {
    override fun success(data: UserDataResponse) {
        // A null id skips the update entirely, and the GlobalScope coroutine is not bound to any
        // lifecycle.
        data.id?.let{userId->
                kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
                    updateUserData(repository, userId, data)
                }
        }
    }

    /**
     * Keeps the interface's default handling, as userPresenceResponse does below.
     */
    override fun socketError(error: SocketError) {
        super.socketError(error)
    }

    override fun userPresenceResponse(userId: String, presence: String) {
        super.userPresenceResponse(userId, presence)
    }

    override fun error(error: String) {
        // Errors from this subscription are ignored.
    }


}
