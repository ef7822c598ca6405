/*
 * Fills the repository field of a GetUserDataInteractorImpl from a Provider of UserRepository. The
 * create method wraps the provider. Each injectMembers call fetches one instance and passes it to
 * injectRepository, which assigns the package-visible field directly.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getUserData;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetUserDataInteractorImpl_MembersInjector
    implements MembersInjector<GetUserDataInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public GetUserDataInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetUserDataInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new GetUserDataInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetUserDataInteractorImpl instance) {
    // One get() per injected object, so whether objects share a repository is decided by the
    // provider's scope.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetUserDataInteractorImpl instance,
      UserRepository repository) {
    // Stores the given repository as is, null included.
    instance.repository = repository;
  }
}
