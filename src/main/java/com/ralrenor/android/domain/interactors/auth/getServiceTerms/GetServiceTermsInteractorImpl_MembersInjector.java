/*
 * Dagger MembersInjector that fills the repository field of GetServiceTermsInteractorImpl from an
 * AuthRepository provider.
 */
package com.ralrenor.android.domain.interactors.auth.getServiceTerms;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetServiceTermsInteractorImpl_MembersInjector implements MembersInjector<GetServiceTermsInteractorImpl> {
  /**
   * Asked for a repository once per injectMembers call.
   */
  private final Provider<AuthRepository> repositoryProvider;

  public GetServiceTermsInteractorImpl_MembersInjector(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetServiceTermsInteractorImpl> create(Provider<AuthRepository> repositoryProvider) {
    return new GetServiceTermsInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetServiceTermsInteractorImpl instance) {
    // Fetches a repository from the provider and assigns it through injectRepository.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Direct field write, which needs the field to stay package-visible.
   */
  public static void injectRepository(GetServiceTermsInteractorImpl instance, AuthRepository repository) {
    instance.repository = repository;
  }
}
