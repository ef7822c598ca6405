/*
 * Fills the repository field of a GetContactProfileInteractorImpl with a UserRepository taken from
 * a Provider. It does this either through injectMembers or through the static injectRepository,
 * which suits callers that already hold a repository.
 */
package com.ralrenor.android.domain.interactors.contacts.getContactProfile;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetContactProfileInteractorImpl_MembersInjector implements MembersInjector<GetContactProfileInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public GetContactProfileInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetContactProfileInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new GetContactProfileInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetContactProfileInteractorImpl instance) {
    // Asks the provider on every call, so each injected instance gets whatever the provider
    // returns at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetContactProfileInteractorImpl instance,
      UserRepository repository) {
    instance.repository = repository;
  }
}
