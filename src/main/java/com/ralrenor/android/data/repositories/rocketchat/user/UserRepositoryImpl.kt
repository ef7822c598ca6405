/*
 * Routes user, contact and notification work through three paths. Retrofit calls are enqueued with
 * callback objects, and some of those objects receive this repository so they can reach its DAOs.
 * Websocket requests go through the SocketCall objects. DAO reads and writes run either on the
 * caller's thread or in GlobalScope coroutines on Dispatchers.IO. Results come back through a
 * ResponseCallback, a suspend return value or LiveData. The API service and the three DAOs are
 * taken from MyApplication on first use, so MyApplication must be set up before any method here
 * needs them.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import androidx.lifecycle.LiveData

import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.ErrorResponse
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiService
import com.ralrenor.android.chat.domain.repository.remote.api.request.DeleteAccountRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.EmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendAcceptRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.ReadNotificationsRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.ResendEmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.SendFeedbackRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.SetNameRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.PendingContactResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuggestionResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.ContactsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.SearchesSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.SubscriptionsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.UserSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.core.coroutines.safeApiCall
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.errors.ServerError
import com.ralrenor.android.data.models.requestModels.SuggestionsRequest
import com.ralrenor.android.data.room.db.ActiveUsersDao
import com.ralrenor.android.data.room.db.ContactsDao
import com.ralrenor.android.data.room.db.KeyValueDao
import com.ralrenor.android.data.room.db.NotificationsDao
import com.ralrenor.android.data.room.entities.ActiveUsersEntity
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.data.room.entities.NotificationEntity
import com.ralrenor.android.data.room.entities.PhoneContactEntity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * keyValueDao may be null. Then the current-user getters throw and the update methods do
 * nothing. The other DAOs and the API service come from MyApplication.
 */
class UserRepositoryImpl(val keyValueDao: KeyValueDao?) : UserRepository {

    /**
     * Each lazy delegate reads MyApplication once, on first access, and keeps that value for this
     * instance's lifetime, so a later replacement of the service or database in MyApplication is
     * not seen here.
     */
    private val rcService: RocketChatApiService by lazy { MyApplication.rcApiService }
    internal val contactsDao: ContactsDao by lazy { MyApplication.database.contactsDao() }
    internal val notificationsDao: NotificationsDao by lazy { MyApplication.database.notificationsDao() }
    internal val activeUsersDao : ActiveUsersDao by lazy { MyApplication.database.activeUsersDao() }

    companion object {
        /**
         * Fully qualified class name, usable as a log tag.
         */
        val TAG = UserRepositoryImpl::class.java.name
    }

    override fun setUserName(request: SetNameRequest, responseCallback: ResponseCallback<Boolean>) {
        // The request is handed to the callback together with this repository, so the callback can
        // see which name was sent once the response arrives.
        rcService.setName(request).enqueue(SetUserNameCallback(this, responseCallback, request))
    }

    override fun setUserAvatar(fileAvatar: File, callback: ResponseCallback<Boolean>) {
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), fileAvatar)
        val fileToUpload = MultipartBody.Part.createFormData(
            "image", fileAvatar.name, requestFile
        )
        // The !! throws NullPointerException if the application instance is missing; a null user
        // id is handled below instead.
        val myUserId = MyApplication.appInstance!!.myUserId

        // enqueue returns Unit, which is never null, so the trailing elvis fires only when
        // myUserId is null, and then the default error is reported without sending any request.
        myUserId?.let {
            rcService.setUserAvatar(it, fileToUpload).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>, response: Response<ResponseBody>?
                ) {
                    // With a null response neither success nor error is called.
                    if (response != null) {
                        if (response.isSuccessful) {
                            callback.success(true)
                        } else {
                            callback.error(
                                ResponseError(
                                    ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR
                                )
                            )
                        }
                    }
                }

                // Transport failures get the same default error as HTTP failures, and the
                // throwable is not passed on.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.error(
                        ResponseError(
                            ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR
                        )
                    )
                }
            })
        } ?: callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

    override fun subscribeActiveUsers() {
        // The socket subscription gets a callback holding this repository, so incoming active-user
        // data can reach activeUsersDao.
        SubscriptionsSocketCall.subscribeActiveUsers(ActiveUsersCallback(this))
    }

    override fun getPhoneContactList(responseCallback: ResponseCallback<List<PhoneContactEntity>>) {
        // Runs the DAO query on the caller's thread and calls success before this method returns.
        responseCallback.success(contactsDao.getPhoneContactList())
    }

    override fun checkPhoneContacts(
        request: List<ContactRequest>,
        callback: ResponseCallback<List<PhoneContactEntity>>
    ) {
        ContactsSocketCall.checkPhoneContacts(
            request, CheckPhoneContactsCallback(this, callback)
        )
    }

    /**
     * The coroutine stays suspended until GetStatusCallback resumes the continuation, and it
     * resumes with a nullable status string.
     */
    override suspend fun getStatus(userId: String) = suspendCancellableCoroutine<String?> { continuation ->
        rcService.getUserStatus(userId).enqueue(GetStatusCallback(continuation))
    }

    override fun getSuggestion(
        request: SuggestionsRequest,
        callback: ResponseCallback<List<SuggestionResponse>>
    ) {
        // The four request fields are passed as separate arguments in this order: count, country,
        // role, specialty.
        rcService.getSuggestions(
            request.count,
            request.country,
            request.role,
            request.specialty
        ).enqueue(SuggestionCallback(callback))
    }

    override fun getFriendList(): List<ContactEntity> {
        // A synchronous read on the caller's thread, unlike the callback overload of getFriendList
        // further down.
        return contactsDao.getFriendsList()
    }

    override fun getNotificationsDatasource(callback: (LiveData<List<NotificationEntity>>) -> Unit) {
        // The callback is invoked on an IO thread, so a caller that touches UI must switch threads
        // before doing so.
        GlobalScope.launch(Dispatchers.IO) {
            callback(notificationsDao.getNotifications())
        }
    }

    override fun getNotifications(callback: ResponseCallback<Boolean>) {
        // The callback receives this repository so it can reach notificationsDao with the fetched
        // data.
        rcService.getNotifications().enqueue(GetNotificationsCallback(this, callback))
    }

    override fun getNewNotificationsDatasource(callback: (LiveData<Int>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // Hands back the unwatched-notification count as LiveData; the callback runs on an IO
            // thread.
            callback(notificationsDao.getUnwatchedNotificationsCount())
        }
    }

    override fun sendFeedback(request: SendFeedbackRequest, callback: ResponseCallback<Boolean>) {
        rcService.sendFeedback(request).enqueue(SendFeedbackCallback(callback))
    }

    override fun multisearch(search: String, responseCallback: ResponseCallback<Boolean>) {
        SearchesSocketCall.multisearch(search, MultisearchCallback(responseCallback))
    }

    override fun addFriends(
        request: EmailRequest,
        callback: ResponseCallback<List<AddFriendResponse>>
    ) {
        // The callback receives this repository as well as the caller's callback, so it can reach
        // the DAOs after the response.
        rcService.addFriends(request).enqueue(AddFriendsCallback(this, callback))
    }

    override fun resetFriendList(responseCallback: ResponseCallback<Boolean>) {
        // Nothing is caught here, so if deleteFriendList throws, success is never called and the
        // exception goes to GlobalScope's handler.
        GlobalScope.launch(Dispatchers.IO) {
            contactsDao.deleteFriendList()
            responseCallback.success(true)
        }
    }

    override fun getPendingInvitations(responseCallback: ResponseCallback<List<PendingContactResponse>>) {
        rcService.getPendingList().enqueue(GetPendingInvitationsCallback(responseCallback))
    }

    override fun getPhoneContactsList(responseCallback: ResponseCallback<LiveData<List<PhoneContactEntity>>>) {
        // Synchronous; the LiveData is passed to success before this method returns.
        responseCallback.success(contactsDao.getPhoneContacts())
    }

    override fun getCurrentUser(): LiveData<CurrentUser> {
        return keyValueDao?.getCurrentUserData() as LiveData<CurrentUser>
    }

    override fun getUser(): CurrentUser {
        return keyValueDao?.getCurrentUser() as CurrentUser
    }

    override fun readNotifications(request: ReadNotificationsRequest) {
        // The request is handed to the callback along with this repository, so the callback can
        // use it after the server replies.
        rcService.readNotifications(request).enqueue(ReadNotificationsCallback(this, request))
    }

    override fun changePendingInvitationStatus(
        request: FriendAcceptRequest,
        callback: ResponseCallback<Boolean>
    ) {
        rcService.acceptRequest(request).enqueue(ChangePendingInvitationStatusCallback(callback))
    }

    override fun deleteAccount(userId: String, callback: ResponseCallback<Boolean>) {
        val request = DeleteAccountRequest(userId)
        // Only the user id is wrapped into the request body.
        rcService.deleteAccount(request).enqueue(DeleteAccountCallback(callback))
    }

    override fun getContactProfile(
        username: String,
        userId: String,
        responseCallback: ResponseCallback<ContactProfileResponse>
    ) {
        // The lookup is sent with both the username and the user id.
        rcService.getContactProfile(username, userId)
            .enqueue(GetContactProfileCallback(responseCallback))
    }

    /**
     * The call suspends and returns a Result. For example, a 404 reply becomes
     * Result.Error(ServerError(404, message)). Any exception thrown in the block is left to
     * safeApiCall.
     */
    override suspend fun resendUserEmail(email: String): Result<Boolean> =
        safeApiCall {
            val response = rcService.resendUserEmail(ResendEmailRequest(email))
            if (response.isSuccessful) {
                Result.Success(true)
            } else {
                val error = ServerError(response.code(), response.message())
                Result.Error(error)
            }
        }

    override fun insertPhoneContacts(contactList: List<PhoneContactEntity>) {
        GlobalScope.launch(Dispatchers.IO) {
            // Fire-and-forget, with no completion signal, so a read made right after this call may
            // still return the old list.
            contactsDao.updatePhoneContactsList(contactList)
        }
    }

    override fun removeNotifications(callback: ResponseCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            // Both success and error are called on an IO thread, and a failure is reported with an
            // empty ErrorResponse.
            try {
                notificationsDao.deleteAllNotifications()
                callback.success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.error(ResponseError(ErrorResponse()))
            }
        }
    }

    /**
     * The asynchronous overload: it passes the DAO's LiveData to success from an IO thread.
     */
    override fun getFriendList(responseCallback: ResponseCallback<LiveData<List<ContactEntity>>>) {
        GlobalScope.launch(Dispatchers.IO) {
            responseCallback.success(contactsDao.getFriendList())
        }
    }

    override fun loadFriendList(callback: ResponseCallback<List<ContactEntity>>?, spaceId: String?) {
        // The callback may be null and is handed on as it is, together with this repository.
        rcService.getFriendList().enqueue(FriendListCallback(this, callback))
    }

    override fun setNotificationsAsWatched() {
        // The callback receives this repository so it can reach the local store once the server
        // confirms.
        rcService.setNotificationsWatched().enqueue(SetNotificationsAsWatchedCallback(this))
    }

    override fun getUserStatus() {
        // When the application instance or the user id is null, nothing is sent and no error is
        // reported, unlike setUserAvatar, which throws on a missing instance.
        MyApplication.appInstance?.myUserId?.let {
            rcService.getUserStatus(it).enqueue(UserStatusCallback(this))
        }
    }

    override fun subscribeNotifications(userId: String) {
        // The boolean is passed to the subscription as false, and the incoming notifications reach
        // NotificationsCallback, which holds this repository.
        SubscriptionsSocketCall.subscribeNotification(
            userId,
            false,
            NotificationsCallback(this)
        )
    }

    override fun subscribeUserData() {
        SubscriptionsSocketCall.subscribeUserData(UserDataSocketCallback(this))
    }

    override fun setUserStatus(status: String, responseCallback: ResponseCallback<Boolean>) {
        // The status goes over the websocket, not over Retrofit.
        UserSocketCall.setUserStatus(status, SetUserStatusCallback(responseCallback))
    }

    override fun updateCurrentUserStatus(status: String) {
        // Reads the stored user, changes the field and writes the whole object back on the
        // caller's thread; when no user is stored, nothing is written.
        val user = keyValueDao?.getCurrentUser()
        user?.let {
            it.status = status
            keyValueDao?.updateCurrentUser(it)
        }
    }

    override fun updateCurrentUserName(name: String, lastName: String) {
        // Both name parts are replaced together before a single write.
        val user = keyValueDao?.getCurrentUser()
        user?.let {
            it.name = name
            it.lastName = lastName
            keyValueDao?.updateCurrentUser(it)
        }
    }

    override fun updateCurrentUserAvatar() {
        val user = keyValueDao?.getCurrentUser()
        user?.let {
            // Only a null nickname changes, to an empty string; otherwise the same object is
            // written back unchanged.
            it.nickname = it.nickname ?: ""
            keyValueDao?.updateCurrentUser(it)
        }
    }

    override fun getActiveUsers(): LiveData<List<ActiveUsersEntity>> {
        // Returns the DAO's LiveData directly on the caller's thread.
        return activeUsersDao.getActiveUsers()
    }

    override fun getActiveUser(myUserId: String, responseCallback: ResponseCallback<LiveData<ActiveUsersEntity>>) {
        // The LiveData for this user id is passed to success from an IO thread.
        GlobalScope.launch (Dispatchers.IO){
            responseCallback.success(activeUsersDao.getActiveUserByUserId(myUserId))
        }
    }

}
