/*
 * Dagger members injector that assigns a UserRepository to the repository field of a
 * GetNotificationsInteractorImpl. The Provider is queried on every injectMembers call. The static
 * injectRepository also lets the field be set from an instance already in hand.
 */
package com.ralrenor.android.domain.interactors.myprofile.getNotifications;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetNotificationsInteractorImpl_MembersInjector implements
        MembersInjector<GetNotificationsInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public GetNotificationsInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetNotificationsInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new GetNotificationsInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetNotificationsInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      GetNotificationsInteractorImpl instance, UserRepository repository) {
    // A direct field write, so repository must remain non-private and reachable from this package.
    instance.repository = repository;
  }
}
