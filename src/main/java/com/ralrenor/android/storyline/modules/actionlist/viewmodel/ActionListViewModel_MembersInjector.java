/*
 * Sets the PostRepository field of an ActionListViewModel. injectMembers takes one instance from
 * the provider on each call and hands it to the static setter, which other code can also call with
 * a repository of its own.
 */
package com.ralrenor.android.storyline.modules.actionlist.viewmodel;

import com.ralrenor.android.storyline.domain.repository.PostRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActionListViewModel_MembersInjector implements MembersInjector<ActionListViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  public ActionListViewModel_MembersInjector(
      Provider<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  public static MembersInjector<ActionListViewModel> create(
      Provider<PostRepository> postRepositoryProvider) {
    return new ActionListViewModel_MembersInjector(postRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionListViewModel instance) {
    // get runs on every injection, so sharing across view models follows the provider's scope.
    injectPostRepository(instance, postRepositoryProvider.get());
  }

  public static void injectPostRepository(ActionListViewModel instance,
      PostRepository postRepository) {
    // Writes the package-visible field directly, with no null check.
    instance.postRepository = postRepository;
  }
}
