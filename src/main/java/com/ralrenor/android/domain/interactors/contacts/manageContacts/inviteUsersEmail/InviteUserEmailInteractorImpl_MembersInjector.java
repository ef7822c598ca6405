/*
 * Populates the userRepository field of an InviteUserEmailInteractorImpl with a UserRepository.
 * Each injectMembers call resolves the Provider once and forwards the result to
 * injectUserRepository, which callers can also use with a repository they already have.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteUserEmailInteractorImpl_MembersInjector implements MembersInjector<InviteUserEmailInteractorImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public InviteUserEmailInteractorImpl_MembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<InviteUserEmailInteractorImpl> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new InviteUserEmailInteractorImpl_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(InviteUserEmailInteractorImpl instance) {
    // The provider is resolved here, not at construction, so it must be ready by the time an
    // instance is injected.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(InviteUserEmailInteractorImpl instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
