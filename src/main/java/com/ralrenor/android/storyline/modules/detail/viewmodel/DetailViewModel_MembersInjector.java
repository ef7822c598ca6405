/*
 * Fills three repository fields of a DetailViewModel from their providers. The hash-tag repository
 * goes through HashtagViewModel_MembersInjector's static setter, which accepts this view model,
 * and the post and comment repositories go through the setters below. Providers are only stored at
 * construction and are first asked for instances in injectMembers.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel;

import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel_MembersInjector;
import com.ralrenor.android.storyline.domain.repository.CommentRepository;
import com.ralrenor.android.storyline.domain.repository.HashTagsRepository;
import com.ralrenor.android.storyline.domain.repository.PostRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailViewModel_MembersInjector implements MembersInjector<DetailViewModel> {
  private final Provider<HashTagsRepository> hashTagsRepositoryProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  public DetailViewModel_MembersInjector(
      Provider<HashTagsRepository> hashTagsRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider) {
    this.hashTagsRepositoryProvider = hashTagsRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static MembersInjector<DetailViewModel> create(
      Provider<HashTagsRepository> hashTagsRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider) {
    return new DetailViewModel_MembersInjector(hashTagsRepositoryProvider, postRepositoryProvider, commentRepositoryProvider);
  }

  @Override
  public void injectMembers(DetailViewModel instance) {
    // One get per provider per call, in this order. Nothing in the view model is set until each
    // call has run.
    HashtagViewModel_MembersInjector.injectHashTagsRepository(instance, hashTagsRepositoryProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectCommentRepository(instance, commentRepositoryProvider.get());
  }

  public static void injectPostRepository(DetailViewModel instance,
      PostRepository postRepository) {
    // Assigns the field directly, so it must be visible from this package.
    instance.postRepository = postRepository;
  }

  public static void injectCommentRepository(DetailViewModel instance,
      CommentRepository commentRepository) {
    // Stores whatever the provider returned, null included, with no check.
    instance.commentRepository = commentRepository;
  }
}
