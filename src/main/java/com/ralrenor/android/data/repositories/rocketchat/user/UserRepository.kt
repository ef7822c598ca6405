/*
 * Declares the contract for the signed-in user's data and contacts: status, name and avatar,
 * friends and pending invitations, phone contacts, notifications, active users, feedback, search,
 * suggestions and account deletion. Results come in three styles: ResponseCallback for one-shot
 * requests, LiveData (returned directly or passed to a callback) for observable data, and suspend
 * functions that return their value. The subscribe members take no callback and return nothing, so
 * the signatures offer callers no direct way to receive data from them.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import androidx.lifecycle.LiveData
import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.chat.domain.repository.remote.api.request.EmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendAcceptRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.ReadNotificationsRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.SendFeedbackRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.SetNameRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.PendingContactResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuggestionResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.models.requestModels.SuggestionsRequest
import com.ralrenor.android.data.room.entities.ActiveUsersEntity
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.data.room.entities.NotificationEntity
import com.ralrenor.android.data.room.entities.PhoneContactEntity
import java.io.File

interface UserRepository {
    fun setUserStatus(status: String, responseCallback: ResponseCallback<Boolean>)

    fun subscribeUserData()

    fun subscribeActiveUsers()

    fun subscribeNotifications(userId: String)

    fun setNotificationsAsWatched()

    fun addFriends(request: EmailRequest, callback: ResponseCallback<List<AddFriendResponse>>)

    /**
     * Both parameters are nullable, so a caller may omit the callback, the spaceId, or both.
     */
    fun loadFriendList(callback: ResponseCallback<List<ContactEntity>>?, spaceId: String?)

    /**
     * This overload returns a plain list synchronously, while the next one hands back LiveData
     * through a callback.
     */
    fun getFriendList(): List<ContactEntity>

    fun getFriendList(responseCallback: ResponseCallback<LiveData<List<ContactEntity>>>)

    fun getPendingInvitations(responseCallback: ResponseCallback<List<PendingContactResponse>>)

    fun changePendingInvitationStatus(
        request: FriendAcceptRequest,
        callback: ResponseCallback<Boolean>
    )

    fun getNotifications(callback: ResponseCallback<Boolean>)

    fun getActiveUser(myUserId: String, responseCallback: ResponseCallback<LiveData<ActiveUsersEntity>>)

    fun getActiveUsers(): LiveData<List<ActiveUsersEntity>>

    /**
     * Plain function types are used here instead of ResponseCallback, so these signatures have no
     * failure path.
     */
    fun getNotificationsDatasource(callback: (LiveData<List<NotificationEntity>>) -> Unit)

    fun getNewNotificationsDatasource(callback: (LiveData<Int>) -> Unit)

    /**
     * This member and the next differ in name by one letter: this one delivers LiveData, and the
     * next delivers a plain list.
     */
    fun getPhoneContactsList(responseCallback: ResponseCallback<LiveData<List<PhoneContactEntity>>>)

    fun getPhoneContactList(responseCallback: ResponseCallback<List<PhoneContactEntity>>)

    /**
     * Observable form of the current user; getUser returns the CurrentUser directly.
     */
    fun getCurrentUser(): LiveData<CurrentUser>

    fun getUser(): CurrentUser

    fun resetFriendList(responseCallback: ResponseCallback<Boolean>)

    /**
     * The update members take no callback, unlike setUserName and setUserAvatar, which report a
     * Boolean.
     */
    fun updateCurrentUserName(name: String, lastName: String)

    fun updateCurrentUserStatus(status: String)

    fun updateCurrentUserAvatar()

    fun getUserStatus()

    fun deleteAccount(userId: String, callback: ResponseCallback<Boolean>)

    /**
     * Takes ContactRequest items and answers with PhoneContactEntity items; insertPhoneContacts
     * accepts that entity type but has no callback.
     */
    fun checkPhoneContacts(
        request: List<ContactRequest>,
        callback: ResponseCallback<List<PhoneContactEntity>>
    )

    fun insertPhoneContacts(contactList: List<PhoneContactEntity>)

    fun removeNotifications(callback: ResponseCallback<Boolean>)

    fun readNotifications(request: ReadNotificationsRequest)

    fun sendFeedback(request: SendFeedbackRequest, callback: ResponseCallback<Boolean>)

    fun setUserName(request: SetNameRequest, responseCallback: ResponseCallback<Boolean>)

    fun setUserAvatar(fileAvatar: File, callback: ResponseCallback<Boolean>)

    fun getContactProfile(username: String, userId: String, responseCallback: ResponseCallback<ContactProfileResponse>)

    /**
     * Only a Boolean comes back, so search results are not carried by this callback.
     */
    fun multisearch(search: String, responseCallback: ResponseCallback<Boolean>)

    fun getSuggestion(
        request: SuggestionsRequest,
        callback: ResponseCallback<List<SuggestionResponse>>
    )

    /**
     * Unlike most members, this suspend function returns a Result instead of using a callback.
     */
    suspend fun resendUserEmail(email: String): Result<Boolean>

    /**
     * The return type is nullable, so callers must handle a missing status.
     */
    suspend fun getStatus(userId: String): String?
}
