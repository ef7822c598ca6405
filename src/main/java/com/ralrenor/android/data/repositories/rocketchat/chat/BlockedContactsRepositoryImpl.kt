/*
 * Keeps a local table of blocked usernames in step with the chat server, and fetches call history
 * and answers call requests over HTTP. Block, unblock, check and load go through
 * ContactsSocketCall. When blocking or unblocking returns true, the username is inserted into or
 * deleted from the blocked-users table, and a load replaces the whole table. Reads of blocked
 * contacts come only from that table as LiveData, so they show the server's state only after a
 * load or a successful block or unblock. Call history pages come from the lazily built Retrofit
 * service and are matched to locally stored rooms by full name.
 */
package com.ralrenor.android.data.repositories.rocketchat.chat

import androidx.lifecycle.LiveData
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.model.call.history.CallHistory
import com.ralrenor.android.chat.domain.model.call.history.CallsHistory
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiService
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckBlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.ContactsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.BlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.core.coroutines.safeApiCall
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.errors.ServerError
import com.ralrenor.android.data.room.db.BlockedUsersDao
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.data.room.entities.BlockedUserEntity
import com.ralrenor.android.domain.models.parsers.toBlockedUserEntityList
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockedContactsRepositoryImpl : BlockedContactsRepository {

    companion object {
        val TAG = BlockedContactsRepositoryImpl::class.java.name
    }

    /**
     * Scope for DAO writes that are started and not awaited. Callers get their callback before
     * these jobs finish, so a read made right after a success may not show the change yet.
     */
    private val scopeRepository = CoroutineScope(Dispatchers.IO)
    /**
     * Built on first HTTP use. The base URL from MyApplication.ralrenorUrl() is read once at that
     * moment, and this instance keeps it.
     */
    private val rcService: RocketChatApiService by lazy {
        RocketChatApiClient.getInstance().create(
            MyApplication.ralrenorUrl(),
            HttpClientFactory.makeHttpClient()
        )
    }

    /**
     * Resolved on first use, so building the repository does not touch the database.
     */
    private val blockedUsersDao: BlockedUsersDao by lazy {
        RalreNorDatabase.getAppDatabase().getBlockedUsersDao()
    }

    /**
     * The server decides the outcome. Only a true result writes a local row, and false is still
     * passed to success(false). Both error paths become a ResponseError: the plain string, or the
     * socket error's errorCode.
     */
    override fun blockContact(username: String, responseCallback: ResponseCallback<Boolean>) {
        ContactsSocketCall.blockContact(username, object : ResponseSocketCallback<Boolean> {
            override fun success(data: Boolean) {
                if (data) { //If the response its successful then save blocked contact in local DB
                    scopeRepository.launch(Dispatchers.IO) {
                        blockedUsersDao.insertBlockContact(BlockedUserEntity(username))
                    }
                }
                // Called at once, before the launched insert has finished.
                responseCallback.success(data)
            }

            override fun error(error: String) {
                responseCallback.error(ResponseError(error))
            }

            override fun socketError(error: SocketError) {
                responseCallback.error(ResponseError(error.errorCode))
            }
        })
    }

    /**
     * Mirrors blockContact: only a true result removes the username's row.
     */
    override fun unBlockContact(username: String, responseCallback: ResponseCallback<Boolean>) {
        ContactsSocketCall.unBlockContact(username, object : ResponseSocketCallback<Boolean> {
            override fun success(data: Boolean) {
                if (data) { //If the response its successful then delete blocked contact in local DB
                    scopeRepository.launch(Dispatchers.IO) {
                        blockedUsersDao.deleteBlockedUser(username)
                    }
                }
                responseCallback.success(data)
            }

            override fun error(error: String) {
                responseCallback.error(ResponseError(error))
            }

            override fun socketError(error: SocketError) {
                responseCallback.error(ResponseError(error.errorCode))
            }
        })
    }

    /**
     * Passes the server's answer straight through and leaves the local table untouched.
     */
    override fun checkBlockedContact(
        username: String,
        responseCallback: ResponseCallback<CheckBlockedUserResponse>
    ) {
        ContactsSocketCall.checkBlockedContact(
            username,
            object : ResponseSocketCallback<CheckBlockedUserResponse> {
                override fun success(data: CheckBlockedUserResponse) {
                    responseCallback.success(data)
                }

                override fun error(error: String) {
                    responseCallback.error(ResponseError(error))
                }

                override fun socketError(error: SocketError) {
                    responseCallback.error(ResponseError(error.errorCode))
                }
            })
    }

    /**
     * Both overloads return the same DAO LiveData. The callback form always calls success at once
     * and never reaches error.
     */
    override fun getBlockedContacts(): LiveData<List<BlockedUserEntity>> {
        return blockedUsersDao.getAllBlockedUsers()
    }

    override fun getBlockedContacts(responseCallback: ResponseCallback<LiveData<List<BlockedUserEntity>>>) {
        responseCallback.success(blockedUsersDao.getAllBlockedUsers())
    }

    /**
     * Unlike the other socket methods, only success and error are handled here.
     */
    override fun loadBlockedContacts(responseCallback: ResponseCallback<Boolean>) {
        ContactsSocketCall.getBlockedUsers(object :
            ResponseSocketCallback<List<BlockedUserResponse>> {
            override fun success(data: List<BlockedUserResponse>) {
                // An empty list reports false to the caller. Every list replaces the stored set:
                // the table is cleared first, so an empty one leaves it empty.
                //We will save blocked contact list in local DB if response its successful
                scopeRepository.launch(Dispatchers.IO) {
                    // Clearing before inserting drops usernames the server no longer lists. For
                    // example, stored {a, b} with server list [b, c] ends as {b, c}. Both steps
                    // run in one coroutine, so their order is kept.
                    blockedUsersDao.deleteAllBlockedUsers()
                    blockedUsersDao.setAllBlockedUsers(data.toBlockedUserEntityList())
                }
                // Sent before the launched replacement finishes, so an observer of
                // getBlockedContacts may update after this callback.
                responseCallback.success(data.isNotEmpty())
            }

            override fun error(error: String) {
                responseCallback.error(ResponseError(error))
            }
        })
    }

    //CALLS HISTORY
    override suspend fun getCallsHistory(page: Int): Result<CallsHistory> =
        withContext(Dispatchers.IO) {
            // A non-2xx response becomes a ServerError with the HTTP code and message. A missing
            // body is reported as an IOException error.
            safeApiCall {
                val response = rcService.getCallsHistory(page)
                if (response.isSuccessful) {
                    val responseBody =
                        response.body() ?: return@safeApiCall Result.Error(
                            IOException("Response has an empty body.")
                        )
                    // Gathers the names of all calls on this page into a set, so the room list is
                    // filtered once. For example, calls named [x, y, x] give {x, y}.
                    val roomEntityNames = response.body()!!.calls
                        .map { it.name }
                        .toHashSet()
                    // Reads every stored room from the chat database and keeps only those whose
                    // full name matches a call. This needs ManagerChat.provider to be non-null.
                    val roomEntities = ChatDatabase.getChatDatabase(ManagerChat.provider!!.context, ManagerChat.provider!!.keyDataBase)
                        .roomDao.getRooms().filter { it.roomFullName in roomEntityNames }
                    // Each call becomes a CallHistory. Its room fields come from the first stored
                    // room whose full name equals the call's name, and are null when no room
                    // matches. For roomType, a type equal to ROOM_TYPE_DIRECT_MESSAGE gives
                    // SINGLE, any other non-empty type gives GROUP, and an empty or missing type
                    // gives null.
                    val callsHistory = CallsHistory(
                        page = responseBody.page,
                        total = responseBody.total,
                        calls = responseBody.calls.map { callHistoryResponse ->
                            CallHistory(
                                userId = callHistoryResponse.userId,
                                userName = callHistoryResponse.name,
                                userAvatarUrl = callHistoryResponse.userAvatar,
                                action = callHistoryResponse.action,
                                direction = callHistoryResponse.direction,
                                date = callHistoryResponse.date,
                                duration = callHistoryResponse.duration,
                                hasVideo = callHistoryResponse.hasVideo,
                                roomId = roomEntities.find { it.roomFullName == callHistoryResponse.name }?.roomId,
                                roomFullName = roomEntities.find { it.roomFullName == callHistoryResponse.name }?.roomFullName,
                                roomName = roomEntities.find { it.roomFullName == callHistoryResponse.name }?.roomName,
                                roomType = roomEntities.find { it.roomFullName == callHistoryResponse.name }?.roomType?.takeIf { it.isNotEmpty() }
                                    ?.let { type ->
                                        if (type == Constants.JSON.ROOM_TYPE_DIRECT_MESSAGE) ChatRoomListItem.ChatRoomType.SINGLE else ChatRoomListItem.ChatRoomType.GROUP
                                    }
                            )
                        }
                    )
                    // page and total are copied unchanged from the response body.
                    Result.Success(callsHistory)

                } else {
                    Result.Error(ServerError(response.code(), response.message()))
                }
            }
        }

    /**
     * On a 2xx response, success gets the body text, or "" when the body is null. A non-2xx
     * response and a network failure both give the same default error, and the HTTP code and
     * throwable are dropped.
     */
    override fun acceptRequest(requestId: String, callback: ResponseCallback<String>) {
        rcService.callsAcceptRequest(requestId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    // it.string() reads the whole body once. It runs on Retrofit's callback
                    // thread.
                    response.body()?.let { callback.success(it.string()) } ?: callback.success("")
                } else {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
        })
    }

    /**
     * A 2xx response always reports success(true), whether or not there is a body. The body is
     * never read.
     */
    override fun rejectRequest(requestId: String, callback: ResponseCallback<Boolean>) {
        rcService.callsRejectRequest(requestId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Both branches below pass the same value, so the body's presence does not change
                // the result.
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback.success(response.isSuccessful)
                    } ?: callback.success(response.isSuccessful)
                } else {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }
            }

            // Failures such as no connection give the same default error as a non-2xx response, so
            // callers cannot tell them apart.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))

            }
        })

    }
}
