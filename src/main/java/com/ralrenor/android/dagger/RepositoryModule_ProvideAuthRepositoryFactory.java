/*
 * Builds an AuthRepository from a KeyValueDao: get() pulls a DAO from the injected provider, then
 * the static provideAuthRepository hands it to RepositoryModule.provideAuthRepository and rejects
 * a null result. Nothing is cached here, so each get() calls the module again.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;
import com.ralrenor.android.data.room.db.KeyValueDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthRepositoryFactory implements Provider<AuthRepository> {
  private final RepositoryModule module;
  private final Provider<KeyValueDao> keyValueDaoProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(RepositoryModule module,
      Provider<KeyValueDao> keyValueDaoProvider) {
    this.module = module;
    this.keyValueDaoProvider = keyValueDaoProvider;
  }

  @Override
  public AuthRepository get() {
    // The DAO is fetched on every call, so whether repositories share one DAO depends on that
    // provider's own scoping.
    return provideAuthRepository(module, keyValueDaoProvider.get());
  }

  public static RepositoryModule_ProvideAuthRepositoryFactory create(RepositoryModule module,
      Provider<KeyValueDao> keyValueDaoProvider) {
    return new RepositoryModule_ProvideAuthRepositoryFactory(module, keyValueDaoProvider);
  }

  public static AuthRepository provideAuthRepository(RepositoryModule instance,
      KeyValueDao keyValueDao) {
    AuthRepository repository = instance.provideAuthRepository(keyValueDao);
    // A null repository throws NullPointerException with this message.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
