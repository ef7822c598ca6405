/*
 * Keeps a local Room database of chat rooms in step with a Rocket.Chat server and exposes it to
 * callers. REST calls go through restClient inside RocketChatApiClient.safeApiCall, which wraps
 * each outcome in ResultChatApi. On success, many of these calls write their results through
 * roomDao, and readers observe that table through the LiveData getters. Websocket subscriptions
 * deliver pushed changes to callback objects, and SubscribeUserStatusCallback writes status
 * updates on scopeRepository. Rooms are matched to subscriptions by roomId, and to users and
 * groups by roomName, so those fields must agree between the two sources.
 */
package com.ralrenor.android.chat.domain.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.chat.domain.repository.remote.api.request.CreateGroupRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.FavoriteRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.NameRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupChangeResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDetailsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuccessResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.ContactsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.SubscriptionsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.chat.domain.repository.room.parser.toRoomEntity
import com.ralrenor.android.chat.domain.repository.room.parser.toRoomEntityList
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

class RoomsRepository(urlChat: String, client: OkHttpClient, internal val roomDao: RoomDao) {
    /**
     * IO scope for database writes started from websocket callbacks, which are plain functions and
     * cannot suspend.
     */
    internal val scopeRepository = CoroutineScope(Dispatchers.IO)

    /**
     * REST client for the given base URL, built once per repository through the shared client
     * factory.
     */
    private val restClient = RocketChatApiClient.getInstance().create(urlChat, client)

    /**
     * Fetches the rooms of the space and converts the body's update list. A missing body or list
     * gives an empty list rather than an error, and a non-2xx status becomes Error with the HTTP
     * code and no message. Nothing is stored here.
     */
    internal suspend fun getAllRooms(spaceId: String) =
        RocketChatApiClient.safeApiCall {
            val result = restClient.getRooms(spaceId)

            if (result.isSuccessful) {

                ResultChatApi.Success(result.body()?.update?.toRoomEntityList() ?: emptyList())
            } else {
                ResultChatApi.Error(result.code(), null)
            }
        }

    /**
     * Sends the same request as loadRoomSubscriptions but only returns the converted entities,
     * without touching the database.
     */
    internal suspend fun getAllSubscriptions(spaceId: String) =
        RocketChatApiClient.safeApiCall {
            val result = restClient.getSubscriptions(spaceId)
            if (result.isSuccessful) {
                ResultChatApi.Success(result.body()?.update?.map { it.toRoomEntity() } ?: emptyList())
            } else {
                ResultChatApi.Error(result.code(), null)
            }
        }

    suspend fun insertRoomsWithSubscriptions(rooms: List<RoomEntity>) {
        roomDao.insertRoomsWithSubscriptions(rooms)
    }

    /**
     * Refreshes the stored subscriptions from the server. A non-2xx status gives Success(false),
     * not Error. A 2xx status gives Success(true) even when the body or its update list is absent,
     * and in that case the database is left untouched.
     */
    suspend fun loadRoomSubscriptions(spaceId: String) =
        RocketChatApiClient.safeApiCall {
            val result = restClient.getSubscriptions(spaceId)
            if (result.isSuccessful) {
                val subscriptions = result.body()?.update?.map { it.toRoomEntity() }?.let { ArrayList(it) }
                if (subscriptions != null) {
                    roomDao.refreshRoomSubscription(subscriptions)
                }
            } else {
                return@safeApiCall ResultChatApi.Success(false)
            }
            return@safeApiCall ResultChatApi.Success(true)
        }

    /**
     * Keeps only rooms that have a subscription with the same roomId and copies that
     * subscription's type, names, timestamps and subscription data onto the room object, so the
     * input entities are mutated. For example, rooms [A, B, C] with subscriptions [C, A] give [A,
     * C] in the rooms' order, and B is dropped. Each room scans the whole subscription list, and
     * on duplicate roomIds the first subscription wins.
     */
    internal fun mergeRooms(roomsFound: List<RoomEntity>, subscriptions: List<RoomEntity>): List<RoomEntity> {
        val finalList = ArrayList<RoomEntity>()
        roomsFound.forEach { roomlite ->
            subscriptions.find { sub -> roomlite.roomId == sub.roomId }
                ?.let { sub ->
                    roomlite.roomType = sub.roomType
                    roomlite.roomName = sub.roomName
                    roomlite.roomFullName = sub.roomFullName
                    roomlite.timeStamp = sub.timeStamp
                    roomlite.updateAt = sub.updateAt
                    roomlite.subscription = sub.subscription
                    finalList.add(roomlite)
                }
        }
        return finalList
    }

    fun getRooms(): LiveData<List<RoomEntity>> {
        return roomDao.getRoomsLiveData()
    }

    fun getSubscription(roomId: String): LiveData<RoomEntity> {
        return roomDao.getRoomLiveData(roomId)
    }

    /**
     * Returns the first matching room id, or an empty string when the DAO finds none; with several
     * matches the DAO's order decides.
     */
    suspend fun getRoomIdByUsername(roomName: String): String{
        val roomId = roomDao.findRoomFromRoomName(roomName)
        return if (roomId.isNotEmpty()) roomId[0] else ""
    }

    /**
     * Polls the presence of friends who have a local room named after their username. Friends come
     * from ManagerChat.provider, and a missing provider or friend list ends with Error(-1, null).
     * When no friend has such a room, no request is sent and the result is Success(true).
     */
    suspend fun getUsersStatus() = RocketChatApiClient.safeApiCall {
        val friends = ManagerChat.provider?.getFriends() ?: return@safeApiCall ResultChatApi.Error(-1, null)
        val listRoom = roomDao.getRooms()
        val listUsers = friends.filter {
            listRoom.any { room -> room.roomName == it.userData?.username }
        }.mapNotNull { it.userData?.id }.toTypedArray()

        if (listUsers.isEmpty()) {
            return@safeApiCall ResultChatApi.Success(true)
        }
        // The request carries user ids, but the pairs written below are keyed by username, which
        // is what refreshRoomsStatus receives here.
        val result = restClient.getUsersStatus(listUsers)
        if (result.isSuccessful) {
            val listUsersStatus = result.body()?.users?.map {
                // Unknown or null status strings fall back to OFFLINE; for example, "away" is
                // stored as NOT_AVAILABLE_FOR_PATIENT. SubscribeUserStatusCallback uses the same
                // mapping, so both should change together.
                val status = when (it.status) {
                    "offline" -> UserItem.Status.OFFLINE
                    "online" -> UserItem.Status.AVAILABLE
                    "away" -> UserItem.Status.NOT_AVAILABLE_FOR_PATIENT
                    "busy" -> UserItem.Status.NOT_AVAILABLE
                    else -> UserItem.Status.OFFLINE
                }
                it.username to status
            }

            // A missing body skips the update but still reports success.
            listUsersStatus?.let { roomDao.refreshRoomsStatus(it) }
        } else {
            // Unlike most calls here, this error carries the HTTP status message.
            return@safeApiCall ResultChatApi.Error(result.code(), result.message())
        }

        return@safeApiCall ResultChatApi.Success(true)
    }

    suspend fun getRoom(roomId: String): RoomEntity? {
        return roomDao.getRoom(roomId)
    }


    /**
     * Registers the presence listener; each push is handled by SubscribeUserStatusCallback.success
     * below.
     */
    fun subscribeUserStatus() {
        SubscriptionsSocketCall.subscribeUserStatus(SubscribeUserStatusCallback())
    }

    fun subscribeRoomChanges(userId: String) {
        SubscriptionsSocketCall.subscribeRoomsChanged(userId, false, RoomChangesCallback(this))
    }

    fun subscribeRoomSubscriptionChanges(userId: String) {
        SubscriptionsSocketCall.subscribeSubscriptionsChanged(userId, false, RoomSubscriptionChangesCallback(this))
    }

    /**
     * Delegates the whole sync to SyncRoomsWithSubscriptionsCall, which receives this repository
     * and the space id.
     */
    suspend fun syncRoomsWithSubscriptions(spaceId: String): ResultChatApi<Boolean> {
        return RocketChatApiClient.safeApiCall(SyncRoomsWithSubscriptionsCall(this, spaceId))
    }

    suspend fun findRoomFromRoomName(name: String): List<String> {
        return roomDao.findRoomFromRoomName(name)
    }


    /********************************** Group Managing ********************************/

    suspend fun groupRoomsRefresh(): ResultChatApi<LiveData<List<RoomEntity>>> {
        // Lists the server's groups and keeps those that also exist locally, matched by group name
        // against roomName; server groups with no local room are skipped. The returned LiveData is
        // a one-off snapshot of that list, not a view of the database, so later DAO writes do not
        // reach it. A missing body gives an empty list.
        return RocketChatApiClient.safeApiCall {
            val result = restClient.getAllGroups()
            if (result.isSuccessful) {
                val groupsFinal = ArrayList<RoomEntity>()
                val groups = result.body() ?: return@safeApiCall ResultChatApi.Success(MutableLiveData(groupsFinal))
                val groupsRooms = roomDao.getRooms()
                groups.groups.forEach { group ->
                    groupsRooms.find { it.roomName == group.name }?.let { groupsFinal.add(it) }
                }
                return@safeApiCall ResultChatApi.Success(MutableLiveData(groupsFinal))
            }

            return@safeApiCall ResultChatApi.Error(result.code(), null)
        }
    }

    /**
     * Renames on the server only; the local room is not updated here.
     */
    suspend fun groupChangeName(nameRoomRequest: NameRoomRequest): ResultChatApi<Boolean> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.setGroupName(nameRoomRequest)
            if (result.isSuccessful) {
                return@safeApiCall ResultChatApi.Success(true)
            }
            return@safeApiCall ResultChatApi.Error(result.code(), null)
        }
    }

    suspend fun groupChangeAvatar(
        roomId: String,
        fileAvatar: File,
    ): ResultChatApi<Boolean> {
        return RocketChatApiClient.safeApiCall {

            val requestBody = fileAvatar.asRequestBody(
                "image/*".toMediaTypeOrNull()
            )

            // MultipartBody.Part is used to send also the actual file name
            val file = MultipartBody.Part.createFormData("file", fileAvatar.name, requestBody)

            val result = restClient.setGroupAvatar( roomId, file)
            if (result.isSuccessful) {
                return@safeApiCall ResultChatApi.Success(true)
            }
            return@safeApiCall ResultChatApi.Error(result.code(), null)
        }
    }

    suspend fun groupDelete(roomRequest: RoomRequest): ResultChatApi<Boolean> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.deleteGroup(roomRequest)
            if (result.isSuccessful) {
                // The local room is deleted only when the body reports success. The returned flag
                // is false when the body is missing.
                if (result.body()?.success == true) roomDao.deleteRoom(roomRequest.roomId)
                return@safeApiCall ResultChatApi.Success(result.body()?.success ?: false)
            }
            // The error message is the raw error body text, which may be null.
            return@safeApiCall ResultChatApi.Error(result.code(), result.errorBody()?.string())
        }
    }

    suspend fun groupLeave(roomRequest: RoomRequest): ResultChatApi<Boolean> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.leaveMemberGroup(roomRequest)
            if (result.isSuccessful) {
                // The local room is removed on any 2xx status, even when the body's success flag
                // is false or missing, in which case Success(false) is returned.
                roomDao.deleteRoom(roomRequest.roomId)
                return@safeApiCall ResultChatApi.Success(result.body()?.success == true)
            } else {
                // Failed
                val errorBody = result.errorBody()?.string()
                    ?: return@safeApiCall ResultChatApi.Error(result.code(), null)
                // On failure the error body is parsed as JSON, and its errorType string becomes
                // the error message. JSONObject and getString throw JSONException when the text is
                // not a JSON object or lacks that key.
                val jsonObj = JSONObject(errorBody.trim())
                val errorType = jsonObj.getString("errorType")
                return@safeApiCall ResultChatApi.Error(result.code(), errorType)
            }
        }
    }

    suspend fun groupCreate(groupRequest: CreateGroupRequest): ResultChatApi<GroupChangeResponse> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.createGroup(groupRequest)
            if (!result.isSuccessful) {
                // Failed
                return@safeApiCall ResultChatApi.Error(result.code(), null)
            }
            // A 2xx response without a group object is treated as an error carrying the HTTP code.
            if (result.body()?.group == null) {
                return@safeApiCall ResultChatApi.Error(result.code(), null)
            }

            val group = result.body()?.group!!
            // The new group is stored locally before the full response is returned to the caller.
            roomDao.insertRoom(group.toRoomEntity())

            return@safeApiCall ResultChatApi.Success(result.body()!!)
        }
    }

    suspend fun groupInfo(roomId: String): ResultChatApi<GroupDetailsResponse> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.getGroupDetails(roomId)
            if (!result.isSuccessful) {
                // Failed
                return@safeApiCall ResultChatApi.Error(result.code(), null)
            }
            // A 2xx response without result data yields Error(-1, null), the same code used for
            // other non-HTTP failures in this class.
            if (result.body()?.result == null) {
                return@safeApiCall ResultChatApi.Error(-1, null)
            }

            return@safeApiCall ResultChatApi.Success(result.body()?.result!!)
        }
    }

    suspend fun groupAddMember(userRoomRequest: UserRoomRequest): ResultChatApi<Boolean> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.addMemberGroup(userRoomRequest)
            if (result.isSuccessful) {
                // Gives Success(false) when the body is missing or reports failure; only a non-2xx
                // status becomes Error.
                return@safeApiCall ResultChatApi.Success(result.body()?.success == true)
            } else {
                // Failed
                return@safeApiCall ResultChatApi.Error(result.code(), null)
            }
        }
    }

    suspend fun groupRemoveMember(userRoomRequest: UserRoomRequest): ResultChatApi<Boolean> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.removeMemberGroup(userRoomRequest)
            if (result.isSuccessful) {
                // Gives Success(false) when the body is missing or reports failure; only a non-2xx
                // status becomes Error.
                return@safeApiCall ResultChatApi.Success(result.body()?.success == true)
            } else {
                // Failed
                return@safeApiCall ResultChatApi.Error(result.code(), null)
            }
        }
    }

    /**
     * Goes over the websocket instead of REST, so the outcome arrives through onSuccess or onError
     * rather than a return value.
     */
    fun groupChangeAdmin(request: UserRoomRequest, onSuccess: (Boolean) -> Unit, onError: (String?) -> Unit) {
        ContactsSocketCall.doAdminGroup(request,
            GroupChangeAdminCallback(onSuccess, onError)
        )
    }

    /**
     * Both a non-2xx status and a 2xx response without a body give Error(-1, "unknown-error"), so
     * the HTTP code is not passed on.
     */
    suspend fun chatFavorite(request: FavoriteRequest): ResultChatApi<SuccessResponse> {
        return RocketChatApiClient.safeApiCall {
            val result = restClient.setRoomFavorite(request)
            if (result.isSuccessful) {
                return@safeApiCall ResultChatApi.Success(result.body() ?: return@safeApiCall ResultChatApi.Error(-1, "unknown-error"))
            } else {
                // Failed
                return@safeApiCall ResultChatApi.Error(-1, "unknown-error")
            }
        }
    }

    /**
     * Socket listener for presence pushes; each item pairs a username with a presence string.
     */
    inner class SubscribeUserStatusCallback : ResponseSocketCallback<List<Pair<String, String>>> {

        override fun socketError(error: SocketError) {
            super.socketError(error)
        }

        /**
         * Error strings from the socket are ignored.
         */
        override fun error(error: String) {
            //Do nothing
        }

        override fun userPresenceResponse(userId: String, presence: String) {
            super.userPresenceResponse(userId, presence)
        }

        override fun success(data: List<Pair<String, String>>) {
            // Collects the other users' statuses so that they are written in a single DAO call.
            val rooms: MutableList<Pair<String, UserItem.Status>> = mutableListOf()
            data.forEach {
                // The current user's own presence is forwarded to the provider instead of the rooms
                if (it.first == (ManagerChat.provider?.username)) {
                    ManagerChat.provider?.updateCurrentUserStatus(it.second)
                } else {
                    val status = when (it.second) {
                        "online" -> {
                            UserItem.Status.AVAILABLE
                        }
                        "busy" -> {
                            UserItem.Status.NOT_AVAILABLE
                        }
                        "away" -> {
                            UserItem.Status.NOT_AVAILABLE_FOR_PATIENT
                        }
                        "offline" -> {
                            UserItem.Status.OFFLINE
                        }
                        else -> {
                            UserItem.Status.OFFLINE
                        }
                    }
                    rooms.add(Pair(it.first, status))
                }
            }
            // success cannot suspend, so the DAO write is launched on scopeRepository; the list is
            // complete before the launch and is not changed afterwards.
            scopeRepository.launch(Dispatchers.IO) {
                roomDao.refreshRoomsStatus(rooms)
            }
        }
    }

}
