package com.ralrenor.android.domain.interactors.auth.getServiceTerms;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import h.a;

/**
 * Fills GetServiceTermsInteractorImpl.repository with the value from repositoryProvider, calling
 * get() once per injectMembers call.
 */
public final class GetServiceTermsInteractorImpl_MembersInjector implements a<GetServiceTermsInteractorImpl> {
  private final j.a.a<AuthRepository> repositoryProvider;

  public GetServiceTermsInteractorImpl_MembersInjector(j.a.a<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<GetServiceTermsInteractorImpl> create(j.a.a<AuthRepository> repositoryProvider) {
    return new GetServiceTermsInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetServiceTermsInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and in this package.
   */
  public static void injectRepository(GetServiceTermsInteractorImpl instance, AuthRepository repository) {
    instance.repository = repository;
  }
}
