/*
 * Backs a chat room list screen. It merges rooms read from the local database with the provider's
 * blocked-contact list into `chats`, applies an optional name filter, and turns clicks and
 * action-menu choices into navigation, server calls and one-shot UI events. Every source change
 * goes through update(), which cancels the previous recompute and republishes the list. A
 * long-click stores the item in currentSelected, and every action method reads it. Leave and
 * delete flows first emit a dialog code on isNeedToShowChatLeavePopup, then run the server request
 * from onAcceptDeleteChat or onClickAcceptLeaveGroup.
 */
package com.ralrenor.android.chat.modules.chats.viewmodel

import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.ResultCallback
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.FavoriteRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.RoomsSocketCall
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.chat.modules.chats.navigator.ChatsNavigator
import com.ralrenor.android.chat.util.ChatRoomsParser
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.util.ArrayList
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import com.ralrenor.android.chat.util.ChatRoomsParser.Companion.toChatRoomListItems

class ChatsViewModel(
    private val navigator: ChatsNavigator
) : ViewModel(), ChatItemClickListener {

    /**
     * Dialog codes emitted through _isNeedToShowChatLeavePopup. DialogType has SOURCE retention,
     * so it restricts Int uses only at lint/compile time and leaves no trace at runtime.
     */
    companion object {
        const val LEAVE_SINGLE_CHAT: Int = 0
        const val LEAVE_GROUP_CHAT: Int = 1
        const val DELETE_GROUP_CHAT: Int = 2
        const val LAST_OWNER: Int = 3

        @IntDef(
            LEAVE_SINGLE_CHAT,
            LEAVE_GROUP_CHAT,
            DELETE_GROUP_CHAT,
            LAST_OWNER
        )
        @Retention(AnnotationRetention.SOURCE)
        @Target(
            AnnotationTarget.TYPE
        )
        annotation class DialogType
    }

    /**
     * Each pair holds the previously selected item (or null) and the item just acted on, so the
     * view can clear the old highlight and mark the new one.
     */
    private var _onChatLongClicked = MutableLiveData<Pair<ChatRoomListItem?, ChatRoomListItem>>()
    private var _onChatClicked = MutableLiveData<Pair<ChatRoomListItem?, ChatRoomListItem>>()
    private var _isNeedToShowMessage = MutableLiveData<String>()
    private var _isNeedToShowChatLeavePopup = MutableLiveData<Int>()

    /**
     * Precondition: ManagerChat.provider and its urlChat, okHttpClient, context and keyDataBase
     * must be set before this ViewModel is constructed; otherwise one of the `!!` throws a
     * NullPointerException during construction.
     */
    private val roomsRepository = RoomsRepository(ManagerChat.provider?.urlChat!!, ManagerChat.provider?.okHttpClient!!, ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).getRoomDao())
    private var contacts: List<ContactListItem>? = null
    private val roomDao = ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).getRoomDao()
    private val messageDao = ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).getMessageDao()

    /**
     * Set by a long-click and cleared by a plain click. All action methods below work on this item
     * and do nothing when it is null.
     */
    private var currentSelected: ChatRoomListItem? = null
    /**
     * The latest list mapped from the database. update() writes isBlocked directly onto these same
     * objects, so the flags live on the items the view already holds.
     */
    private var chatRooms: List<ChatRoomListItem>? = null
    private var filterTerm: String? = null
    /**
     * update() cancels this before launching a new one, so an older recompute does not publish
     * after a newer one has started.
     */
    private var updateJob: Job? = null

    private var blockedUsers: List<String>? = null
    private var activeUsers: List<User>? = null

    /**
     * Expose chat lists to the view layers
     */
    val chats = MediatorLiveData<List<ChatRoomListItem>>()

    /**
     * Expose events to the view layers
     */
    val onChatClicked: LiveData<Pair<ChatRoomListItem?, ChatRoomListItem>>
        get() = _onChatClicked

    val onChatLongClicked: LiveData<Pair<ChatRoomListItem?, ChatRoomListItem>>
        get() = _onChatLongClicked

    val isNeedToShowMessage: LiveData<String>
        get() = _isNeedToShowMessage

    val isNeedToShowChatLeavePopup: LiveData<Int>
        get() = _isNeedToShowChatLeavePopup

    /**
     * Each call registers fresh sources on `chats`, so calling it more than once makes every
     * change trigger update() several times.
     */
    fun initChatsList() {
        loadRooms()
        loadContacts()
        loadActiveUsers()
        loadBlockedUsers()
    }

    /**
     * The repository LiveData is fetched on IO, but addSource must run on the main thread, hence
     * the switch. `chats` only observes its sources while it has active observers itself, so
     * nothing is mapped until the view observes it.
     */
    private fun loadRooms() {
        viewModelScope.launch(Dispatchers.IO) {
            val actual: LiveData<List<RoomEntity>> = roomsRepository.getRooms()
            val mapped: LiveData<List<ChatRoomListItem>> = Transformations.map(actual) { listRoom -> listRoom.toChatRoomListItems() }
            withContext(Dispatchers.Main) {
                chats.addSource(mapped) {
                    chatRooms = it
                    update()
                }
            }
        }
    }

    private fun loadContacts() {
    }

    private fun loadActiveUsers() {
    }

    private fun loadBlockedUsers() {
        // The blocked usernames mark their rooms (isBlocked), so the block action can also unblock.
        ManagerChat.provider?.let { provider ->
            chats.addSource(provider.getBlockedContacts()) { blockedUsers = it; update() }
            // The source is added before loading starts so the loaded list reaches update(). When
            // the provider is null, no room is ever flagged as blocked.
            provider.loadBlockContacts()
        }
    }

    /**
     * A null term and an empty term both count as not filtering.
     */
    private val isFiltering: Boolean
        get() = filterTerm?.isNotEmpty() == true

    fun filterByTerm(term: String?) {
        filterTerm = term
        update()
    }

    /**
     * Recomputes the visible list from chatRooms, blockedUsers and filterTerm. Example: rooms
     * named "Ana Lopez" and "Bob" with term "AN" compare "ana lopez" and "bob" against "an", so
     * only "Ana Lopez" is published.
     */
    private fun update() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch(Dispatchers.IO) {
            // A room is marked blocked when its roomName exactly equals one of the blocked
            // usernames. The flag is recomputed on every pass, so unblocking clears it.
            chatRooms?.let {
                for (chatItem: ChatRoomListItem in it) {
                    chatItem.isBlocked = blockedUsers?.contains(chatItem.roomName) == true
                }
            }
            activeUsers?.let {
                for (user: User in it) {
                    if (user.userPresence != null) {
                        chatRooms?.find {
                            chatRooms->chatRooms.roomName == user.username && chatRooms.roomType == ChatRoomListItem.ChatRoomType.SINGLE
                        }?.userStatus
                    }
                }
            }
            // A null term, an empty term, or no filter at all publishes the full list. If rooms
            // have not arrived yet, an empty list is published instead of null.
            filterTerm?.let {
                if (it.isNotEmpty()) {
                    // Locale.ROOT keeps case folding independent of the device language. Rooms
                    // whose fullRoomName is null never match a non-empty term.
                    val filteredRooms: List<ChatRoomListItem> = chatRooms
                            ?.filter { chatRooms -> chatRooms.fullRoomName?.lowercase(Locale.ROOT)?.contains(it.lowercase(Locale.ROOT)) == true }
                            ?: ArrayList()
                    // chats.value may only be set on the main thread, which is why each branch
                    // switches to Main.
                    withContext(Dispatchers.Main) {
                        chats.value = filteredRooms
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        chats.value = chatRooms ?: ArrayList()
                    }
                }
            } ?: withContext(Dispatchers.Main) {
                chats.value = chatRooms ?: ArrayList()
            }
        }
    }

    /**
     * Listen for changes in the chat list data.
     * @return true if the chat list is not empty.
     */
    val isChatListVisible: LiveData<Boolean> = Transformations.map(chats) { !it.isNullOrEmpty() }

    /**
     * Listen for changes on the first sync and if there is no chat created.
     * @return true if the chat list is empty and data has not been synced for the first time yet.
     */
    val isLoadingStateVisible: LiveData<Boolean> = Transformations.map(chats) { it.isNullOrEmpty() && !SharedPreferencesPrivateSpaces.hasRoomListFirstSync() }

    /**
     * Listen for changes on the first sync and if there is no chat created.
     */
    val isEmptyStateVisible: LiveData<Boolean> = Transformations.map(chats) { it.isNullOrEmpty() && SharedPreferencesPrivateSpaces.hasRoomListFirstSync() }

    /**
     * Shown when there are no rooms, no filter is active, the room list has synced once and the
     * current space is the global one. filterByTerm always republishes `chats`, so this is
     * re-evaluated when the filter changes.
     */
    val isGlobalSpaceEmptyStateVisible: LiveData<Boolean> = Transformations.map(chats) { it.isNullOrEmpty() && !isFiltering && SharedPreferencesPrivateSpaces.isGlobalSpace() && SharedPreferencesPrivateSpaces.hasRoomListFirstSync() }

    /**
     * Same conditions as the global variant, but only when the current space is not the global
     * one.
     */
    val isPrivateSpaceEmptyStateVisible: LiveData<Boolean> = Transformations.map(chats) { it.isNullOrEmpty() && !isFiltering && !SharedPreferencesPrivateSpaces.isGlobalSpace() && SharedPreferencesPrivateSpaces.hasRoomListFirstSync() }

    /**
     * Listen for changes on the data state.
     * @return true if there is an empty list as result from
     * the filter. This is not the same than when there is no chats yet.
     */
    val isNoMatchFoundEmptyStateVisible: LiveData<Boolean> = Transformations.map(chats) { it.isNullOrEmpty() && isFiltering && SharedPreferencesPrivateSpaces.hasRoomListFirstSync() }

    fun createNewChat() {
        navigator.goToNewChatActivity()
    }

    fun goToShareActivity() {
        navigator.goToShareActivity()
    }

    fun onChatListItemClicked(chatRoom: ChatRoomListItem) {
        navigator.goToChatActivity(chatRoom)
    }

    /**
     * The call is skipped only when both values are null; if just one is null, it is still passed
     * on to the navigator.
     */
    fun onGroupCreated(roomName: String?, roomId: String?) {
        if (roomName == null && roomId == null) return
        navigator.goToChatFromGroupCreating(roomName, roomId)
    }

    fun onStartChatClicked() {
        navigator.goToNewChatActivity()
    }

    /**
     * Handles a click on a chat list item, as defined by [ChatItemClickListener].
     */
    override fun onChatClicked(chatRoomListItem: ChatRoomListItem) {
        // A plain click ends any long-click selection. The previous selection is still reported so
        // the view can clear its highlight.
        val previousSelected: ChatRoomListItem? = currentSelected
        currentSelected = null
        _onChatClicked.value = Pair(previousSelected, chatRoomListItem)
    }

    override fun onChatImageClicked(chatRoomListItem: ChatRoomListItem) {
        // navigator.activity is passed along as the context for showing the image.
        ManagerChat.provider?.showChatImage(navigator.activity, chatRoomListItem)
    }

    override fun onChatLongClick(chatRoomListItem: ChatRoomListItem) {
        val previousSelected: ChatRoomListItem? = currentSelected
        // The long-pressed item becomes the target of every later action-menu call until another
        // click replaces it.
        currentSelected = chatRoomListItem
        _onChatLongClicked.value = Pair(previousSelected, chatRoomListItem)
    }

    /**
     * Toggles the block state using the isBlocked flag that update() last computed for this item.
     */
    fun onClickActionActivate() {
        currentSelected?.let {
            if (it.isBlocked) {
                unblockContact()
            } else {
                blockContact()
            }
        }
    }

    fun onClickActionFavorite() {
        currentSelected?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // Sends the inverse of the current favorite state. A null roomId is sent as an
                // empty string.
                val request: FavoriteRequest = FavoriteRequest(it.roomId ?: "", !it.isFavorite)
                val result = roomsRepository.chatFavorite(request)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is ResultChatApi.Success -> {
                            // On success, filterByTerm(null) clears any active filter and
                            // republishes the full list. Both a reported failure and a non-success
                            // result show the generic error.
                            if (result.data.isSuccess) filterByTerm(null) else _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                        }
                        else -> {
                            _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                        }
                    }
                }
            }
        }
    }

    fun onClickActionLeave() {
        currentSelected?.let {
            // Group and single rooms open the matching leave dialog. For other room types, a
            // REMODED room is hidden right away without a dialog, and any other room asks for
            // confirmation with DELETE_GROUP_CHAT.
            when (it.roomType) {
                ChatRoomListItem.ChatRoomType.GROUP -> _isNeedToShowChatLeavePopup.value = LEAVE_GROUP_CHAT
                ChatRoomListItem.ChatRoomType.SINGLE -> _isNeedToShowChatLeavePopup.value = LEAVE_SINGLE_CHAT
                else -> {
                    if (it.roomStatus == ChatRoomListItem.ChatRoomStatus.REMODED) {
                        deleteChatFromDao()
                    } else {
                        _isNeedToShowChatLeavePopup.value = DELETE_GROUP_CHAT
                    }
                }
            }
        }
    }

    /**
     * A group room is left on the server first, and it is hidden locally only when the server
     * answers true. Other room types go straight to hiding. The "error-you-are-last-owner" message
     * switches to the LAST_OWNER dialog instead of showing a generic error.
     */
    fun onAcceptDeleteChat() {
        currentSelected?.let {
            if (it.roomType == ChatRoomListItem.ChatRoomType.GROUP) {
                val request: RoomRequest = RoomRequest(it.roomId ?: "")
                viewModelScope.launch(Dispatchers.IO) {
                    val result = roomsRepository.groupLeave(request)
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is ResultChatApi.Success -> {
                                when (result.data) {
                                    true -> deleteChatFromDao()
                                    false -> _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                                }
                            }
                            is ResultChatApi.Error -> {
                                when(result.message) {
                                    "error-you-are-last-owner" -> _isNeedToShowChatLeavePopup.value = LAST_OWNER
                                    else -> _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                                }
                            }
                        }
                    }
                }
            } else {
                deleteChatFromDao()
            }
        }
    }

    /**
     * Opens the selected room's group profile, using its full name, id and announcement flag.
     */
    fun onClickAcceptAssignNewOwner() {
        currentSelected?.let {
            navigator.goToGroupProfile(it.fullRoomName, it.roomId, it.isAnnouncementRoom)
        }
    }

    /**
     * Sends the same leave request as onAcceptDeleteChat, but on success it does not delete the
     * room from the local database. It only republishes the list with the filter cleared.
     */
    fun onClickAcceptLeaveGroup() {
        currentSelected?.let {
            val request: RoomRequest = RoomRequest(it.roomId ?: "")
            viewModelScope.launch(Dispatchers.IO) {
                val result = roomsRepository.groupLeave(request)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is ResultChatApi.Success -> {
                            when (result.data) {
                                true -> filterByTerm(null)
                                false -> _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                            }
                        }
                        is ResultChatApi.Error -> {
                            when(result.message) {
                                "error-you-are-last-owner" -> _isNeedToShowChatLeavePopup.value = LAST_OWNER
                                else -> _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the room on the server through the socket first. Only when the callback reports true
     * are the room and its messages removed from the local database and the list republished. The
     * socket callbacks may not run on the main thread, so errors use postValue.
     */
    private fun deleteChatFromDao() {
        currentSelected?.let { chatRoomListItem: ChatRoomListItem ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    RoomsSocketCall.hideRoom(chatRoomListItem.roomId, object: ResponseSocketCallback<Boolean> {
                        override fun success(data: Boolean) {
                            if (data) {
                                // The callback is not a suspend function, so a new coroutine is
                                // launched to run the DAO calls on IO. The room row and its
                                // messages are removed by the same roomId, and a null id becomes
                                // an empty string.
                                viewModelScope.launch(Dispatchers.IO) {
                                    roomDao.deleteRoom(chatRoomListItem.roomId ?: "")
                                    messageDao.removeMessagesByRoomId(chatRoomListItem.roomId ?: "")
                                    withContext(Dispatchers.Main) { filterByTerm(null) }
                                }
                            } else {
                                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
                            }
                        }

                        override fun error(error: String) {
                            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
                        }
                    })
                } catch (e: JSONException) {
                    e.printStackTrace()
                    _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
                }
            }
        }
    }

    /**
     * Returns without calling the provider when nothing is selected. Its callbacks assign
     * LiveData.value, which is allowed only on the main thread, so the provider has to invoke them
     * there.
     */
    private fun blockContact() {
        val roomName: String = currentSelected?.roomName ?: return
        ManagerChat.provider?.blockContact(roomName, object: ResultCallback<Boolean> {
            override fun success(data: Boolean) {
                when (data) {
                    // On true the list is recomputed with the filter cleared. The blocked flag
                    // itself follows from the provider's blocked-contacts LiveData that
                    // loadBlockedUsers observes.
                    true -> filterByTerm(null)
                    false -> _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                }
            }

            override fun error(error: Int) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
            }
        })
    }

    /**
     * Mirrors blockContact for the unblock path, with the same selection precondition and
     * main-thread requirement for its callbacks.
     */
    private fun unblockContact() {
        val roomName: String = currentSelected?.roomName ?: return
        ManagerChat.provider?.unblockContact(roomName, object: ResultCallback<Boolean> {
            override fun success(data: Boolean) {
                when (data) {
                    true -> filterByTerm(null)
                    false -> _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
                }
            }

            override fun error(error: Int) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
            }
        })
    }
}
