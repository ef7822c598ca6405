/*
 * Fills the repository field of a SetUserStatusInteractorImpl, following Dagger's MembersInjector
 * contract. The create method wraps a Provider of UserRepository. Each injectMembers call asks
 * that provider for an instance and passes it to injectRepository, which writes the field
 * directly.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUserStatus;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetUserStatusInteractorImpl_MembersInjector
    implements MembersInjector<SetUserStatusInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public SetUserStatusInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SetUserStatusInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new SetUserStatusInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SetUserStatusInteractorImpl instance) {
    // The provider is asked once per injected instance, so whether interactors share one
    // repository depends on the provider's scope.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SetUserStatusInteractorImpl instance,
      UserRepository repository) {
    // The direct assignment works only because the field is visible within this package. Whatever
    // the provider returns is stored unchecked, null included.
    instance.repository = repository;
  }
}
