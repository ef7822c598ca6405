/*
 * Splits a batch of socket notifications into rejected friend requests, whose ids are deleted, and
 * other typed notifications, which are converted and saved. Both writes run on the IO dispatcher.
 * Notifications with a null type fall into neither group and are dropped.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.NotificationResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.domain.models.parsers.toNotificationEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Socket callback that stores notifications in the Room database
 */
class NotificationsCallback(private val repository: UserRepositoryImpl) :
    ResponseSocketCallback<List<NotificationResponse>> {
    override fun error(error: String) {
    }

    override fun success(data: List<NotificationResponse>) {
        // An empty batch starts no coroutine and touches no table.
        if (data.isNotEmpty()) {
            // Rejected friend requests are removed, all other typed notifications are stored
            val idList = data.filter { it.type != null && "friendRequestRejected" == it.type }
                .map { it.id }
            val notificationsMapped =
                data.filter { it.type != null && "friendRequestRejected" != it.type }
            // Both DAO calls run in order in one coroutine. For example, types
            // [friendRequestRejected, invite, null] give one removed id and one stored entity.
            GlobalScope.launch(Dispatchers.IO) {
                repository.notificationsDao.removeNotificationsById(idList)
                repository.notificationsDao.updateList(notificationsMapped.toNotificationEntity())
            }
        }
    }
}
