/*
 * Builds a PostRepository from StorylineRepositoryModule out of a posts DAO. Each get queries the
 * DAO provider and passes the result to the module method. Nothing is cached here; the storyline
 * component wraps this factory in a memoizing provider so one repository is shared.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.PostRepository;
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineRepositoryModule_ProvidePostsRepositoryFactory implements Factory<PostRepository> {
  private final StorylineRepositoryModule module;

  // Held as a provider, so the DAO is obtained only when a repository is requested.
  private final Provider<PostsDao> postsDaoProvider;

  public StorylineRepositoryModule_ProvidePostsRepositoryFactory(StorylineRepositoryModule module,
      Provider<PostsDao> postsDaoProvider) {
    this.module = module;
    this.postsDaoProvider = postsDaoProvider;
  }

  @Override
  public PostRepository get() {
    return providePostsRepository(module, postsDaoProvider.get());
  }

  public static StorylineRepositoryModule_ProvidePostsRepositoryFactory create(
      StorylineRepositoryModule module, Provider<PostsDao> postsDaoProvider) {
    return new StorylineRepositoryModule_ProvidePostsRepositoryFactory(module, postsDaoProvider);
  }

  public static PostRepository providePostsRepository(StorylineRepositoryModule instance,
      PostsDao postsDao) {
    // A null repository from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePostsRepository(postsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
