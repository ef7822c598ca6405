/*
 * Adapts OnBoardingModule's provideBackendProvider method to a Provider. get delegates to the
 * static provideBackendProvider, which calls the module every time and rejects a null result.
 * Nothing is cached here; the component wraps this factory in DoubleCheck for that.
 */
package com.ralrenor.android.presentation.ui.onboarding.di;

import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideBackendProviderFactory implements Provider<BackendProviderRepository> {
  private final OnBoardingModule module;

  public OnBoardingModule_ProvideBackendProviderFactory(OnBoardingModule module) {
    this.module = module;
  }

  @Override
  public BackendProviderRepository get() {
    return provideBackendProvider(module);
  }

  public static OnBoardingModule_ProvideBackendProviderFactory create(OnBoardingModule module) {
    return new OnBoardingModule_ProvideBackendProviderFactory(module);
  }

  public static BackendProviderRepository provideBackendProvider(OnBoardingModule instance) {
    // A null return from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBackendProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
