package com.ralrenor.android.aboutyou.modules.aboutyou.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.aboutyou.di.ManagerAboutYou
import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.aboutyou.modules.aboutyou.navigator.AboutYouNavigator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment hands over a navigator for its current activity each time its view is created, so
 * a view model kept across a configuration change never holds the destroyed activity.
 */
class AboutYouViewModel(var navigator: AboutYouNavigator) : ViewModel() {

    private val _currentUser = MutableLiveData<CurrentUser>()
    val currentUser: LiveData<CurrentUser> get() = _currentUser

    private var userSource: LiveData<CurrentUser>? = null
    private val userObserver = Observer<CurrentUser> { _currentUser.value = it }

    private fun getUserStatus() {
        // The returned status is discarded; without a provider nothing happens.
        viewModelScope.launch(Dispatchers.IO) {
            ManagerAboutYou.provider?.getCurrentUserStatus()
        }
    }

    /**
     * Starts the status request and the observation in separate coroutines with no fixed order;
     * every call replaces the previous observer.
     */
    fun initAboutYouSection() {
        getUserStatus()
        observeCurrentUser()
    }

    fun openAbout() {
        navigator.openAbout()
    }

    fun openSettings() {
        navigator.openSettings()
    }

    fun openProfile() {
        navigator.openProfile()
    }

    fun shareRalreNor() {
        navigator.shareRalreNor()
    }

    fun logOut() {
        navigator.logOut()
    }

    // Fetches the provider's user LiveData off the main thread, then observes it on the main thread.
    private fun observeCurrentUser() {
        viewModelScope.launch(Dispatchers.IO) {
            ManagerAboutYou.provider?.currentUser?.let {
                withContext(Dispatchers.Main) {
                    // observe must run on the main thread; the observer is bound to the activity's
                    // lifecycle, not this ViewModel's.
                    userSource?.removeObserver(userObserver)
                    userSource = it
                    it.observe(navigator.activity, userObserver)
                }
            }
        }
    }
}
