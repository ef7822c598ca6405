/*
 * MVP contract for the forward screen. The presenter's operations feed contacts, group rooms and
 * the shared file's Uri back through the View callbacks.
 */
package com.ralrenor.android.presentation.ui.forward

import android.net.Uri

import androidx.lifecycle.LiveData

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.presentation.ui.base.BaseView

import java.io.File

interface ForwardContract {

    interface View : BaseView {
        fun onContactListReceived(list: LiveData<List<ContactListItem>>)
        /**
         * Supplies raw room entities, which the view filters and maps to groups.
         */
        fun onGroupListReceived(list: LiveData<List<RoomEntity>>)
        fun onUriFileReceived(uri: Uri, type: String)
    }

    interface Presenter {
        fun sendFile(file: File, roomName: String, mimeType: String?)
        fun receiveUriFile()
        fun handleReceivedData()
        fun getContactList()
        fun getGroupList()
    }
}
