/*
 * Injects a UserRepository into ChangePendingInvitationInteractorImpl. The constructor or create
 * stores a Provider; each injectMembers call fetches one repository from it and hands it to
 * injectRepository, which assigns the instance's repository field.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangePendingInvitationInteractorImpl_MembersInjector implements MembersInjector<ChangePendingInvitationInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public ChangePendingInvitationInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChangePendingInvitationInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new ChangePendingInvitationInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChangePendingInvitationInteractorImpl instance) {
    // Nothing stops the same instance being injected twice; a second call simply replaces the
    // field with the provider's next value.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ChangePendingInvitationInteractorImpl instance,
      UserRepository repository) {
    instance.repository = repository;
  }
}
