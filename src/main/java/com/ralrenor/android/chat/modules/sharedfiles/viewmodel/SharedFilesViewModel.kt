/*
 * Keeps the current shared-file list in LiveData for the screen to observe, and passes back
 * presses to navigator.goToFinish.
 */
package com.ralrenor.android.chat.modules.sharedfiles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.navigator.SharedFilesNavigator

internal class SharedFilesViewModel(private val navigator: SharedFilesNavigator) : ViewModel() {


    /*** LiveDatas ***/

    private var _sharedFiles = MutableLiveData<ArrayList<SharedFile>>()
    /**
     * It is exposed as read-only LiveData, so only updateSharedFileList changes it.
     */
    fun getSharedFiles(): LiveData<ArrayList<SharedFile>> {
        return _sharedFiles
    }

    /*** Public methods ***/
    fun updateSharedFileList(sharedFiles: ArrayList<SharedFile>) {
        // Stores the given list instance itself and notifies observers; setting value must happen
        // on the main thread.
        _sharedFiles.value = sharedFiles
    }

    fun onBackPressed() {
        navigator.goToFinish()
    }
}
