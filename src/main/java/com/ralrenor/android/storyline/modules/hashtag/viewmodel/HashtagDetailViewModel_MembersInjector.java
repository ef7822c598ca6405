/*
 * A Dagger members injector for HashtagDetailViewModel, which inherits postRepository from
 * FeedViewModel. injectMembers fills the inherited field through FeedViewModel_MembersInjector and
 * this class's own hashTagsRepository through the static method here. Each provider's get() runs
 * once per injectMembers call.
 */
package com.ralrenor.android.storyline.modules.hashtag.viewmodel;

import com.ralrenor.android.storyline.domain.repository.HashTagsRepository;
import com.ralrenor.android.storyline.domain.repository.PostRepository;
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModel_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of a HashtagDetailViewModel from the providers given at construction.
 */
public final class HashtagDetailViewModel_MembersInjector implements MembersInjector<HashtagDetailViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<HashTagsRepository> hashTagsRepositoryProvider;

  public HashtagDetailViewModel_MembersInjector(Provider<PostRepository> postRepositoryProvider,
      Provider<HashTagsRepository> hashTagsRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.hashTagsRepositoryProvider = hashTagsRepositoryProvider;
  }

  public static MembersInjector<HashtagDetailViewModel> create(Provider<PostRepository> postRepositoryProvider,
      Provider<HashTagsRepository> hashTagsRepositoryProvider) {
    return new HashtagDetailViewModel_MembersInjector(postRepositoryProvider, hashTagsRepositoryProvider);
  }

  @Override
  public void injectMembers(HashtagDetailViewModel instance) {
    // The superclass's field is filled first, then this class's own field.
    FeedViewModel_MembersInjector.injectPostRepository(instance, postRepositoryProvider.get());
    injectHashTagsRepository(instance, hashTagsRepositoryProvider.get());
  }

  public static void injectHashTagsRepository(HashtagDetailViewModel instance, HashTagsRepository hashTagsRepository) {
    // Can also be called alone on an existing instance to set just this field.
    instance.hashTagsRepository = hashTagsRepository;
  }
}
