/*
 * Turns websocket replies, which arrive as SocketResponse objects carrying org.json JSON, into
 * typed values and hands them to a ResponseSocketCallback. Each public parser first calls
 * checkNoErrors, which forwards a server-flagged error to socketError and stops the parser.
 * Otherwise the parser reads a nested "result" value or a "fields" object with org.json opt calls,
 * maps it with Converter's parseObject or parseArray, and reports through success, error or
 * userPresenceResponse. Event-style replies for rooms, subscriptions, notifications and user
 * status read positional values from fields.args. Nothing is stored between calls, and a null
 * callback discards the outcome.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.parser

import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckBlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetNotificationsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDetailsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.NotificationResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.QuickAnswersResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.Converter.Companion.parseArray
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.Converter.Companion.parseObject
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.BlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ChatHistoryResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.CheckPhoneContactResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.LoginResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.RoomSubscriptionResponseFix
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SearchRalreNorUserResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketMessageResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketRoomResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserDataResponse

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no instance members, so callers use the companion functions directly.
 */
class SocketResponseParser {
    companion object {
        /**
         * These four strings go to userPresenceResponse and are the values produced by the numeric
         * status mapping in parseUserStatusEventFromSocketResponse.
         */
        const val STATUS_ONLINE = "online"
        const val STATUS_AWAY = "away"
        const val STATUS_BUSY = "busy"
        const val STATUS_OFFLINE = "offline"

        /**
         * Returns false only when response is non-null and isError is true, after passing
         * getError() to socketError. A null response counts as error-free, so each parser must
         * handle a null response on its own path.
         */
        private fun <T> checkNoErrors(response: SocketResponse?, responseCallback: ResponseSocketCallback<T>?): Boolean {
            if (response?.isError == true) {
                responseCallback?.socketError(response.getError())
                return false
            }
            return true
        }

        fun parseUserDataFromSocketResponse(response: SocketResponse?, responseCallback: ResponseSocketCallback<UserDataResponse>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // A "removed" frame is reported as STATUS_OFFLINE for its id without reading any
            // fields. A null response has no msg, so it takes the else branch, finds no fields and
            // ends in error.
            if (response?.msg == "removed") {
                responseCallback?.userPresenceResponse(response.id, STATUS_OFFLINE)
            } else {
                val fields = response?.result?.optJSONObject("fields")
                if (fields != null) {
                    val result = parseObject(fields, UserDataResponse::class.java)
                    result.id = response.id

                    // If the parsed record has neither a status nor custom fields, no callback
                    // fires at all, and the frame is dropped without an error.
                    if ((result.status != null || result.customFieldsResponse != null) && responseCallback != null) {
                        responseCallback.success(result)
                    }
                } else {
                    responseCallback?.error("unknown-error")
                }
            }
        }

        /**
         * Unlike parseUserDataFromSocketResponse, a "changed" frame reports only a presence
         * change, and the full record with its id goes to success only for messages other than
         * "changed" and "removed".
         */
        fun parseActiveUserFromSocketResponse(response: SocketResponse?, responseCallback: ResponseSocketCallback<UserDataResponse>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            if (response?.msg == "removed") {
                responseCallback?.userPresenceResponse(response.id, STATUS_OFFLINE)
            } else {
                val fields = response?.result?.optJSONObject("fields")
                if (fields != null) {
                    val result = parseObject(fields, UserDataResponse::class.java)

                    // A "changed" frame whose parsed status is null invokes no callback. A
                    // non-null status is passed through unchanged as the presence value for
                    // response.id.
                    if (response.msg == "changed") {
                        if (result.status != null) {
                            responseCallback?.userPresenceResponse(response.id, result.status)
                        }
                    } else {
                        result.id = response.id
                        responseCallback?.success(result)
                    }
                } else {
                    responseCallback?.error("unknown-error")
                }
            }
        }

        /**
         * Maps the whole result object rather than a nested "result" key. A null response or null
         * result leads to no callback at all, neither success nor error.
         */
        fun parseRoomMessages(response: SocketResponse?, responseCallback: ResponseSocketCallback<SocketMessageResponse>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            response?.result?.let {
                val result = parseObject(it, SocketMessageResponse::class.java)
                // The response's requestObj replaces the parsed one only when it is non-null, so a
                // value set by the parsed JSON is kept otherwise.
                if (response.requestObj != null) {
                    result.requestObj = response.requestObj
                }
                responseCallback?.success(result)
            }
        }

        fun parseRoomMessage(response: SocketResponse?, responseCallback: ResponseSocketCallback<MessageResponse>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // Reads the object under "result" inside response.result. If it is missing or not an
            // object, optJSONObject gives null and error is reported.
            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                val message = parseObject(result, MessageResponse::class.java)
                responseCallback?.success(message)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseSendDeviceToken(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }
            // Reads nothing from the body, so any response without the error flag gives
            // success(true), including a null response.
            responseCallback?.success(true)
        }

        fun parseResumeLogin(response: SocketResponse?, responseCallback: ResponseSocketCallback<LoginResponse>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // Follows the same nested "result" lookup as parseRoomMessage.
            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                responseCallback?.success(parseObject(result, LoginResponse::class.java))
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseChatHistory(response: SocketResponse?, responseCallback: ResponseSocketCallback<ChatHistoryResponse>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // A missing nested object reports error and never gives an empty history.
            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                val chatHistory = parseObject(result, ChatHistoryResponse::class.java)
                responseCallback?.success(chatHistory)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseEmailValidate(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                // optInt gives 0 when "code" is missing or not numeric, so such replies count as
                // false. Any non-zero code, such as 1 or -1, gives true.
                val code = result.optInt("code")
                responseCallback?.success(code != 0)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        /**
         * Like parseSendDeviceToken, succeeds for any response not flagged as an error and never
         * reads the body.
         */
        fun parseSetStatus(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }
            responseCallback?.success(true)
        }

        fun parseGetStatus(response: SocketResponse?, responseCallback: ResponseSocketCallback<String>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // optString gives "" for a missing key, which isNullOrEmpty turns into error. A
            // non-string value arrives as its string form.
            val result = response?.result?.optString("result")
            if (result.isNullOrEmpty()) {
                responseCallback?.error("unknown-error")
            } else {
                responseCallback?.success(result)
            }
        }

        fun parseCreateDirect(response: SocketResponse?, responseCallback: ResponseSocketCallback<String>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                // optString gives "" when rid is absent, so a missing rid and a missing result
                // object end in the same error.
                val rid = result.optString("rid")
                if(rid.isNotEmpty()) {
                    responseCallback?.success(rid)
                } else {
                    responseCallback?.error("unknown-error")
                }
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseGetQuickAnswers(
            response: SocketResponse?,
            responseCallback: ResponseSocketCallback<ArrayList<QuickAnswersResponse>>?
        ) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                // Only a missing outer result object is an error. A missing "data" object or
                // "quickAnswers" array still gives success with an empty list.
                val data = result.optJSONObject("data")
                val result = arrayListOf<QuickAnswersResponse>()
                if (data != null) {
                    val array = data.optJSONArray("quickAnswers")
                    if (array != null) {
                        // Inside this block, result names the output list and response names the
                        // parsed array, shadowing the outer variables of the same names.
                        val response = parseArray(array, Array<QuickAnswersResponse>::class.java)
                        result.addAll(response)
                    }
                }
                responseCallback?.success(result)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseRoomEventFromSocketResponse(
            response: SocketResponse?,
            responseCallback: ResponseSocketCallback<SocketRoomResponse>?
        ) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }
            // The helper returns the payload at args[1] and the event name at args[0], or null
            // when fields or args is missing.
            val subscriptionFieldsResponse = getSubscriptionFieldsResponse(response?.result)
            if (subscriptionFieldsResponse != null) {

                val fields = subscriptionFieldsResponse.first
                // Reached when args exists but its index 1 is missing or is not an object.
                if (fields == null) {
                    responseCallback?.error("unknown-error")
                    return
                }
                val roomResponse = parseObject(fields, SocketRoomResponse::class.java)

                // The response's requestObj overrides the parsed value only when it is present.
                if (response?.requestObj != null) {
                    roomResponse.requestObj = response.requestObj
                }

                // Rooms whose parsed roomType is "c" are reported through error and never reach
                // success.
                if (roomResponse.roomType == "c") {
                    responseCallback?.error("unknown-error")
                    return
                } else {
                    // The event name picks the type. For example, args ["inserted", {...}] gives
                    // INSERTED. Any other name, including "" from a missing args[0], reports error
                    // and returns before success.
                    roomResponse.eventType = when (subscriptionFieldsResponse.second) {
                        "updated" -> SocketRoomResponse.EventType.UPDATED
                        "inserted" -> SocketRoomResponse.EventType.INSERTED
                        "removed" -> SocketRoomResponse.EventType.REMOVED
                        else -> {
                            responseCallback?.error("unknown-error")
                            return
                        }
                    }
                    responseCallback?.success(roomResponse)
                }
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        // "args" holds the event name at index 0 and the payload at index 1
        private fun getSubscriptionFieldsResponse(jsonObject: JSONObject?): Pair<JSONObject?, String>? {
            // A null jsonObject, or a missing "fields" or "args", gives null, which each caller
            // turns into error.
            val fields = jsonObject?.optJSONObject("fields")
            if (fields != null) {
                val args = fields.optJSONArray("args")
                if (args != null) {
                    // optJSONObject gives null for a missing or non-object element, so callers
                    // must check first. optString(0) gives "" when index 0 is missing.
                    val arg = args.optJSONObject(1)
                    val event = args.optString(0)
                    return Pair(arg, event)
                }
            }

            return null
        }

        fun parseSearchRalreNorUsers(response: SocketResponse?, responseCallback: ResponseSocketCallback<ArrayList<SearchRalreNorUserResponse>>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // Here "result" must be a JSON array directly under response.result. An empty array
            // gives success with an empty list.
            val result = response?.result?.optJSONArray("result")
            if (result != null) {
                val array = parseArray(result, Array<SearchRalreNorUserResponse>::class.java)
                responseCallback?.success(ArrayList(array))
            } else {
                // The error string comes from SocketError.Error.OTHER.value, not the
                // "unknown-error" literal used elsewhere.
                responseCallback?.error(SocketError.Error.OTHER.value)
            }
        }

        /**
         * The callback parameter is named socketResponse here. It is still a
         * ResponseSocketCallback.
         */
        fun parseGetGroupDetails(response: SocketResponse?, socketResponse: ResponseSocketCallback<GroupDetailsResponse>?) {
            if (!checkNoErrors(response, socketResponse)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                socketResponse?.success(parseObject(result, GroupDetailsResponse::class.java))
            } else {
                socketResponse?.error("unknown-error")
            }
        }

        fun parseCheckBlockContact(response: SocketResponse?, socketResponse: ResponseSocketCallback<CheckBlockedUserResponse>?) {
            if (!checkNoErrors(response, socketResponse)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                socketResponse?.success(parseObject(result, CheckBlockedUserResponse::class.java))
            } else {
                socketResponse?.error("unknown-error")
            }
        }

        fun parseBlockContact(response: SocketResponse?, socketResponse: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, socketResponse)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            // Success requires status_code exactly 1. A missing code reads as 0 and reports error.
            // The delivered flag defaults to false when "data" is missing.
            if (result != null && result.optInt("status_code") == 1) {
                val data = result.optBoolean("data", false)
                socketResponse?.success(data)
            } else {
                socketResponse?.error("unknown-error")
            }
        }

        fun parseChangeStatus(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }
            responseCallback?.success(true)
        }

        fun parseBlockedContactsResponse(response: SocketResponse?, socketResponse: ResponseSocketCallback<List<BlockedUserResponse>>?) {
            if (!checkNoErrors(response, socketResponse)) {
                return
            }

            val result = response?.result?.optJSONArray("result")
            if (result != null) {
                // The parsed array is copied into a mutable list before delivery. An empty array
                // gives an empty list, not an error.
                val resultList = parseArray(result, Array<BlockedUserResponse>::class.java)
                socketResponse?.success(resultList.toMutableList())
            } else {
                socketResponse?.error("unknown-error")
            }
        }

        fun parseContactProfile(response: SocketResponse?, responseCallback: ResponseSocketCallback<ContactProfileResponse>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                // Delivers the parsed profile only when the nested "result" object exists.
                responseCallback?.success(parseObject(result, ContactProfileResponse::class.java))
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseQuickAnswersResponse(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                // The default of -1 makes a missing status_code give success(false), not error.
                // Only a missing result object reports error.
                val statusCode = result.optInt("status_code", -1)
                responseCallback?.success(statusCode == 1)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseMakeContactGroupAdmin(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // optBoolean gives false for a missing or unrecognised value, and a null result also
            // falls back to false, so this parser never reports error once the error check passes.
            val result = response?.result?.optBoolean("result") ?: false
            responseCallback?.success(result)
        }

        fun parseMultiSearch(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // Only the presence of the nested object matters. Its contents are ignored and the
            // callback receives true.
            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                responseCallback?.success(true)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseChangePendingStatus(response: SocketResponse?, responseCallback: ResponseSocketCallback<String>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                // A missing "data" key gives success with an empty string rather than error.
                var data = result.optString("data")
                if (data.isNullOrEmpty()) {
                    data = ""
                }
                responseCallback?.success(data)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseDeleteAccount(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // Same fallback as parseMakeContactGroupAdmin: a missing or null result gives
            // success(false).
            val result = response?.result?.optBoolean("result")
            responseCallback?.success(result ?: false)
        }

        fun parseHideRoom(response: SocketResponse?, responseCallback: ResponseSocketCallback<Boolean>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // optInt gives 0 for a missing value and resultCode is null for a null result. Both
            // give success(false), never an error.
            val resultCode = response?.result?.optInt("result")
            responseCallback?.success(resultCode == 1)
        }

        fun parseCheckPhoneContacts(response: SocketResponse?, responseCallback: ResponseSocketCallback<List<CheckPhoneContactResponse>>?) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // A missing result object or a missing "data" array falls through to the single error
            // call at the end.
            val result = response?.result?.optJSONObject("result")
            if (result != null) {
                val data = result.optJSONArray("data")
                if (data != null) {
                    val checkPhoneContactsResponse = parseArray(data, Array<CheckPhoneContactResponse>::class.java)
                    responseCallback?.success(checkPhoneContactsResponse.toMutableList())
                    return
                }
            }

            responseCallback?.error("unknown-error")
        }

        fun parseNotificationEventFromSocketResponse(
            response: SocketResponse?,
            responseCallback: ResponseSocketCallback<List<NotificationResponse>>?
        ) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // Notification events read their payload from args[0], unlike room and subscription
            // events, which use args[1]. Empty args, a non-object first element or missing fields
            // all end in error.
            val fields = response?.result?.optJSONObject("fields")

            if (fields != null) {
                val args = fields.optJSONArray("args")
                if (args != null && args.length()> 0) {
                    val notificationResponse = args.optJSONObject(0)
                    if (notificationResponse != null) {
                        val notifications = parseObject(notificationResponse, GetNotificationsResponse::class.java)

                        // Delivers only the notifications list from the parsed wrapper, not the
                        // wrapper itself.
                        responseCallback?.success(notifications.notifications)
                        return
                    }
                }
            }

            responseCallback?.error("unknown-error")
        }

        fun parseSubscriptionEventFromSocketResponse(
            response: SocketResponse?,
            responseCallback: ResponseSocketCallback<RoomSubscriptionResponseFix>?
        ) {
            if (!checkNoErrors(response, responseCallback)) {
                return
            }

            // Shares the args lookup and event-name mapping with parseRoomEventFromSocketResponse
            // but applies no roomType filter, so every known event type reaches success.
            val subscriptionFieldsResponse = getSubscriptionFieldsResponse(response?.result)
            if (subscriptionFieldsResponse != null) {

                val fields = subscriptionFieldsResponse.first
                if (fields == null) {
                    responseCallback?.error("unknown-error")
                    return
                }
                val subscriptionResponse = parseObject(fields, RoomSubscriptionResponseFix::class.java)

                if (response?.requestObj != null) {
                    subscriptionResponse.requestObj = response.requestObj
                }

                subscriptionResponse.eventType = when (subscriptionFieldsResponse.second) {
                    "updated" -> RoomSubscriptionResponseFix.EventType.UPDATED
                    "inserted" -> RoomSubscriptionResponseFix.EventType.INSERTED
                    "removed" -> RoomSubscriptionResponseFix.EventType.REMOVED
                    else -> {
                        responseCallback?.error("unknown-error")
                        return
                    }
                }
                responseCallback?.success(subscriptionResponse)
            } else {
                responseCallback?.error("unknown-error")
            }
        }

        fun parseUserStatusEventFromSocketResponse(response: SocketResponse?, socketResponse: ResponseSocketCallback<List<Pair<String, String>>>?) {
            if (checkNoErrors(response, socketResponse)) {
                // getJSONObject and getJSONArray throw JSONException when the key is missing or
                // has the wrong type, so a missing "fields" or "args" raises an exception to the
                // caller instead of reaching error. Only a null response or result gives null
                // here.
                val statusEvents = response?.result?.getJSONObject("fields")
                    ?.getJSONArray("args")
                if (statusEvents != null) {
                    val userStatuses = mutableListOf<Pair<String, String>>()
                    for (statusEventIndex in 0 until statusEvents.length()) {
                        // each event holds the user id at index 1 and the numeric status at index 2
                        val statusEvent = statusEvents.getJSONArray(statusEventIndex)
                        // getString and getInt also throw when an inner array is shorter than
                        // three elements or holds the wrong types at these indexes.
                        val userId = statusEvent.getString(1)
                        // For example, an event [x, "u7", 2] gives ("u7", "away"), while 0, 4 or
                        // any other number gives STATUS_OFFLINE.
                        val status = when (statusEvent.getInt(2)) {
                            1 -> STATUS_ONLINE
                            2 -> STATUS_AWAY
                            3 -> STATUS_BUSY
                            else -> STATUS_OFFLINE
                        }
                        userStatuses.add(Pair(userId, status))
                    }
                    // All pairs are delivered in one success call in args order. An empty args
                    // array gives success with an empty list.
                    socketResponse?.success(userStatuses)
                    return
                }
            }
            socketResponse?.error("unknown-error")
        }
    }
}
