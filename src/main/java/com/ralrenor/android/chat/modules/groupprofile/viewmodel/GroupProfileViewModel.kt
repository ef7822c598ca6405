/*
 * Drives the group profile screen. At construction it builds a room repository and a message
 * repository from ManagerChat.provider, and it exposes screen state as LiveData backed by
 * MutableLiveData fields. Clicks, activity results and permission results become either navigator
 * calls or background work launched on viewModelScope with Dispatchers.IO. Every member action
 * reads selectedContact, which onClickUser sets before the option dialog is posted, so each acts
 * on the user tapped last. The avatar path runs from a camera or gallery result to a saved File
 * and then to setGroupAvatar.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.model.ResultCallback
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.NameRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.modules.groupprofile.navigator.GroupProfileNavigator
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.util.Files
import com.ralrenor.android.data.managers.MyPermissionsManager
import com.ralrenor.android.chat.util.SharedFilesParser
import com.ralrenor.android.chat.util.UserParser

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.MultipartBody.Part
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import com.ralrenor.android.chat.util.SharedFilesParser.Companion.toSharedFileList

/**
 * View model of the group profile screen
 */

class GroupProfileViewModel(
    internal val navigator: GroupProfileNavigator,
    private val groupName: String?,
    internal val groupId: String?
) : ViewModel(), OnClickItemMemberList {
    /**
     * Temporary JPEG that the camera writes into. onClickDialogCamera and openCamera set it, and
     * setAvatarFromCamera reads and deletes it; while it is null, a camera result is ignored.
     */
    private var photoFile: File? = null
    /**
     * getDownloadedFiles refills this same instance in place, and onClickSharedFiles passes it to
     * the navigator, so its contents at click time are what the shared files screen receives.
     */
    internal var sharedFiles: ArrayList<SharedFile> = ArrayList()
    internal val roomsRepository: RoomsRepository
    internal val messagesRepository: MessagesRepository
    /**
     * These mutable holders are internal rather than private so the helper coroutine classes that
     * receive this view model can post results into them.
     */
    internal var _group = MutableLiveData<Group>()
    internal var _isNeedToShowMessage = MutableLiveData<String>()
    internal var _members = MutableLiveData<ArrayList<ContactListItem>>()
    internal var _isNeedUpdateAvatar = MutableLiveData<Boolean>()
    private var _isNeedHideConnectButtonForMember = MutableLiveData<ContactListItem>()
    private var _isNeedToShowDialogSelector = MutableLiveData<Array<String>>()
    private var _newAdmin = MutableLiveData<String>()
    /**
     * Set only in onClickUser; it stays set afterwards, so later menu choices and admin or kick
     * results apply to this contact.
     */
    private var selectedContact: ContactListItem? = null
    private var _isNeedToShowLoading = MutableLiveData<Boolean>()

    val group: LiveData<Group>
        get() = _group
    val members: LiveData<ArrayList<ContactListItem>>
        get() = _members
    val newAdmin: LiveData<String>
        get() = _newAdmin
    val isNeedHideConnectButtonForMember: LiveData<ContactListItem>
        get() = _isNeedHideConnectButtonForMember
    val isNeedToShowDialogSelector: LiveData<Array<String>>
        get() = _isNeedToShowDialogSelector
    val isNeedToShowLoading: LiveData<Boolean>
        get() = _isNeedToShowLoading
    val isNeedToShowMessage: LiveData<String>
        get() = _isNeedToShowMessage
    val isNeedUpdateAvatar: LiveData<Boolean>
        get() = _isNeedUpdateAvatar

    /**
     * Every provider value is force-unwrapped, so building this view model before
     * ManagerChat.provider supplies urlChat, okHttpClient, context and keyDataBase throws a
     * NullPointerException. The four values are read again before the message repository is built.
     */
    init {
            var urlBase: String = ManagerChat.provider?.urlChat!!
            var okHttpClient: OkHttpClient = ManagerChat.provider?.okHttpClient!!
            var context: Context = ManagerChat.provider?.context!!
            var keyDataBase: String = ManagerChat.provider?.keyDataBase!!
            val roomDao = ChatDatabase.getChatDatabase(context, keyDataBase).getRoomDao()
            roomsRepository = RoomsRepository(urlBase, okHttpClient, roomDao)
            urlBase = ManagerChat.provider?.urlChat!!
            okHttpClient = ManagerChat.provider?.okHttpClient!!
            context = ManagerChat.provider?.context!!
            keyDataBase = ManagerChat.provider?.keyDataBase!!
            val messageDao =
                ChatDatabase.getChatDatabase(context, keyDataBase).getMessageDao()
            messagesRepository = MessagesRepository(urlBase, okHttpClient, messageDao)
    }

    /**
     * Go to contact profile
     */
    fun goToContactProfile() {
        // Passes null to the navigator when no contact has been selected or the contact has no
        // user data.
        navigator.goToContactProfile(selectedContact?.userData?.id)
    }
    /**
     * Display all group participants
     */
    fun loadAllParticipants() {
        // Sends the current snapshots, which are null until group info and members have been
        // posted.
        navigator.goToShowGroupParticipantsActivity(
            _group.value?.id,
            groupName, _members.value, _group.value?.admins
        )
    }
    /**
     * Load group info from a group ID
     */
    fun loadGroupInfo(groupId: String?) {
        // loadUserDocuments uses the constructor's groupId, not this parameter, so the
        // shared-files load starts even when the argument is null.
        loadUserDocuments()
        groupId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                LoadGroupInfoCoroutine(this@GroupProfileViewModel, it).run()
            }
        }

    }
    /**
     * Handles the results of the camera, the gallery and the add members screen
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The add-members screen uses the literal request code 5 and reports success with result
        // code 3; any other result leaves the members unchanged.
        when (requestCode) {
            // gallery
            Constants.GALLERY_PICTURE_REQUEST -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    setAvatarFromGallery(data)
                }
            }
            // camera
            Constants.CAMERA_REQUEST -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    setAvatarFromCamera()
                }
            }
            // add members
            5 -> {
                if (resultCode == 3) {
                    getContactList(data)
                }
            }
        }
    }

    fun onBackPressed(groupName: String) {
        navigator.goToFinish(groupName)
    }

    /**
     * Open the screen to add participants
     */
    fun onClickAddParticipants() {
        navigator.goToAddMembers(
            _members.value,
            _group.value?.id
        )
    }

    override fun onClickConnectButton(contact: ContactListItem) {
        onConnectMemberClicked(contact)
    }
    /**
     * Open the camera, or ask for the camera permission when it is missing
     */
    fun onClickDialogCamera() {
        // When the permission is missing, the answer returns through onRequestPermissionsResult,
        // which opens the camera only if it was granted.
        if (MyPermissionsManager.hasCameraPermissions(navigator.activity)) {
            photoFile = Files.newTempJpegFile()
            navigator.openCameraFromUri(photoFile)
        } else {
            MyPermissionsManager.requestPermissionsForCamera(navigator.activity)
        }
    }

    fun onClickDialogGallery() {
        navigator.openPhotoGallery()
    }

    fun onClickSharedFiles() {
        navigator.goToSharedFiles(sharedFiles)
    }

    /**
     * Tapping yourself opens your own profile. Tapping another member opens the option dialog only
     * if the current user is an admin, by flag or by adminId; everyone else goes straight to that
     * member's profile. An admin tapping a non-admin gets three options, and tapping an existing
     * admin gets two. A contact without user data is only stored as the selection.
     */
    override fun onClickUser(contact: ContactListItem) {
        var optionsMenu: Array<String>
        val choices = ArrayList<String>()
        val currentUserId = ManagerChat.provider?.userId
        selectedContact = contact
        if (contact.userData != null && contact.userData?.id == currentUserId) {
            navigator.goToContactProfile(currentUserId)
            return
        }
        if (contact.userData != null && contact.userData?.id != currentUserId) {
            if (_group.value?.isCurrentUserAdmin == true || _group.value?.adminId == currentUserId) {
                choices.clear()
                choices.add(navigator.activity.getString(R.string.def_lbl_view_profile))
                if (!contact.isAdmin) {
                    choices.add(navigator.activity.getString(R.string.group_profile_menu_option_admin))
                }
                choices.add(navigator.activity.getString(R.string.group_profile_menu_option_remove_user))
                optionsMenu = choices.toTypedArray()
                _isNeedToShowDialogSelector.postValue(optionsMenu)
                return
            }
            goToContactProfile()
        }
    }

    fun onDeleteGroup() {
        // Nothing happens until group info has been loaded, because the id comes from the group
        // LiveData.
        group.value?.id?.let {
            val roomRequest = RoomRequest(it)
            viewModelScope.launch(Dispatchers.IO) {
                deleteGroup(roomRequest)
            }
        }
    }

    /**
     * Change the name of group
     */
    fun onEditGroupName(
        newName: String
    ) {
        // The name goes in the request and is also passed separately, so editGroupName can apply
        // it locally once the call returns.
        _group.value?.run {
            id?.let {
                val nameRoomRequest = NameRoomRequest(it, newName)
                viewModelScope.launch(Dispatchers.IO) {
                    editGroupName(nameRoomRequest, newName)
                }
            }
        }
    }

    /**
     * Leave a group
     */
    fun onLeaveGroup() {
        group.value?.id?.let {
            val roomRequest = RoomRequest(it)
            viewModelScope.launch(Dispatchers.IO) {
                leaveGroup(roomRequest)
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // 6: camera permission request
        if (requestCode == 6) {
            // A value of 0 is PackageManager.PERMISSION_GRANTED; an empty array, as after a
            // cancelled request, is ignored.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                openCamera()
            }
        }
    }

    fun onSelectOptionMenu(optionMenu: String) {
        // The choice is matched by label against the same string resources that onClickUser used
        // to build the menu, so these labels must stay identical in both places.
        if (optionMenu == navigator.activity.getString(R.string.def_lbl_view_profile)) {
            goToContactProfile()
        } else if (optionMenu == navigator.activity.getString(R.string.group_profile_menu_option_admin)) {
            doContactAdmin()
        } else if (optionMenu == navigator.activity.getString(R.string.group_profile_menu_option_remove_user)) {
            kickContactGroup()
        }
    }
    /**
     * Make the selected participant an admin of the group
     */
    private fun doContactAdmin() {
        // Unlike the kick action, this runs DoContactAdminCoroutine.run() directly on the caller's
        // thread instead of launching it. The user must have an id, because the !! throws
        // otherwise.
        selectedContact?.userData?.let { user ->
            group.value?.id?.let { roomId ->
                val userRoomRequest = UserRoomRequest(roomId, user.id!!)
                DoContactAdminCoroutine(userRoomRequest, user, this).run()
            }
        }
    }

    /**
     * A false result changes nothing. On success the display name is posted, or the username when
     * the name is null or empty. The new admin is also recorded on the group, and selectedContact
     * is moved to the top of the list, so the selection must still be this user.
     */
    internal fun doContactAdminSuccess(user: UserItem, result: Boolean) {
        if (result) {
            // show the display name, or the username when there is none
            if (user.name != null && user.name?.isNotEmpty() == true) {
                _newAdmin.postValue(user.name)
            } else {
                _newAdmin.postValue(user.username)
            }
            user.id?.let { userId ->
                group.value?.addNewAdminId(userId)
            }
            setContactAsAdmin()
        }
    }
    /**
     * Update the member list with the participants returned by the add members screen
     */
    private fun getContactList(data: Intent?) {
        // Returns silently when the result carries no extras. A missing "participants" list also
        // leaves the members as they were.
        if (data?.extras == null) {
            return
        }
        val contactList = data.extras?.getParcelableArrayList<ContactListItem>(
            "participants"
        )
        if (contactList != null) {
            _members.postValue(contactList)
        }
    }
    /**
     * Remove a contact from the group
     */
    private fun kickContactGroup() {
        // The request needs both the selected user's id and a loaded group id; without either,
        // nothing is sent.
        if (selectedContact != null && selectedContact!!.userData != null) {
            selectedContact!!.userData!!.id?.let { userId ->
                val id = group.value?.id
                id?.let {
                    val userRoomRequest = UserRoomRequest(id, userId)
                    viewModelScope.launch(Dispatchers.IO) {
                        KickContactGroupCoroutine(userRoomRequest, userId, this@GroupProfileViewModel).run()
                    }
                }
            }
        }
    }
    /**
     * Load the files shared in the group
     */
    private fun loadUserDocuments() {
        // Captures the constructor groupId; with no id, no shared files are loaded and sharedFiles
        // stays as it was.
        groupId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val roomId = it
                loadUserDocumentsOf(roomId)
            }
        }
    }
    /**
     * Invite the member through the chat provider
     */
    private fun onConnectMemberClicked(memberToConnect: ContactListItem) {
        // The success handler hides this member's connect button whatever Boolean comes back. Any
        // error shows the generic error message instead.
        ManagerChat.provider?.inviteUser(UserParser.transform(memberToConnect),
            object : ResultCallback<Boolean> {
                override fun success(data: Boolean) {
                    _isNeedHideConnectButtonForMember.postValue(memberToConnect)
                }

                override fun error(idError: Int) {
                    _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
                }
            })
    }

    /**
     * Open the camera to take a photo of the group
     */
    private fun openCamera() {
        photoFile = Files.newTempJpegFile()
        navigator.openCameraFromUri(photoFile)
    }

    /**
     * Remove contact from list
     */
    internal fun removeContactFromList() {
        // Edits the list held by _members in place and then posts that same instance. The index
        // lookup uses ContactListItem equality, and -1 means the contact is no longer in the list,
        // which leaves everything unchanged.
        val memberList = members.value
        val memberToRemove = selectedContact
        val selectedContactPos = memberList?.indexOf(memberToRemove)
        if (memberList != null && selectedContactPos != null && selectedContactPos != -1) {
            memberList.remove(memberToRemove)
            _members.postValue(memberList)
        }
    }
    /**
     * Set thumbnail of the group when taking a photo
     */
    private fun setAvatarFromCamera() {
        // Returns early without a pending capture. The temporary file is deleted and cleared after
        // the copy, whether or not the save succeeded.
        val uri = Uri.fromFile(photoFile ?: return)
        val file = Files.silentSaveToFile(uri)
        if (file != null) {
            setGroupAvatar(file)
        }
        photoFile?.delete()
        photoFile = null
    }
    /**
     * Set thumbnail of the group from an image picked in the gallery
     */
    private fun setAvatarFromGallery(data: Intent?) {
        // Either a null intent or a null image Uri, as after a cancelled pick, ends here without
        // an upload.
        if (data != null) {
            val imageUri = data.data
            if (imageUri != null) {
                val file = Files.silentSaveToFile(imageUri)
                if (file != null) {
                    setGroupAvatar(file)
                }
            }
        }
    }

    /**
     * Moves the selected member to the front and marks it as an admin. For example, members [A, B,
     * C] with C selected become [C, A, B] with C.isAdmin set to true.
     */
    private fun setContactAsAdmin() {
        val memberList = members.value
        val memberToSetAdmin = selectedContact

        val selectedContactPos = memberList?.indexOf(memberToSetAdmin)
        if (memberList != null && selectedContactPos != null && selectedContactPos != -1) {
            memberToSetAdmin?.isAdmin = true
            memberList.removeAt(selectedContactPos)
            memberList.add(0, memberToSetAdmin!!)
            _members.postValue(memberList)
        }
    }
    /**
     * Upload a new avatar for the group
     */
    private fun setGroupAvatar(file: File) {
        // The loading flag is raised before the launch and lowered only after the upload call
        // returns on IO. A group without an id shows no loading and uploads nothing.
        _group.value?.id?.let {
            _isNeedToShowLoading.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                setGroupAvatar(it, file)
                _isNeedToShowLoading.postValue(false)
            }
        }
    }

    /**
     * Reads the downloaded files in the caller's context, then switches to Main so sharedFiles is
     * cleared and refilled on the main thread. Returns early when the screen was opened without a
     * groupId.
     */
    internal suspend fun getDownloadedFiles(data: SharedFilesResponse) {
        val id = groupId ?: return
        val downloadedFiles = messagesRepository.getDownloadedFiles(id)
        var sharedFileList = data.toSharedFileList(downloadedFiles)
        withContext(Main) {
            sharedFiles.clear()
            sharedFiles.addAll(sharedFileList)
        }
    }

}
