/*
 * Supplies a ProfileRepository through StorylineRepositoryModule. A factory holds one module, and
 * get() routes through the static provider method, which asks the module and rejects a null
 * result.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class StorylineRepositoryModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final StorylineRepositoryModule module;

  public StorylineRepositoryModule_ProvideProfileRepositoryFactory(
      StorylineRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    return provideProfileRepository(module);
  }

  public static StorylineRepositoryModule_ProvideProfileRepositoryFactory create(
      StorylineRepositoryModule module) {
    return new StorylineRepositoryModule_ProvideProfileRepositoryFactory(module);
  }

  /**
   * Also callable directly with any module instance, without a factory.
   */
  public static ProfileRepository provideProfileRepository(StorylineRepositoryModule instance) {
    ProfileRepository repository = instance.provideProfileRepository();
    // A null from the module stops here with a NullPointerException carrying this message instead
    // of reaching callers.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
