/*
 * Dagger members injector that assigns a UserRepository to the mRepository field of a
 * DeleteAccountInteractorImpl. It holds a Provider rather than an instance and queries it on each
 * injectMembers call. Each injection therefore gets whatever the provider returns at that moment.
 */
package com.ralrenor.android.domain.interactors.myprofile.deleteAccount;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeleteAccountInteractorImpl_MembersInjector implements
                                                               MembersInjector<DeleteAccountInteractorImpl> {
  private final Provider<UserRepository> mRepositoryProvider;

  public DeleteAccountInteractorImpl_MembersInjector(
      Provider<UserRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<DeleteAccountInteractorImpl> create(
      Provider<UserRepository> mRepositoryProvider) {
    return new DeleteAccountInteractorImpl_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(DeleteAccountInteractorImpl instance) {
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMRepository(
      DeleteAccountInteractorImpl instance, UserRepository mRepository) {
    // Writes the field directly, so mRepository has to stay non-private and visible within this
    // package.
    instance.mRepository = mRepository;
  }
}
