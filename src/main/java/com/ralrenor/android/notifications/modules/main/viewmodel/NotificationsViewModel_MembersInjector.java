/*
 * Fills the notificationRepository field of a NotificationsViewModel through Dagger's
 * MembersInjector contract. create wraps a Provider, and injectMembers takes one repository from
 * it per call and hands it to the static injectNotificationRepository, which callers can also use
 * directly with a repository they already hold.
 */
package com.ralrenor.android.notifications.modules.main.viewmodel;

import com.ralrenor.android.notifications.domain.repository.NotificationsRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationsViewModel_MembersInjector implements MembersInjector<NotificationsViewModel> {
    private final Provider<NotificationsRepository> notificationRepositoryProvider;

    public NotificationsViewModel_MembersInjector(
            Provider<NotificationsRepository> notificationRepositoryProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    public static MembersInjector<NotificationsViewModel> create(
            Provider<NotificationsRepository> notificationRepositoryProvider) {
        return new NotificationsViewModel_MembersInjector(notificationRepositoryProvider);
    }

    @Override
    public void injectMembers(NotificationsViewModel instance) {
        // Provider.get runs on every injection, so whether viewmodels share one repository depends
        // on the provider's binding, not on this class.
        injectNotificationRepository(instance, notificationRepositoryProvider.get());
    }

    public static void injectNotificationRepository(NotificationsViewModel instance,
                                                    NotificationsRepository notificationRepository) {
        // Writes the field directly, so it cannot be private in NotificationsViewModel; no null
        // check is made.
        instance.notificationRepository = notificationRepository;
    }
}
