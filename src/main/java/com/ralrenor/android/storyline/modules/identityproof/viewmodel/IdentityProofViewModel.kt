/*
 * Drives the identity-proof screen from a single State value. The initial State depends on whether
 * the provider already holds an identityProof, and every visibility and enablement flag is derived
 * from it through Transformations.map. Picking a document takes two calls in order:
 * onDocumentCreated records the Uri, then onDocumentAttached publishes it and moves to
 * NEW_DOCUMENT. Saving copies that Uri to a file on the IO dispatcher and passes it to the
 * provider, then either navigates up or reports an error.
 */
package com.ralrenor.android.storyline.modules.identityproof.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.modules.identityproof.navigator.IdentityProofNavigator
import com.ralrenor.android.storyline.modules.identityproof.ui.IdentityProofError
import com.ralrenor.android.storyline.util.Event
import com.ralrenor.android.storyline.util.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class IdentityProofViewModel() : ViewModel() {

    private val _state: MutableLiveData<State> =
        MutableLiveData(
            if (ManagerStoryline.provider?.identityProof == null)
                State.NO_DOCUMENT
            else
                State.SAVED_DOCUMENT
        )
    private val _document: MutableLiveData<String?> =
        MutableLiveData(ManagerStoryline.provider?.identityProof)

    val isLoadingStateVisible: LiveData<Boolean> = Transformations.map(_state) { it == State.LOADING }
    val isUploadDocumentContainerVisible: LiveData<Boolean> = Transformations.map(_state) { it == State.NO_DOCUMENT }
    /**
     * LOADING is included so the document container stays visible while a save is running.
     */
    val isDocumentContainerVisible: LiveData<Boolean> = Transformations.map(_state) {
        listOf(State.SAVED_DOCUMENT, State.NEW_DOCUMENT, State.LOADING).contains(it)
    }
    val isRemoveButtonEnabled: LiveData<Boolean> = Transformations.map(_state) { it != State.LOADING }
    val isSaveButtonEnabled: LiveData<Boolean> = Transformations.map(_state) { it == State.NEW_DOCUMENT }

    val document: LiveData<String?> = _document

    /**
     * Set by onDocumentCreated and read by onDocumentAttached and the save; onRemoveButtonClicked
     * does not clear it.
     */
    private var newDocumentUri: Uri? = null

    private val _navigationEvent = MutableLiveData<Event<IdentityProofNavigator.Destination>>()
    val navigationEvent: LiveData<Event<IdentityProofNavigator.Destination>> = _navigationEvent

    private val _showErrorEvent = MutableLiveData<Event<IdentityProofError>>()
    val showErrorEvent: LiveData<Event<IdentityProofError>> = _showErrorEvent
    private val _showDocumentSourceDialogEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val showIdentityProofSourceDialogEvent: LiveData<Event<Boolean>> = _showDocumentSourceDialogEvent

    fun onDestinationEvent(destination: IdentityProofNavigator.Destination) {
        _navigationEvent.value = Event(destination)
    }

    fun onDocumentAttached() {
        // Expects onDocumentCreated to have run first, so the published text matches the stored
        // Uri.
        _document.value = newDocumentUri.toString()
        _state.value = State.NEW_DOCUMENT
    }

    fun onDocumentCreated(uri: Uri) {
        newDocumentUri = uri
    }

    fun onErrorEvent(error: IdentityProofError) {
        _showErrorEvent.value = Event(error)
    }

    /**
     * Only changes the screen state; the provider's stored proof is left as it was.
     */
    fun onRemoveButtonClicked() { _state.value = State.NO_DOCUMENT }

    fun onSaveButtonClicked() {
        _state.value = State.LOADING
        viewModelScope.launch {
            val success = withContext(Dispatchers.IO) {
                // If no Uri was recorded, file is null and setIdentityProof receives null.
                val file = newDocumentUri?.let { FileHelper.silentSaveToFile(it) }
                ManagerStoryline.provider?.setIdentityProof(file)
            }

            // A null result means the provider was absent, and the state then stays LOADING.
            when (success) {
                true -> onDestinationEvent(IdentityProofNavigator.Destination.NAVIGATION_UP)
                false -> {
                    onErrorEvent(IdentityProofError.SET_IDENTITY_PROOF_ERROR)
                    // Returning to NEW_DOCUMENT re-enables Save so the user can try again.
                    _state.value = State.NEW_DOCUMENT
                }
                null -> {}
            }
        }
    }

    fun onUploadDocumentContainerClicked() {
        _showDocumentSourceDialogEvent.value = Event(true)
    }

    enum class State {
        NO_DOCUMENT,
        SAVED_DOCUMENT,
        NEW_DOCUMENT,
        LOADING,
    }
}
