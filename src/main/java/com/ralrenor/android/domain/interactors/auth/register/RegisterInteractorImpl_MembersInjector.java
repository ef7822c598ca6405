package com.ralrenor.android.domain.interactors.auth.register;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import h.a;

/**
 * Fills RegisterInteractorImpl.repository with the value from repositoryProvider, calling get()
 * once per injectMembers call.
 */
public final class RegisterInteractorImpl_MembersInjector implements a<RegisterInteractorImpl> {
  private final j.a.a<AuthRepository> repositoryProvider;

  public RegisterInteractorImpl_MembersInjector(j.a.a<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<RegisterInteractorImpl> create(j.a.a<AuthRepository> repositoryProvider) {
    return new RegisterInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RegisterInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and in this package.
   */
  public static void injectRepository(RegisterInteractorImpl instance, AuthRepository repository) {
    instance.repository = repository;
  }
}
