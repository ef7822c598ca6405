/*
 * Builds socket subscribe and unsubscribe messages for the server's event streams and registers
 * each with the shared socket manager under a key, with a parser lambda that turns raw stream
 * events into typed callback results. Every subscribe method follows the same path: build a "sub"
 * object whose params are the stream arguments in order, call subscribe with a key, and let the
 * matching SocketResponseParser method feed the caller's callback. User streams share the
 * stream-notify-user name and differ only in the "userId/event" string in their first param.
 * unsubscribeStream sends an "unsub" message carrying the given event name as its id.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.api.response.NotificationResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.RoomSubscriptionResponseFix
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketMessageResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketRoomResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserDataResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SubscriptionsSocketCall : BaseSocketCall() {
    companion object {
        /**
         * Public, and used both as the stream name sent in the message and as the key passed to
         * subscribe.
         */
        const val ACTIVE_USERS = "activeUsers"
        private const val EVENT_USER_STATUS_CHANGED = "user-status"
        private const val METHOD_NOTIFICATION = "notifications"
        private const val METHOD_ROOMS_CHANGED_EVENT = "rooms-changed"
        private const val METHOD_STREAM_NOTIFY_LOGGED = "stream-notify-logged"
        private const val METHOD_STREAM_NOTIFY_USER = "stream-notify-user"
        private const val METHOD_STREAM_ROOM_MESSAGES = "stream-room-messages"
        private const val METHOD_SUBSCRIPTIONS_CHANGED_EVENT = "subscriptions-changed"
        const val USER_DATA = "userData"

        // Builds a "sub" message for the given stream with its parameters
        private fun getRemoteSubscriptionObject(methodName: String, vararg args: Any?): JSONObject {
            val `object` = JSONObject()
            // A JSONException here is only printed, so the caller still gets the object, holding
            // whatever fields were put before the failure.
            try {
                `object`.put("msg", "sub")
                `object`.put("name", methodName)
                val array = JSONArray()
                // Arguments keep their call order: ("stream-room-messages", "r1", true) gives
                // {"msg":"sub","name":"stream-room-messages","params":["r1",true]}.
                for (arg in args) {
                    array.put(arg)
                }
                `object`.put("params", array)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        /**
         * Takes the id from eventName and sends no name or params; failures are printed in the
         * same way as for subscribe messages.
         */
        private fun getUnsubscribeObject(eventName: String?): JSONObject {
            val `object` = JSONObject()
            try {
                `object`.put("msg", "unsub")
                `object`.put("id", eventName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        /**
         * With no extra arguments the params array is empty, so the message is
         * {"msg":"sub","name":"activeUsers","params":[]}.
         */
        fun subscribeActiveUsers(socketResponse: ResponseSocketCallback<UserDataResponse>?) {
            val remoteSubscriptionObject = getRemoteSubscriptionObject(ACTIVE_USERS)
            SocketManager.getInstance().subscribe(remoteSubscriptionObject, ACTIVE_USERS) { response ->
                SocketResponseParser.parseActiveUserFromSocketResponse(response, socketResponse)
            }
        }

        fun subscribeNotification(
            userId: String,
            persistenceEnable: Boolean?,
            socketResponse: ResponseSocketCallback<List<NotificationResponse>>?
        ) {
            // For userId "u1" and persistenceEnable true the params become ["u1/notifications",
            // true], with stream-notify-user as the stream name.
            val remoteSubscriptionObject = getRemoteSubscriptionObject(
                METHOD_STREAM_NOTIFY_USER,
                "$userId/$METHOD_NOTIFICATION",
                persistenceEnable
            )
            // The key passed to subscribe is the same "userId/notifications" string as the first
            // stream param.
            SocketManager.getInstance().subscribe(remoteSubscriptionObject, "$userId/$METHOD_NOTIFICATION") { response ->
                SocketResponseParser.parseNotificationEventFromSocketResponse(response, socketResponse)
            }
        }

        @Throws(JSONException::class)
        fun subscribeRoomMessages(
            roomId: String,
            persistenceEnable: Boolean?,
            socketResponse: ResponseSocketCallback<SocketMessageResponse>?
        ) {
            val remoteSubscriptionObject =
                getRemoteSubscriptionObject(METHOD_STREAM_ROOM_MESSAGES, roomId, persistenceEnable)
            // Keyed by the bare roomId, with no userId prefix, unlike the per-user streams below.
            SocketManager.getInstance().subscribe(remoteSubscriptionObject, roomId) { response ->
                SocketResponseParser.parseRoomMessages(response, socketResponse)
            }
        }

        fun subscribeRoomsChanged(
            userId: String,
            persistenceEnable: Boolean?,
            socketResponse: ResponseSocketCallback<SocketRoomResponse>?
        ) {
            val remoteSubscriptionObject = getRemoteSubscriptionObject(
                METHOD_STREAM_NOTIFY_USER,
                "$userId/$METHOD_ROOMS_CHANGED_EVENT",
                persistenceEnable
            )
            // Same shape as subscribeNotification, except the event string is
            // "userId/rooms-changed" and events go to the room parser.
            SocketManager.getInstance().subscribe(remoteSubscriptionObject, "$userId/$METHOD_ROOMS_CHANGED_EVENT") { response ->
                SocketResponseParser.parseRoomEventFromSocketResponse(response, socketResponse)
            }
        }

        fun subscribeSubscriptionsChanged(
            userId: String,
            persistenceEnable: Boolean?,
            socketResponse: ResponseSocketCallback<RoomSubscriptionResponseFix>?
        ) {
            val remoteSubscriptionObject = getRemoteSubscriptionObject(
                METHOD_STREAM_NOTIFY_USER,
                "$userId/$METHOD_SUBSCRIPTIONS_CHANGED_EVENT",
                persistenceEnable
            )
            // The key is "userId/subscriptions-changed", matching the first param, and events are
            // parsed into subscription change results.
            SocketManager.getInstance().subscribe(remoteSubscriptionObject, "$userId/$METHOD_SUBSCRIPTIONS_CHANGED_EVENT") { response ->
                SocketResponseParser.parseSubscriptionEventFromSocketResponse(response, socketResponse)
            }
        }

        fun subscribeUserData(socketResponse: ResponseSocketCallback<UserDataResponse>?) {
            val remoteSubscriptionObject = getRemoteSubscriptionObject(USER_DATA)
            SocketManager.getInstance().subscribe(remoteSubscriptionObject, USER_DATA) { response ->
                SocketResponseParser.parseUserDataFromSocketResponse(response, socketResponse)
            }
        }

        fun subscribeUserStatus(socketResponse: ResponseSocketCallback<List<Pair<String, String>>>?) {
            // Persistence is fixed at false here rather than taken from the caller, and the stream
            // is stream-notify-logged instead of the per-user stream.
            val remoteSubscriptionObject =
                getRemoteSubscriptionObject(METHOD_STREAM_NOTIFY_LOGGED, EVENT_USER_STATUS_CHANGED, false)
            // Keyed by the plain event name "user-status"; the parser delivers a list of string
            // pairs.
            SocketManager.getInstance().subscribe(remoteSubscriptionObject, EVENT_USER_STATUS_CHANGED) { response ->
                SocketResponseParser.parseUserStatusEventFromSocketResponse(response, socketResponse)
            }
        }

        @Throws(JSONException::class)
        fun unsubscribeStream(eventName: String?) {
            val unsubscribeObject = getUnsubscribeObject(eventName)
            val instance = SocketManager.getInstance()
            // The unsub object is built before the !! check, so a null eventName throws
            // NullPointerException without reaching unsubscribe; the empty lambda ignores any
            // reply.
            instance.unsubscribe(unsubscribeObject, eventName!!) { }
        }
    }
}
