/*
 * Dagger singleton component, built from the DAO and repository modules, that injects dependencies
 * into the notifications view model.
 */
package com.ralrenor.android.notifications.di

import com.ralrenor.android.notifications.modules.main.viewmodel.NotificationsViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [NotificationsDaoModule::class, NotificationsRepositoryModule::class])
interface NotificationsComponent {
    fun inject(notificationViewModel: NotificationsViewModel)
}
