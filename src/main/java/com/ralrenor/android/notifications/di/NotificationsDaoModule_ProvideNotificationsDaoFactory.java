/*
 * Adapts the DAO module's provideNotificationsDao method to a Provider. Each get() calls the
 * module again and fails with NullPointerException if it returns null. Caching is left to the
 * caller, and in this component that caller wraps the factory in DoubleCheck.
 */
package com.ralrenor.android.notifications.di;

import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsDaoModule_ProvideNotificationsDaoFactory
    implements Provider<NotificationsDao> {

  private final NotificationsDaoModule module;

  public NotificationsDaoModule_ProvideNotificationsDaoFactory(NotificationsDaoModule module) {
    this.module = module;
  }

  @Override
  public NotificationsDao get() {
    return provideNotificationsDao(module);
  }

  public static NotificationsDaoModule_ProvideNotificationsDaoFactory create(
      NotificationsDaoModule module) {
    return new NotificationsDaoModule_ProvideNotificationsDaoFactory(module);
  }

  /**
   * Static form of get(), callable without a factory instance.
   */
  public static NotificationsDao provideNotificationsDao(NotificationsDaoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNotificationsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
