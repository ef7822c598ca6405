/*
 * Dagger members injector for ImagesPreviewViewModel. injectMembers takes one value from each
 * provider at the moment of injection and assigns it straight to the view model's postRepository
 * and commentRepository fields, so those fields cannot be private. The static inject methods each
 * make one of those assignments for a caller that already holds a repository.
 */
package com.ralrenor.android.storyline.modules.image.viewmodel;

import com.ralrenor.android.storyline.domain.repository.CommentRepository;
import com.ralrenor.android.storyline.domain.repository.PostRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of a ImagesPreviewViewModel from the providers given at construction.
 */
public final class ImagesPreviewViewModel_MembersInjector implements MembersInjector<ImagesPreviewViewModel> {
  /**
   * The providers are held, not resolved here: get() runs on every injectMembers call, so the
   * provider's scope decides whether view models share a repository instance.
   */
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  public ImagesPreviewViewModel_MembersInjector(Provider<PostRepository> postRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static MembersInjector<ImagesPreviewViewModel> create(Provider<PostRepository> postRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider) {
    return new ImagesPreviewViewModel_MembersInjector(postRepositoryProvider, commentRepositoryProvider);
  }

  @Override
  public void injectMembers(ImagesPreviewViewModel instance) {
    // The two fields are set one after the other, and neither assignment reads the other field, so
    // their order has no effect.
    injectPostRepository(instance, postRepositoryProvider.get());
    injectCommentRepository(instance, commentRepositoryProvider.get());
  }

  public static void injectPostRepository(ImagesPreviewViewModel instance, PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectCommentRepository(ImagesPreviewViewModel instance, CommentRepository commentRepository) {
    instance.commentRepository = commentRepository;
  }
}
