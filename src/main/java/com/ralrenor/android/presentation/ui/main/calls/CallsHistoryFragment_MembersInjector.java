/*
 * Sets the viewModel field of a CallsHistoryFragment. injectMembers takes a value from the
 * provider on each call, while the static injectViewModel lets a component assign an instance it
 * built itself, as DaggerCallHistoryComponent does. The field is written directly, so it cannot be
 * private.
 */
package com.ralrenor.android.presentation.ui.main.calls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallsHistoryFragment_MembersInjector implements MembersInjector<CallsHistoryFragment> {

  private final Provider<CallsHistoryViewModel> viewModelProvider;

  public CallsHistoryFragment_MembersInjector(Provider<CallsHistoryViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CallsHistoryFragment> create(
      Provider<CallsHistoryViewModel> viewModelProvider) {
    return new CallsHistoryFragment_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(CallsHistoryFragment instance, CallsHistoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(CallsHistoryFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
