/*
 * Lets the user pick contacts and group rooms as targets for forwarding one file given by a Uri,
 * then uploads that file to each target. The presenter delivers both lists as LiveData. Tapping an
 * item moves it from its list into a horizontal strip of selected targets, and tapping a selected
 * item moves it back. The confirm menu item is shown only while something is selected, and it runs
 * sendMessage. sendMessage saves the Uri to a file once, builds one UploadFileRequest per target
 * and resolves room ids for single users. With one target it opens that chat; with several it
 * returns to the main chats screen.
 */
package com.ralrenor.android.presentation.ui.forward

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.chat.getChatHistory.GetChatHistoryInteractorImpl
import com.ralrenor.android.domain.interactors.chat.sendMessage.SendMessageInteractorImpl
import com.ralrenor.android.presentation.adapter.externalSharing.ExternalSelectedSharingAdapter
import com.ralrenor.android.presentation.adapter.externalSharing.ForwardContactsAdapter
import com.ralrenor.android.presentation.adapter.externalSharing.ForwardGroupsAdapter
import com.ralrenor.android.presentation.customviews.MySearchView
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.models.ForwardSelectedListItem
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity
import com.ralrenor.android.presentation.ui.main.MainActivity
import com.ralrenor.android.chat.util.Files

class ForwardActivity : BaseMVPActivity<ForwardPresenter>(), ForwardContract.View,
    ForwardContactsAdapter.ExternalSharingItemClickListener,
    ExternalSelectedSharingAdapter.ExternalSelectedSharingItemClickListener,
    ForwardGroupsAdapter.ExternalSharingGroupClickListener,
    OnCreateRoomCallback {
    /**
     * Set to false only when several targets are sent at once, and never set back to true;
     * onRoomCreated reads it to decide whether to open a chat.
     */
    private var isSendToOneUser: Boolean = true
    /**
     * contactList and groupList hold only the items not yet selected, sorted by name; search
     * filters copies of them and leaves them unchanged.
     */
    private var contactList = arrayListOf<ContactListItem>()
    private var groupList = arrayListOf<Group>()
    /**
     * Targets in tap order; its indexes match the selected adapter's positions, and element 0
     * drives the single-target path.
     */
    private var selectedList = arrayListOf<ForwardSelectedListItem>()

    private lateinit var contactContactsAdapter: ForwardContactsAdapter
    private lateinit var groupContactsAdapter: ForwardGroupsAdapter
    private lateinit var selectedAdapter: ExternalSelectedSharingAdapter
    private val mSendMessageInteractor: SendMessageInteractorImpl =
        SendMessageInteractorImpl()
    /**
     * Assigned from the "uri" intent extra or onUriFileReceived; reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mUri: Uri
    /**
     * Built only on the single-target path of sendMessage, and read when navigating to the chat.
     */
    private lateinit var item: ContactListItem
    /**
     * Lazy lookups, so the first access must come after setContentView in onCreate.
     */
    private val rvForwardContacts: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvForwardContacts) }
    private val rvForwardGroups: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvForwardGroups) }
    private val rvForwardSelected: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvForwardSelected) }
    private val msvForward: MySearchView by lazy { findViewById<MySearchView>(R.id.msvForward) }

    /**
     * Runs at construction, so the presenter exists before onCreate calls it.
     */
    init {
        mPresenter = ForwardPresenter(this)
    }

    private fun contactAdapter() {
        rvForwardContacts.layoutManager = LinearLayoutManager(this)
        contactContactsAdapter = ForwardContactsAdapter(this)
        rvForwardContacts.adapter = contactContactsAdapter
    }

    private fun groupAdapter() {
        rvForwardGroups.layoutManager = LinearLayoutManager(this)
        groupContactsAdapter = ForwardGroupsAdapter(this)
        rvForwardGroups.adapter = groupContactsAdapter
    }

    private fun selectListSetup() {
        rvForwardSelected.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        selectedAdapter = ExternalSelectedSharingAdapter(this)
        rvForwardSelected.adapter = selectedAdapter
        // Pushes the current selection, which is empty on first setup.
        selectedAdapter.updateItems(selectedList)
    }

    /**
     * Does nothing when no target is selected, so a stray confirm is harmless.
     */
    private fun sendMessage() {
        if (selectedList.isNotEmpty()) {
            val getChatHistoryInteractorImpl = GetChatHistoryInteractorImpl()
            // The file is written once and shared by every request; the !! throws if saving
            // returns null.
            val file = Files.silentSaveToFile(mUri)!!
            // The !! throws for a target without a username; for groups this value comes from
            // Group.name.
            val userName = selectedList[0].username!!

            if (selectedList.size == 1) {
                val uploadFileRequest = UploadFileRequest("")
                uploadFileRequest.data = file
                uploadFileRequest.description = ""
                uploadFileRequest.forwarded = true
                uploadFileRequest.filename = file.name
                uploadFileRequest.mimetype = contentResolver.getType(mUri)
                // Kept in the field so either navigation path can open the chat for this target.
                item = ContactListItem(UserItem().apply {
                    id = selectedList[0].id
                    username = userName
                    name = selectedList[0].name
                    avatarUrl = selectedList[0].image
                })

                // Single users need their room id looked up by username; on error the request is
                // still sent, without a room id from the lookup.
                if (selectedList[0].type == ChatRoomListItem.ChatRoomType.SINGLE) {
                    getChatHistoryInteractorImpl.getUserRoomIdByUsername(userName, object :
                        DomainCallback<String> {
                        override fun success(data: String) {
                            uploadFileRequest.roomId = data
                            sendMessage(userName, uploadFileRequest, true)
                        }

                        override fun error(error: DomainError) {
                            sendMessage(userName, uploadFileRequest, true)
                        }
                    })
                } else {
                    // A group's own id is its room id; a null id becomes "", which stops the
                    // overload from opening the chat.
                    uploadFileRequest.roomId = selectedList[0].id.orEmpty()
                    sendMessage(userName, uploadFileRequest, true)
                }
            } else {
                // Stops onRoomCreated from navigating while several targets are sent.
                isSendToOneUser = false
                for (i in selectedList.indices) {
                    val username = selectedList[i].username!!
                    // Each target gets its own request, so each lookup callback sets only its own
                    // roomId.
                    val uploadFileRequest = UploadFileRequest("")
                    uploadFileRequest.data = file
                    uploadFileRequest.description = ""
                    uploadFileRequest.forwarded = true
                    uploadFileRequest.filename = file.name
                    uploadFileRequest.mimetype = contentResolver.getType(mUri)

                    if (selectedList[i].type == ChatRoomListItem.ChatRoomType.SINGLE) {
                        getChatHistoryInteractorImpl.getUserRoomIdByUsername(
                            username,
                            object :
                                DomainCallback<String> {
                                override fun success(data: String) {
                                    uploadFileRequest.roomId = data
                                    sendMessage(username, uploadFileRequest, false)
                                }

                                override fun error(error: DomainError) {
                                    sendMessage(username, uploadFileRequest, false)
                                }
                            })
                    } else {
                        uploadFileRequest.roomId = selectedList[i].id.orEmpty()
                        sendMessage(username, uploadFileRequest, false)
                    }
                }
                // Runs after the loop whatever the lookups return; the CHATS ordinal selects which
                // view MainActivity shows.
                Router.goToMainActivity(this, MainActivity.ViewShown.CHATS.ordinal)
                finish()
            }
        }
    }

    /**
     * Rebuilds the tapped target as a contact or group, re-sorts that list and refreshes it, then
     * drops the target from the selection at the same position. Groups map username back to
     * Group.name and name back to fullName, mirroring onGroupClicked.
     */
    override fun onChatRoomSelectedClicked(chatRoom: ForwardSelectedListItem, position: Int) {
        if (chatRoom.type == ChatRoomListItem.ChatRoomType.SINGLE) {
            val contactListItem = ContactListItem(UserItem().apply {
                id = chatRoom.id
                username = chatRoom.username
                name = chatRoom.name
                avatarUrl = chatRoom.image

            })
            contactList.add(contactListItem)
            // sortedBy places null names first.
            val sortedList = contactList.sortedBy { it.userData?.name }
            contactList.clear()
            contactList.addAll(sortedList)

            contactContactsAdapter.updateData(contactList)
        } else if (chatRoom.type == ChatRoomListItem.ChatRoomType.GROUP) {
            groupList.add(Group().apply {
                id = chatRoom.id
                name = chatRoom.username
                fullName = chatRoom.name
                avatarUrl = chatRoom.image
            })
            val sortedGroupList = groupList.sortedBy { it.name }
            groupList.clear()
            groupList.addAll(sortedGroupList)
            groupContactsAdapter.updateData(groupList)
        }
        // List and adapter are trimmed at the same index so they stay aligned; e.g. with [A, B]
        // selected, tapping B removes index 1 from both.
        selectedList.removeAt(position)
        // Re-runs onCreateOptionsMenu so the confirm item hides once the last target is removed.
        invalidateOptionsMenu()
        selectedAdapter.removeItem(position)
    }

    override fun onContactClicked(item: ContactListItem, position: Int) {
        val newItem = ForwardSelectedListItem(
            id = item.userData?.id,
            name = item.userData?.name,
            roomId = item.roomId,
            username = item.userData?.username,
            image = item.userData?.avatarUrl,
            type = ChatRoomListItem.ChatRoomType.SINGLE
        )
        // Position indexes the adapter's rows, which may be filtered; contactList is updated by
        // identity so both stay aligned.
        contactList.removeAll { it === item }
        // Appended, so the first contact tapped stays at index 0.
        selectedList.add(newItem)
        contactContactsAdapter.removeItem(position)
        selectedAdapter.updateItems(selectedList)
        invalidateOptionsMenu()
    }
    /**
     * These callbacks are required by the implemented interfaces and do nothing on this screen.
     */
    override fun onClickDelete() { }

    override fun onClickReply() { }

    override fun onCopyMessage() { }

    override fun onContactListReceived(list: LiveData<List<ContactListItem>>) {
        list.observe(this, Observer<List<ContactListItem>> { listContact ->
            run {
                // Each emission replaces contactList entirely.
                var sortedList = listContact.sortedBy { it.userData?.name }
                contactList.clear()
                contactList.addAll(sortedList)
                contactContactsAdapter.updateData(contactList)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede any use of the lazy view fields.
        setContentView(R.layout.activity_ext_sharing)

        //region Action Bar Set Up
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setSubtitle(getString(R.string.activity_forward_subtitle))

        //endregion

        groupAdapter()
        // Both adapters must exist before the presenter's lists arrive, because the observers call
        // updateData on them.
        contactAdapter()

        mPresenter.handleReceivedData()

        // Assigned only when the extra is present; otherwise mUri keeps any value set through
        // onUriFileReceived.
        intent.getParcelableExtra<Uri?>("uri")?.let {
            mUri = it
        }

        // Must run before any tap can reach selectedAdapter.
        selectListSetup()

        mPresenter.getContactList()
        mPresenter.getGroupList()

        // Each query refreshes both adapters with filtered copies; e.g. "an" matches "Daniel" and
        // "ANNA".
        msvForward.setOnSearchListener(object : MySearchView.OnSearchListener {
            override fun onSearch(search: String) {
                contactContactsAdapter.updateData(
                    ArrayList(contactList.filter {
                        // Name and query are compared lowercased.
                        // Items with a null name never match, even an empty query.
                        it.userData?.name?.lowercase()?.contains(search.lowercase()) == true
                    })
                )
                groupContactsAdapter.updateData(
                    ArrayList(groupList.filter {
                        // Groups match on fullName, which onGroupListReceived fills from roomName.
                        it.fullName?.lowercase()?.contains(search.lowercase()) == true
                    })
                )
            }

            override fun onClickRemove() { }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_forward, menu)
        // The confirm item is visible only when at least one target is selected; returning true
        // always displays the menu.
        menu?.findItem(R.id.activity_forward_confirm)?.isVisible = selectedList.isNotEmpty()
        return true
    }

    override fun onGroupClicked(item: Group, position: Int) {
        val newItem = ForwardSelectedListItem(
            id = item.id,
            name = item.fullName,
            roomId = "",
            username = item.name,
            image = item.avatarUrl,
            type = ChatRoomListItem.ChatRoomType.GROUP
        )
        groupList.removeAll { it === item }
        selectedList.add(newItem)
        groupContactsAdapter.removeItem(position)
        selectedAdapter.updateItems(selectedList)
        invalidateOptionsMenu()
    }

    // As with contacts, each emission replaces groupList entirely.
    override fun onGroupListReceived(list: LiveData<List<RoomEntity>>) {
        // Maps each RoomEntity to a Group with both name and fullName set to roomName, and skips
        // announcement rooms.
        list.observe(this, Observer<List<RoomEntity>> { result ->
            run {
                var listGroup = arrayListOf<Group>()
                for (i in 0 until result.size) {
                    val group = Group().apply {
                        id = result[i].roomId
                        name = result[i].roomName
                        fullName =
                            result[i].roomName
                    }

                    // announcement rooms are not offered as forward targets
                    if (!result[i].isAnnouncement)
                        listGroup.add(group)


                }
                // Re-sorted by name so the list order matches what onChatRoomSelectedClicked
                // restores.
                val sortedGroupList = listGroup.sortedBy { it.name }
                groupList.clear()
                groupList.addAll(sortedGroupList)
                groupContactsAdapter.updateData(groupList)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both handled items still fall through to super, and its result is returned.
            android.R.id.home -> {
                finish()
            }
            R.id.activity_forward_confirm -> {
                sendMessage()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reached through the activity passed as the third argument to sendMessageFile; it opens the
     * chat only in single-target mode.
     */
    override fun onRoomCreated(roomId: String) {
        if (isSendToOneUser) {
            Router.goToChatActivity(this, item)
            finish()
        }
    }

    override fun onUriFileReceived(uri: Uri, type: String) {
        // The type argument is ignored.
        mUri = uri
    }

    /**
     * Starts the upload, then opens the chat at once if the room id is known and there is one
     * target; with an empty room id, only onRoomCreated can open it.
     */
    private fun sendMessage(
        username: String,
        uploadFileRequest: UploadFileRequest,
        isSendToOneUser: Boolean
    ) {
        mSendMessageInteractor.sendMessageFile(
            username,
            uploadFileRequest,
            this
        )
        if (!uploadFileRequest.roomId.isNullOrEmpty() && isSendToOneUser) {
            Router.goToChatActivity(this, item)
            finish()
        }
    }

}
