/*
 * Supplies a PrivateSpacesRepository by delegating to StorylineRepositoryModule. The constructor,
 * or create(), binds one module instance, and each get() asks that module for a repository.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class StorylineRepositoryModule_ProvidePrivateSpacesRepositoryFactory implements Factory<PrivateSpacesRepository> {
  private final StorylineRepositoryModule module;

  public StorylineRepositoryModule_ProvidePrivateSpacesRepositoryFactory(
      StorylineRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PrivateSpacesRepository get() {
    return providePrivateSpacesRepository(module);
  }

  public static StorylineRepositoryModule_ProvidePrivateSpacesRepositoryFactory create(
      StorylineRepositoryModule module) {
    return new StorylineRepositoryModule_ProvidePrivateSpacesRepositoryFactory(module);
  }

  /**
   * Static so the repository can be obtained from a module without building a factory instance;
   * the null check makes a null from the module fail at once rather than being handed on.
   */
  public static PrivateSpacesRepository providePrivateSpacesRepository(
      StorylineRepositoryModule instance) {
    PrivateSpacesRepository repository = instance.providePrivateSpacesRepository();
    // If the module returned null, checkNotNull throws a NullPointerException with this message,
    // so get() never yields null.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
