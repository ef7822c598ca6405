/*
 * Injects a UserRepository into a SuggestionsInteractor's repository field, reading the value from
 * a stored Provider each time injectMembers runs. injectRepository is the shared assignment step
 * and can also be called directly.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SuggestionsInteractor_MembersInjector implements MembersInjector<SuggestionsInteractor> {
  private final Provider<UserRepository> repositoryProvider;

  /**
   * The provider is kept unresolved here; nothing is fetched until an instance is injected.
   */
  public SuggestionsInteractor_MembersInjector(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SuggestionsInteractor> create(
      Provider<UserRepository> repositoryProvider) {
    return new SuggestionsInteractor_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SuggestionsInteractor instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SuggestionsInteractor instance,
      UserRepository repository) {
    instance.repository = repository;
  }
}
