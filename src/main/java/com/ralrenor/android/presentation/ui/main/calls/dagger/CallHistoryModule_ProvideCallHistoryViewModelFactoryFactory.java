/*
 * Adapts CallHistoryModule.provideCallHistoryViewModelFactory to a Provider, turning a
 * CallsInteractor into the CallsHistoryViewModelFactory that the view-model provider consumes.
 * get() resolves the interactor from its provider on each call and hands it to the module. The
 * static method lets a component pass an interactor it already holds. A null from the module is
 * rejected with a NullPointerException rather than returned.
 */
package com.ralrenor.android.presentation.ui.main.calls.dagger;

import com.ralrenor.android.domain.interactors.calls.CallsInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallHistoryModule_ProvideCallHistoryViewModelFactoryFactory
    implements Provider {
  private final CallHistoryModule module;

  private final Provider<CallsInteractor> callsInteractorProvider;

  public CallHistoryModule_ProvideCallHistoryViewModelFactoryFactory(CallHistoryModule module,
      Provider<CallsInteractor> callsInteractorProvider) {
    this.module = module;
    this.callsInteractorProvider = callsInteractorProvider;
  }

  public static CallHistoryModule_ProvideCallHistoryViewModelFactoryFactory create(
      CallHistoryModule module, Provider<CallsInteractor> callsInteractorProvider) {
    return new CallHistoryModule_ProvideCallHistoryViewModelFactoryFactory(module, callsInteractorProvider);
  }

  public static CallsHistoryViewModelFactory provideCallHistoryViewModelFactory(
      CallHistoryModule instance, CallsInteractor callsInteractor) {
    return Preconditions.checkNotNull(instance.provideCallHistoryViewModelFactory(callsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CallsHistoryViewModelFactory get() {
    return provideCallHistoryViewModelFactory(module, callsInteractorProvider.get());
  }
}
