/*
 * Assigns a UserRepository to SetNameInteractorImpl's package-private repository field. create and
 * the constructor only keep the provider. injectMembers asks the provider for a value on each
 * call, so whether instances share one repository depends on the provider's binding.
 * injectRepository writes a given value directly into the field.
 */
package com.ralrenor.android.domain.interactors.myprofile.setName;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetNameInteractorImpl_MembersInjector implements MembersInjector<SetNameInteractorImpl> {

  private final Provider<UserRepository> repositoryProvider;

  public SetNameInteractorImpl_MembersInjector(Provider<UserRepository> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SetNameInteractorImpl> create(Provider<UserRepository> repositoryProvider) {

    return new SetNameInteractorImpl_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(SetNameInteractorImpl instance, UserRepository repository) {

    instance.repository = repository;
  }

  @Override
  public void injectMembers(SetNameInteractorImpl instance) {

    injectRepository(instance, repositoryProvider.get());
  }
}
