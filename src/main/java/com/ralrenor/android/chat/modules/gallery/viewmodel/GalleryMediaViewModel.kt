/*
 * Downloads one SharedFile into a new local file and reports progress as integer statuses through
 * downloadingStatus. downloadFile picks the target file, stores it in file, then collects the
 * repository's download flow on the IO dispatcher. Each emitted status goes to updateSharedFile,
 * which posts it on the main thread.
 */
package com.ralrenor.android.chat.modules.gallery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.downloadSharedFileFlow
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.util.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class GalleryMediaViewModel : ViewModel() {

    /* init repository */
    private val messagesRepository: MessagesRepository =
        MessagesRepository(
            ManagerChat.provider?.urlChat!!,
            ManagerChat.provider?.okHttpClient!!,
            ChatDatabase.getChatDatabase(
                ManagerChat.provider?.context!!,
                ManagerChat.provider?.keyDataBase!!
            ).getMessageDao()
        )

    /**
     * Holds the last chosen download target, which is reused when a later file's type is neither
     * IMAGE nor VIDEO.
     */
    var file: File? = null

    private var _downloadingStatus: MutableLiveData<Int> = MutableLiveData()
    val downloadingStatus: LiveData<Int>
        get() = _downloadingStatus


    /** Download the  SharedFile*/
    fun downloadFile(sharedFile: SharedFile) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is downloaded when the file has no fileUrl.
            sharedFile.fileUrl?.let { path ->
                val fileName: String = if (sharedFile.fileName != null) {
                    sharedFile.fileName!!
                } else ""
                // 0 is an image, 1 is a video
                val target: File? = when (sharedFile.fileType) {

                    SharedFile.IMAGE -> {
                       Files.newImageFile(fileName)
                    }
                    SharedFile.VIDEO -> {
                        Files.newVideoFile(fileName)
                    }
                    else -> file
                }
                file = target
                // The flow builder passes its own collector to downloadSharedFileFlow, so the
                // repository emits statuses directly. collect suspends until that flow ends, and
                // it does nothing if target is null.
                target?.let { flow<Int> { messagesRepository.downloadSharedFileFlow(path, it, this) }.collect(::updateSharedFile) }
            }

        }
    }


    private suspend fun updateSharedFile(downloadingStatus: Int) {
        // LiveData.value may only be set on the main thread, so the status is posted after
        // switching there.
        withContext(Dispatchers.Main) {
            when (downloadingStatus) {
                // Only 0, 1 and 2 are passed on; any other status is dropped.
                0 -> _downloadingStatus.value = 0

                1 -> _downloadingStatus.value = 1

                2 -> _downloadingStatus.value = 2

            }
        }

    }
}
