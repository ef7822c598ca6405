/*
 * Sets the hash-tag repository on a HashtagViewModel, either from a held Provider through
 * injectMembers or directly through the static method. The storyline component calls that static
 * method for view models that extend HashtagViewModel.
 */
package com.ralrenor.android.storyline.base.viewmodel.hashtag;

import com.ralrenor.android.storyline.domain.repository.HashTagsRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HashtagViewModel_MembersInjector implements MembersInjector<HashtagViewModel> {
  /**
   * Queried once per injectMembers call; whether each call yields a fresh or a shared repository
   * depends on the provider supplied.
   */
  private final Provider<HashTagsRepository> hashTagsRepositoryProvider;

  public HashtagViewModel_MembersInjector(Provider<HashTagsRepository> hashTagsRepositoryProvider) {
    this.hashTagsRepositoryProvider = hashTagsRepositoryProvider;
  }

  public static MembersInjector<HashtagViewModel> create(
      Provider<HashTagsRepository> hashTagsRepositoryProvider) {
    return new HashtagViewModel_MembersInjector(hashTagsRepositoryProvider);
  }

  public static void injectHashTagsRepository(HashtagViewModel instance,
      HashTagsRepository hashTagsRepository) {
    // Assigns the field directly, so the field must stay non-private and visible from this
    // package.
    instance.hashTagsRepository = hashTagsRepository;
  }

  @Override
  public void injectMembers(HashtagViewModel instance) {
    injectHashTagsRepository(instance, hashTagsRepositoryProvider.get());
  }
}
