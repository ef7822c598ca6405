/*
 * Assigns a UserRepository to SetUserAvatarInteractorImpl's package-private repository field.
 * create and the constructor only keep the provider. injectMembers fetches a repository from the
 * provider each time it is called. injectRepository writes a given repository straight into the
 * field, replacing any earlier value.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUserAvatar;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetUserAvatarInteractorImpl_MembersInjector implements MembersInjector<SetUserAvatarInteractorImpl> {

  private final Provider<UserRepository> repositoryProvider;

  public SetUserAvatarInteractorImpl_MembersInjector(Provider<UserRepository> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;

  }

  public static MembersInjector<SetUserAvatarInteractorImpl> create(Provider<UserRepository> repositoryProvider) {

    return new SetUserAvatarInteractorImpl_MembersInjector(repositoryProvider);

  }

  public static void injectRepository(SetUserAvatarInteractorImpl instance, UserRepository repository) {

    instance.repository = repository;

  }

  @Override
  public void injectMembers(SetUserAvatarInteractorImpl instance) {

      injectRepository(instance, repositoryProvider.get());

  }
}
