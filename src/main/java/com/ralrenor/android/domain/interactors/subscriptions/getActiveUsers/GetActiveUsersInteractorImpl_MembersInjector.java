/*
 * Fills the repository field of a GetActiveUsersInteractorImpl through the MembersInjector
 * contract. The create method wraps a Provider of UserRepository. Each injectMembers call pulls
 * one instance from it and passes it to injectRepository, which writes the package-visible field.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetActiveUsersInteractorImpl_MembersInjector
    implements MembersInjector<GetActiveUsersInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public GetActiveUsersInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetActiveUsersInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new GetActiveUsersInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetActiveUsersInteractorImpl instance) {
    // The provider is called again for every target, so repeated injection may or may not yield
    // the same repository, depending on its scope.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetActiveUsersInteractorImpl instance,
      UserRepository repository) {
    // Assigns without any check, so a null from the provider ends up in the field.
    instance.repository = repository;
  }
}
