package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.PostRepository;
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao;

import h.b.b;

import j.a.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineRepositoryModule_ProvidePostsRepositoryFactory implements a<PostRepository> {
  private final StorylineRepositoryModule module;

  private final a<PostsDao> postsDaoProvider;

  public StorylineRepositoryModule_ProvidePostsRepositoryFactory(StorylineRepositoryModule module,
      a<PostsDao> postsDaoProvider) {
    this.module = module;
    this.postsDaoProvider = postsDaoProvider;
  }

  @Override
  public PostRepository get() {
    // The DAO provider is asked on every get call; this factory keeps neither DAO nor repository.
    return providePostsRepository(module, postsDaoProvider.get());
  }

  public static StorylineRepositoryModule_ProvidePostsRepositoryFactory create(
      StorylineRepositoryModule module, a<PostsDao> postsDaoProvider) {
    return new StorylineRepositoryModule_ProvidePostsRepositoryFactory(module, postsDaoProvider);
  }

  public static PostRepository providePostsRepository(StorylineRepositoryModule instance,
      PostsDao postsDao) {
    // The message states that providePostsRepository is not @Nullable.
    return b.c(instance.providePostsRepository(postsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
