/*
 * Wires the UserRepository dependency into CheckPhoneContactsOnRalreNorInteractorImpl by field
 * assignment. create and the constructor are equivalent ways to build the injector around a
 * Provider; injectMembers reads the provider once per call and delegates to injectRepository.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckPhoneContactsOnRalreNorInteractorImpl_MembersInjector implements MembersInjector<CheckPhoneContactsOnRalreNorInteractorImpl> {
  /**
   * A Provider is held rather than a repository itself, so the lookup is deferred until
   * injectMembers runs.
   */
  private final Provider<UserRepository> repositoryProvider;

  public CheckPhoneContactsOnRalreNorInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CheckPhoneContactsOnRalreNorInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new CheckPhoneContactsOnRalreNorInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CheckPhoneContactsOnRalreNorInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CheckPhoneContactsOnRalreNorInteractorImpl instance,
      UserRepository repository) {
    instance.repository = repository;
  }
}
