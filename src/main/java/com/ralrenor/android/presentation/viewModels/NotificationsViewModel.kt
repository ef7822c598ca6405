/*
 * Exposes a notifications LiveData that stays null until addNotificationsDatasource supplies one;
 * the source itself is stored, not wrapped.
 */
package com.ralrenor.android.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrenor.android.domain.models.Notification

class NotificationsViewModel : ViewModel() {

    var notifications: LiveData<List<Notification>>? = null

    fun addNotificationsDatasource(datasource: LiveData<List<Notification>>) {
        notifications = datasource
    }

}
