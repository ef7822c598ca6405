/*
 * Adapts StorylineDaoModule.providePostsDao to Dagger's Factory interface so the component can
 * wrap it in a memoizing provider. get calls the module method each time and caches nothing.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineDaoModule_ProvidePostsDaoFactory implements Factory<PostsDao> {
  private final StorylineDaoModule module;

  public StorylineDaoModule_ProvidePostsDaoFactory(StorylineDaoModule module) {
    this.module = module;
  }

  @Override
  public PostsDao get() {
    return providePostsDao(module);
  }

  public static StorylineDaoModule_ProvidePostsDaoFactory create(StorylineDaoModule module) {
    return new StorylineDaoModule_ProvidePostsDaoFactory(module);
  }

  // A null DAO from the module becomes a NullPointerException carrying the given message.
  public static PostsDao providePostsDao(StorylineDaoModule instance) {
    return Preconditions.checkNotNull(instance.providePostsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
