/*
 * Fills three repository fields of a CreatePostViewModel from their providers. The hash-tag
 * repository is set through HashtagViewModel_MembersInjector's static setter, which accepts this
 * view model. The post and private-spaces repositories are set by this class's own static setters.
 * create and the constructor only store the providers, and no repository is requested until
 * injectMembers runs.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel;

import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository;
import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel_MembersInjector;
import com.ralrenor.android.storyline.domain.repository.HashTagsRepository;
import com.ralrenor.android.storyline.domain.repository.PostRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreatePostViewModel_MembersInjector implements MembersInjector<CreatePostViewModel> {
  private final Provider<HashTagsRepository> hashTagsRepositoryProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<PrivateSpacesRepository> privateSpacesRepositoryProvider;

  public CreatePostViewModel_MembersInjector(
      Provider<HashTagsRepository> hashTagsRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<PrivateSpacesRepository> privateSpacesRepositoryProvider) {
    this.hashTagsRepositoryProvider = hashTagsRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.privateSpacesRepositoryProvider = privateSpacesRepositoryProvider;
  }

  public static MembersInjector<CreatePostViewModel> create(
      Provider<HashTagsRepository> hashTagsRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<PrivateSpacesRepository> privateSpacesRepositoryProvider) {
    return new CreatePostViewModel_MembersInjector(hashTagsRepositoryProvider, postRepositoryProvider, privateSpacesRepositoryProvider);
  }

  @Override
  public void injectMembers(CreatePostViewModel instance) {
    // Each provider is queried once per call, in this order. The view model's repository fields
    // stay unset until this method returns.
    HashtagViewModel_MembersInjector.injectHashTagsRepository(instance, hashTagsRepositoryProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectPrivateSpacesRepository(instance, privateSpacesRepositoryProvider.get());
  }

  public static void injectPostRepository(CreatePostViewModel instance,
      PostRepository postRepository) {
    // Direct field write, so the field must be visible from this package.
    instance.postRepository = postRepository;
  }

  public static void injectPrivateSpacesRepository(CreatePostViewModel instance,
      PrivateSpacesRepository privateSpacesRepository) {
    // Direct field write with no null check, so a null from the provider is stored as is.
    instance.privateSpacesRepository = privateSpacesRepository;
  }
}
