/*
 * Backs a list screen of shared chat files. Tapping a file either sends it to a viewer through the
 * navigator or downloads it first. A multi-selection can be shared with other apps once every
 * selected file is stored locally. Downloads run on the IO dispatcher and report status codes back
 * on the main thread, where a finished download marks the file as local and calls back into
 * onClickFile or onShareFile to continue. The selection list and the download-flag LiveData are
 * the state these paths share.
 */
package com.ralrenor.android.chat.modules.sharedfiles.viewmodel

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.downloadSharedFileFlow
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.modules.sharedfiles.navigator.SharedFilesListNavigator
import com.ralrenor.android.chat.util.Files
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SharedFilesListViewModel(
    private val navigator: SharedFilesListNavigator,
    private val sharedFiles: ArrayList<SharedFile>
) : ViewModel() {

    private val messagesRepository: MessagesRepository

    init {
        // Each `!!` throws NullPointerException if the provider or that field is missing, so this
        // view model cannot be built before ManagerChat.provider is set.
        val urlChat = ManagerChat.provider?.urlChat!!
        val okHttpClient = ManagerChat.provider?.okHttpClient!!
        val context = ManagerChat.provider?.context!!
        val key = ManagerChat.provider?.keyDataBase!!
        val messageDao = ChatDatabase.getChatDatabase(context, key).messageDao
        messagesRepository =
            MessagesRepository(
                urlChat,
                okHttpClient, messageDao
            )

    }

    /**
     * It has no initial value, so observers receive nothing until the first download status or
     * share arrives.
     */
    private var _isDownloading = MutableLiveData<Boolean>()

    /**
     * A non-empty list means the screen is in selection mode, and that changes what a finished
     * download does next.
     */
    private val listOfSelectedFiles = arrayListOf<SharedFile>()

    fun addSelectedFileToList(sharedFile: SharedFile) {
        listOfSelectedFiles.add(sharedFile)
    }

    /**
     * remove drops only the first equal element, so a file added twice stays selected once.
     */
    fun removeSelectedFileFromList(sharedFile: SharedFile) {
        listOfSelectedFiles.remove(sharedFile)
    }

    fun isSelectingProcess() = listOfSelectedFiles.isNotEmpty()

    fun isDownloading(): LiveData<Boolean> = _isDownloading

    fun numberOfSelectedFiles(): Int = listOfSelectedFiles.size

    /**
     * position is used only by the gallery branch; the document branches ignore it.
     */
    fun onClickFile(sharedFile: SharedFile, position: Int = 0) {
        // File type codes: 0, 1 and 6 open in the gallery, 2 to 5 are documents, anything else is generic
        when (sharedFile.fileType) {
            // Media types go straight to the gallery with the whole list, without checking
            // isDownloaded.
            SharedFile.IMAGE, SharedFile.VIDEO, SharedFile.SOUND -> {
                navigator.goToGallery(sharedFiles, position)
            }
            SharedFile.PDF -> {
                if (sharedFile.isDownloaded)
                    navigator.openPDFViewer(sharedFile.fileUrl)
                else
                    downloadFile(sharedFile)
            }
            SharedFile.PPT -> {
                if (sharedFile.isDownloaded)
                    navigator.openPPTViewer(sharedFile.fileUrl)
                else
                    downloadFile(sharedFile)
            }
            SharedFile.DOC -> {
                if (sharedFile.isDownloaded)
                    navigator.openDocViewer(sharedFile.fileUrl)
                else
                    downloadFile(sharedFile)
            }
            SharedFile.XLS -> {
                if (sharedFile.isDownloaded)
                    navigator.openXLSViewer(sharedFile.fileUrl)
                else
                    downloadFile(sharedFile)
            }
            else -> {
                // Every non-media type follows the same rule: open it if it is local, otherwise
                // download it. The finished download calls this method again with the local path.
                if (sharedFile.isDownloaded)
                    navigator.openOtherViewer(sharedFile.fileUrl)
                else
                    downloadFile(sharedFile)
            }

        }

    }

    /**
     * This runs repeatedly. Each pass downloads at most one missing file, and that download's
     * completion calls back here. Files are therefore fetched one at a time until find returns
     * null, and then sharing starts.
     */
    fun onShareFile() {
        if (listOfSelectedFiles.isNotEmpty()) {
            val file = listOfSelectedFiles.find { !it.isDownloaded }
            if (file != null)
                downloadFile(file)
            else {
                // In selection mode a finished download does not clear the flag itself, so this
                // clears it before sharing.
                _isDownloading.value = false
                shareFile()
            }
        }
    }

    private fun downloadFile(sharedFile: SharedFile) {
        // The flow builder passes its own collector to downloadSharedFileFlow, which emits status
        // codes into it. Each code is handled on the main thread because setting LiveData.value
        // and calling the navigator need that thread.
        viewModelScope.launch(Dispatchers.IO) {
            val fileUrl = sharedFile.fileUrl
            if (fileUrl != null) {
                val outputFile = Files.newImageFile(sharedFile.fileName ?: "")
                if (outputFile != null) {
                    flow<Int> { messagesRepository.downloadSharedFileFlow(
                        fileUrl, outputFile, this
                    ) }.collect {
                        withContext(Dispatchers.Main) {
                            // Download status: 0 finished, 1 failed, 2 in progress
                            when (it) {
                                0 -> {
                                    if (isSelectingProcess()) {
                                        val position = listOfSelectedFiles.indexOf(sharedFile)
                                        // Setting isDownloaded and the local path makes the next
                                        // onShareFile skip this file in its find. It also lets
                                        // shareFile build a URI from the local file.
                                        sharedFile.isDownloaded = true
                                        sharedFile.fileUrl = outputFile.absolutePath
                                        if (position >= 0) listOfSelectedFiles[position] = sharedFile
                                        onShareFile()
                                    } else {
                                        _isDownloading.value = false
                                        sharedFile.isDownloaded = true
                                        sharedFile.fileUrl = outputFile.absolutePath
                                        // isDownloaded is now true, so re-entering onClickFile
                                        // opens the matching viewer instead of downloading again.
                                        onClickFile(sharedFile)
                                    }
                                }
                                1 -> {
                                    _isDownloading.value = false
                                }
                                2 -> {
                                    _isDownloading.value = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each selected file's path into a content URI under the authority packageName +
     * ".provider". FileProvider.getUriForFile throws IllegalArgumentException if a path is outside
     * that provider's configured paths.
     */
    private fun shareFile() {
        val files = arrayListOf<Uri>()
        listOfSelectedFiles.forEach {
            val file = File(it.fileUrl ?: "")
            files.add(
                FileProvider.getUriForFile(
                    navigator.activity,
                    navigator.activity.applicationContext.packageName + ".provider",
                    file
                )
            )
        }
        navigator.shareFilesWithApps(files)
    }


}
