/*
 * Adapts the repository module's provideNotificationsRepository method to a Provider that depends
 * on a DAO Provider. Each get() first asks that provider for a DAO, then passes it to the module.
 * A null result is rejected with NullPointerException.
 */
package com.ralrenor.android.notifications.di;

import com.ralrenor.android.notifications.domain.repository.NotificationsRepository;
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsRepositoryModule_ProvideNotificationsRepositoryFactory
    implements Provider<NotificationsRepository> {

  private final NotificationsRepositoryModule module;

  private final Provider<NotificationsDao> notificationsDaoProvider;

  public NotificationsRepositoryModule_ProvideNotificationsRepositoryFactory(
      NotificationsRepositoryModule module, Provider<NotificationsDao> notificationsDaoProvider) {
    this.module = module;
    this.notificationsDaoProvider = notificationsDaoProvider;
  }

  @Override
  public NotificationsRepository get() {
    // A DAO is requested on every call. Whether it is the same object each time depends on the
    // provider passed in, which the component wraps in DoubleCheck.
    return provideNotificationsRepository(module, notificationsDaoProvider.get());
  }

  public static NotificationsRepositoryModule_ProvideNotificationsRepositoryFactory create(
      NotificationsRepositoryModule module, Provider<NotificationsDao> notificationsDaoProvider) {
    return new NotificationsRepositoryModule_ProvideNotificationsRepositoryFactory(
        module, notificationsDaoProvider);
  }

  public static NotificationsRepository provideNotificationsRepository(
      NotificationsRepositoryModule instance, NotificationsDao notificationsDao) {
    return Preconditions.checkNotNull(
        instance.provideNotificationsRepository(notificationsDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
