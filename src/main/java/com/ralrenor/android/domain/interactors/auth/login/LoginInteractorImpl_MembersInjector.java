/*
 * Dagger MembersInjector that assigns the repository field of LoginInteractorImpl from an
 * AuthRepository provider.
 */
package com.ralrenor.android.domain.interactors.auth.login;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginInteractorImpl_MembersInjector implements MembersInjector<LoginInteractorImpl> {
  /**
   * Asked once per injectMembers call.
   */
  private final Provider<AuthRepository> repositoryProvider;

  public LoginInteractorImpl_MembersInjector(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginInteractorImpl> create(Provider<AuthRepository> repositoryProvider) {
    return new LoginInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginInteractorImpl instance) {
    // Gets a repository from the provider and stores it through injectRepository.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the package-private field directly.
   */
  public static void injectRepository(LoginInteractorImpl instance, AuthRepository repository) {
    instance.repository = repository;
  }
}
