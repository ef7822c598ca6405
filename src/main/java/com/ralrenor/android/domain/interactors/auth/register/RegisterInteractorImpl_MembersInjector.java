/*
 * Dagger MembersInjector that assigns the repository field of RegisterInteractorImpl from an
 * AuthRepository provider.
 */
package com.ralrenor.android.domain.interactors.auth.register;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterInteractorImpl_MembersInjector implements MembersInjector<RegisterInteractorImpl> {
  /**
   * Asked for a repository once per injectMembers call.
   */
  private final Provider<AuthRepository> repositoryProvider;

  public RegisterInteractorImpl_MembersInjector(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RegisterInteractorImpl> create(Provider<AuthRepository> repositoryProvider) {
    return new RegisterInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RegisterInteractorImpl instance) {
    // Gets a repository from the provider and stores it through injectRepository.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay package-visible.
   */
  public static void injectRepository(RegisterInteractorImpl instance, AuthRepository repository) {
    instance.repository = repository;
  }
}
