/*
 * A Dagger provider that asks RepositoryModule for a BlockedContactsRepository on every get() and
 * keeps no instance of its own.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Named for the chat repository but yields a BlockedContactsRepository, following the module
 * method provideBlockedContactsRepository.
 */
public final class RepositoryModule_ProvideBlockedContactsRepositoryFactory implements Provider<BlockedContactsRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideBlockedContactsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BlockedContactsRepository get() {
    // get() delegates to the static method, so both ways of obtaining the repository go through
    // the same null check.
    return provideBlockedContactsRepository(module);
  }

  public static RepositoryModule_ProvideBlockedContactsRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideBlockedContactsRepositoryFactory(module);
  }

  public static BlockedContactsRepository provideBlockedContactsRepository(RepositoryModule instance) {
    BlockedContactsRepository repository = instance.provideBlockedContactsRepository();
    // Throws NullPointerException with this message if the module returned null; otherwise the
    // module's object is returned as is.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
