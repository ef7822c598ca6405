/*
 * Builds a UserRepository from a KeyValueDao: get() pulls a DAO from the injected provider, then
 * the static provideUserRepository hands it to RepositoryModule.provideUserRepository and rejects
 * a null result. Nothing is cached here, so each get() calls the module again.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;
import com.ralrenor.android.data.room.db.KeyValueDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Provider<UserRepository> {
  private final RepositoryModule module;
  private final Provider<KeyValueDao> keyValueDaoProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      Provider<KeyValueDao> keyValueDaoProvider) {
    this.module = module;
    this.keyValueDaoProvider = keyValueDaoProvider;
  }

  @Override
  public UserRepository get() {
    // The DAO is fetched on every call, so sharing of one DAO depends on that provider's scoping.
    return provideUserRepository(module, keyValueDaoProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      Provider<KeyValueDao> keyValueDaoProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, keyValueDaoProvider);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance,
      KeyValueDao keyValueDao) {
    UserRepository repository = instance.provideUserRepository(keyValueDao);
    // A null repository throws NullPointerException with this message.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
