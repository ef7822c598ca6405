/*
 * Builds the object graph for the resend-email screen. The nested Builder collects a
 * RepositoryComponent and a ResendEmailModule, and build checks that both were set. After that,
 * inject fills the activity's viewModel field. Nothing is cached: each inject call asks the
 * repository component for a UserRepository, has the module turn it into a
 * ResendEmailViewModelFactory, has the module turn that factory into the view model, and writes
 * the result into the activity.
 */
package com.ralrenor.android.presentation.ui.resendemail.dagger;

import com.ralrenor.android.dagger.RepositoryComponent;
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailActivity;
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailActivity_MembersInjector;
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailViewModel;

import dagger.internal.Preconditions;

public final class DaggerResendEmailComponent implements ResendEmailComponent {
    private final RepositoryComponent repositoryComponent;
    private final ResendEmailModule resendEmailModule;

    private DaggerResendEmailComponent(ResendEmailModule resendEmailModuleParam, RepositoryComponent repositoryComponentParam) {
        repositoryComponent = repositoryComponentParam;
        resendEmailModule = resendEmailModuleParam;
    }

    public static ResendEmailComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ResendEmailActivity activity) {
        injectResendEmailActivity(activity);
    }

    /**
     * Calls getResendEmailViewModelFactory anew each time, so nothing is shared between inject
     * calls at this level.
     */
    private ResendEmailViewModel getResendEmailViewModel() {
        return ResendEmailModule_ProvideResendViewModelFactory.provideResendViewModel(resendEmailModule, getResendEmailViewModelFactory());
    }

    private ResendEmailViewModelFactory getResendEmailViewModelFactory() {
        // A null UserRepository from the repository component fails here with a
        // NullPointerException carrying the quoted message, before the module ever sees it.
        return ResendEmailModule_ProvideResendViewModelFactoryFactory.provideResendViewModelFactory(resendEmailModule, Preconditions.checkNotNull(repositoryComponent.provideUserRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private ResendEmailActivity injectResendEmailActivity(ResendEmailActivity instance) {
        ResendEmailActivity_MembersInjector.injectViewModel(instance, getResendEmailViewModel());
        return instance;
    }

    private static final class Builder implements ResendEmailComponent.Builder {
        private RepositoryComponent repositoryComponent;
        private ResendEmailModule resendEmailModule;

        @Override
        public ResendEmailComponent build() {
            // Throws IllegalStateException naming the missing class if either setter was never
            // called; the order in which the two setters were called does not matter.
            Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
            Preconditions.checkBuilderRequirement(resendEmailModule, ResendEmailModule.class);
            return new DaggerResendEmailComponent(resendEmailModule, repositoryComponent);
        }

        @Override
        public Builder repositoryComponent(RepositoryComponent component) {
            Preconditions.checkNotNull(component);
            this.repositoryComponent = component;
            return this;
        }

        @Override
        public Builder resendEmailModule(ResendEmailModule module) {
            Preconditions.checkNotNull(module);
            this.resendEmailModule = module;
            return this;
        }
    }
}
