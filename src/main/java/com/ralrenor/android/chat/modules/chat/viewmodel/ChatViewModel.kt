/*
 * Drives one chat screen: it resolves the room, loads and pages its history, keeps socket and
 * database subscriptions, sends text, file, media, location, contact and sticker messages, and
 * turns activity and permission results into more navigation or sends. Results for the UI go out
 * through MutableLiveData fields that the screen observes via the getter methods, and every
 * Android context access goes through navigator and its activity. The screen calls initChat first.
 * When a single chat has no room id, askForRoomIdAction fetches one on an IO coroutine, then runs
 * startChat and registerObservers on the main thread. onRoomCreated reruns initChat with an id
 * supplied later. Selection state is held in selectedMessages and three option flags;
 * onMessageSelectedClick recomputes them, clearSelection resets them, and each change asks the
 * toolbar to refresh.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.ralrenor.android.chat.base.ui.view.DialogEditChatMessage
import com.ralrenor.android.chat.base.ui.view.UnAccessibleFileDialog
import com.ralrenor.android.chat.base.ui.view.UnsupportedFormatDialog
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.CheckBlockedContact
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.GallerySimpleImage
import com.ralrenor.android.chat.domain.model.Mention
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.model.QuickAnswer
import com.ralrenor.android.chat.domain.model.RequestButtonType
import com.ralrenor.android.chat.domain.model.RequestResponse
import com.ralrenor.android.chat.domain.model.ResultCallback
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.domain.model.sticker.StickerCategory
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.MessagesSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.SubscriptionsSocketCall
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.chat.modules.chat.navigator.ChatNavigator
import com.ralrenor.android.chat.util.ChatMessageParser
import com.ralrenor.android.chat.util.FilePathHelper
import com.ralrenor.android.chat.util.Files
import com.ralrenor.android.data.managers.MyPermissionsManager
import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * roomId is mutable because askForRoomIdAction and onRoomCreated replace it after construction.
 * userId may be overwritten by loadActiveUserDatasource. fromWhereType decides in onBackPressed
 * whether to navigate back with a result or just finish. The class implements the adapter and
 * dialog listener interfaces so list items call straight into it, and it passes itself as the
 * OnCreateRoomCallback on every send, so a room created by a first message reaches onRoomCreated.
 */
class ChatViewModel(
    val navigator: ChatNavigator,
    private val isAnnouncementRoom: Boolean,
    var roomId: String?,
    private var userId: String?,
    val roomName: String?,
    private val chatType: ChatRoomListItem.ChatRoomType?,
    private val title: String?,
    private val fromWhereType: Int
) : ViewModel(),
    OnAttachmentTypeClickListener,
    OnQuickAnswerClickListener,
    OnStickerClickListener,
    OnMessageItemClickListener,
    OnCreateRoomCallback,
    OnChatMemberClickListener {

    /**
     * Set from outside through setChatList and handed back by getChatList. This class never builds
     * it itself.
     */
    private var chatList: LiveData<PagedList<ChatMessage>>? = null

    /**
     * Assigned in registerObservers only while it is still null, so later calls keep the first
     * room's LiveData unless setCurrentSubscription replaces it.
     */
    private var currentSubscription: LiveData<RoomEntity>? = null
    /**
     * Filled by the getActiveUserById callback. _isNeedToSubscribeToUserChanges then tells the
     * screen it can start observing it.
     */
    private var user: LiveData<User>? = null

    /**
     * The three option flags are recomputed in onMessageSelectedClick and all reset to false in
     * clearSelection. The screen reads them through the getters after _isNeedToUpdateToolbar
     * fires.
     */
    private var showEditOption = false
    private var showDeleteOption = false
    private var showCopyOption = false

    /**
     * The last query passed to onSearchMessage, or a value the screen sets with
     * setCurrentMessageSearched.
     */
    private var currentMessageSearched: String? = null

    /**
     * Together with lastTimestamp and isFirstLoad, this bounds the window that loadChatHistory
     * asks getChatHistory for.
     */
    var oldestTimestamp: Long = 0

    var previousTimestamp: Long? = null
    var lastTimestamp: Long = 0

    /**
     * These fields are public and mutable, so other code can post to them directly. The matching
     * getters expose them only as LiveData.
     */
    var _quickAnswers = MutableLiveData<ArrayList<QuickAnswer>>()
    var _stickersCategories = MutableLiveData<ArrayList<StickerCategory>>()
    var _stickers = MutableLiveData<ArrayList<Sticker>>()
    /**
     * The one channel for user-facing text. Callbacks that may run off the main thread use
     * postValue; the suspend helpers switch to Main and assign value.
     */
    var _isNeedToShowMessage = MutableLiveData<String>()
    private val _isNeedToTurnOnGpsAlertDialog = MutableLiveData<Boolean>()
    private val _isNeedToScrollChat = MutableLiveData<Boolean>()
    private var _isNeedToShowBlockedByUser = MutableLiveData<Boolean>()
    private var _isNeedToShowBlocked = MutableLiveData<Boolean>()
    private var _isNeedToHideBlocked = MutableLiveData<Boolean>()
    var _isNeedToSubscribeToChatChanges = MutableLiveData<Boolean>()
    private var _isNeedToSubscribeToUserChanges = MutableLiveData<Boolean>()
    /**
     * Carries the message being replied to together with the markdown prefix that onClickReply
     * builds for the input field.
     */
    private var _isNeedToShowReply = MutableLiveData<Pair<ChatMessage, String>>()
    private val _showProgress = MutableLiveData<Boolean>()

    val _spaceName = MutableLiveData<String>()
    private val _stickerCategoryPosition = MutableLiveData<Int>()
    private val _quickAnswerText = MutableLiveData<String>()
    private val _selectedChatMember = MutableLiveData<ContactListItem>()
    private val _isNeedToCloseAttachmentsPanel = MutableLiveData<Boolean>()
    private val _isNeedToUpdateToolbar = MutableLiveData<Boolean>()
    private val _isNeedToShowAnnouncementUI = MutableLiveData<Boolean>()
    private val _searchingPosition = MutableLiveData<Int>()
    private val _newTitle = MutableLiveData<String>()

    var _members = MutableLiveData<ArrayList<ContactListItem>>()



    val privateSpacesRepository: PrivateSpacesRepository
    val messagesRepository: MessagesRepository
    val roomsRepository: RoomsRepository



    /**
     * Built once in init and used for paging the history list.
     */
    val pagedListConfig: PagedList.Config

    /**
     * True only until the first loadChatHistory call with a non-null roomId has returned from
     * getChatHistory, so only that request is sent as a first load.
     */
    private var isFirstLoad = true

    /**
     * Positions of search hits in the list. currentSearchedMessageSelected is a 1-based index into
     * it and stays -1 until the first search.
     */
    var searchedMessagesPositionsList = ArrayList<Int>()
    var currentSearchedMessageSelected = -1

    /**
     * Entries are appended on selection. Deselection and clearSelection only reset each entry's
     * isSelected flag, so code that counts the current selection filters on that flag.
     */
    var selectedMessages = ArrayList<ChatMessage>()
    /**
     * Mentions typed into the input. sendTextMessage rewrites them into usernames and then clears
     * this list.
     */
    val mentionedMembers = ArrayList<Mention>()

    private var isSearchingActive: Boolean = false

    /**
     * Created when the camera attachment is chosen. It is read again when the camera or its
     * preview returns, so it must outlive the activity round trip.
     */
    private var photoFile: File? = null

    /**
     * Set whenever any kind of message is sent and reported to the caller screen by onBackPressed.
     */
    private var hasMessageSent: Boolean = false

    /**
     * Every provider value is forced with !!, so ManagerChat.provider and its URLs, client,
     * context and database key must all be set before this ViewModel is built, or construction
     * throws.
     */
    init {

        privateSpacesRepository = PrivateSpacesRepository(
            ManagerChat.provider?.privateSpacesUrl!!,
            ManagerChat.provider?.okHttpClient!!
        )

        messagesRepository = MessagesRepository(
            ManagerChat.provider?.urlChat!!,
            ManagerChat.provider?.okHttpClient!!,
            ChatDatabase.getChatDatabase(
                ManagerChat.provider?.context!!,
                ManagerChat.provider?.keyDataBase!!
            ).getMessageDao()
        )

        roomsRepository = RoomsRepository(
            ManagerChat.provider?.urlChat!!,
            ManagerChat.provider?.okHttpClient!!,
            ChatDatabase.getChatDatabase(
                ManagerChat.provider?.context!!,
                ManagerChat.provider?.keyDataBase!!
            ).getRoomDao()
        )

        // Pages hold 40 items, and the next page is requested once the list is within 5 items of
        // the end of what is loaded.
        pagedListConfig = PagedList.Config.Builder().run {
            setPrefetchDistance(5)
            setPageSize(40)
            build()
        }
    }

    /**
     * Only a SINGLE chat with a non-empty roomName can look up its id. Every other case goes
     * straight to loadChatHistoryDatasource, which does nothing while roomId is null.
     */
    private fun askForRoomId() {
        if (chatType == ChatRoomListItem.ChatRoomType.SINGLE && roomName?.isNotEmpty() == true) {
            viewModelScope.launch(Dispatchers.IO) {
                askForRoomIdAction()
            }
        } else {
            loadChatHistoryDatasource()
        }
    }

    /**
     * Returns true only when the Uri resolves to a path and the size fits the limit. Integer
     * division truncates, so 26,214,400 bytes gives 25600 KB and passes, 26,214,401 bytes also
     * gives 25600 KB and passes, and 30,000,000 bytes gives 29296 KB and fails.
     */
    private fun checkAttachmentSize(data: Uri?): Boolean {
        if (data == null)
            return false

        var attachmentKB: Long
        val filePath = FilePathHelper.getPath(navigator.activity, data)

        if (filePath != null) {
            val file = File(filePath)
            attachmentKB = file.length() / BYTES_IN_ONE_KILOBYTE

            // File.length() returns 0 when the path cannot be read as a plain file. In that case
            // the size is taken from the content provider's OpenableColumns.SIZE column instead.
            if (file.length() == 0L) {
                try {
                    val cursor = navigator.activity.contentResolver.query(data, null, null, null, null)
                    cursor?.use {
                        val sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
                        cursor.moveToFirst()
                        val fileSize = cursor.getLong(sizeIndex)
                        attachmentKB = fileSize / BYTES_IN_ONE_KILOBYTE

                        cursor.close()
                    }
                } catch (e: Exception) {
                    // Any failure of the provider query rejects the attachment.
                    e.printStackTrace()
                    return false
                }
            }

            return attachmentKB <= MAX_SIZE_IN_KILOBYTES
        }

        // A Uri with no resolvable path is rejected whatever its size.
        return false
    }

    /**
     * "Accessible" here means only that FilePathHelper can map the Uri to a path. The file itself
     * is not opened.
     */
    private fun checkFileIsAccessible(data: Uri?): Boolean {
        if (data == null)
            return false

        val filePath = FilePathHelper.getPath(navigator.activity, data)

        return filePath != null
    }

    /**
     * Runs only for SINGLE chats with a roomName, and exactly one of three LiveData fires per
     * result. If blockedBy equals the signed-in user id, the blocked-by-user state is shown. Any
     * other block shows the plain blocked state, and no block hides the banner.
     */
    private fun checkUserBlocked() {
        roomName?.let {
            if (chatType == ChatRoomListItem.ChatRoomType.SINGLE) {
                ManagerChat.provider?.checkBlockedContacts(it, object : ResultCallback<CheckBlockedContact> {
                    override fun success(data: CheckBlockedContact) {
                        if (data.blocked) {
                            if (data.blockedBy != null && data.blockedBy == ManagerChat.provider?.userId) { 
                                _isNeedToShowBlockedByUser.postValue(true)
                            } else {
                                _isNeedToShowBlocked.postValue(true)
                            }
                        } else {
                            _isNeedToHideBlocked.postValue(true)
                        }
                    }

                    override fun error(error: Int) {
                        _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
                    }
                })
            }
        }
    }

    /**
     * Resets flags and options but leaves selectedMessages populated. Callers that need a fresh
     * selection rely on the isSelected flags, not on the list size.
     */
    private fun clearSelection() {
        for (item in selectedMessages) {
            item.messageMainData.isSelected = false
        }

        showCopyOption = false
        showEditOption = false
        showDeleteOption = false

        _isNeedToUpdateToolbar.postValue(true)
    }

    /**
     * Returns null for null input and an empty list for zero items. Each item is checked for path
     * access first, then for size, and only items passing both are converted. When several items
     * fail, only one notice appears, and inaccessible files win. Example: three items, one
     * inaccessible and one too large, give a one-element list and only the UnAccessibleFileDialog.
     */
    private fun convertImageClipDataToList(data: ClipData?): List<GallerySimpleImage>? {
        if (data == null)
            return null

        val list = ArrayList<GallerySimpleImage>()

        if (data.itemCount < 1)
            return list

        var unAccessibleFilesFlag = false
        var unsupportedExtension = false

        for (index in 0 until data.itemCount) {
            val item = data.getItemAt(index)
            val imageUri = item.uri

            if (!checkFileIsAccessible(imageUri))
                unAccessibleFilesFlag = true

            else if (!checkAttachmentSize(imageUri))
                unsupportedExtension = true

            else {
                val simpleImage = convertUriToGallerySimpleImage(imageUri)
                if (simpleImage != null)
                    list.add(simpleImage)
            }
        }

        if (unAccessibleFilesFlag)
            UnAccessibleFileDialog(navigator.activity).show()

        else if (unsupportedExtension) {
            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.chat_preview_text_max_size_of_file))
        }

        return list
    }

    /**
     * The folder is the path up to its last slash, so "/a/b/c.jpg" yields folder "/a/b". The MIME
     * type comes from the content resolver and may be null. A Uri that does not resolve to a path
     * gives null.
     */
    private fun convertUriToGallerySimpleImage(uri: Uri?): GallerySimpleImage? {
        if (uri == null)
            return null

        val filePath = FilePathHelper.getPath(navigator.activity, uri)
        var simpleImage: GallerySimpleImage? = null

        if (filePath != null) {
            val folderName = filePath.substring(0, filePath.lastIndexOf('/'))
            val mimeType = navigator.activity.contentResolver.getType(uri)

            simpleImage = GallerySimpleImage(folderName, filePath, mimeType)
        }

        return simpleImage
    }

    /**
     * Replaces the primary clip with the text under the label "Message".
     */
    private fun copyToClipboard(message: String?) {
        val clipboard = navigator.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Message", message)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The pool is created on the first call by the companion's lazy delegate, and the same
     * instance is returned afterwards.
     */
    fun createFetchExecutor(): ExecutorService {
        // One shared pool, one thread more than the core count. For example, 8 cores gives 9 threads.
        return fetchExecutor
    }

    /**
     * Builds one MessageEntity for every entry in selectedMessages, using an empty room id when
     * roomId is null and the timestamp as a string. The request runs on IO while the selection is
     * cleared straight away, without waiting for the result. onClickDelete passes 3 from its
     * positive button and 4 from its negative button.
     */
    private fun deleteMessage(deleteStatus: Int) {
        val messageList = ArrayList<MessageEntity>()

        for (chatMessage in selectedMessages) {
            val messageEntity = MessageEntity(chatMessage.messageMainData.id,
                roomId ?: "",
                dateTimestamp = chatMessage.messageMainData.dateTimestamp.toString()
                ,senderId = chatMessage.messageMainData.senderId
                )

            messageList.add(messageEntity)
        }

        viewModelScope.launch(Dispatchers.IO) {
            deleteMessage(messageList, deleteStatus)
        }

        clearSelection()
    }

    /**
     * Hands the edit to editMessageAction on IO. That method reports the result through
     * _isNeedToShowMessage.
     */
    private fun editMessage(idMessage: String, messageEdited: String) {
        viewModelScope.launch(Dispatchers.IO) {
            editMessageAction(idMessage, messageEdited)
        }
    }

    /**
     * Three fixed answers from string resources, each with an empty first argument.
     */
    fun generateDefaultQuickAnswers(): ArrayList<QuickAnswer> {
        return arrayListOf(
            QuickAnswer("", navigator.activity.getString(R.string.quick_answers_default_answer1)),
            QuickAnswer("", navigator.activity.getString(R.string.quick_answers_default_answer2)),
            QuickAnswer("", navigator.activity.getString(R.string.quick_answers_default_answer3))
        )
    }

    /**
     * True when either the GPS or the network location provider is enabled, so network-only
     * location also counts.
     */
    private fun isGPSActive(): Boolean {
        val locationManager = navigator.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * When roomId is set, the other user's id is taken by removing the signed-in id from it. For
     * example, roomId "abcXYZ" with own id "abc" gives "XYZ". Otherwise the constructor's userId
     * is kept. If neither exists, nothing is requested.
     */
    private fun loadActiveUserDatasource() {
        val userId = ManagerChat.provider?.userId

        if (roomId?.isNotEmpty() == true && userId != null)
            this.userId = roomId?.replace(userId, "")

        this.userId?.let {
            ManagerChat.provider?.getActiveUserById(it, object : ResultCallback<LiveData<User>> {
                override fun success(data: LiveData<User>) {
                    user = data
                    _isNeedToSubscribeToUserChanges.postValue(true)
                }

                override fun error(error: Int) {
                    _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
                }
            })
        }
    }

    /**
     * Both result lambdas are empty, so this method only triggers the fetch. If roomId is null,
     * nothing runs and isFirstLoad stays true.
     */
    fun loadChatHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            roomId?.let { roomId ->
                messagesRepository.getChatHistory(roomId, oldestTimestamp, lastTimestamp, isFirstLoad,
                    { }, { })

                isFirstLoad = false
            }
        }
    }

    /**
     * Requests history from the server, then builds the local data source on the Default
     * dispatcher. Both steps are skipped when roomId is null.
     */
    private fun loadChatHistoryDatasource() {
        roomId?.let { roomId ->
            loadChatHistory()

            viewModelScope.launch(Dispatchers.Default) {
                loadChatHistoryDatasourceFor(roomId)
            }
        }
    }

    /**
     * Skips SINGLE and REQUEST rooms. A null chatType passes the check, so members are loaded for
     * it when a room id exists.
     */
    private fun loadGroupMembers() {
        if (chatType != ChatRoomListItem.ChatRoomType.SINGLE && chatType != ChatRoomListItem.ChatRoomType.REQUEST) {
            roomId?.let { roomId ->
                viewModelScope.launch (Dispatchers.IO) {
                    loadGroupMembersFor(roomId)
                }
            }
        }
    }

    /**
     * Marks the room read and starts the message subscription in GlobalScope, so that coroutine is
     * not cancelled when the ViewModel is cleared. removeObservers is its counterpart. The try
     * covers only markAsRead and the launch. The room subscription LiveData is fetched only on the
     * first successful call.
     */
    fun registerObservers(){
        roomId?.let { roomId ->
            if (roomId.isNotEmpty()) {
                try {
                    MessagesSocketCall.markAsRead(this.roomId)
                    GlobalScope.launch(Dispatchers.IO) {
                        subscribeRoomMessages(roomId)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                currentSubscription ?: let {
                    currentSubscription = roomsRepository.getSubscription(roomId)
                }
            }
        }
    }

    /**
     * A given newFilePath overrides the path resolved from the Uri. The path is URL-decoded as
     * UTF-8, so "my%20file.pdf" becomes "my file.pdf". Any decoding exception is swallowed and the
     * path is used as it was. hasMessageSent is set before the upload is handed to the repository.
     */
    private fun saveFileMessage(
        data: Uri?,
        description: String?,
        mimeType: String?,
        newFilePath: String? = null
    ) {
        var localUrl = if (newFilePath == null)
            data?.let { FilePathHelper.getPath(navigator.activity, it) }
        else
            newFilePath

        try {
            localUrl = URLDecoder.decode(localUrl, StandardCharsets.UTF_8.name())
        } catch (uee: Exception) {
        }


        val file = File(localUrl ?: "")

        hasMessageSent = true

        val uploadFileRequest = UploadFileRequest(roomId ?: "").apply {
            this.data = file
            this.description = description

            filename = file.name
            mimetype = mimeType
        }

        messagesRepository.sendMessageFile(roomName, uploadFileRequest, this)
    }

    /**
     * Reads a single contact from the "selected_contacts" extra, so at most one contact is shared
     * per result.
     */
    private fun sendContactMessage(data: Intent?) {
        data ?: return

        val selectedContact = data.getParcelableExtra<ContactListItem>("selected_contacts")

        val listSelectedContact = ArrayList<ContactListItem>()
        selectedContact?.let {
            listSelectedContact.add(it)

            if (listSelectedContact.isNotEmpty())
                messagesRepository.sendShareContacts(roomName, listSelectedContact, roomId ?: "", this)
        }
    }

    /**
     * The chat is scrolled even when the intent carries no Uri. With newFilePath present, the MIME
     * type is fixed to "video/mp4" and that path is uploaded; otherwise the resolver's type is
     * used, or an empty type if it has none.
     */
    private fun sendFile(data: Intent?, description: String?, newFilePath: String? = null) {
        _isNeedToScrollChat.postValue(true)

        data?.data?.let {
            if (newFilePath != null) {
                saveFileMessage(it, description, "video/mp4", newFilePath)
            } else {
                val contentResolver = navigator.activity.contentResolver
                val type = contentResolver.getType(it) ?: ""
                saveFileMessage(it, description, type)
            }
        }
    }

    /**
     * Does nothing unless photoFile was created for this camera round trip. The MIME type is
     * derived from the file's path.
     */
    private fun sendImageFromCameraMessage(description: String?) {
        photoFile?.let {
            _isNeedToScrollChat.postValue(true)
            saveFileMessage(Uri.fromFile(it), description, FilePathHelper.getMimeType(photoFile?.path))
        }
    }

    /**
     * A single Uri is sent with the given description. A multi-selection is filtered by
     * convertImageClipDataToList, and each remaining item is sent with an empty description.
     */
    private fun sendImageFromGalleryMessage(data: Intent?, description: String?) {
        data ?: return

        _isNeedToScrollChat.postValue(true)

        data.data?.let {
            convertUriToGallerySimpleImage(it)?.let { simpleImage ->
                sendMediaFromGallery(simpleImage, description)
            }
        } ?: run {
            if (data.clipData != null) {
                convertImageClipDataToList(data.clipData)?.let {
                    for (simpleImage in it)
                        sendMediaFromGallery(simpleImage, "")
                }
            }
        }
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, and a missing extras bundle also falls back
     * to 0.0, so incomplete results send coordinates 0.0, 0.0.
     */
    private fun sendLocationMessage(data: Intent?) {
        data ?: return

        val latitude = data.extras?.getDouble("lat")
        val longitude = data.extras?.getDouble("lng")

        hasMessageSent = true

        messagesRepository.sendLocationMessage(roomName, roomId ?: "", latitude ?: 0.0, longitude ?: 0.0, this)

        _isNeedToScrollChat.postValue(true)
    }

    private fun sendMediaFromGallery(galleryImage: GallerySimpleImage, description: String?) {
        galleryImage.mimeType?.let { mimeType ->
            galleryImage.fileUri?.let { imageUri ->
                // Check if the file is an image;
                if (mimeType.startsWith("image")) {
                    saveFileMessage(Uri.fromFile(File(imageUri)), description, mimeType)
                }

                // Check if the file is a video;
                if (mimeType.startsWith("video")) {
                    saveFileMessage(Uri.fromFile(File(imageUri)), description, mimeType)
                }
            }
        }
    }

    /**
     * Without a room id there is no history to show, so the announcement layout is requested
     * instead.
     */
    fun startChat() {
        if (roomId?.isNotEmpty() == true)
            loadChatHistoryDatasource()
        else
            _isNeedToShowAnnouncementUI.postValue(true)
    }

    /**
     * The getters below return the mutable holders typed as LiveData, so observers cannot post
     * through them.
     */
    fun getChatList(): LiveData<PagedList<ChatMessage>>? {
        return chatList
    }

    fun getCurrentMessageSearched(): String? {
        return currentMessageSearched
    }

    fun getCurrentSubscription(): LiveData<RoomEntity>? {
        return currentSubscription
    }

    fun getMembers(): LiveData<ArrayList<ContactListItem>> {
        return _members
    }

    fun getNewTitle(): LiveData<String> {
        return _newTitle
    }

    fun getQuickAnswerText(): LiveData<String> {
        return _quickAnswerText
    }

    fun getQuickAnswers(): LiveData<ArrayList<QuickAnswer>> {
        return _quickAnswers
    }

    fun getSearchingPosition(): LiveData<Int> {
        return _searchingPosition
    }

    fun getSelectedChatMember(): LiveData<ContactListItem> {
        return _selectedChatMember
    }

    fun getShowCopyOption(): Boolean {
        return showCopyOption
    }

    fun getShowDeleteOption(): Boolean {
        return showDeleteOption
    }

    fun getShowEditOption(): Boolean {
        return showEditOption
    }

    fun getShowProgress(): LiveData<Boolean> {
        return _showProgress
    }

    fun getSpaceName(): LiveData<String> {
        return _spaceName
    }

    fun getStickerCategoryPosition(): LiveData<Int> {
        return _stickerCategoryPosition
    }

    fun getStickers(): LiveData<ArrayList<Sticker>> {
        return _stickers
    }

    fun getStickersCategories(): LiveData<ArrayList<StickerCategory>> {
        return _stickersCategories
    }

    fun getUser(): LiveData<User>? {
        return user
    }

    fun goToBrowserWithUrl(url: String?) {
        navigator.goToBrowserWithUrl(url)
    }

    /**
     * Passes "new" and the given stream to the navigator, along with the room and the signed-in
     * user id.
     */
    fun goToCallActivity(chatTitle: String, baos: ByteArrayOutputStream) {
        navigator.goToCallIntention(roomName, roomId, ManagerChat.provider?.userId, chatTitle, "new", baos)
    }

    fun goToLocationSettings() {
        navigator.goToLocationSettings()
    }

    fun goToQuickAnswersActivity() {
        navigator.goToQuickAnswersActivity()
    }

    /**
     * Order matters. With a known id, history and observers start at once; otherwise the lookup is
     * asynchronous. The remaining steps run immediately with the roomId as it is at that moment.
     * In the asynchronous case, loadGroupMembers finds a null id and does nothing, and
     * loadActiveUserDatasource falls back to the constructor's userId.
     */
    fun initChat() {
        if (roomId?.isNotEmpty() == true) {
            startChat()
            registerObservers()
        }
        else
            askForRoomId()

        checkUserBlocked()
        getSpaceName2()

        ManagerChat.provider?.removeChatNotification(roomName)

        loadGroupMembers()
        loadActiveUserDatasource()
    }

    fun isNeedToCloseAttachmentsPanel(): LiveData<Boolean> {
        return _isNeedToCloseAttachmentsPanel
    }

    fun isNeedToHideBlocked(): LiveData<Boolean> {
        return _isNeedToHideBlocked
    }

    fun isNeedToScrollChat(): LiveData<Boolean> {
        return _isNeedToScrollChat
    }

    fun isNeedToShowAnnouncementUI(): LiveData<Boolean> {
        return _isNeedToShowAnnouncementUI
    }

    fun isNeedToShowBlocked(): LiveData<Boolean> {
        return _isNeedToShowBlocked
    }

    fun isNeedToShowBlockedByUser(): LiveData<Boolean> {
        return _isNeedToShowBlockedByUser
    }

    fun isNeedToShowMessage(): LiveData<String> {
        return _isNeedToShowMessage
    }

    fun isNeedToShowReply(): LiveData<Pair<ChatMessage, String>> {
        return _isNeedToShowReply
    }

    fun isNeedToSubscribeToChatChanges(): LiveData<Boolean> {
        return _isNeedToSubscribeToChatChanges
    }

    fun isNeedToSubscribeToUserChanges(): LiveData<Boolean> {
        return _isNeedToSubscribeToUserChanges
    }

    fun isNeedToTurnOnGpsAlertDialog(): LiveData<Boolean> {
        return _isNeedToTurnOnGpsAlertDialog
    }

    fun isNeedToUpdateToolbar(): LiveData<Boolean> {
        return _isNeedToUpdateToolbar
    }

    fun isSearchingActive(): Boolean {
        return isSearchingActive
    }

    /**
     * Runs loadQuickAnswersAction on IO. It is also reloaded after the quick-answer screen returns
     * RELOAD_QUICK_ANSWERS_CODE.
     */
    fun loadQuickAnswers() {
        viewModelScope.launch(Dispatchers.IO) {
            loadQuickAnswersAction()
        }
    }

    fun loadStickersCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            loadStickersCategoriesAction()
        }
    }

    /**
     * The attachments panel is closed for every result. Leave or remove group result codes finish
     * the screen whatever the request code. For RESULT_OK, picked media and files go through the
     * same type, access and size checks before their preview screen, and each preview's result is
     * what actually triggers the send.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        _isNeedToCloseAttachmentsPanel.postValue(true)

        if (resultCode == Constants.LEAVE_GROUP_RESULT_CODE || resultCode == Constants.REMOVE_GROUP_RESULT_CODE) {
            navigator.goToFinish()
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.CAMERA_REQUEST -> {
                    // The size check runs only when the camera returns an intent. Otherwise the
                    // preview opens with photoFile's path under "image_camera_preview_key".
                    if (data != null && !checkAttachmentSize(data.data))
                        _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.chat_preview_text_max_size_of_file))
                    else {
                        val cameraImageIntent = Intent()
                            .apply { putExtra("image_camera_preview_key", photoFile?.absolutePath) }

                        navigator.goToChatImagePreview(title, chatType, roomName, requestCode, cameraImageIntent)
                    }
                }
                // Checks run in order: supported type, then access, then size. The first failure
                // shows its notice and stops.
                Constants.SELECT_PICTURE_REQUEST -> {
                    if (data == null)
                        return

                    data.data?.let {
                        // Check if it's a supported type;
                        if (!Files.isSupportedType(navigator.activity.contentResolver.getType(it))) {
                            UnsupportedFormatDialog(navigator.activity).show()
                            return
                        }

                        // Check if the file is accessible;
                        if (!checkFileIsAccessible(it)) {
                            UnAccessibleFileDialog(navigator.activity).show()
                            return
                        }

                        // Check if the file size is above the limit;
                        if (!checkAttachmentSize(it)) {
                            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.chat_preview_text_max_size_of_file))
                            return
                        }

                        navigator.goToChatImagePreview(title, chatType, roomName, requestCode, data)
                    } ?: run {
                        // If there's no data in the gallery, it means you could choose multiple media;
                        if (data.clipData != null) {
                            AlertDialog.Builder(navigator.activity)
                                .setMessage(R.string.sent_file_dialog_text)
                                .setPositiveButton(R.string.def_lbl_yes) { _, _ ->
                                    sendImageFromGalleryMessage(data, null)
                                }.setNegativeButton(R.string.def_lbl_no) { _, _ -> }
                                .show()
                        }
                    }
                }
                // Same checks as for pictures, but the result goes to the document preview and
                // there is no multi-selection branch.
                Constants.FILE_REQUEST, Constants.AUDIO_GALLERY -> {
                    if (data == null)
                        return

                    data.data?.let {
                        // Check if it's a supported type;
                        if (!Files.isSupportedType(navigator.activity.contentResolver.getType(it))) {
                            UnsupportedFormatDialog(navigator.activity).show()
                            return
                        }
                        // Check if the file is accessible;
                        if (!checkFileIsAccessible(it)) {
                            UnAccessibleFileDialog(navigator.activity).show()
                            return
                        }

                        // Check if the file size is above the limit;
                        if (!checkAttachmentSize(it)) {
                            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.chat_preview_text_max_size_of_file))
                            return
                        }

                        navigator.goToChatDocumentPreview(title, roomName, requestCode, data)
                    }
                }
                Constants.LOCATION_REQUEST_CODE -> sendLocationMessage(data)
                // A null intent posts a null title.
                4 -> _newTitle.postValue(data?.getStringExtra("group_name"))
                // The preview returns the original request code under
                // "request_code_image_preview_key". Camera results send photoFile, and gallery
                // results reuse this intent's own data or clipData.
                Constants.IMAGE_PREVIEW_REQUEST_CODE -> {
                    data ?: return

                    val code = data.getIntExtra("request_code_image_preview_key", -1)
                    val description = data.getStringExtra("message_image_preview_key")

                    when (code) {
                        Constants.CAMERA_REQUEST -> sendImageFromCameraMessage(description)
                        Constants.SELECT_PICTURE_REQUEST -> sendImageFromGalleryMessage(data, description)
                    }
                }
                // A "new_video_file_path_document_preview_key" extra makes sendFile upload that
                // path as video/mp4 instead of the picked Uri.
                Constants.DOCUMENT_PREVIEW_REQUEST_CODE -> {
                    data ?: return

                    val description = data.getStringExtra("message_document_preview_key")
                    val localUrl = data.getStringExtra("new_video_file_path_document_preview_key")
                    sendFile(data, description, localUrl)
                }
                Constants.SELECT_CONTACTS -> {
                    sendContactMessage(data)
                }
            }
        } else if (resultCode == Constants.REOPEN_FILE_PROVIDER) { // Back from preview;
            data ?: return

            val requestCodeImagePreview = data.getIntExtra("request_code_image_preview_key", -1)
            if (requestCodeImagePreview != -1 && requestCodeImagePreview == Constants.SELECT_PICTURE_REQUEST) {
                navigator.goToGallery()
                return
            }

            val requestCodeDocumentPreview = data.getIntExtra("request_code_document_preview_key", -1)
            if (requestCodeDocumentPreview != -1 && requestCodeDocumentPreview == Constants.FILE_REQUEST)
                navigator.goToSelectDoc()
        } else if (resultCode == Constants.RELOAD_QUICK_ANSWERS_CODE) { // Back for results;
            if (requestCode == Constants.CREATE_QUICK_ANSWER_INTENT_CODE) {
                loadQuickAnswers()
            }
        }
    }

    /**
     * Choice 0 opens the gallery, 1 the camera, 2 the document picker and 3 the location picker,
     * each behind its own permission check. The request codes 8 and 9 passed here come back to
     * onRequestPermissionsResult, where the same screens open on grant.
     */
    override fun onAttachmentTypeSelected(type: Int) {
        _isNeedToCloseAttachmentsPanel.postValue(true)

        when (type) {
            0 -> {
                if (MyPermissionsManager.hasReadWritePermissions(navigator.activity))
                    navigator.goToGallery()
                else
                    MyPermissionsManager.requestPermissionsReadWriteFile(navigator.activity, 8)
            }
            1 -> {
                // Created before the permission check so that the grant branch of
                // onRequestPermissionsResult, which reads photoFile, can still open the camera
                // with it.
                photoFile = Files.newTempJpegFile()

                if (MyPermissionsManager.hasCameraPermissions(navigator.activity)) {
                    photoFile?.let {
                        navigator.goToCamera(it)
                    }
                } else
                    MyPermissionsManager.requestPermissionsForCamera(navigator.activity)
            }
            3 -> {
                if (MyPermissionsManager.hasLocationPermissions(navigator.activity)) {
                    // With permission but no active provider, the screen is asked to show the
                    // turn-on-location dialog instead of the picker.
                    if (isGPSActive())
                        navigator.goToSelectLocation()
                    else
                        _isNeedToTurnOnGpsAlertDialog.postValue(true)
                } else
                    MyPermissionsManager.requestPermissionsLocation(navigator.activity)
            }
            2 -> {
                if (MyPermissionsManager.hasReadWriteFilePermissions(navigator.activity))
                    navigator.goToSelectDoc()
                else
                    MyPermissionsManager.requestPermissionsReadWriteFile(navigator.activity, 9)
            }
        }
    }

    /**
     * A fromWhereType of 0 returns to the caller with hasMessageSent and the room id, using an
     * empty id when roomId is null. Any other value just finishes.
     */
    fun onBackPressed() {
        if (fromWhereType == 0)
            navigator.navigateToBack(hasMessageSent, roomId ?: "")
        else
            navigator.goToFinish()
    }

    /**
     * Starts a call with the chat title, or an empty title, and an empty stream.
     */
    override fun onCallItemClick(message: ChatMessage) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        goToCallActivity(title ?: "", byteArrayOutputStream)
    }


    override fun onChatMemberSelected(member: ContactListItem) {
        _selectedChatMember.postValue(member)
    }

    /**
     * Only the positive and negative buttons delete. The neutral button just dismisses the dialog.
     */
    override fun onClickDelete() {
        AlertDialog.Builder(navigator.activity)
            .setTitle(R.string.chat_dialog_delete_title)
            .setMessage(R.string.chat_dialog_delete_description)
            .setCancelable(true)
            .setPositiveButton(R.string.chat_dialog_delete_option_me) { _, _ -> deleteMessage(3) }
            .setNegativeButton(R.string.chat_dialog_delete_option_all) { _, _ -> deleteMessage(4) }
            .setNeutralButton(R.string.chat_dialog_delete_option_cancel) { _, _ -> }
            .show()
    }

    /**
     * Edits the first entry of selectedMessages. Text messages get an offset of -1 and other types
     * get topMargin. Group chats also pass the current member list, which may still be null. The
     * selection is cleared right after the dialog is shown, while the dialog stays open.
     */
    fun onClickEdit(topMargin: Int) {
        val chatMessage = selectedMessages[0]
        val imageOffset = if (chatMessage is ChatMessage.TextMessage) -1 else topMargin

        val dialog = if (chatType == ChatRoomListItem.ChatRoomType.GROUP) {
            // The dialog calls this back with the message, and the edit sends whatever text that
            // message carries at that moment.
            val editMessageDialog: (chatMessage: ChatMessage) -> Unit = { editMessage(it.messageMainData.id, it.messageMainData.message ?: "") }
            DialogEditChatMessage(navigator.activity, chatMessage, imageOffset, editMessageDialog, getMembers().value)

        } else {
            val editMessageDialog: (chatMessage: ChatMessage) -> Unit = { editMessage(it.messageMainData.id, it.messageMainData.message ?: "") }
            DialogEditChatMessage(navigator.activity, chatMessage, imageOffset, editMessageDialog)
        }

        dialog.show()

        clearSelection()
    }

    override fun onClickReply() {
        val chatMessage = selectedMessages[0]
        chatMessage.messageMainData.isSelected = false

        if (chatMessage is ChatMessage.TextMessage
            || chatMessage is ChatMessage.FileMessage
            || chatMessage is ChatMessage.ImageMessage
            || chatMessage is ChatMessage.VideoMessage
            || chatMessage is ChatMessage.AudioMessage
            || chatMessage is ChatMessage.LocationMessage
            || chatMessage is ChatMessage.ReplyMessage
            || chatMessage is ChatMessage.MetaUrlMessage
        ) {

            val roomType = when (chatType) {
                ChatRoomListItem.ChatRoomType.GROUP -> "group"
                else -> "direct"
            }

            val preSelectedMemberName =
                if (chatMessage.messageMainData.messageSender == 1)
                    " @${chatMessage.messageMainData.senderUsername}"
                else ""

            val msg =  "[ ](${ManagerChat.provider?.privateSpacesUrl}/$roomType/${this.roomName}?msg=${chatMessage.messageMainData.id})" +
                    "$preSelectedMemberName "

            _isNeedToShowReply.postValue(Pair(chatMessage, msg))
        }

        clearSelection()
    }

    /**
     * Only text messages produce content: a marker character, the sender name, a colon, a newline,
     * then the text. For other types an empty string is copied, and the "copied" notice is still
     * shown.
     */
    override fun onCopyMessage() {
        val stringBuilder = StringBuilder()

        val chatMessage = selectedMessages[0]

        if (chatMessage is ChatMessage.TextMessage) {
            stringBuilder.apply {
                append('\u25CF')
                append(' ')
                append(chatMessage.messageMainData.senderName)
                append(":")
                append("\n")
                append(chatMessage.messageMainData.message)
            }
        }

        copyToClipboard(stringBuilder.toString())

        clearSelection()
        _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.message_copied))
    }

    override fun onDownload(messageId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            messageId?.let {
                messagesRepository.download(it)
            }
        }
    }

    override fun onLinkItemClick(url: String?) {
        try {
            navigator.goToBrowserWithUrl(url)
        } catch (ex: ActivityNotFoundException) {
            if (url != null) {
                if (!url.contains("://"))
                    onLinkItemClick("http://$url")
                else
                    _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.dialog_lbl_no_web_browser))
            } else
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.dialog_lbl_no_web_browser))
        }
    }

    /**
     * Images and videos both open the in-app gallery with a SharedFile filled first from the main
     * data, then from the file data. File types 2, 3, 6 and 7 each open their own viewer, and
     * every other type falls back to the generic viewer. A location opens the map only when
     * coordinates are present.
     */
    override fun onMessageMultimediaClicked(chatMessage: ChatMessage) {
        when (chatMessage) {
            is ChatMessage.ImageMessage -> {
                var galleryImage = SharedFile();
                galleryImage = ChatMessageParser.getMainInfo(galleryImage, chatMessage.messageMainData)
                galleryImage = ChatMessageParser.getFileInfo(galleryImage, chatMessage.file)

                navigator.goToApplicationGallery(galleryImage)
            }
            is ChatMessage.VideoMessage -> {
                var galleryImage = SharedFile();
                galleryImage = ChatMessageParser.getMainInfo(galleryImage, chatMessage.messageMainData)
                galleryImage = ChatMessageParser.getFileInfo(galleryImage, chatMessage.file)

                navigator.goToApplicationGallery(galleryImage)
            }
            is ChatMessage.FileMessage -> {
                when (chatMessage.file?.type) {
                    2 -> {
                        navigator.goToPDFViewer(chatMessage.file!!.filePath)
                    }
                    3 -> {
                        navigator.goToDocViewer(chatMessage.file!!.filePath)
                    }
                    6 -> {
                        navigator.goToXLSViewer(chatMessage.file!!.filePath)
                    }
                    7 -> {
                        navigator.goToPPTViewer(chatMessage.file!!.filePath)
                    }
                    else ->
                        navigator.goToOtherViewer(chatMessage.file?.filePath)
                }
            }
            is ChatMessage.LocationMessage -> {
                chatMessage.location?.let {
                    navigator.goToGoogleMap(it.locationLatitude, it.locationLongitude)
                }
            }
            else -> {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
            }
        }
    }

    /**
     * isSelected is read as the state after the tap. When it is false, the stored entry with the
     * same id is unflagged; otherwise the message is appended. Delete needs every stored entry,
     * flagged or not, to have a messageSender other than 1. Edit needs exactly one flagged entry,
     * delete allowed, and a tapped message that is text, image, file or video. Copy needs one
     * flagged entry and a text message as the list's first entry.
     */
    override fun onMessageSelectedClick(chatMessage: ChatMessage) {
        if (!chatMessage.messageMainData.isSelected) {
            selectedMessages.find { message -> (message.messageMainData.id == chatMessage.messageMainData.id) }?.let {
                it.messageMainData?.isSelected = false
            }
        } else {
            selectedMessages.add(chatMessage)
        }

        //true if user can delete the message
        showDeleteOption = selectedMessages.find { message -> (message.messageMainData.messageSender == 1) } == null
        //true if user can edit the message
        showEditOption = selectedMessages.filter { it.messageMainData.isSelected }.size == 1 && showDeleteOption && (chatMessage is ChatMessage.TextMessage || chatMessage is ChatMessage.ImageMessage || chatMessage is ChatMessage.FileMessage
                || chatMessage is ChatMessage.VideoMessage)
        //true if user can copy the message
        showCopyOption = selectedMessages.filter { it.messageMainData.isSelected }.size == 1 && selectedMessages[0] is ChatMessage.TextMessage

        _isNeedToUpdateToolbar.postValue(true)
    }

    override fun onQuickAnswerSelected(quickAnswerSelected: String) {
        _quickAnswerText.postValue(quickAnswerSelected)
    }

    /**
     * The request is rebuilt from the provider's JSON for this message, using an empty string when
     * there is none. Accept and reject use its id, or an empty id when it has none, while continue
     * needs only the message id.
     */
    override fun onRequestItemClick(requestButtonType: RequestButtonType, messageId: String) {
        val response = RequestResponse(ManagerChat.provider?.getJsonRequest(messageId) ?: "")
        response.createResponse()

        when (requestButtonType) {
            RequestButtonType.CONTINUE -> continueRequest(messageId)
            RequestButtonType.ACCEPT -> acceptRequest(response.id ?: "", messageId)
            RequestButtonType.REJECT -> cancelRequest(response.id ?: "", messageId)
            else -> {}
        }
    }

    /**
     * Only the first grant result is looked at. An empty array matches no grant, so nothing
     * happens, except for 101, where the location-permission error is shown.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            6 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    photoFile?.let {
                        navigator.goToCamera(it)
                    }
                }
            }
            8 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
                    navigator.goToGallery()
            }
            101 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
                    navigator.goToSelectLocation()
                else
                    _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.chat_dialog_error_location_permission))
            }
            9 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
                    navigator.goToSelectDoc()
            }
        }
    }

    /**
     * Called by the repository after a first message creates the room. Rerunning initChat with the
     * new id starts history, observers and member loading.
     */
    override fun onRoomCreated(roomId: String) {
        this.roomId = roomId
        initChat()
    }

    /**
     * currentSearchedMessageSelected is 1-based. A value below 0 or above the hit count resets it
     * to 1, so the first search starts at the first hit. Example: hits [12, 40, 77] with index -1
     * reset to 1 post 12, and index 2 posts 40. No hits posts -1.
     */
    fun onSearchMessage(query: String, positionList: ArrayList<Int>) {
        currentMessageSearched = query
        searchedMessagesPositionsList.clear()
        searchedMessagesPositionsList = positionList

        if (currentSearchedMessageSelected > positionList.size || currentSearchedMessageSelected < 0)
            currentSearchedMessageSelected = 1

        // If list contains any;
        if (searchedMessagesPositionsList.size > 0) {
            _searchingPosition.postValue(searchedMessagesPositionsList[currentSearchedMessageSelected - 1])
        } else _searchingPosition.postValue(-1)
    }

    override fun onStickerCategorySelected(stickerCategory: String) {
        viewModelScope.launch(Dispatchers.IO) {
            onStickerCategorySelectedAction(stickerCategory)
        }
    }

    /**
     * The sticker goes to the current room, or to an empty room id when none is known yet, with
     * this as the room-created callback.
     */
    override fun onStickerSelected(sticker: Sticker) {
        hasMessageSent = true
        messagesRepository.sendStickerMessage(roomName, roomId ?: "", sticker, this)
        _isNeedToScrollChat.postValue(true)
    }

    /**
     * A null chatType does nothing. A SINGLE chat runs its action in viewModelScope, which
     * defaults to the main dispatcher. A GROUP chat opens the group profile.
     */
    fun onTitleClicked() {
        when(chatType ?: return) {
            ChatRoomListItem.ChatRoomType.SINGLE -> viewModelScope.launch {
                onTitleClickedAction()
            }
            ChatRoomListItem.ChatRoomType.GROUP -> navigator.goToGroupProfile(roomName, roomId, isAnnouncementRoom)
            else -> {}
        }
    }

    /**
     * Undoes the stream subscription started in registerObservers. Any error is printed instead of
     * thrown.
     */
    fun removeObservers() {
        roomId?.let {
            try {
                SubscriptionsSocketCall.unsubscribeStream(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Only re-registers. Because currentSubscription is already set, the room LiveData stays the
     * same.
     */
    fun reset() {
        registerObservers()
    }

    fun sendTextMessage(messageText: String, isReply: Boolean, replyMarkdownLength: Int) {
        if (messageText.isEmpty()) {
            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_empty_message))
            return
        }

        val trimmedMessage = messageText.trim { it <= ' ' }
        var editedMessage = trimmedMessage

        hasMessageSent = true

        var offset = 0
        for (member in mentionedMembers.sortedBy { it.startPosition }) {
            // Update the message to be sent with there actual usernames;
            val start = member.startPosition + offset + replyMarkdownLength
            val stop = start + member.name.length

            // Update the newOffset for the next mention username update;
            offset += (start + member.username.length) - stop

            editedMessage = editedMessage.replaceRange(start, stop, member.username)
        }

        messagesRepository.sendMessage(roomName, roomId ?: "", editedMessage, isReply, this)

        mentionedMembers.clear()

        _isNeedToScrollChat.postValue(true)
    }

    fun setChatList(chatList: LiveData<PagedList<ChatMessage>>?) {
        this.chatList = chatList
    }

    fun setCurrentMessageSearched(currentMessageSearched: String?) {
        this.currentMessageSearched = currentMessageSearched
    }

    fun setCurrentSubscription(currentSubscription: LiveData<RoomEntity>?) {
        this.currentSubscription = currentSubscription
    }

    fun setSearchingActive(searchingActive: Boolean) {
        isSearchingActive = searchingActive
    }

    fun setShowCopyOption(showCopyOption: Boolean) {
        this.showCopyOption = showCopyOption
    }

    fun setShowDeleteOption(showDeleteOption: Boolean) {
        this.showDeleteOption = showDeleteOption
    }

    fun setShowEditOption(showEditOption: Boolean) {
        this.showEditOption = showEditOption
    }

    override fun setStickerCategorySelectedAs(position: Int) {
        _stickerCategoryPosition.postValue(position)
    }

    fun setUser(user: LiveData<User>?) {
        this.user = user
    }

    private fun acceptRequest(requestId: String, messageId: String) {

    }

    private fun cancelRequest(requestId: String, messageId: String) {

    }

    private fun continueRequest(messageId: String) {
        
    }

    
    /**
     * Loads the space name on IO. showSpaceName and showSpaceNameError publish results on Main.
     */
    private fun getSpaceName2() {
        viewModelScope.launch(Dispatchers.IO) {
            loadSpaceName()
        }
    }

    /**
     * Looks up the room id for the room name, then starts the chat on the main thread.
     */
    suspend fun askForRoomIdAction() {
        // A null roomName is looked up as an empty name. The id is assigned on Main so that
        // startChat and registerObservers, which touch LiveData and the navigator, run on the main
        // thread.
        val roomId = roomsRepository.getRoomIdByUsername(roomName ?: "")
        withContext(Dispatchers.Main) {
            this@ChatViewModel.roomId = roomId
            startChat()
            registerObservers()
        }
    }

    /**
     * Deletes the given messages and shows the outcome.
     * @param [messages] messages to be deleted.
     */
    suspend fun deleteMessage(messages: ArrayList<MessageEntity>, deleteStatus: Int) {
        // Any result other than Success, failures included, shows the generic error. Both branches
        // switch to Main because they assign LiveData.value, which must be called on the main
        // thread.
        val result = messagesRepository.deleteChatMsg(messages, deleteStatus)
        if (result is ResultChatApi.Success) {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.message_deleted)
            }
        } else {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
            }
        }
    }

    /**
     * Edits a message of the current room and shows the outcome.
     * @param [idMessage] identifier of the message to edit.
     */
    suspend fun editMessageAction(idMessage: String, messageEdited: String) {
        // A null roomId is sent as an empty id. As with deletion, only Success counts as edited.
        val result = messagesRepository.editChatMsg(roomId ?: "", idMessage, messageEdited)
        if (result is ResultChatApi.Success) {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.message_edited)
            }
        } else {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
            }
        }
    }

    /**
     * Shows the space name.
     */
    internal suspend fun showSpaceName(spaceName: String?) {
        // Uses value rather than postValue, so the new name is set before this suspend call
        // returns.
        withContext(Dispatchers.Main) {
            _spaceName.value = spaceName
        }
    }

    /**
     * Shows error getting the space name.
     */
    internal suspend fun showSpaceNameError() {
        withContext(Dispatchers.Main) {
            _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
        }
    }

    companion object {
        private const val BYTES_IN_ONE_KILOBYTE = 1024L
        /**
         * 25600 KB is 25 × 1024 KB, or 26,214,400 bytes, checked against the truncated size in
         * checkAttachmentSize.
         */
        private const val MAX_SIZE_IN_KILOBYTES = 25600L

        /**
         * Kotlin's lazy delegate is synchronized by default, so concurrent first calls still
         * create a single pool. The pool lives for the whole process and is shared by every
         * ChatViewModel.
         */
        private val fetchExecutor: ExecutorService by lazy {
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1)
        }

        /**
         * Fixed status strings for request messages, kept as public constants so other code can
         * compare against them.
         */
        const val REQUEST_STATUS_PENDING = "pending"
        const val REQUEST_STATUS_ACCEPTED = "accepted"
        const val REQUEST_STATUS_REJECTED = "rejected"
        const val REQUEST_STATUS_CLOSED = "closed"
    }
}
