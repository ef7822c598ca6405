/*
 * Builds a CallsInteractor from a BlockedContactsRepository: get() takes a repository from the
 * injected provider and passes it, through the static provideCallsInteractor, to
 * RepositoryModule.provideCallsInteractor, failing on a null result. The static method lets a
 * caller holding a module and a repository skip creating a factory.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepository;
import com.ralrenor.android.domain.interactors.calls.CallsInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCallsInteractorFactory implements Provider<CallsInteractor> {
  private final RepositoryModule module;
  private final Provider<BlockedContactsRepository> repositoryProvider;

  public RepositoryModule_ProvideCallsInteractorFactory(RepositoryModule module,
      Provider<BlockedContactsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CallsInteractor get() {
    // The repository is requested on every call, so whether interactors share one depends on that
    // provider's scoping.
    return provideCallsInteractor(module, repositoryProvider.get());
  }

  public static RepositoryModule_ProvideCallsInteractorFactory create(RepositoryModule module,
      Provider<BlockedContactsRepository> repositoryProvider) {
    return new RepositoryModule_ProvideCallsInteractorFactory(module, repositoryProvider);
  }

  public static CallsInteractor provideCallsInteractor(RepositoryModule instance,
      BlockedContactsRepository repository) {
    CallsInteractor interactor = instance.provideCallsInteractor(repository);
    // A null interactor throws NullPointerException with this message.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
