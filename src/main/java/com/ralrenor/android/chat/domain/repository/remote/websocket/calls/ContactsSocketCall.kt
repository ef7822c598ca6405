/*
 * Builds remote method calls for contact, blocking, group and user search operations and sends
 * them over the shared socket. Every function follows the same path. It packs its arguments, wraps
 * them with a method name through getRemoteMethodObject and sends the result through the
 * SocketManager singleton. It then hands the reply to a matching SocketResponseParser function
 * along with the caller's callback. No state is kept between calls, and everything lives in the
 * companion object, so callers need no instance.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckBlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDetailsResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.JsonParsers
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactCheckRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.SearchRalreNorUserRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.BlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.CheckPhoneContactResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SearchRalreNorUserResponse
import org.json.JSONArray
import org.json.JSONObject

class ContactsSocketCall : BaseSocketCall() {
    /**
     * Each constant is the method name string passed to getRemoteMethodObject, and the Kotlin
     * names do not always match the strings. For example, METHOD_PHONE_CONTACTS sends
     * checkEmailExists and METHOD_ADD_OWNER is used by doAdminGroup.
     */
    companion object {
        private const val METHOD_ADD_OWNER = "addOwner"
        private const val METHOD_BLOCK_CONTACT = "ralrenorBlockContacts"
        private const val METHOD_CHANGE_STATUS = "changeStatusFriendRequest"
        private const val METHOD_CHECK_BLOCKED_CONTACT = "checkBlockedUser"
        private const val METHOD_GET_BLOCKED_CONTACTS = "blockedUsersList"
        private const val METHOD_GET_CONTACT_PROFILE = "getContactProfile"
        private const val METHOD_GET_GROUP_DETAILS = "getGroupDetails"
        private const val METHOD_PENDING_LIST = "pendingList"
        private const val METHOD_PHONE_CONTACTS = "checkEmailExists"
        private const val METHOD_SEARCH_RALRENOR_USERS = "searchRalrenorUser"
        private const val METHOD_UNBLOCK_CONTACT = "ralrenorUnblockContacts"

        /**
         * Sends the username as the only argument, and parseBlockContact turns the reply into a
         * Boolean for the callback.
         */
        fun blockContact(username: String, socketResponse: ResponseSocketCallback<Boolean>) {
            val contactCall = getRemoteMethodObject(
                methodName = METHOD_BLOCK_CONTACT,
                args = arrayOf(username)
            )

            // The lambda runs with the server reply as it. The caller gets its result only through
            // socketResponse, because these functions return nothing.
            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseBlockContact(
                    response = it,
                    socketResponse
                )
            }
        }

        fun changeStatus(
            checkRequest: ContactCheckRequest, statusResponse: ResponseSocketCallback<String>
        ) {
            // The whole request object is converted into one JSON object and sent as a single
            // argument, so its fields travel together rather than as separate positional
            // arguments.
            val args = JsonParsers.toJSONObject(checkRequest)

            val blockContactCall = getRemoteMethodObject(
                methodName = METHOD_CHANGE_STATUS,
                args = arrayOf(args)
            )

            SocketManager.getInstance().send(blockContactCall) {
                SocketResponseParser.parseChangePendingStatus(
                    response = it,
                    statusResponse
                )
            }
        }

        fun checkBlockedContact(
            username: String,
            socketResponse: ResponseSocketCallback<CheckBlockedUserResponse>
        ) {
            // Uses the same single-username shape as blockContact, but the reply is parsed into a
            // CheckBlockedUserResponse.
            val contactCall = getRemoteMethodObject(
                methodName = METHOD_CHECK_BLOCKED_CONTACT,
                args = arrayOf(username)
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseCheckBlockContact(
                    response = it,
                    socketResponse
                )
            }
        }

        fun checkPhoneContacts(
            request: List<ContactRequest>,
            socketResponse: ResponseSocketCallback<List<CheckPhoneContactResponse>>
        ) {
            // Each contact becomes an object holding only name and email keys, and all of them are
            // collected into one array sent as the single argument. For example, two contacts give
            // an array of two such objects, and an empty list sends an empty array.
            val params = JSONArray()
            request.forEach {
                val param = JSONObject().apply {
                    put("name", it.name)
                    put("email", it.email)
                }
                params.put(param)
            }

            val contactCall = getRemoteMethodObject(
                methodName = METHOD_PHONE_CONTACTS,
                args = arrayOf(params)
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseCheckPhoneContacts(
                    response = it,
                    socketResponse
                )
            }
        }

        /**
         * Room id and user id go as two positional arguments in that order, so swapping them would
         * send the user id where the room id is expected.
         */
        fun doAdminGroup(request: UserRoomRequest, socketResponse: ResponseSocketCallback<Boolean>) {
            val contactCall = getRemoteMethodObject(
                methodName = METHOD_ADD_OWNER,
                args = arrayOf(
                    request.roomId, request.userId
                )
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseMakeContactGroupAdmin(
                    response = it,
                    socketResponse
                )
            }
        }

        fun getBlockedUsers(socketResponse: ResponseSocketCallback<List<BlockedUserResponse>>) {
            // No args are passed, so the default value of getRemoteMethodObject's args parameter
            // applies.
            val contactCall = getRemoteMethodObject(
                methodName = METHOD_GET_BLOCKED_CONTACTS,
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseBlockedContactsResponse(
                    response = it,
                    socketResponse
                )
            }
        }

        /**
         * Looks up one contact by username, and the reply is parsed into a ContactProfileResponse.
         */
        fun getContactProfile(
            username: String,
            socketResponse: ResponseSocketCallback<ContactProfileResponse>
        ) {
            val contactCall = getRemoteMethodObject(
                methodName = METHOD_GET_CONTACT_PROFILE,
                args = arrayOf(username)
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseContactProfile(
                    response = it,
                    socketResponse
                )
            }
        }

        /**
         * Sends groupId as the only argument, and the reply is parsed into a GroupDetailsResponse.
         */
        fun getGroupDetails(
            groupId: String, socketResponse: ResponseSocketCallback<GroupDetailsResponse>
        ) {
            val contactCall = getRemoteMethodObject(
                methodName = METHOD_GET_GROUP_DETAILS,
                args = arrayOf(groupId)
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseGetGroupDetails(
                    response = it,
                    socketResponse
                )
            }
        }

        fun getSearchRalreNorUsers(
            request: SearchRalreNorUserRequest,
            searchResponse: ResponseSocketCallback<ArrayList<SearchRalreNorUserResponse>>
        ) {
            // args holds the user filter plus paging values. user receives only the non-empty
            // fields, so when every field is empty it is sent as an empty object while count and
            // offset still go.
            val args = JSONObject()
            val user = JSONObject()
            if (request.username.isNotEmpty()) {
                user.put("username", request.username)
            }
            // ex: name = Ro, surname = ha...name = Ro ha => args["name"]
            if (request.name.isNotEmpty() || request.surname.isNotEmpty()) {
                // Joins name and surname with a space only when both are present. Name Ro with
                // surname ha gives Ro ha, an empty name with surname ha gives ha with no leading
                // space, and name Ro alone gives Ro.
                var name = ""
                if (request.name.isNotEmpty()) {
                    name += request.name
                }
                if (name.isNotEmpty() && request.surname.isNotEmpty()) {
                    name += " "
                }
                if (request.surname.isNotEmpty()) {
                    name += request.surname
                }
                user.put("name", name)
            }
            if (request.email.isNotEmpty()) {
                user.put("email", request.email)
            }

            // count and offset are added unconditionally, even when the user filter is empty, so
            // the request's paging values are always sent as they are.
            args.put("user", user)
            args.put("count", request.count)
            args.put("offset", request.offset)

            val contactCall = getRemoteMethodObject(
                methodName = METHOD_SEARCH_RALRENOR_USERS,
                args = arrayOf(args)
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseSearchRalreNorUsers(
                    response = it,
                    searchResponse
                )
            }
        }

        /**
         * Mirrors blockContact with the unblock method name, and it also uses parseBlockContact
         * with a Boolean callback for the reply.
         */
        fun unBlockContact(username: String, socketResponse: ResponseSocketCallback<Boolean>) {
            val contactCall = getRemoteMethodObject(
                methodName = METHOD_UNBLOCK_CONTACT,
                args = arrayOf(username)
            )

            SocketManager.getInstance().send(contactCall) {
                SocketResponseParser.parseBlockContact(
                    response = it,
                    socketResponse
                )
            }
        }
    }
}
