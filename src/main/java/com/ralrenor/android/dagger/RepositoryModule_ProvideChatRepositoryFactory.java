package com.ralrenor.android.dagger;

import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Named for the chat repository but yields a BlockedContactsRepository, following the module
 * method provideChatRepository.
 */
public final class RepositoryModule_ProvideChatRepositoryFactory implements Provider<BlockedContactsRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideChatRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BlockedContactsRepository get() {
    return provideChatRepository(module);
  }

  public static RepositoryModule_ProvideChatRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideChatRepositoryFactory(module);
  }

  /**
   * Static and needs only the module. As the message says, the module must not return null here.
   */
  public static BlockedContactsRepository provideChatRepository(RepositoryModule instance) {
    BlockedContactsRepository repository = instance.provideChatRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
