/*
 * Wraps ResendEmailModule.provideResendViewModelFactory as a Provider of
 * ResendEmailViewModelFactory. get resolves a UserRepository from the held provider and passes it,
 * together with the module, to the static provideResendViewModelFactory. The component bypasses
 * this class and calls the static method directly, after null-checking the repository itself.
 */
package com.ralrenor.android.presentation.ui.resendemail.dagger;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResendEmailModule_ProvideResendViewModelFactoryFactory implements Provider<ResendEmailViewModelFactory> {
    private final ResendEmailModule module;
    private final Provider<UserRepository> userRepositoryProvider;

    public ResendEmailModule_ProvideResendViewModelFactoryFactory(ResendEmailModule module,
                                                                  Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ResendEmailViewModelFactory get() {
        // The repository provider is consulted again on every get call; nothing is kept between
        // calls here.
        return provideResendViewModelFactory(module, userRepositoryProvider.get());
    }

    public static ResendEmailModule_ProvideResendViewModelFactoryFactory create(ResendEmailModule module,
                                                                                Provider<UserRepository> userRepositoryProvider) {
        return new ResendEmailModule_ProvideResendViewModelFactoryFactory(module, userRepositoryProvider);
    }

    public static ResendEmailViewModelFactory provideResendViewModelFactory(ResendEmailModule instance,
                                                                            UserRepository userRepository) {
        // A null factory returned by the module ends in a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideResendViewModelFactory(userRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
