/*
 * Builds every NotificationsViewModel on a ViewModelProvider's request, whatever class is asked
 * for.
 */
package com.ralrenor.android.notifications.modules.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NotificationsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationsViewModel() as T
}
