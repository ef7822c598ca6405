/*
 * Dagger members injector that sets ProfileViewModelFactory's profileRepository field from the
 * provider's value each time injectMembers runs. The static injectProfileRepository makes that one
 * assignment for a caller already holding a repository.
 */
package com.ralrenor.android.storyline.modules.profile.viewmodel;

import com.ralrenor.android.storyline.domain.repository.ProfileRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of a ProfileViewModelFactory from the providers given at construction.
 */
public final class ProfileViewModelFactory_MembersInjector implements MembersInjector<ProfileViewModelFactory> {
  /**
   * get() is called at every injection, so an unscoped provider gives each factory its own
   * repository.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileViewModelFactory_MembersInjector(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ProfileViewModelFactory> create(Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileViewModelFactory_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileViewModelFactory instance) {
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  public static void injectProfileRepository(ProfileViewModelFactory instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
