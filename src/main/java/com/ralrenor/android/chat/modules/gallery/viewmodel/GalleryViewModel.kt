/*
 * Holds the gallery's file list and the file on the current page. onPageSelected updates both
 * currentSelected and currentFile. onShareFile turns that file into a FileProvider URI and passes
 * it to the navigator to share.
 */
package com.ralrenor.android.chat.modules.gallery.viewmodel

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.gallery.navigator.GalleryNavigator
import java.io.File

internal class GalleryViewModel(
    private val navigator: GalleryNavigator,
    sharedFiles: ArrayList<SharedFile>,
    currentSelectedFile: Int,
) : ViewModel() {

    /* list of files */
    private var _files: MutableLiveData<ArrayList<SharedFile>> = MutableLiveData()
    val files: LiveData<ArrayList<SharedFile>>
        get() = _files

    private var _currentFile: MutableLiveData<SharedFile> = MutableLiveData()
    val currentFile: LiveData<SharedFile>
        get() = _currentFile

    /** the selected fragment */
    var currentSelected = 0

    init {
        _files.value = sharedFiles
        currentSelected = currentSelectedFile
        // Only a start at position 0 fills currentFile here; for any other start it stays empty
        // until onPageSelected is called.
        if (currentSelectedFile == 0 && sharedFiles.isNotEmpty()) {
            onPageSelected(currentSelectedFile)
        }
    }

    fun goToFinish() {
        navigator.goToFinish()
    }

    fun onPageSelected(position: Int) {
        currentSelected = position
        // A position outside the list makes ArrayList.get throw IndexOutOfBoundsException.
        _currentFile.value = _files.value?.get(position)
    }

    // share the current file
    fun onShareFile() {

        val shareFile = File(currentFile.value?.fileUrl ?: "")
        // Create the URI through the app's FileProvider
        val uri: Uri = FileProvider.getUriForFile(
            navigator.activity,
            "${navigator.activity.applicationContext.packageName}.provider", shareFile
        )

        navigator.shareFilesWithApps(arrayListOf(uri))

    }
}
