/*
 * Entry point for fetching a room's shared files, by user or group type, through a callback.
 */
package com.ralrenor.android.domain.interactors.contacts.getSharedFiles

import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.domain.callbacks.DomainCallback

interface SharedFilesInteractor {
    fun runTask(roomId: String?, sharedType: SharedFilesInteractorImpl.FILES_TYPE, callback: DomainCallback<ArrayList<SharedFile>>)
}
