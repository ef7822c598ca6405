package com.ralrenor.android.storyline.modules.detail.viewmodel;

import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel_MembersInjector;
import com.ralrenor.android.storyline.domain.repository.CommentRepository;
import com.ralrenor.android.storyline.domain.repository.HashTagsRepository;
import com.ralrenor.android.storyline.domain.repository.PostRepository;

import h.a;

/**
 * Fills three fields, one inherited from the hashtag base view model. All are assigned directly,
 * so none may become private.
 */
public final class DetailViewModel_MembersInjector implements a<DetailViewModel> {
  private final j.a.a<HashTagsRepository> hashTagsRepositoryProvider;

  private final j.a.a<PostRepository> postRepositoryProvider;

  private final j.a.a<CommentRepository> commentRepositoryProvider;

  public DetailViewModel_MembersInjector(
      j.a.a<HashTagsRepository> hashTagsRepositoryProvider,
      j.a.a<PostRepository> postRepositoryProvider,
      j.a.a<CommentRepository> commentRepositoryProvider) {
    this.hashTagsRepositoryProvider = hashTagsRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static a<DetailViewModel> create(
      j.a.a<HashTagsRepository> hashTagsRepositoryProvider,
      j.a.a<PostRepository> postRepositoryProvider,
      j.a.a<CommentRepository> commentRepositoryProvider) {
    return new DetailViewModel_MembersInjector(hashTagsRepositoryProvider, postRepositoryProvider, commentRepositoryProvider);
  }

  @Override
  public void injectMembers(DetailViewModel instance) {
    // The base class's injector sets the inherited field first. Each provider is asked again on
    // every injection.
    HashtagViewModel_MembersInjector.injectHashTagsRepository(instance, hashTagsRepositoryProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectCommentRepository(instance, commentRepositoryProvider.get());
  }

  /**
   * This is static so the field can be set without building an injector.
   */
  public static void injectPostRepository(DetailViewModel instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectCommentRepository(DetailViewModel instance,
      CommentRepository commentRepository) {
    instance.commentRepository = commentRepository;
  }
}
