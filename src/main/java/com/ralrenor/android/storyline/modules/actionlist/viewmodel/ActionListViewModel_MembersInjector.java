package com.ralrenor.android.storyline.modules.actionlist.viewmodel;

import com.ralrenor.android.storyline.domain.repository.PostRepository;

import h.a;

/**
 * Assigns ActionListViewModel's repository field directly, so that field must stay non-private and
 * writable from this package.
 */
public final class ActionListViewModel_MembersInjector implements a<ActionListViewModel> {
  private final j.a.a<PostRepository> postRepositoryProvider;

  public ActionListViewModel_MembersInjector(
      j.a.a<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  public static a<ActionListViewModel> create(
      j.a.a<PostRepository> postRepositoryProvider) {
    return new ActionListViewModel_MembersInjector(postRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionListViewModel instance) {
    // The provider is asked again on every injection.
    injectPostRepository(instance, postRepositoryProvider.get());
  }

  public static void injectPostRepository(ActionListViewModel instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }
}
