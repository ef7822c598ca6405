/*
 * Adapts StorylineDaoModule.provideHashTagsDao to Dagger's Factory interface so the component can
 * wrap it in a memoizing provider. get calls the module method on every call and caches nothing
 * itself.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineDaoModule_ProvideHashTagsDaoFactory implements Factory<HashTagsDao> {
  private final StorylineDaoModule module;

  public StorylineDaoModule_ProvideHashTagsDaoFactory(StorylineDaoModule module) {
    this.module = module;
  }

  @Override
  public HashTagsDao get() {
    return provideHashTagsDao(module);
  }

  public static StorylineDaoModule_ProvideHashTagsDaoFactory create(StorylineDaoModule module) {
    return new StorylineDaoModule_ProvideHashTagsDaoFactory(module);
  }

  // A null DAO from the module becomes a NullPointerException carrying the given message.
  public static HashTagsDao provideHashTagsDao(StorylineDaoModule instance) {
    return Preconditions.checkNotNull(instance.provideHashTagsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
