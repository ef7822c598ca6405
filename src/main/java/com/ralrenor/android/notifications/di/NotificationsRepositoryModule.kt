/*
 * Dagger module that builds the notifications repository from the base URL and interceptor list
 * given at construction, plus the DAO that Dagger supplies from the DAO module. Singleton scope
 * keeps one repository per component.
 */
package com.ralrenor.android.notifications.di

import com.ralrenor.android.notifications.domain.repository.NotificationsRepository
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Interceptor

@Module
class NotificationsRepositoryModule(var urlNotifications: String, var interceptors: ArrayList<Interceptor>) {

    @Provides
    @Singleton
    fun provideNotificationsRepository(notificationsDao: NotificationsDao): NotificationsRepository {
        return NotificationsRepository(urlNotifications, interceptors, notificationsDao)
    }

}
