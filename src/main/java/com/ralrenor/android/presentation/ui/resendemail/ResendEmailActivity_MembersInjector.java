/*
 * Injects a ResendEmailViewModel into a ResendEmailActivity's viewModel field through Dagger's
 * MembersInjector. injectMembers asks the stored provider for a value on each call and hands it to
 * the static injectViewModel, which the component also calls directly without any provider.
 */
package com.ralrenor.android.presentation.ui.resendemail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResendEmailActivity_MembersInjector implements MembersInjector<ResendEmailActivity> {
    private final Provider<ResendEmailViewModel> viewModelProvider;

    public ResendEmailActivity_MembersInjector(Provider<ResendEmailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<ResendEmailActivity> create(
            Provider<ResendEmailViewModel> viewModelProvider) {
        return new ResendEmailActivity_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(ResendEmailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    public static void injectViewModel(ResendEmailActivity instance, ResendEmailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
