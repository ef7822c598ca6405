package com.ralrenor.android.domain.interactors.auth.login;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import h.a;

/**
 * Fills LoginInteractorImpl.repository with the value from repositoryProvider, calling get() once
 * per injectMembers call.
 */
public final class LoginInteractorImpl_MembersInjector implements a<LoginInteractorImpl> {
  private final j.a.a<AuthRepository> repositoryProvider;

  public LoginInteractorImpl_MembersInjector(j.a.a<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<LoginInteractorImpl> create(j.a.a<AuthRepository> repositoryProvider) {
    return new LoginInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must stay non-private and in this package.
   */
  public static void injectRepository(LoginInteractorImpl instance, AuthRepository repository) {
    instance.repository = repository;
  }
}
