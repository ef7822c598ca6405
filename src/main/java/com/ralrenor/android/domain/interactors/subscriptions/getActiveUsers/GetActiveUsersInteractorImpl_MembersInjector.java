package com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import h.a;

/**
 * Sets the repository field on a GetActiveUsersInteractorImpl that has already been built; it does
 * not construct the interactor.
 */
public final class GetActiveUsersInteractorImpl_MembersInjector
    implements a<GetActiveUsersInteractorImpl> {
  private final j.a.a<UserRepository> repositoryProvider;

  public GetActiveUsersInteractorImpl_MembersInjector(
      j.a.a<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<GetActiveUsersInteractorImpl> create(
      j.a.a<UserRepository> repositoryProvider) {
    return new GetActiveUsersInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetActiveUsersInteractorImpl instance) {
    // Calls repositoryProvider.get() again on every injection.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetActiveUsersInteractorImpl instance,
      UserRepository repository) {
    // This is a direct field write, so the interactor's repository field must not become private.
    instance.repository = repository;
  }
}
