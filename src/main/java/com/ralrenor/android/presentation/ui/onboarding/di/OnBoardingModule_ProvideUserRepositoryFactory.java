/*
 * Supplies a UserRepository by asking the key-value DAO provider for a DAO on each get and passing
 * it to the module's provideUserRepository. Because it holds the DAO provider rather than a DAO,
 * the DAO is not created until the first get.
 */
package com.ralrenor.android.presentation.ui.onboarding.di;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;
import com.ralrenor.android.data.room.db.KeyValueDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideUserRepositoryFactory implements Provider<UserRepository> {
  private final OnBoardingModule module;

  private final Provider<KeyValueDao> keyValueDaoProvider;

  public OnBoardingModule_ProvideUserRepositoryFactory(OnBoardingModule module,
      Provider<KeyValueDao> keyValueDaoProvider) {
    this.module = module;
    this.keyValueDaoProvider = keyValueDaoProvider;
  }

  @Override
  public UserRepository get() {
    // With the component's DoubleCheck-wrapped DAO provider, every call receives the same DAO
    // instance.
    return provideUserRepository(module, keyValueDaoProvider.get());
  }

  public static OnBoardingModule_ProvideUserRepositoryFactory create(OnBoardingModule module,
      Provider<KeyValueDao> keyValueDaoProvider) {
    return new OnBoardingModule_ProvideUserRepositoryFactory(module, keyValueDaoProvider);
  }

  public static UserRepository provideUserRepository(OnBoardingModule instance,
      KeyValueDao keyValueDao) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserRepository(keyValueDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
