/*
 * Builds a HashTagsRepository from StorylineRepositoryModule out of a hash-tag DAO. Each get
 * queries the DAO provider and passes the result to the module method. Nothing is cached here; the
 * storyline component wraps this factory in a memoizing provider so one repository is shared.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.HashTagsRepository;
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineRepositoryModule_ProvideHashTagsRepositoryFactory implements Factory<HashTagsRepository> {
  private final StorylineRepositoryModule module;

  // Held as a provider, not a DAO, so the DAO is obtained only when a repository is first
  // requested.
  private final Provider<HashTagsDao> hashTagsDaoProvider;

  public StorylineRepositoryModule_ProvideHashTagsRepositoryFactory(
      StorylineRepositoryModule module, Provider<HashTagsDao> hashTagsDaoProvider) {
    this.module = module;
    this.hashTagsDaoProvider = hashTagsDaoProvider;
  }

  @Override
  public HashTagsRepository get() {
    return provideHashTagsRepository(module, hashTagsDaoProvider.get());
  }

  public static StorylineRepositoryModule_ProvideHashTagsRepositoryFactory create(
      StorylineRepositoryModule module, Provider<HashTagsDao> hashTagsDaoProvider) {
    return new StorylineRepositoryModule_ProvideHashTagsRepositoryFactory(module, hashTagsDaoProvider);
  }

  public static HashTagsRepository provideHashTagsRepository(StorylineRepositoryModule instance,
      HashTagsDao hashTagsDao) {
    // A null repository from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHashTagsRepository(hashTagsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
