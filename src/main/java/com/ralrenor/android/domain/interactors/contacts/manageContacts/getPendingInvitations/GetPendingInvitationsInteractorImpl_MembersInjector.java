/*
 * Sets the repository field of a GetPendingInvitationsInteractorImpl to a UserRepository.
 * injectMembers obtains it from the stored Provider, and the static injectRepository performs the
 * assignment, so code that already has a repository can skip the provider.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetPendingInvitationsInteractorImpl_MembersInjector implements MembersInjector<GetPendingInvitationsInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public GetPendingInvitationsInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetPendingInvitationsInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new GetPendingInvitationsInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetPendingInvitationsInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetPendingInvitationsInteractorImpl instance,
      UserRepository repository) {
    // There is no null check: a null from the provider or the caller is stored as is.
    instance.repository = repository;
  }
}
