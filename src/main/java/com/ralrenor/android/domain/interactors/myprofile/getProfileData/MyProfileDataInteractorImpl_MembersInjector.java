/*
 * Dagger members injector that puts a UserRepository into the repository field of a
 * MyProfileDataInteractorImpl. Each injectMembers call asks the Provider for an instance and
 * passes it to the static injectRepository. That static method can also be called on its own with
 * a ready instance.
 */
package com.ralrenor.android.domain.interactors.myprofile.getProfileData;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyProfileDataInteractorImpl_MembersInjector implements
        MembersInjector<MyProfileDataInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public MyProfileDataInteractorImpl_MembersInjector(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyProfileDataInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new MyProfileDataInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyProfileDataInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      MyProfileDataInteractorImpl instance, UserRepository repository) {
    // Assigns the field directly, so repository must not be private.
    instance.repository = repository;
  }
}
