/*
 * Implements the notifications component. A Builder collects the DAO module and the repository
 * module, and build() rejects either one if it is missing. The constructor wraps each module's
 * factory in a DoubleCheck provider, so the DAO and the repository are each created at most once
 * per component. inject() then fills a NotificationsViewModel's repository field from that cached
 * repository, which was itself built from the cached DAO.
 */
package com.ralrenor.android.notifications.di;

import com.ralrenor.android.notifications.domain.repository.NotificationsRepository;
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao;
import com.ralrenor.android.notifications.modules.main.viewmodel.NotificationsViewModel;
import com.ralrenor.android.notifications.modules.main.viewmodel.NotificationsViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationsComponent implements NotificationsComponent {

  private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

  private Provider<NotificationsDao> provideNotificationsDaoProvider;

  private DaggerNotificationsComponent(
      NotificationsRepositoryModule notificationsRepositoryModuleParam,
      NotificationsDaoModule notificationsDaoModuleParam) {

    initialize(notificationsRepositoryModuleParam, notificationsDaoModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final NotificationsRepositoryModule notificationsRepositoryModuleParam,
      final NotificationsDaoModule notificationsDaoModuleParam) {

    // The DAO provider must be assigned first because the repository factory takes it as a
    // dependency; swapping these two assignments would hand it a null provider.
    this.provideNotificationsDaoProvider =
        DoubleCheck.provider(NotificationsDaoModule_ProvideNotificationsDaoFactory.create(notificationsDaoModuleParam));
    this.provideNotificationsRepositoryProvider =
        DoubleCheck.provider(
            NotificationsRepositoryModule_ProvideNotificationsRepositoryFactory.create(
                notificationsRepositoryModuleParam, provideNotificationsDaoProvider));
  }

  private NotificationsViewModel injectNotificationsViewModel(
      NotificationsViewModel notificationsViewModel) {
    // The first get() builds the repository, and every later view model injected by this component
    // receives that same instance.
    NotificationsViewModel_MembersInjector.injectNotificationRepository(
        notificationsViewModel, provideNotificationsRepositoryProvider.get());
    return notificationsViewModel;
  }

  @Override
  public void inject(NotificationsViewModel notificationsViewModel) {
    injectNotificationsViewModel(notificationsViewModel);
  }

  public static final class Builder {
    private NotificationsRepositoryModule notificationsRepositoryModule;

    private NotificationsDaoModule notificationsDaoModule;

    private Builder() {}

    public NotificationsComponent build() {
      // checkBuilderRequirement throws IllegalStateException for a module that was never set, so
      // both setters must be called before build().
      Preconditions.checkBuilderRequirement(notificationsRepositoryModule, NotificationsRepositoryModule.class);
      Preconditions.checkBuilderRequirement(notificationsDaoModule, NotificationsDaoModule.class);
      return new DaggerNotificationsComponent(notificationsRepositoryModule, notificationsDaoModule);
    }

    public Builder notificationsDaoModule(NotificationsDaoModule notificationsDaoModule) {
      // A null module fails here at once with NullPointerException instead of at build().
      this.notificationsDaoModule = Preconditions.checkNotNull(notificationsDaoModule);
      return this;
    }

    public Builder notificationsRepositoryModule(
        NotificationsRepositoryModule notificationsRepositoryModule) {
      this.notificationsRepositoryModule = Preconditions.checkNotNull(notificationsRepositoryModule);
      return this;
    }
  }
}
