/*
 * Resends the confirmation email for an address fixed at construction. Each click launches a
 * coroutine on the IO dispatcher in viewModelScope, so it is cancelled when the view model is
 * cleared. Progress, the success message and error messages are published through separate
 * LiveData streams that the activity observes.
 */
package com.ralrenor.android.presentation.ui.resendemail

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.R
import com.ralrenor.android.base.BaseViewModel
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.presentation.errors.ErrorHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResendEmailViewModel(
    private val email: String,
    private val userRepository: UserRepository,
    private val resources: Resources,
    private val errorHandler: ErrorHandler
) : BaseViewModel() {

    private val _showError = MutableLiveData<String>()
    val showError: LiveData<String> get() = _showError

    private val _showProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> get() = _showProgress

    private val _showSuccess = MutableLiveData<String>()
    val showSuccess: LiveData<String> get() = _showSuccess

    fun onResendEmailClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required because this runs off the main thread, where setValue would
            // throw.
            _showProgress.postValue(true)
            when (val result = userRepository.resendUserEmail(email)) {
                is Result.Success -> {
                    // Success is reported as a resolved string resource, so the observer just
                    // shows it.
                    _showSuccess.postValue(resources.getString(R.string.confirmation_email_send))
                }
                is Result.Error ->
                    errorHandler.handleError(result.exception) { message ->
                        _showError.postValue(message)
                    }
            }
            // Reached after either branch, so the progress dialog is hidden on both success and
            // failure.
            _showProgress.postValue(false)
        }
    }
}
