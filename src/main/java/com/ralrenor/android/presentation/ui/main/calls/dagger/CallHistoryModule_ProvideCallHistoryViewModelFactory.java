/*
 * Adapts CallHistoryModule.provideCallHistoryViewModel to a Provider. get() first takes a
 * CallsHistoryViewModelFactory from the injected provider, then asks the module for the view
 * model. The static method does the same with arguments already in hand, and throws a
 * NullPointerException with the given message if the module returns null. This class caches
 * nothing, so every get() reaches the module again.
 */
package com.ralrenor.android.presentation.ui.main.calls.dagger;

import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallHistoryModule_ProvideCallHistoryViewModelFactory
    implements Provider {
  private final CallHistoryModule module;

  private final Provider<CallsHistoryViewModelFactory> factoryProvider;

  public CallHistoryModule_ProvideCallHistoryViewModelFactory(CallHistoryModule module,
      Provider<CallsHistoryViewModelFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static CallHistoryModule_ProvideCallHistoryViewModelFactory create(
      CallHistoryModule module, Provider<CallsHistoryViewModelFactory> factoryProvider) {
    return new CallHistoryModule_ProvideCallHistoryViewModelFactory(module, factoryProvider);
  }

  public static CallsHistoryViewModel provideCallHistoryViewModel(
      CallHistoryModule instance, CallsHistoryViewModelFactory factory) {
    return Preconditions.checkNotNull(instance.provideCallHistoryViewModel(factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CallsHistoryViewModel get() {
    return provideCallHistoryViewModel(module, factoryProvider.get());
  }
}
