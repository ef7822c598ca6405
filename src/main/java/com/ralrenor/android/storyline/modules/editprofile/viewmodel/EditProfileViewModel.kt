/*
 * Backs the profile-editing screen. On creation it reads the current user from
 * ManagerStoryline.provider on Dispatchers.IO and fills the name, lastName and avatar LiveData.
 * Screen actions become one-shot Event values for navigation, errors and the avatar source dialog.
 * A new avatar from the camera (photoFile) or the gallery (intent data) is saved through
 * FileHelper and sent to profileRepository, and the avatar LiveData moves to the local file only
 * if the upload succeeds. isLoadingStateVisible is set true before each load or repository call
 * and false after it.
 */
package com.ralrenor.android.storyline.modules.editprofile.viewmodel

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.ProfileRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.modules.editprofile.navigator.EditProfileNavigator.Destination
import com.ralrenor.android.storyline.modules.editprofile.ui.EditProfileError
import com.ralrenor.android.storyline.util.Event
import com.ralrenor.android.storyline.util.FileHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditProfileViewModel(private val profileRepository: ProfileRepository) : ViewModel() {

  val avatar: MutableLiveData<String> = MutableLiveData()

  val lastName: MutableLiveData<String> = MutableLiveData()
  val lastNameErrorVisibility: MutableLiveData<Boolean> = MutableLiveData()

  val name: MutableLiveData<String> = MutableLiveData()
  val nameErrorVisibility: MutableLiveData<Boolean> = MutableLiveData()

  val isLoadingStateVisible: MutableLiveData<Boolean> = MutableLiveData()

  private val _navigationEvent = MutableLiveData<Event<Destination>>()
  val navigationEvent: LiveData<Event<Destination>>
    get() = _navigationEvent

  private val _showErrorEvent = MutableLiveData<Event<EditProfileError>>()
  val showErrorEvent: LiveData<Event<EditProfileError>>
    get() = _showErrorEvent

  private val _showAvatarSourceDialogEvent = MutableLiveData<Event<Boolean>>()
  val showAvatarSourceDialogEvent: LiveData<Event<Boolean>>
    get() = _showAvatarSourceDialogEvent

  var photoFile: File? = null

  init {
    getCurrentUser()
  }

  /**
   * Joins the provider's chat URL, "/avatar/" and the nickname, then adds a 14-digit
   * yyyyMMddHHmmss timestamp as "ts", so the URL differs on each load. If the provider is null,
   * the string begins with "null".
   */
  private fun getAvatarURL(userNickname: String?): String {
    return Uri.parse("${ManagerStoryline.provider?.urlChat}/avatar/$userNickname")
        .buildUpon()
        .appendQueryParameter("format", "jpeg")
        .appendQueryParameter("ts", SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()))
        .build()
        .toString()
  }

  /**
   * Called once from init. If the provider or user is null, the fields stay unset, but the loading
   * flag is still cleared.
   */
  private fun getCurrentUser() {
    isLoadingStateVisible.value = true
    viewModelScope.launch {
      val currentUser = withContext(Dispatchers.IO) {
        ManagerStoryline.provider?.user
      }
      currentUser?.let {
        name.postValue(it.name)
        lastName.postValue(it.lastName)
        avatar.postValue(getAvatarURL(it.nickname))
      }
      isLoadingStateVisible.value = false
    }
  }

  /**
   * Both fields are always checked, so both error flags update in one call. The result is true
   * only when both values are non-null and match the case-insensitive pattern.
   */
  private fun isValid(name: String?, lastname: String?): Boolean {
    var isValid = false
    // Latin letters (including accented ones), spaces, hyphens and apostrophes
    val filter = "^(?i)^(?:(?![×Þß÷þø])[-'a-zÀ-ÿ ])+$"
    val pattern: Pattern = Pattern.compile(filter)
    if (name == null || !pattern.matcher(name).matches()) {
      nameErrorVisibility.value = true
    } else {
      isValid = true
      nameErrorVisibility.value = false
    }
    if (lastname == null || !pattern.matcher(lastname).matches()) {
      // Clears the true set by a valid first name, so an invalid last name alone still fails.
      isValid = false
      lastNameErrorVisibility.value = true
    } else {
      lastNameErrorVisibility.value = false
    }
    return isValid
  }

  /**
   * If the file helper returns null, nothing is uploaded and no error event is raised.
   */
  private fun saveImage(photoUri: Uri) {
    FileHelper.silentSaveToFile(photoUri)?.let {
      updateProfileAvatar(it)
    }
  }

  private fun setAvatar(file: File) {
    avatar.value = Uri.fromFile(file).toString()
  }

  /**
   * Does the upload on Dispatchers.IO and handles the result back on the main thread. On failure,
   * the displayed avatar stays unchanged and UPDATE_AVATAR is shown.
   */
  private fun updateProfileAvatar(avatar: File) {
    isLoadingStateVisible.value = true
    viewModelScope.launch {
      val result = withContext(Dispatchers.IO) {
        profileRepository.updateAvatar(avatar)
      }
      when (result) {
        is Result.Success -> {
          setAvatar(avatar)
        }
        is Result.Error -> {
          _showErrorEvent.value = Event(EditProfileError.UPDATE_AVATAR)
        }
      }
      isLoadingStateVisible.value = false
    }
  }

  fun onAvatarClicked() {
    _showAvatarSourceDialogEvent.value = Event(true)
  }

  /**
   * photoFile must be set before the camera starts; if it is null, this does nothing.
   */
  fun onCameraResult() {
    viewModelScope.launch {
      photoFile?.let { saveImage(Uri.fromFile(it)) }
    }
  }

  fun onDestinationClicked(destination: Destination) {
    _navigationEvent.value = Event(destination)
  }

  fun onGalleryResult(intent: Intent?) {
    viewModelScope.launch {
      val photoUri = intent?.data
      photoUri?.let {
        saveImage(it)
      }
    }
  }

  /**
   * Only the first grant result is checked. Camera navigation also needs photoFile to be set
   * already, so the file has to be prepared before the permission is requested.
   */
  fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
      // gallery permission request
      8 -> {
        if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
          onDestinationClicked(Destination.GALLERY)
        }
      }
      // camera permission request
      6 -> {
        if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED && photoFile != null) {
          onDestinationClicked(Destination.CAMERA)
        }
      }
    }
  }

  /**
   * If validation fails, only the error flags change and no request is made. On success the screen
   * navigates up, and on failure UPDATE_PROFILE_INFO is shown.
   */
  fun updateProfileInfo() {
    if (isValid(name.value, lastName.value)) {
      isLoadingStateVisible.value = true
      viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
          val name = name.value ?: ""
          val lastName = lastName.value ?: ""
          profileRepository.updatePersonalInfo(name, lastName)
        }
        when (result) {
          is Result.Success -> {
            onDestinationClicked(Destination.NAVIGATION_UP)
          }
          is Result.Error -> {
            _showErrorEvent.value = Event(EditProfileError.UPDATE_PROFILE_INFO)
          }
        }
        isLoadingStateVisible.value = false
      }
    }
  }
}
