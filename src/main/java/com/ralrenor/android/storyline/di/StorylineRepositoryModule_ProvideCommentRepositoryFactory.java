/*
 * Builds a CommentRepository from StorylineRepositoryModule out of a posts DAO and a comments DAO.
 * On each get it queries the two DAO providers in that order and hands both results to the module
 * method. The factory keeps no instance, so any sharing comes from the providers it was given,
 * which the storyline component memoizes.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.CommentRepository;
import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao;
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineRepositoryModule_ProvideCommentRepositoryFactory implements Factory<CommentRepository> {
  private final StorylineRepositoryModule module;

  // The component passes the same posts DAO provider to the posts repository factory, so with
  // memoization both repositories work on one PostsDao.
  private final Provider<PostsDao> postsDaoProvider;

  private final Provider<CommentsDao> commentsDaoProvider;

  public StorylineRepositoryModule_ProvideCommentRepositoryFactory(
      StorylineRepositoryModule module, Provider<PostsDao> postsDaoProvider,
      Provider<CommentsDao> commentsDaoProvider) {
    this.module = module;
    this.postsDaoProvider = postsDaoProvider;
    this.commentsDaoProvider = commentsDaoProvider;
  }

  @Override
  public CommentRepository get() {
    // Each call asks both providers again; with unmemoized providers every repository would get
    // fresh DAOs.
    return provideCommentRepository(module, postsDaoProvider.get(), commentsDaoProvider.get());
  }

  public static StorylineRepositoryModule_ProvideCommentRepositoryFactory create(
      StorylineRepositoryModule module, Provider<PostsDao> postsDaoProvider,
      Provider<CommentsDao> commentsDaoProvider) {
    return new StorylineRepositoryModule_ProvideCommentRepositoryFactory(module, postsDaoProvider, commentsDaoProvider);
  }

  public static CommentRepository provideCommentRepository(StorylineRepositoryModule instance,
      PostsDao postsDao, CommentsDao commentsDao) {
    // A null result from the module becomes a NullPointerException with this message instead of
    // reaching an injected view model.
    return Preconditions.checkNotNull(instance.provideCommentRepository(postsDao, commentsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
