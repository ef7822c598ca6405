/*
 * Gives an InviteUserInteractorImpl its UserRepository through the userRepository field, not a
 * field named repository. injectMembers pulls one value from the Provider and passes it to
 * injectUserRepository, which does the write.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteUserInteractorImpl_MembersInjector implements MembersInjector<InviteUserInteractorImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public InviteUserInteractorImpl_MembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<InviteUserInteractorImpl> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new InviteUserInteractorImpl_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(InviteUserInteractorImpl instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(InviteUserInteractorImpl instance,
      UserRepository userRepository) {
    // The field is written directly, so it must be visible to this class from the same package.
    instance.userRepository = userRepository;
  }
}
