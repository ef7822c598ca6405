/*
 * Drives an onboarding screen: it checks the name, surname and specialty choice, saves them
 * through a chain of remote calls, and uploads an avatar taken with the camera or picked from the
 * gallery. Each error LiveData holds a string resource id, or -1 when there is no error, and the
 * view observes these along with the two progress flags. Saving calls setUserName, then
 * setProfileData, then, for DOCTOR and PS roles, updateSpecialty on the IO dispatcher, copying the
 * values into the application's profile before navigating to finish. A specialty position can only
 * be turned into an id after loadSpecialities has filled specialtiesResponse.
 */
package com.ralrenor.android.presentation.ui.onboarding.viewmodel

import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.Specialty
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.api.request.SetNameRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.models.requestModels.SetProfileRequest
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.presentation.ui.onboarding.navigator.OnBoardingNavigator
import com.ralrenor.android.chat.util.Files
import com.ralrenor.android.storyline.domain.repository.ProfileRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Navigation goes through the navigator passed in here, and onCreateActivity can replace it later,
 * so every navigation call uses whichever navigator was set last.
 */
class OnBoardingViewModel(
    private val userRepository: UserRepository,
    private val backendProviderRepository: BackendProviderRepository,
    private val profileRepository: ProfileRepository,
    private var navigator: OnBoardingNavigator
) : ViewModel() {

    private val _specialties = MutableLiveData<List<String>>(mutableListOf())
    private val _fileNewAvatar = MutableLiveData<File?>(null)
    private val _isUploadingAvatar = MutableLiveData(false)
    private val _isUploadingData = MutableLiveData(false)
    private val _goToNextStep = MutableLiveData(false)
    /**
     * The error fields share one rule: -1 means no error and any other value is a string resource
     * id to show.
     */
    private val _errorStepName = MutableLiveData(-1)
    private val _errorStepSurname = MutableLiveData(-1)
    private val _errorStepSpecialty = MutableLiveData(-1)
    private val _errorLoadingSpecialties = MutableLiveData(-1)
    private val _errorGeneral = MutableLiveData(-1)

    /**
     * Set by goToOpenCamera and read later by setAvatarCamera, so the camera must be opened before
     * its result is handled.
     */
    var photoFile: File? = null
    /**
     * Holds only the specialty responses that have a name, in the same order as the names
     * published in _specialties, so a list position can be mapped back to an entry here.
     */
    private var specialtiesResponse: List<SpecialtyResponse> = mutableListOf()


    /**
     * The navigator is asked to request user info as soon as the view model is built.
     */
    init {
        goToRequestInfoUser()

        _specialties.value = mutableListOf()
    }

    //LiveData
    val errorGeneral: LiveData<Int> get() = _errorGeneral
    val errorLoadingSpecialties: LiveData<Int> get() = _errorLoadingSpecialties
    val errorSpecialty: LiveData<Int> get() = _errorStepSpecialty
    val errorStepName: LiveData<Int> get() = _errorStepName
    val errorStepSurname: LiveData<Int> get() = _errorStepSurname

    val fileNewAvatar: LiveData<File?> get() = _fileNewAvatar

    val goToNextStep: LiveData<Boolean> get() = _goToNextStep

    val specialties: LiveData<List<String>> get() = _specialties


    /**
     * Only the first failing check sets its error, and the other errors are reset to -1, so at
     * most one validation message shows at a time.
     */
    fun goToFollow(name: String, surname: String, rol: User.UserRole, positionSpecialty : Int) {
        if (name.isEmpty()) {
            _errorStepName.value = R.string.onboarding_name_error
            _errorStepSurname.value = -1
            _errorStepSpecialty.value = -1
            _errorGeneral.value = -1
        } else if (surname.isEmpty()) {
            _errorStepName.value = -1
            _errorStepSurname.value = R.string.onboarding_surname_error
            _errorStepSpecialty.value = -1
            _errorGeneral.value = -1
        } else if ((rol != User.UserRole.DOCTOR && rol != User.UserRole.PS) || positionSpecialty != 0) {
            _errorStepName.value = -1
            _errorStepSurname.value = -1
            _errorStepSpecialty.value = -1
            _errorGeneral.value = -1
            _isUploadingData.value = true

            // The chat user name is saved first, and the profile call is made only from inside its
            // success callback, so a failed name update stops the chain.
            val setNameRequest = SetNameRequest(name, surname)
            userRepository.setUserName(setNameRequest, object : ResponseCallback<Boolean> {
                override fun success(data: Boolean) {
                    val setProfileRequest = SetProfileRequest()

                    setProfileRequest.apply {
                        firstName = name
                        lastName = surname

                    }

                    // La posición 0 no es una especialidad: el índice real es positionSpecialty - 1
                    if ((rol == User.UserRole.DOCTOR || rol == User.UserRole.PS) && positionSpecialty <= specialtiesResponse.size) {
                        // For example, position 3 selects specialtiesResponse[2].
                        setProfileRequest.specialty = specialtiesResponse[positionSpecialty - 1].id
                    }

                    backendProviderRepository.setProfileData(setProfileRequest, object : ResponseCallback<MyProfileResponse> {
                        override fun error(error: ResponseError) {
                            Log.e("ONBOARDING", "Error al intentar editar los datos del perfil....")
                            _errorGeneral.value = R.string.generic_error_message
                            _isUploadingData.value = false
                        }

                        override fun success(data: MyProfileResponse) {
                            // The local profile copy is updated only after the backend accepts the
                            // new data.
                            MyApplication.appInstance.myProfileData.apply {
                                firstname = name
                            }

                            MyApplication.appInstance.myProfileData.apply {
                                lastname = surname
                            }

                            // Sólo si es doctor o ps
                            if (rol == User.UserRole.DOCTOR || rol == User.UserRole.PS) {
                                // Built from the same position - 1 entry that supplied the id for
                                // the profile request.
                                val specialty: Specialty = Specialty(
                                    specialtiesResponse[positionSpecialty - 1].name,
                                    specialtiesResponse[positionSpecialty - 1].id
                                )


                                MyApplication.appInstance.myProfileData.apply {
                                    this.specialty = specialty
                                }

                                // The specialty update runs off the main thread, and each branch
                                // switches back to Main because LiveData.value may only be set on
                                // the main thread.
                                viewModelScope.launch(Dispatchers.IO) {
                                    when (val result = profileRepository.updateSpecialty(specialty.id)) {
                                        is Result.Success -> {
                                            withContext(Dispatchers.Main) {
                                                _isUploadingData.value = false
                                                navigator.goToFinish()
                                            }
                                        }
                                        else -> {
                                            withContext(Dispatchers.Main) {
                                                Log.e("ONBOARDING", "Error al intentar actualizar el perfil en el storyline....")
                                                _errorGeneral.value = R.string.generic_error_message
                                                _isUploadingData.value = false
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Roles without a specialty are finished as soon as the profile
                                // save succeeds.
                                _isUploadingData.value = false
                                navigator.goToFinish()
                            }


                        }
                    })
                }

                // A failure here leaves the profile untouched and clears the uploading flag so the
                // user can try again.
                override fun error(error: ResponseError) {
                    Log.e("ONBOARDING", "Error al intentar editar los datos del perfil al chat....")
                    _errorGeneral.value = R.string.generic_error_message
                    _isUploadingData.value = false
                }
            })
        } else {
            // Reached only for DOCTOR or PS with position 0, meaning no specialty was chosen.
            _errorStepName.value = -1
            _errorStepSurname.value = -1
            _errorStepSpecialty.value = R.string.onboarding_choose_specialty_error
            _errorGeneral.value = -1
        }
    }


    fun goToGallery(fragment: Fragment) {
        navigator.goToGallery(fragment)
    }

    fun goToOpenCamera(fragment: Fragment) {
        // A fresh temp JPEG file is created for each capture, and the camera writes into it.
        photoFile = Files.newTempJpegFile()
        navigator.goToOpenCamera(fragment, photoFile!!)
    }

    fun goToRequestInfoUser() {
        navigator.goToRequestInfoUser()
    }

    //LiveData
    val isUploadingAvatar: LiveData<Boolean> get() = _isUploadingAvatar
    val isUploadingData: LiveData<Boolean> get() = _isUploadingData

    fun loadSpecialities(platformId: String) {
        // Any earlier loading error is cleared before the request, so a retry hides the old
        // message until it fails again.
        _errorLoadingSpecialties.value = -1

        backendProviderRepository.getSpecialties(
            platformId,
            object : ResponseCallback<List<SpecialtyResponse>> {

                override fun error(error: ResponseError) {
                    Log.e("ONBOARDING", "No se han cargado las especialidades...")
                    _errorLoadingSpecialties.value = R.string.generic_error_message
                }

                override fun success(data: List<SpecialtyResponse>) {
                    data.apply {
                        // The named responses are kept so a chosen position can be mapped back to a
                        // specialty id.
                        specialtiesResponse = this.filter { it.name != null }
                    }

                    // Nameless entries are skipped here too, which keeps the name list's order
                    // equal to specialtiesResponse.
                    val listNames = mutableListOf<String>()
                    data.forEach {
                        it.name?.let { name -> listNames.add(name) }
                    }

                    _specialties.value = listNames

                }
            })
    }

    /**
     * Sending true and then false at once lets observers react to a single true, while anyone who
     * observes later sees false and does not move on again.
     */
    fun nextStep() {
        _goToNextStep.value = true
        _goToNextStep.value = false
    }

    fun onCreateActivity(navigator: OnBoardingNavigator) {
        this.navigator = navigator
    }

    /**
     * This suspend function is called from an IO coroutine. It copies the Uri's content into a
     * file, and if that copy returns null it clears the upload flag and uploads nothing.
     */
    private suspend fun setAvatar(photoUri: Uri) {
        withContext(Dispatchers.Main) {
            _isUploadingAvatar.value = true
        }
        val savedFile = Files.silentSaveToFile(photoUri)
        if (savedFile == null) {
            withContext(Dispatchers.Main) {
                _isUploadingAvatar.value = false
            }
        }
        savedFile?.let { fileTemp ->
            userRepository.setUserAvatar(
                fileTemp,
                object : ResponseCallback<Boolean> {
                    override fun error(error: ResponseError) {
                        _errorGeneral.value = R.string.error_generic
                        _isUploadingAvatar.value = false
                    }

                    // tempAvatar changes only when the server reports true and the profile data is
                    // not null, so fileNewAvatar may publish an earlier avatar, or null, when the
                    // upload was not accepted.
                    override fun success(data: Boolean) {
                        if (data) { //Si todo ha ido bien guardamos el avatar
                            MyApplication.appInstance.myProfileData?.also {
                                MyApplication.appInstance.tempAvatar = fileTemp
                            }
                        }
                        _fileNewAvatar.value = MyApplication.appInstance.tempAvatar

                        _isUploadingAvatar.value = false
                    }

                }
            )

        }
    }


    /**
     * Does nothing when photoFile is null, for example when no camera capture was started.
     */
    fun setAvatarCamera() {
        Log.v("ONOBARDING", "Image from camera")
        GlobalScope.launch(Dispatchers.IO) {
            photoFile?.let { setAvatar(Uri.fromFile(it)) }
        }
    }

    /**
     * Uses the Uri in the intent's data field, and when the intent carries no Uri nothing is
     * uploaded.
     */
    fun setAvatarPicture(data: Intent) {
        Log.v("ONOBARDING", "Image from gallery")
        GlobalScope.launch(Dispatchers.IO) {
            data.data?.also { setAvatar(it) }
        }
    }

}
