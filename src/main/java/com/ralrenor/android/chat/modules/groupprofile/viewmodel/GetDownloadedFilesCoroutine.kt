/*
 * Synchronously stores the list that the shared reference holds at call time as the view model's
 * sharedFiles.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.domain.model.SharedFile
import kotlin.jvm.internal.Ref

class GetDownloadedFilesCoroutine(private val viewModel: GroupProfileViewModel, private val allFilesShared: Ref.ObjectRef<ArrayList<SharedFile>>) {
    fun run(){
        viewModel.sharedFiles = allFilesShared.element
    }
}
