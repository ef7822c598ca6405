/*
 * Dagger module that exposes the DAO of a database instance handed in by its creator, with
 * Singleton scope so the component keeps one DAO.
 */
package com.ralrenor.android.notifications.di

import com.ralrenor.android.notifications.domain.repository.room.NotificationsDatabase
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationsDaoModule(val database: NotificationsDatabase) {
    @Provides
    @Singleton
    fun provideNotificationsDao(): NotificationsDao {
        return database.getNotificationDao()
    }
}
