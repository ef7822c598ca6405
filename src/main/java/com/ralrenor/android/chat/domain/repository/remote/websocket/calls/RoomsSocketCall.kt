/*
 * Sends the hide-room remote method with the room id as its only argument. Whatever the send
 * callback receives is passed, along with the caller's callback, to parseHideRoom, which reports a
 * Boolean outcome.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import org.json.JSONException

class RoomsSocketCall : BaseSocketCall() {

    companion object {

        // Cmds
        private const val METHOD_HIDE_ROOM = "hideRoom"

        /**
         * Hides a room.
         */
        @Throws(JSONException::class)
        fun hideRoom(roomId: String?, hideResponse: ResponseSocketCallback<Boolean>?) {
            // No check is made on roomId here; a null id or a null callback is forwarded as given.
            val remoteMethodObject = getRemoteMethodObject(METHOD_HIDE_ROOM, roomId)
            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseHideRoom(it, hideResponse)
            }
        }
    }
}
