package com.ralrenor.android.domain.interactors.myprofile.setUserStatus;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import h.a;

/**
 * Sets the repository field on a SetUserStatusInteractorImpl that has already been built; it does
 * not construct the interactor.
 */
public final class SetUserStatusInteractorImpl_MembersInjector
    implements a<SetUserStatusInteractorImpl> {
  private final j.a.a<UserRepository> repositoryProvider;

  public SetUserStatusInteractorImpl_MembersInjector(
      j.a.a<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<SetUserStatusInteractorImpl> create(
      j.a.a<UserRepository> repositoryProvider) {
    return new SetUserStatusInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SetUserStatusInteractorImpl instance) {
    // Calls repositoryProvider.get() again on every injection.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SetUserStatusInteractorImpl instance,
      UserRepository repository) {
    // This is a direct field write, so the interactor's repository field must not become private.
    instance.repository = repository;
  }
}
