/*
 * Contract for notification work: fetching and resetting notifications, marking given ids as read
 * or all as watched, and subscribing by user id. It also hands out LiveData for the notification
 * list and for a count.
 */
package com.ralrenor.android.domain.interactors.myprofile.getNotifications

import androidx.lifecycle.LiveData

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.Notification

import java.util.ArrayList

interface GetNotificationsInteractor {
    fun getNotifications(callback: DomainCallback<Boolean>?=null)
    fun readNotifications(notificationIds: ArrayList<String>)
    fun getNotificationsDatasource(callback: DomainCallback<LiveData<List<Notification>>>)
    fun getNewNotificationsDatasource(callback: DomainCallback<LiveData<Int>>)
    fun resetNotifications(callback: DomainCallback<Boolean>)

    fun subscribeNotifications(userId: String)
    fun setNotificationsAsWatched()
}
