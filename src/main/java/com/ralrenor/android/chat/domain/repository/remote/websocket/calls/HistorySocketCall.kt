/*
 * Builds the history-loading remote call for a room, turning each timestamp bound into a {"$date":
 * value} object or null. It sends the call through SocketManager.instance and passes whatever the
 * send callback receives, along with the caller's callback, to
 * SocketResponseParser.parseChatHistory. Everything lives in the companion object, so callers use
 * it through the class without an instance.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ChatHistoryResponse
import org.json.JSONException
import org.json.JSONObject

class HistorySocketCall : BaseSocketCall() {

    companion object {

        // Cmds
        private const val METHOD_HISTORY = "loadHistory"

        // Calls
        @Throws(JSONException::class)
        fun loadHistory(
            roomId: String?,
            oldestMessageTimestamp: Long,
            messageQuantity: Int,
            lastTimestamp: Long,
            loadHistoryResponse: ResponseSocketCallback<ChatHistoryResponse>
        ) {
            var oldestDate: JSONObject? = JSONObject()
            var lastDate: JSONObject? = null

            // A timestamp of zero or below means no lower bound, so null fills this slot instead
            // of an object; for example, 0 gives null while 1500 gives {"$date": 1500}.
            if (oldestMessageTimestamp <= 0) oldestDate = null
            else oldestDate?.put("\$date", oldestMessageTimestamp)

            lastDate = JSONObject()
            // The upper bound follows the same rule: only a positive lastTimestamp yields a date
            // object, otherwise null is passed.
            if (lastTimestamp > 0) lastDate.put("\$date", lastTimestamp)
            else lastDate = null

            // Arguments go in the order room id, oldest date, message count, last date.
            val remoteMethodObject = getRemoteMethodObject(
                METHOD_HISTORY,
                roomId,
                oldestDate,
                messageQuantity,
                lastDate
            )

            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseChatHistory(it, loadHistoryResponse)
            }
        }
    }
}
