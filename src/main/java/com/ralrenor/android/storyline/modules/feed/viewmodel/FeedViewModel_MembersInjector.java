/*
 * A Dagger members injector for FeedViewModel. Each injectMembers call takes one PostRepository
 * from the provider and assigns it to the target's postRepository field through the static
 * injectPostRepository.
 */
package com.ralrenor.android.storyline.modules.feed.viewmodel;

import com.ralrenor.android.storyline.domain.repository.PostRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of a FeedViewModel from the providers given at construction.
 */
public final class FeedViewModel_MembersInjector implements MembersInjector<FeedViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  public FeedViewModel_MembersInjector(Provider<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  public static MembersInjector<FeedViewModel> create(Provider<PostRepository> postRepositoryProvider) {
    return new FeedViewModel_MembersInjector(postRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedViewModel instance) {
    injectPostRepository(instance, postRepositoryProvider.get());
  }

  public static void injectPostRepository(FeedViewModel instance, PostRepository postRepository) {
    // Public and static, so a subclass's injector can fill this field;
    // HashtagDetailViewModel_MembersInjector does this.
    instance.postRepository = postRepository;
  }
}
