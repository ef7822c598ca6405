/*
 * Receives pushed socket messages; when the response has both fields and fields.args, it converts
 * args to message entities and passes them to messageDao.refreshMessages on an IO coroutine in
 * repository.scopeRepository.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketMessageResponse
import com.ralrenor.android.chat.domain.repository.room.parser.toMessageEntityList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocketMessageCallback(private val repository: MessagesRepository) :
    ResponseSocketCallback<SocketMessageResponse> {

    override fun error(error: String) {

    }

    override fun success(data: SocketMessageResponse) {
        // If fields or args is null, the push is dropped with no database call.
        data.fields?.let { fields ->
            fields.args?.let { args ->
                repository.scopeRepository.launch(Dispatchers.IO) {
                    repository.messageDao.refreshMessages(args.toMessageEntityList())
                }
            }
        }
    }
}
