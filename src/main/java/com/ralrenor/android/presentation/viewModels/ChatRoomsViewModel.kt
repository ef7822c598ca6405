/*
 * Merges rooms, active users, contacts and blocked names into one MediatorLiveData that emits the
 * room list paired with a private-space flag. Each source callback stores its latest value in a
 * field and launches update() on a background dispatcher, and filter or selection changes do the
 * same. update() runs under a mutex, edits the room items in place (blocked flag, presence
 * status), applies the filter term and then sets the result on the main thread. Source callbacks
 * fire only while chatRoomsLD has an active observer.
 */
package com.ralrenor.android.presentation.viewModels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.domain.models.parsers.toUserItemPresence
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ChatRoomsViewModel : ViewModel() {

    var chatRooms: List<ChatRoomListItem>? = null
    private var selectedRooms: MutableList<ChatRoomListItem> = mutableListOf()
    var activeUsers: List<User>? = null
    var contacts:List<ContactListItem>? = null
    var blockedUsers:List<String>? = null
    /**
     * Keeps the rooms source so setChatRoom can read its current value.
     */
    private var roomsItemsLD: LiveData<List<ChatRoomListItem>>?=null
    /**
     * First is the rooms to show; second is true when the current space is not the global one.
     */
    val chatRoomsLD = MediatorLiveData<Pair<List<ChatRoomListItem>,Boolean>>()
    private var filterTerm: String? = null
    /**
     * Serialises the update() coroutines that each change launches, so the in-place edits and
     * emissions of one pass do not interleave with another's.
     */
    private val updateMutex = Mutex()

    fun addActiveUsersDatasource(datasource: LiveData<List<User>>){
        chatRoomsLD.addSource(datasource){
            activeUsers = it
            viewModelScope.launch (Dispatchers.Default){
                update()
            }
        }
    }

    fun addBlockedUserDatasource(datasource: LiveData<List<String>>){
        chatRoomsLD.addSource(datasource){
            it?.let {
                Log.d("BLOCKED_USER",it.toString())
            }
            // Entries are later compared with each room's roomName.
            blockedUsers = it
            viewModelScope.launch (Dispatchers.Default){
                update()
            }
        }
    }

    fun addContactsDatasource(data: LiveData<List<ContactListItem>>){
        chatRoomsLD.addSource(data){
            contacts = it
            viewModelScope.launch(Dispatchers.Default) {
                update()
            }
        }
    }

    fun addRoomsDatasource(datasource: LiveData<List<ChatRoomListItem>>){
        roomsItemsLD = datasource
        chatRoomsLD.addSource(datasource){
            chatRooms = it
            viewModelScope.launch(Dispatchers.Default) {
                update()
            }
        }
    }

    fun addSelected(item: ChatRoomListItem){
        selectedRooms.add(item)
        viewModelScope.launch (Dispatchers.Default){
            update()
        }
    }

    fun filterByTerm(term: String?){
        filterTerm = term
        viewModelScope.launch (Dispatchers.Default){
            update()
        }
    }

    fun isFiltering():Boolean{
        // A null term and an empty term both count as not filtering.
        return filterTerm?.isNotEmpty() ?: false
    }

    fun removeSelected(item: ChatRoomListItem){
        selectedRooms.remove(item)
        viewModelScope.launch(Dispatchers.Default) {
            update()
        }
    }

    fun setChatRoom(item: ChatRoomListItem){
        roomsItemsLD?.value?.let {
            val dataset = it.map {
                item
            }
        }
    }
    suspend fun update(){ updateMutex.withLock {
        // Read on every pass, so a space switch shows up at the next update.
        val private = !SharedPreferencesPrivateSpaces.isGlobalSpace()
        chatRooms?.forEach {
            // For example, with blockedUsers ["bob"] the room named "bob" becomes blocked and
            // every other room is unblocked; a null list unblocks all rooms.
            it.isBlocked = blockedUsers?.contains(it.roomName) ?: false
        }

        // For each active user with a presence, set the status of its single chat room
        activeUsers?.forEach { user ->
            val userPresence = user.userPresence ?: return@forEach

            // Only the first SINGLE room whose roomName equals the username is updated; group
            // rooms are never touched.
            chatRooms?.firstOrNull {
                it.roomName == user.username && it.roomType == ChatRoomListItem.ChatRoomType.SINGLE
            }?.run {
                userStatus = userPresence.toUserItemPresence()
            }
        }
        filterTerm?.let {term ->
            if(term.isNotEmpty()){
                val filteredChatRooms = chatRooms?.filter {
                    // Case-insensitive substring match: the term "Ann" matches "Joanna"; rooms
                    // with a null fullRoomName are left out.
                    it.fullRoomName?.lowercase()?.contains(term.lowercase()) ?: false
                } ?: ArrayList()
                // LiveData.value may only be set on the main thread, hence the switch from
                // Dispatchers.Default.
                withContext(Dispatchers.Main){
                    chatRoomsLD.value = Pair(filteredChatRooms,private)
                }
            } else {
                withContext(Dispatchers.Main) {
                    chatRoomsLD.value = Pair(
                        chatRooms ?: ArrayList(),
                        private
                    )
                }
            }
        } ?: run {
            // A null term gives the same full list as an empty one.
            withContext(Dispatchers.Main) {
                chatRoomsLD.value = Pair(
                    chatRooms ?: ArrayList(),
                    private
                )
            }
        }
    } }
}
