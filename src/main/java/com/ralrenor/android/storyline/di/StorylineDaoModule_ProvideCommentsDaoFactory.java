/*
 * Adapts StorylineDaoModule.provideCommentsDao to Dagger's Factory interface so the component can
 * wrap it in a memoizing provider. get calls the module method on every call and caches nothing
 * itself.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineDaoModule_ProvideCommentsDaoFactory implements Factory<CommentsDao> {
  private final StorylineDaoModule module;

  public StorylineDaoModule_ProvideCommentsDaoFactory(StorylineDaoModule module) {
    this.module = module;
  }

  @Override
  public CommentsDao get() {
    return provideCommentsDao(module);
  }

  public static StorylineDaoModule_ProvideCommentsDaoFactory create(StorylineDaoModule module) {
    return new StorylineDaoModule_ProvideCommentsDaoFactory(module);
  }

  // A null DAO from the module becomes a NullPointerException carrying the given message.
  public static CommentsDao provideCommentsDao(StorylineDaoModule instance) {
    return Preconditions.checkNotNull(instance.provideCommentsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
