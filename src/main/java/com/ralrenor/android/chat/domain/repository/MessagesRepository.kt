/*
 * Stores, sends, edits, deletes and downloads chat messages by combining a REST client, websocket
 * calls and a Room DAO that acts as the local message store. Each send path builds a MessageEntity
 * and passes it to checkAndSendMessage. When the room is not known yet, a direct chat is created
 * first and its id is written into the entity. sendChatMsg saves the entity locally, then sends
 * text-like messages over the websocket; media messages instead go through syncPendingFiles, which
 * uploads every pending file row through REST. The isSyncRunning flag is shared by all calls on
 * one instance and keeps that upload loop from running twice at once.
 */
package com.ralrenor.android.chat.domain.repository

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.paging.DataSource

import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiService
import com.ralrenor.android.chat.domain.repository.remote.api.request.DeleteMessageRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.EditMessageRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.QuickAnswerRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.HistorySocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.MessagesSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.SubscriptionsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.factory.MessageEntityFactory
import com.ralrenor.android.chat.domain.repository.room.parser.toMessageRequest
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException

/**
 * One instance owns a REST client built from urlChat and client, plus the DAO that every local
 * read and write in this class goes through.
 */
class MessagesRepository(urlChat:String, client : OkHttpClient, internal val messageDao: MessageDao) {

    companion object {
        /**
         * Passed as messageQuantity in getChatHistory, so each history request asks for at most 40
         * messages.
         */
        const val MESSAGES_PER_PAGE = 40
    }

    /**
     * urlChat is the chat server's URL, scheme included.
     */
    internal val restClient = RocketChatApiClient.getInstance().create(urlChat,client)

    /**
     * Runs the DAO writes that follow room creation and the saving of downloaded attachments on
     * the IO dispatcher, apart from the caller's coroutine.
     */
    internal val scopeRepository = CoroutineScope(Dispatchers.IO)

    /**
     * True only while syncPendingFiles is looping, so a second call made meanwhile returns at once
     * instead of uploading the same pending rows again.
     */
    private var isSyncRunning = false

    /**
     * A successful reply with a null body is still mapped to Error with the HTTP code, so Success
     * always carries a body.
     */
    suspend fun getUserFiles(roomId: String): ResultChatApi<SharedFilesResponse> {

        return RocketChatApiClient.safeApiCall {

            val result = restClient.getUserFiles(roomId)

            if (result.isSuccessful) {

                result.body()?.let {
                    ResultChatApi.Success(it)
                } ?: ResultChatApi.Error(result.code(), null)

            } else {
                ResultChatApi.Error(result.code(), null)
            }

        }

    }

    /**
     * Same mapping as getUserFiles, against the group files endpoint.
     */
    suspend fun getGroupFiles(roomId: String): ResultChatApi<SharedFilesResponse> {

        return RocketChatApiClient.safeApiCall {

            val result = restClient.getGroupFiles(roomId)

            if (result.isSuccessful) {

                result.body()?.let {
                    ResultChatApi.Success(it)
                } ?: ResultChatApi.Error(result.code(), null)

            } else {
                ResultChatApi.Error(result.code(), null)
            }

        }

    }

    fun getMessagesUnsentLiveData(): LiveData<List<MessageEntity>> {
        return messageDao.getMessagesUnsentLiveData()
    }

    /**
     * A null entity does nothing; otherwise file status 4 is written for its id.
     */
    suspend fun setMessageWithError(entity: MessageEntity?) {
        entity?.let{
            messageDao.refreshFileStatus(entity.id, 4)
        }
    }

    /**
     * Sends one REST delete per message, one after another. The type is "me" only when
     * deleteStatus equals DELETED_FOR_OWN, and "everybody" for any other value. Each accepted
     * delete writes deleteStatus into its local row, while a refused one leaves the row as it was.
     * With three messages where only the second fails, rows one and three are updated and
     * Success(false) is returned. An empty list gives Success(true).
     */
    suspend fun deleteChatMsg(
        list: List<MessageEntity>,
        deleteStatus: Int
    ): ResultChatApi<Boolean> {

        return RocketChatApiClient.safeApiCall {

            var isAllDeleted = true

            list.forEach {

                val typeRequest = if (deleteStatus == MessageEntity.DELETED_FOR_OWN) {
                    "me"
                } else {
                    "everybody"
                }

                val deleteRequest = DeleteMessageRequest(
                    it.roomId,
                    it.id,
                    typeRequest
                )

                val result = restClient.deleteChatMessage(deleteRequest)

                if (result.isSuccessful) {
                    it.messageStatus = deleteStatus
                    messageDao.refreshMessage(it)
                } else {
                    isAllDeleted = false
                }

            }

            ResultChatApi.Success(isAllDeleted)

        }

    }

    /**
     * The local text is replaced only after the server accepts the edit. An HTTP failure comes
     * back as Success(false), not as Error, so callers must check the boolean.
     */
    suspend fun editChatMsg(
        idRoom: String,
        idMessage: String,
        messageEdited: String
    ): ResultChatApi<Boolean> {

        return RocketChatApiClient.safeApiCall {

            val updateRequest = EditMessageRequest(
                idRoom,idMessage,messageEdited
            )

            val result = restClient.editChatMessage(updateRequest)

            if (result.isSuccessful) {
                messageDao.refreshMessageText(idMessage, messageEdited)

                ResultChatApi.Success(true)
            } else {
                ResultChatApi.Success(false)
            }

        }

    }

    suspend fun setMessageSelected(id: String, selected: Boolean) {

        messageDao.updateMessageSelected(id, selected)

    }

    /**
     * Clears the selection of every message in the room with one DAO call.
     */
    suspend fun deselectAllMessagesFromRoom(roomId: String) {

        messageDao.updateMessagesUnSelected( roomId)

    }

    suspend fun deleteQuickAnswer(quickAnswerId: String): ResultChatApi<Boolean> {

        return RocketChatApiClient.safeApiCall {

            // quickAnswerId must be a decimal integer string, or toInt throws.
            val request = QuickAnswerRequest(quickAnswerId.toInt())

            val result = restClient.deleteQuickAnswer(request)

            if (result.isSuccessful) {
                ResultChatApi.Success(true)
            } else {
                ResultChatApi.Error(result.code(), null)
            }

        }

    }

    /**
     * isReply maps to replyType 0 and otherwise to null. This matters in sendChatMsg, which stores
     * the message locally only when replyType is null.
     */
    fun sendMessage(
        roomName: String?,
        roomId: String,
        message: String,
        isReply: Boolean,
        callback: OnCreateRoomCallback
    ) {

        val messageEntity = MessageEntityFactory
            .Builder(roomId, roomName)
            .setReplyType(
                if (isReply) { 0 } else { null }
            )
            .setMessage(message)
            .build()

        checkAndSendMessage(messageEntity, callback)

    }

    /**
     * The entity carries only the coordinates and no text.
     */
    fun sendLocationMessage(
        roomName: String?,
        roomId: String,
        lat: Double,
        lon: Double,
        callback: OnCreateRoomCallback
    ) {
        val messageEntity = MessageEntityFactory
            .Builder(roomId, roomName)
            .setLocation(
                MessageEntity.Location(
                    lat,
                    lon
                )
            )
            .build()

        checkAndSendMessage(messageEntity, callback)

    }

    /**
     * An empty roomId means no room exists yet, so the message goes through createNewChat.
     * Otherwise sendChatMsg is launched on IO in GlobalScope and this method returns without
     * waiting for it.
     */
    private fun checkAndSendMessage(
        messageEntity: MessageEntity,
        chatRoomCallback: OnCreateRoomCallback
    ) {

        if (messageEntity.roomId.isNotEmpty()) {

            GlobalScope.launch (Dispatchers.IO) {
                sendChatMsg(messageEntity)
            }

        } else {
            // Create chat room
            createNewChat(messageEntity, chatRoomCallback)
        }

    }

    /**
     * Opens a direct chat in the current space with messageEntity.senderUsername, or an empty
     * string when that is null. On success, onRoomCreated is called right after the save-and-send
     * job is launched, so it can run before that job finishes. On failure, the entity is marked
     * ERROR and saved.
     */
    private fun createNewChat(
        messageEntity: MessageEntity,
        chatRoomCallback: OnCreateRoomCallback
    ) {

        createDirectChat(
            SharedPreferencesPrivateSpaces.spaceId,
            messageEntity.senderUsername ?: "",
            {

                // Set before the launch, so both the saved row and the outgoing request carry the
                // new room id.
                messageEntity.roomId = it

                scopeRepository.launch {

                    messageDao.refreshMessage(messageEntity)

                    sendChatMsg(messageEntity)

                }
                chatRoomCallback.onRoomCreated(it)

            },{
                messageEntity.messageStatus = MessageEntity.File.ERROR
                scopeRepository.launch {
                    messageDao.refreshMessage(messageEntity)
                }
            }
        )

    }

    /**
     * Forwards both lambdas, wrapped in a DirectChatCallback, to the websocket createDirect call.
     */
    fun createDirectChat(
        spaceId: String?,
        username: String,
        success: (response: String) -> Unit,
        errorCreation: (error: String) -> Unit
    ) {

        MessagesSocketCall.createDirect(
            spaceId,
            username,
            DirectChatCallback(
                success,
                errorCreation
            )
        )

    }

    /**
     * The single attachment points both fileUrl and filePath at the local absolute path.
     * syncPendingFiles later reads filePath from the stored row to find the file to upload.
     */
    fun sendMessageFile(
        roomName: String?,
        request: UploadFileRequest,
        callback: OnCreateRoomCallback
    ) {

        val messageBuilder = MessageEntityFactory
            .Builder(request.roomId, roomName)
            .setMessage(request.description)
            .setSenderName("Sending file...")
            .setIsForwarded(true)

        val fileView = MessageEntity.File().apply {
            fileUrl = request.data?.absolutePath
            fileStatus = 0
            filePath = request.data?.absolutePath
            isDownloaded = true
            type = request.mimetype
        }

        val messageEntity = messageBuilder
            .setAttachments(listOf(fileView))
            .build()

        // Uses the id generated by build(), so this must follow the build step.
        request.message = messageEntity.id

        checkAndSendMessage(messageEntity, callback)

    }

    /**
     * Builds and sends one message per selected contact. With an empty roomId, each contact
     * triggers its own createNewChat.
     */
    fun sendShareContacts(
        roomName: String?,
        selectedContacts: ArrayList<ContactListItem>,
        roomId: String,
        callback: OnCreateRoomCallback
    ) {

        selectedContacts.forEach {

            val messageEntity = MessageEntityFactory
                .Builder(roomId, roomName)
                .setMessage("COMPLETED_CONTACT_MESSAGE")
                .setContactShared(it)
                .build()

            checkAndSendMessage(messageEntity, callback)

        }

    }

    /**
     * Converts the sticker through StickersRepository.toStickerRequest, then copies its id, name
     * and category into the entity.
     */
    fun sendStickerMessage(
        roomName: String?,
        roomId: String,
        sticker: Sticker,
        callback: OnCreateRoomCallback
    ) {

        val stickerRequest = StickersRepository.toStickerRequest(sticker)

        val messageEntity = MessageEntityFactory
            .Builder(roomId, roomName)
            .setSticker(
                MessageEntity.Sticker(
                    stickerRequest.stickerId,
                    stickerRequest.stickerName,
                    stickerRequest.stickerCategory
                )
            )
            .build()

        checkAndSendMessage(messageEntity, callback)

    }

    /**
     * Audio messages first get a duration read from their first attachment. The message is then
     * saved unless replyType is set. Image, video, file and audio messages are uploaded by
     * syncPendingFiles; any other type is converted with toMessageRequest and sent over the
     * websocket with a SendChatMsgCallback holding this repository and the entity.
     */
    suspend fun sendChatMsg(messageEntity: MessageEntity) {

        if (messageEntity.messageType == MessageEntity.AUDIO) {
            messageEntity
                .attachment
                ?.firstOrNull()
                ?.let {
                    // A null filePath becomes File("") here.
                    it.audioDuration = getAudioDuration(File(it.filePath ?: ""))
                }
        }

        // save message as pending unsent
        if(messageEntity.replyType == null) {
            // Replies, whose replyType is 0 when built by sendMessage, skip this local save.
            messageDao.refreshMessage(messageEntity)
        }

        // Any type other than these four media types goes over the websocket.
        if (messageEntity.messageType != MessageEntity.IMAGE
            && messageEntity.messageType != MessageEntity.VIDEO
            && messageEntity.messageType != MessageEntity.FILE
            && messageEntity.messageType != MessageEntity.AUDIO
        ) {

            // Converts the entity to a request for the websocket send.
            val messageRequest = messageEntity.toMessageRequest()

            MessagesSocketCall.sendMessage(
                messageRequest,
                SendChatMsgCallback(this,
                    messageEntity
                )
            )

        } else {
            // try to send file
            syncPendingFiles()
        }

    }

    /**
     * Reads METADATA_KEY_DURATION through the context from ManagerChat.provider. A null or empty
     * result gives 0, and "15320" gives 15320.
     */
    internal fun getAudioDuration(file: File): Int {
        val uri = Uri.fromFile(file)
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(ManagerChat.provider?.context, uri)
        val durationString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
        return  if(TextUtils.isEmpty(durationString)) { 0 } else {
                durationString.toInt() }
    }

    /**
     * Acts only on the first attachment, and only when it is not downloaded and has a fileUrl.
     * Credentials come from ManagerChat.provider, with empty strings when it is null. A missing
     * body or an HTTP failure resets fileStatus to 0 and saves the row.
     */
    suspend fun download(messageId: String) {

        val message = messageDao.getById(messageId)

        message?.let { messageNotNUll ->

            messageNotNUll.attachment?.let { listFiles ->

                listFiles.firstOrNull()?.let { file ->

                    if (!file.isDownloaded) {

                        file.fileUrl?.let { urlFile ->

                            file.fileStatus = MessageEntity.File.DOWNLOADING
                            // DOWNLOADING is saved before the request, so observers of the row see
                            // the status while the transfer runs.
                            messageDao.refreshMessage(messageNotNUll)

                            val result = restClient.downloadFile(
                                urlFile,
                                ManagerChat.provider?.userId ?: "",
                                ManagerChat.provider?.token ?: "",
                            )

                            if (result.isSuccessful) {

                                val stream = result.body()?.byteStream()

                                if (stream != null) {

                                    // The stream is written in a separate job, so download returns
                                    // without waiting for the file to be saved.
                                    scopeRepository.launch (Dispatchers.IO) {
                                        saveDownloadedAttachment(
                                            stream,
                                            file,
                                            messageNotNUll
                                        )
                                    }

                                } else {
                                    // set status to error
                                    file.fileStatus = 0
                                    messageDao.refreshMessage(messageNotNUll)

                                }

                            } else {
                                // set status to error
                                file.fileStatus = 0
                                messageDao.refreshMessage(messageNotNUll)

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * A cold Flow: nothing is requested until it is collected. The body is copied into file in
     * chunks of up to 4096 bytes, and after each chunk the percentage of contentLength received so
     * far is emitted. With a length of 8192 and two full chunks, it emits 50 and then 100. On HTTP
     * failure or a null body, the flow completes without emitting.
     */
    fun downloadSharedFile(fileUrl: String, file: File): Flow<Int> = flow {

        val result = restClient.downloadFile(
            fileUrl,
            ManagerChat.provider?.userId ?: "",
            ManagerChat.provider?.token ?: "",
        )

        if (result.isSuccessful) {

            val stream = result.body()?.byteStream()

            if (stream != null) {

                val inputStream: InputStream

                val fileReader = ByteArray(4096)

                var bytesRead: Int
                var currentBytes: Int = 0
                // The body's contentLength is used, or 0 when the body is null.
                val totalSize: Int = result.body()?.contentLength()?.toInt() ?: 0

                inputStream = stream

                val outputStream = file.outputStream()

                while (true) {

                    bytesRead = inputStream.read(fileReader)

                    if (bytesRead == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, bytesRead)

                    currentBytes += bytesRead
                    val progress = (currentBytes.toFloat() / totalSize.toFloat() * 100).toInt()

                    emit(progress)

                }

                outputStream.flush()
                outputStream.close()

                inputStream.close()

            }

        }

    }

    /**
     * Hands the DAO's paging factory for the room to the paging library, which loads pages from it
     * on demand.
     */
    fun getMessageDataSource(roomId: String): DataSource.Factory<Int, MessageEntity> =
        messageDao.getMessagesLiveData(roomId)

    /**
     * Subscribes over the websocket with persistenceEnable false and a SocketMessageCallback
     * holding this repository. A JSONException from the call is printed and not rethrown.
     */
    fun subscribeRoomMessageChanges(roomId: String) {

        try {

            SubscriptionsSocketCall.subscribeRoomMessages(
                roomId = roomId,
                persistenceEnable = false,
                SocketMessageCallback(this)
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    suspend fun getDownloadedFiles(roomId: String): ArrayList<MessageEntity> {
        // Copies the DAO result into a new ArrayList.
        return ArrayList(messageDao.getMessageFileDownloaded(roomId))
    }

    /**
     * Walks every pending file row in order. A row without an attachment or without a filePath
     * gets status 4 and is skipped. Any other row first gets status 1, then is uploaded as a
     * multipart "file" part with a plain-text description. A successful upload removes the row;
     * any other outcome sets status 4.
     */
    private suspend fun syncPendingFiles() {

        if (isSyncRunning) {
            return
        }

        isSyncRunning = true

        try {

            val listMessagesPending = messageDao.getMessageFilePending()
            listMessagesPending.forEach { message ->

                Log.v("CHAT", "pending file of message: ${message.id}")

                val fileView = message.attachment?.firstOrNull()

                if (fileView == null) {
                    messageDao.refreshFileStatus(message.id, 4)
                    return@forEach
                } else {
                    messageDao.refreshFileStatus(message.id, 1)
                }

                val imageFile = fileView.filePath?.let { File(it) }

                if (imageFile == null) {
                    messageDao.refreshFileStatus(message.id, 4)
                    return@forEach
                }

                // Only the text between the first and second colon is kept, so "img:photo 1.jpg"
                // becomes "photo+1.jpg", because URLEncoder turns the space into a plus sign.
                val newFileName: String = if(imageFile.name.contains(':')) {
                    URLEncoder.encode(imageFile.name.split(':')[1],"UTF-8")
                } else {
                    URLEncoder.encode(imageFile.name,"UTF-8")
                }

                // A null or unparsable type gives a null media type, and the part is then sent
                // without a content type.
                val valueMimeType = fileView.type?.toMediaTypeOrNull()

                val multiPartPhoto: MultipartBody.Part =
                    MultipartBody.Part.createFormData(
                        "file", // key
                        newFileName, // file name
                        imageFile.asRequestBody(valueMimeType) // attachment
                    )

                val description =
                    (message.message ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

                val result = try {
                    restClient.sendChatFile(
                        message.roomId,
                        multiPartPhoto,
                        description
                    )
                } catch (e: IOException) {
                    // A lost connection fails the upload as an error reply does, instead of
                    // crashing the sending coroutine.
                    null
                }

                // A null result from the IOException branch falls into the status 4 case.
                if (result?.isSuccessful == true) {
                    // After a successful upload, the local row is deleted rather than updated.
                    messageDao.removeMessageById(message.id)
                } else {
                    messageDao.refreshFileStatus(message.id, 4)
                }

            }

        } finally {
            // Cleared after every pending message has been tried, or when a try throws.
            isSyncRunning = false
        }

    }

    /**
     * Requests at most MESSAGES_PER_PAGE messages of the room between the two timestamps over the
     * websocket. The reply goes to a ChatHistoryCallback built with this repository, isFirstLoad,
     * roomId and both lambdas; errorCall may be null.
     */
    fun getChatHistory(
        roomId: String,
        oldestMessageTimestamp: Long,
        lastTimestamp: Long,
        isFirstLoad: Boolean,
        success: (historyChatResponse: List<MessageResponse>) -> Unit,
        errorCall: ((error: String) -> Unit)?
    ) {

        HistorySocketCall.loadHistory(
            roomId = roomId,
            oldestMessageTimestamp = oldestMessageTimestamp,
            messageQuantity = MESSAGES_PER_PAGE,
            lastTimestamp = lastTimestamp,
            loadHistoryResponse = ChatHistoryCallback(this,
                isFirstLoad,
                roomId,
                success,
                errorCall
            )
        )

    }

}
