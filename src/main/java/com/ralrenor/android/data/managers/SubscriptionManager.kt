/*
 * Starts the app's live chat and contact subscriptions: syncSubscriptions reads the current space
 * id, syncs rooms through RoomsRepository on an IO coroutine, and only when that sync succeeds
 * subscribes to room and room-subscription changes and loads the friend list. The friend-list
 * callback then requests user status and subscribes to active users for the stored space id. User
 * data and notification subscriptions are started straight away, alongside the coroutine. The
 * spaceId field links the coroutine to subscribeActiveUsers, which runs later from the friend-list
 * callback.
 */
package com.ralrenor.android.data.managers

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.SubscriptionsSocketCall
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.getNotifications.GetNotificationsInteractorImpl
import com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers.GetActiveUsersInteractorImpl
import com.ralrenor.android.domain.interactors.subscriptions.getRooms.GetRoomsInteractorImpl
import com.ralrenor.android.domain.interactors.subscriptions.getUserData.GetUserDataInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionManager {
    companion object {
        val TAG: String = SubscriptionManager::class.java.name
    }

    /**
     * Set only inside the syncSubscriptions coroutine and read by subscribeActiveUsers, so it
     * stays null until the first sync has started.
     */
    private var spaceId: String? = null
    private var mUserDataInteractor: GetUserDataInteractorImpl = GetUserDataInteractorImpl()
    private var mGetFriendListInteractor: GetFriendListInteractorImpl =
        GetFriendListInteractorImpl()
    private var mActiveUsersInteractor: GetActiveUsersInteractorImpl = GetActiveUsersInteractorImpl()
    private var mGetNotificationsInteractor: GetNotificationsInteractorImpl =
        GetNotificationsInteractorImpl()
    private var getRoomsInteractor: GetRoomsInteractorImpl = GetRoomsInteractorImpl()
    private var roomsRepository: RoomsRepository
    private val scopeRepository: CoroutineScope

    /**
     * ManagerChat.provider and its urlChat, context and keyDataBase must all be set before this
     * class is built; if any is null, the !! makes construction throw NullPointerException.
     */
    init {
        roomsRepository = RoomsRepository(
            ManagerChat.provider?.urlChat!!,
            HttpClientFactory.makeHttpClient(),
            ChatDatabase.getChatDatabase(
                ManagerChat.provider?.context!!,
                ManagerChat.provider?.keyDataBase!!
            )
                .roomDao
        )
        // IO dispatcher, because the room sync inside the launched coroutine is a network and
        // database call.
        scopeRepository = CoroutineScope(Dispatchers.IO)
    }

    /**
     * Active users are subscribed whether the friend list loads or fails; user status is requested
     * only when the list loads.
     */
    private fun getFriendList() {
        mGetFriendListInteractor.loadFriendList(object : DomainCallback<List<ContactEntity>> {
            override fun success(data: List<ContactEntity>) {
                getUserStatus()
                subscribeActiveUsers()
            }

            override fun error(error: DomainError) {
                subscribeActiveUsers()
            }
        })
    }

    private fun getNotifications() {
        mGetNotificationsInteractor.getNotifications()
    }

    private fun getUserData() {
        mUserDataInteractor.subscribeUserData()
    }

    private fun getUserStatus() {
        getRoomsInteractor.getUsersStatus()
    }

    private fun subscribeActiveUsers() {
        mActiveUsersInteractor.subscribeActiveUsers(spaceId)
    }


    /**
     * Returns at once: the launched block runs on IO, while getUserData and getNotifications below
     * run on the caller's thread without waiting for the room sync.
     */
    fun syncSubscriptions() {
        scopeRepository.launch {
            val spaceId = SharedPreferencesPrivateSpaces.spaceId
            // Stored before the sync so that subscribeActiveUsers, reached later through
            // getFriendList, uses the same space id as the room sync.
            this@SubscriptionManager.spaceId = spaceId
            when (roomsRepository.syncRoomsWithSubscriptions(spaceId)) {
                is ResultChatApi.Success -> {
                    // The first-sync flag is written only after a successful sync, never on
                    // failure.
                    SharedPreferencesPrivateSpaces.updatedHasRoomListFirstSync(true)

                    val userId: String =
                        MyApplication.appInstance.myUserId
                    // Both change subscriptions use the signed-in user's id from the application
                    // instance.
                    roomsRepository.subscribeRoomChanges(userId)
                    roomsRepository.subscribeRoomSubscriptionChanges(userId)

                    getFriendList()

                }
                else -> {}
            }

        }
        getUserData()
        getNotifications()
    }

    /**
     * Any exception from the socket unsubscribe is printed and swallowed, so callers never see a
     * failure.
     */
    fun unSubscribe(eventName: String) {
        try {
            SubscriptionsSocketCall.unsubscribeStream(eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
