/*
 * Injects an AuthRepository, not a UserRepository, into the repository field of an
 * AcceptTermsAndConditionsInteractorImpl. injectMembers fetches the repository from the held
 * Provider on each call and passes it to injectRepository, the static step that performs the field
 * write.
 */
package com.ralrenor.android.domain.interactors.myprofile.acceptTermsAndConditions;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AcceptTermsAndConditionsInteractorImpl_MembersInjector implements MembersInjector<AcceptTermsAndConditionsInteractorImpl> {
  private final Provider<AuthRepository> repositoryProvider;

  public AcceptTermsAndConditionsInteractorImpl_MembersInjector(
      Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AcceptTermsAndConditionsInteractorImpl> create(
      Provider<AuthRepository> repositoryProvider) {
    return new AcceptTermsAndConditionsInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AcceptTermsAndConditionsInteractorImpl instance) {
    // Calling this again on the same instance overwrites the field with the provider's latest
    // value.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AcceptTermsAndConditionsInteractorImpl instance,
      AuthRepository repository) {
    instance.repository = repository;
  }
}
