/*
 * Supplies a GetFriendListInteractorImpl with its UserRepository by writing straight into the
 * instance's repository field. injectMembers pulls the value from the held Provider, while
 * injectRepository lets a caller pass one in directly.
 */
package com.ralrenor.android.domain.interactors.contacts.getFriendList;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetFriendListInteractorImpl_MembersInjector implements MembersInjector<GetFriendListInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public GetFriendListInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetFriendListInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new GetFriendListInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetFriendListInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetFriendListInteractorImpl instance,
      UserRepository repository) {
    // A plain field write from another class, so the interactor's field must be visible within
    // this package.
    instance.repository = repository;
  }
}
