/*
 * Provides a NotificationsDao by delegating each get() to the module held since construction;
 * create is a static shortcut for the constructor.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.NotificationsDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideNotificationsDaoFactory implements Provider<NotificationsDao> {
  private final DaoModule module;

  public DaoModule_ProvideNotificationsDaoFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public NotificationsDao get() {
    return provideNotificationsDao(module);
  }

  public static DaoModule_ProvideNotificationsDaoFactory create(DaoModule module) {
    return new DaoModule_ProvideNotificationsDaoFactory(module);
  }

  /**
   * Rejects a null NotificationsDao with NullPointerException and the stated message; any non-null
   * value passes through unchanged.
   */
  public static NotificationsDao provideNotificationsDao(DaoModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
