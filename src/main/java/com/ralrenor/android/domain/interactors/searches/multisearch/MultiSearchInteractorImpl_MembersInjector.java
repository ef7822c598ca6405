/*
 * Fills the repository field of a MultiSearchInteractorImpl from a Provider of UserRepository. The
 * create method wraps the provider. Each injectMembers call fetches one instance and hands it to
 * injectRepository, which assigns the field directly.
 */
package com.ralrenor.android.domain.interactors.searches.multisearch;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MultiSearchInteractorImpl_MembersInjector
    implements MembersInjector<MultiSearchInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public MultiSearchInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MultiSearchInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new MultiSearchInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MultiSearchInteractorImpl instance) {
    // A fresh get() happens on every injection, so sharing a repository between instances depends
    // on how the provider is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MultiSearchInteractorImpl instance,
      UserRepository repository) {
    // Plain field assignment, which needs the field to be accessible within this package; nothing
    // is checked before storing.
    instance.repository = repository;
  }
}
