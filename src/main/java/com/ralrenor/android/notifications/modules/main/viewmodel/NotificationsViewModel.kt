/*
 * Exposes the notification list, a loading flag and an error message resource to the UI, and hands
 * the data work to a repository injected in init. The bulk actions (read all, refresh, clear) set
 * loading on the caller's thread and run the repository call on IO in viewModelScope. They then
 * switch back to Main to update the LiveData. Read-all and clear chain into refreshNotifications
 * on success, and refreshNotifications is what finally turns loading off.
 */
package com.ralrenor.android.notifications.modules.main.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.notifications.R
import com.ralrenor.android.notifications.di.ManagerNotification
import com.ralrenor.android.notifications.domain.repository.NotificationsRepository
import com.ralrenor.android.notifications.domain.repository.remote.safecall.Result
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class NotificationsViewModel : ViewModel() {
    /**
     * -1 means no error; any other value is a string resource id for the UI to show.
     */
    private val _error: MutableLiveData<Int> = MutableLiveData(-1)
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    @Inject
    lateinit var notificationRepository: NotificationsRepository

    init {
        // Must run before anything reads notificationRepository, which is lateinit and would throw
        // if read while unset.
        ManagerNotification.notificationComponent.inject(this)
    }

    fun loadMoreNotifications(): Boolean {
        // Returns the repository's Boolean unchanged; the load runs in viewModelScope, so it is
        // cancelled when this ViewModel is cleared.
        return notificationRepository.loadMoreNotifications(viewModelScope)
    }

    fun getNotifications(): LiveData<List<Notification>> {
        // Passed straight through from the repository; no loading or error state is touched here.
        return notificationRepository.getAll()
    }

    fun readNotification(idNotification: String) {
        // Marking a single notification read changes neither loading nor error, and a non-success
        // result is dropped without notice.
        viewModelScope.launch(Dispatchers.IO) {
            when (val reponseReadNotification = notificationRepository.setReadNotification(idNotification)) {
                is Result.Success -> {
                    Log.v("NOTIFICATIONS", "Read ${reponseReadNotification.data} notifications")
                }
                else -> {}
            }
        }
    }

    fun readNotifications() {
        // setValue only works on the main thread, so this method, like refreshNotifications and
        // clearNotifications, must be called from Main.
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val reponseReadNotification = notificationRepository.setReadNotifications()) {
                is Result.Success -> {
                    Log.v("NOTIFICATIONS", "Read ${reponseReadNotification.data} notifications")
                    withContext(Dispatchers.Main) {
                        // Called inside Main because refreshNotifications itself uses setValue
                        // before launching.
                        refreshNotifications()
                    }
                }
                else -> {
                    // Loading is reset here when marking notifications read fails; on success
                    // refreshNotifications clears it when its own request finishes.
                    withContext(Dispatchers.Main) {
                        _isLoading.value = false
                    }
                }
            }
        }
    }

    fun refreshNotifications() {
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (notificationRepository.refreshData()) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        // A successful refresh clears any earlier error.
                        _error.value = -1
                        _isLoading.value = false
                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        _error.value = R.string.notifications_error_loading
                        _isLoading.value = false
                    }
                }
            }
        }
    }

    fun isLoading(): LiveData<Boolean> {
        return _isLoading
    }

    fun getError(): LiveData<Int> {
        return _error
    }

    fun clearNotifications() {
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val reponseDeleteNotification = notificationRepository.clearAllNotifications()) {
                is Result.Success -> {
                    Log.v(TAG, "Clear ${reponseDeleteNotification.data} notifications")
                    withContext(Dispatchers.Main) {
                        // The error is cleared first; the chained refresh sets it again if that
                        // refresh fails.
                        _error.value = -1
                        refreshNotifications()
                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        // Unlike a failed read-all, a failed clear also publishes the loading
                        // error message.
                        _isLoading.value = false
                        _error.value = R.string.notifications_error_loading
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "NOTIFICATIONS"
    }
}
