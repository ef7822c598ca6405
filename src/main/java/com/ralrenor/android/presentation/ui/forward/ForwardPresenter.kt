/*
 * Lets the forward screen load the user's friends and group rooms and send a shared file into a
 * chosen room. Both list loads go through interactors whose success callbacks pass the resulting
 * LiveData straight to the view, so the view observes later updates rather than one snapshot.
 * handleReceivedData reads the launching activity's intent and reports the shared URI and MIME
 * type to the view. sendFile wraps a File in an upload request and hands it to the send-message
 * interactor, with this presenter as the room-creation callback.
 */
package com.ralrenor.android.presentation.ui.forward

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.chat.sendMessage.SendMessageInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl
import com.ralrenor.android.domain.interactors.groups.getGroups.GetGroupsInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.ui.base.BasePresenter
import java.io.File

/**
 * The activity reference is kept only to read its intent, and the OnCreateRoomCallback interface
 * lets the presenter pass itself to sendMessageFile.
 */
class ForwardPresenter(private val activity: ForwardActivity) : BasePresenter<ForwardContract.View>(), ForwardContract.Presenter, OnCreateRoomCallback {

    private val sendMessageInteractor = SendMessageInteractorImpl()
    private val friendListInteractor = GetFriendListInteractorImpl()
    private val groupsInteractor = GetGroupsInteractorImpl()

    override fun getContactList() {
        // On success the LiveData is forwarded as is, not its current value.
        friendListInteractor.getFriendsList(object : DomainCallback<LiveData<List<ContactListItem>>> {
            override fun success(data: LiveData<List<ContactListItem>>) {
                mView.onContactListReceived(data)
            }

            override fun error(error: DomainError) {

            }
        })
    }

    override fun getGroupList() {
        groupsInteractor.runTask(object : DomainCallback<LiveData<List<RoomEntity>>> {
            override fun success(data: LiveData<List<RoomEntity>>) {
                mView.onGroupListReceived(data)
            }

            override fun error(error: DomainError) {

            }
        })
    }

    override fun handleReceivedData() {
        receiveUriFile()
    }

    override fun onClickDelete() {
        //ignored
    }

    override fun onClickReply() {
        //ignored
    }

    override fun onCopyMessage() {
        //ignored
    }

    override fun onRoomCreated(roomId: String) {
        //ignored
    }

    /**
     * Only the first ClipData item is read, so sharing three images reports just the first URI;
     * the type comes from the intent as a whole, not from that item.
     */
    override fun receiveUriFile() {
        val intent = activity.intent
        val uri = intent?.clipData?.getItemAt(0)?.uri
        val type = activity.intent.type
        // Both the URI and the type must be non-null, otherwise the view is not called at all.
        if (uri != null && type != null)
            mView.onUriFileReceived(uri, type)
    }

    override fun sendFile(file: File, roomName: String, mimeType: String?) {

        val uploadRequest = UploadFileRequest("")

        // The request carries the File itself, its bare name as filename, and the caller's
        // mimeType unchanged even when it is null.
        uploadRequest.let {
            it.data = file
            it.filename = file.name
            it.mimetype = mimeType
        }
        // roomName selects the target room for the upload.
        sendMessageInteractor.sendMessageFile(roomName, uploadRequest, this@ForwardPresenter)
    }
}
