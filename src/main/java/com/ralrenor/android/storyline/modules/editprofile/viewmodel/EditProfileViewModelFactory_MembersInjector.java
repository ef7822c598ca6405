/*
 * A Dagger members injector for EditProfileViewModelFactory. Each injectMembers call takes one
 * ProfileRepository from the provider and hands it to injectProfileRepository, which assigns the
 * factory's profileRepository field directly. That field must therefore be reachable from this
 * package.
 */
package com.ralrenor.android.storyline.modules.editprofile.viewmodel;

import com.ralrenor.android.storyline.domain.repository.ProfileRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of a EditProfileViewModelFactory from the providers given at construction.
 */
public final class EditProfileViewModelFactory_MembersInjector implements MembersInjector<EditProfileViewModelFactory> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public EditProfileViewModelFactory_MembersInjector(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<EditProfileViewModelFactory> create(Provider<ProfileRepository> profileRepositoryProvider) {
    return new EditProfileViewModelFactory_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(EditProfileViewModelFactory instance) {
    // get() runs on every injection, so each instance gets whatever the provider yields at that
    // moment, shared or new.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  public static void injectProfileRepository(EditProfileViewModelFactory instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
