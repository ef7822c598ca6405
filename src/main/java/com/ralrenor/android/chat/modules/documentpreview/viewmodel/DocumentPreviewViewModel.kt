/*
 * Backs a document preview screen. It can convert a chosen video to an .mp4 file in the app's
 * files directory and publish the conversion's status codes through conversionStatus. It also
 * exposes a room avatar name with a space prefix removed. Navigation goes through
 * DocumentPreviewNavigator, and setMessage passes along whatever converted path is still stored,
 * so both convertVideo and a later status 4 decide what gets sent.
 */
package com.ralrenor.android.chat.modules.documentpreview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.modules.documentpreview.navigator.DocumentPreviewNavigator
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.chat.util.ConversionVideoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentPreviewViewModel(private val navigator: DocumentPreviewNavigator, private val roomName: String?): ViewModel() {

    /**
     * Output path set by the last convertVideo call; status 4 resets it to null, and setMessage
     * reads it.
     */
    private var newFilePath: String? = null
    private val _roomNameAvatar = MutableLiveData<String>()
    private var _conversionStatus = MutableLiveData<Int>()

    fun convertVideo(filePath: String, fileName: String?) {
        // Only the text before the last dot is kept, so "clip.mov" becomes "<filesDir>/clip.mp4"
        // and "a.b.mov" becomes "<filesDir>/a.b.mp4".
        newFilePath = "${ManagerChat.provider?.context?.filesDir.toString()}/${fileName?.substringBeforeLast(".")}.mp4"
        viewModelScope.launch(Dispatchers.Default) {
            ConversionVideoUtil.convertVideo(filePath, newFilePath!!).collect {
                updateVideo(it)
            }
        }
    }

    fun documentNotReceived(errorMessage: String) {
        navigator.exitWithError(errorMessage)
    }

    private suspend fun updateVideo(status: Int){
        // LiveData.value may only be set on the main thread, but collection runs on
        // Dispatchers.Default.
        withContext(Dispatchers.Main){
            // Only codes 0, 1, 2 and 4 reach observers; any other value is dropped.
            when(status){
                0 -> {
                    _conversionStatus.value = 0
                }
                1 -> {
                    _conversionStatus.value = 1
                }
                2 -> {
                    _conversionStatus.value = 2
                }
                4 -> {
                    newFilePath = null
                    _conversionStatus.value = 4
                }
            }
        }
    }

    val conversionStatus: LiveData<Int>
        get() = _conversionStatus

    val roomNameAvatar: LiveData<String>
        get() = _roomNameAvatar

    fun loadAvatar(){
        roomName?.let { name ->
            val roomNameAvatar = if(name.startsWith(SharedPreferencesPrivateSpaces.spaceId)){
                name.replace(SharedPreferencesPrivateSpaces.spaceId, "")
            } else name
            _roomNameAvatar.value = roomNameAvatar
        }
    }

    fun onBackPressed() {
        navigator.reopenDocSelection()
    }

    fun setMessage(message: String?){
        navigator.sendDocumentWithMessage(message, newFilePath)
    }

}
