/*
 * Acts as a function that returns the notifications DAO from the app database each time it is
 * called.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.data.room.db.NotificationsDao

internal object NotificationsDaoProvider : () -> NotificationsDao {
    override fun invoke(): NotificationsDao {
        return RalreNorDatabase.getAppDatabase().notificationsDao()
    }
}
