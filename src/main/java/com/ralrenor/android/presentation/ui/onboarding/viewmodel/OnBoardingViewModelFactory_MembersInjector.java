/*
 * Fills the two repository fields of an OnBoardingViewModelFactory by direct assignment, so those
 * fields must be visible within this package. injectMembers pulls one value from each provider and
 * sets both fields. The static inject methods let a caller that already holds the values, such as
 * the onboarding component, set them without building an injector.
 */
package com.ralrenor.android.presentation.ui.onboarding.viewmodel;

import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingViewModelFactory_MembersInjector implements MembersInjector<OnBoardingViewModelFactory> {
  private final Provider<BackendProviderRepository> backendProviderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OnBoardingViewModelFactory_MembersInjector(
      Provider<BackendProviderRepository> backendProviderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.backendProviderRepositoryProvider = backendProviderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OnBoardingViewModelFactory> create(
      Provider<BackendProviderRepository> backendProviderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OnBoardingViewModelFactory_MembersInjector(backendProviderRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingViewModelFactory instance) {
    // The backend repository is requested and set before the user repository; each get may create
    // a new instance unless the provider caches.
    injectBackendProviderRepository(instance, backendProviderRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectBackendProviderRepository(OnBoardingViewModelFactory instance,
      BackendProviderRepository backendProviderRepository) {
    // Overwrites any value already in the field, and a null argument is stored as is.
    instance.backendProviderRepository = backendProviderRepository;
  }

  public static void injectUserRepository(OnBoardingViewModelFactory instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
