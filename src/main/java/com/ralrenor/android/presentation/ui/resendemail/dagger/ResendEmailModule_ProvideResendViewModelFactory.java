/*
 * Wraps ResendEmailModule.provideResendViewModel as a javax.inject Provider. get first resolves a
 * ResendEmailViewModelFactory from the held provider, then delegates to the static
 * provideResendViewModel. The component skips the wrapper and calls that static method directly
 * with a factory already in hand.
 */
package com.ralrenor.android.presentation.ui.resendemail.dagger;

import com.ralrenor.android.presentation.ui.resendemail.ResendEmailViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResendEmailModule_ProvideResendViewModelFactory implements Provider<ResendEmailViewModel> {
    private final ResendEmailModule module;
    private final Provider<ResendEmailViewModelFactory> factoryProvider;

    public ResendEmailModule_ProvideResendViewModelFactory(ResendEmailModule module,
                                                           Provider<ResendEmailViewModelFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public ResendEmailViewModel get() {
        return provideResendViewModel(module, factoryProvider.get());
    }

    public static ResendEmailModule_ProvideResendViewModelFactory create(ResendEmailModule module,
                                                                         Provider<ResendEmailViewModelFactory> factoryProvider) {
        return new ResendEmailModule_ProvideResendViewModelFactory(module, factoryProvider);
    }

    public static ResendEmailViewModel provideResendViewModel(ResendEmailModule instance,
                                                              ResendEmailViewModelFactory factory) {
        // Rejects a null return from the module with a NullPointerException carrying this message,
        // so callers can rely on receiving a non-null view model.
        return Preconditions.checkNotNull(instance.provideResendViewModel(factory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
