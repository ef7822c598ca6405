/*
 * Loads and exposes one user's profile for a profile screen, and turns clicks into one-shot events
 * for navigation, a status dialog and errors. getProfile reads the user's status and profile and,
 * only for another user, the files shared in their room. Both getProfile and onStatusClicked set
 * the state to LOADING before starting and back to PROFILE_LOADED at the end of their coroutine,
 * which drives isLoadingStateVisible. The loaded profile's role picks the visible containers and
 * the statuses offered. Remote calls run on Dispatchers.IO, and LiveData is written back on the
 * coroutine's main context.
 */
package com.ralrenor.android.storyline.modules.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Profile
import com.ralrenor.android.storyline.domain.model.Role
import com.ralrenor.android.storyline.domain.model.SharedFile
import com.ralrenor.android.storyline.domain.model.Status
import com.ralrenor.android.storyline.domain.repository.ProfileRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.modules.profile.navigator.ProfileNavigator
import com.ralrenor.android.storyline.modules.profile.ui.ProfileError
import com.ralrenor.android.storyline.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(private val profileRepository: ProfileRepository) : ViewModel() {

    enum class State {
        PROFILE_LOADED, LOADING,
    }

    private val _state = MutableLiveData(State.LOADING)

    private var _isCurrentUser = MutableLiveData(false)

    private val _profile = MutableLiveData<Profile>()

    private var _status: MutableLiveData<Status> = MutableLiveData(Status.OFFLINE)
    /**
     * Declared var so getProfile can replace it with a stream mapped from the provider; an
     * observer attached before that replacement keeps watching the original _status.
     */
    var status: LiveData<Status> = _status

    private val _sharedFiles = MutableLiveData<List<SharedFile>>(listOf())

    private val _navigationEvent = MutableLiveData<Event<ProfileNavigator.Destination>>()

    private val _showSetStatusDialogEvent = MutableLiveData<Event<List<Status>>>()

    private val _showErrorEvent = MutableLiveData<Event<ProfileError>>()

    private val _isSharedFilesContainerVisible = MutableLiveData(false)

    val profile: LiveData<Profile>
        get() = _profile

    val sharedFiles: LiveData<List<SharedFile>>
        get() = _sharedFiles

    val navigationEvent: LiveData<Event<ProfileNavigator.Destination>>
        get() = _navigationEvent

    val showErrorEvent: LiveData<Event<ProfileError>>
        get() = _showErrorEvent

    val showSetStatusDialogEvent: LiveData<Event<List<Status>>>
        get() = _showSetStatusDialogEvent

    val isCurrentUser: LiveData<Boolean>
        get() = _isCurrentUser

    val isSharedFilesContainerVisible: LiveData<Boolean>
        get() = _isSharedFilesContainerVisible

    /**
     * Starts true, because _state starts at LOADING.
     */
    val isLoadingStateVisible: LiveData<Boolean> = Transformations.map(_state) { it == State.LOADING }

    /**
     * Neither this nor the academic flag emits before a profile is set; afterwards exactly one of
     * the two is true.
     */
    val isWorkExperienceContainerVisible: LiveData<Boolean> =
        Transformations.map(profile) { profile -> profile.role != Role.STUDENT }

    val isAcademicBackgroundContainerVisible: LiveData<Boolean> =
        Transformations.map(profile) { profile -> profile.role == Role.STUDENT }

    fun onAvatarClicked() {
        // For example, a DOCTOR gets four choices, a STUDENT gets three without AWAY, and any
        // other role or a missing profile gets an empty list, which is still sent as an event.
        val statuses =
            when (profile.value?.role) {
                Role.DOCTOR, Role.HEALTHCARE_PROFESSIONAL ->
                    listOf(Status.ONLINE, Status.BUSY, Status.AWAY, Status.OFFLINE)

                Role.STUDENT -> listOf(Status.ONLINE, Status.BUSY, Status.OFFLINE)
                else -> emptyList()
            }
        _showSetStatusDialogEvent.value = Event(statuses)
    }

    fun onDestinationClicked(destination: ProfileNavigator.Destination) {
        _navigationEvent.value = Event(destination)
    }

    fun onStatusClicked(status: Status) {
        _state.value = State.LOADING
        viewModelScope.launch {
            // With no provider the block yields null, so success is null rather than false and no
            // error event is raised.
            val success = withContext(Dispatchers.IO) {
                ManagerStoryline.provider?.setStatus(status.id)
            }
            if (success == false) {
                _showErrorEvent.value = Event(ProfileError.SET_STATUS_ERROR)
            }
            _state.value = State.PROFILE_LOADED
        }
    }

    fun getProfile(userId: String) {
        _state.value = State.LOADING
        viewModelScope.launch {
            // Without a provider, loading ends at once and no status, profile or shared files are
            // set.
            val provider = ManagerStoryline.provider ?: run {
                _state.value = State.PROFILE_LOADED
                return@launch
            }
            _isCurrentUser.value = userId == provider.userId
            // Reading the LiveData straight after setting it works because this runs on the main
            // thread.
            if (isCurrentUser.value == true) {
                // The current user's status is observed from the provider
                status = Transformations.map(provider.status) { Status.parse(it) }
            } else {
                _status.value = Status.parse(provider.getStatus(userId))
            }

            // For the current user the cache is invalidated before the read, inside the same IO
            // block, so the two calls run in that order.
            val profile = withContext(Dispatchers.IO) {
                if (isCurrentUser.value == true) {
                    profileRepository.invalidateCache(provider.userMail, userId)
                }
                profileRepository.getProfile(userId)
            }
            // Any other Result type leaves the profile unchanged but still ends loading below.
            when (profile) {
                is Result.Success -> {
                    _profile.value = profile.data
                    if (isCurrentUser.value == false) {
                        // getSharedFiles suspends, so the state stays LOADING until the shared
                        // files have been fetched too.
                        getSharedFiles(profile.data.username)
                    }
                }

                is Result.Error -> {
                    _showErrorEvent.value = Event(ProfileError.GET_PROFILE_ERROR)
                }

                else -> {}
            }
            _state.value = State.PROFILE_LOADED
        }
    }

    /**
     * An empty room id hides the shared-files container and leaves the previous list in place.
     */
    private suspend fun getSharedFiles(username: String) {
        val provider = ManagerStoryline.provider ?: return
        val roomId = withContext(Dispatchers.IO) { provider.getRoomIdByUserName(username) }
        _isSharedFilesContainerVisible.value = roomId.isNotEmpty()
        // Load only shared files related to this room
        if (roomId.isNotEmpty()) {
            _sharedFiles.value = withContext(Dispatchers.IO) { provider.getSharedFiles(roomId) }
        }
    }
}
