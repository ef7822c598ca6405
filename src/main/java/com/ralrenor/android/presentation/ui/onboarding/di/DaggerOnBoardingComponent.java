/*
 * Wires the onboarding object graph. The builder collects the modules, and initialize builds three
 * providers, each wrapped in DoubleCheck so that each dependency is created at most once per
 * component. inject then fills the two repository fields of an OnBoardingViewModelFactory from
 * those providers. The user repository provider depends on the key-value DAO provider, so the DAO
 * provider is built first.
 */
package com.ralrenor.android.presentation.ui.onboarding.di;

import com.ralrenor.android.dagger.DaoModule;
import com.ralrenor.android.dagger.DaoModule_ProvideKeyValueDaoFactory;
import com.ralrenor.android.dagger.DatabaseModule;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;
import com.ralrenor.android.data.room.db.KeyValueDao;
import com.ralrenor.android.presentation.ui.onboarding.viewmodel.OnBoardingViewModelFactory;
import com.ralrenor.android.presentation.ui.onboarding.viewmodel.OnBoardingViewModelFactory_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOnBoardingComponent implements OnBoardingComponent {
  private Provider<BackendProviderRepository> provideBackendProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<KeyValueDao> provideKeyValueDaoProvider;

  private DaggerOnBoardingComponent(OnBoardingModule onBoardingModuleParam,
      DaoModule daoModuleParam) {

    initialize(onBoardingModuleParam, daoModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final OnBoardingModule onBoardingModuleParam,
      final DaoModule daoModuleParam) {
    this.provideBackendProvider = DoubleCheck.provider(OnBoardingModule_ProvideBackendProviderFactory.create(onBoardingModuleParam));
    // This must be assigned before the next line reads it; in the other order, the user repository
    // factory would capture a null provider.
    this.provideKeyValueDaoProvider = DoubleCheck.provider(DaoModule_ProvideKeyValueDaoFactory.create(daoModuleParam));
    this.provideUserRepositoryProvider = DoubleCheck.provider(OnBoardingModule_ProvideUserRepositoryFactory.create(onBoardingModuleParam, provideKeyValueDaoProvider));
  }

  @Override
  public void inject(OnBoardingViewModelFactory onBoardingViewModelFactory) {
    injectOnBoardingViewModelFactory(onBoardingViewModelFactory);
  }

  private OnBoardingViewModelFactory injectOnBoardingViewModelFactory(
      OnBoardingViewModelFactory instance) {
    // Each get returns the instance cached by DoubleCheck, so every factory injected by one
    // component shares the same two repositories.
    OnBoardingViewModelFactory_MembersInjector.injectBackendProviderRepository(instance, provideBackendProvider.get());
    OnBoardingViewModelFactory_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private OnBoardingModule onBoardingModule;

    private DaoModule daoModule;

    private Builder() {
    }

    public OnBoardingComponent build() {
      // OnBoardingModule is optional; if none was supplied, a default instance is made with its
      // no-argument constructor.
      if(onBoardingModule == null) {
        this.onBoardingModule = new OnBoardingModule();
      }
      // DaoModule has no default, so build throws IllegalStateException if daoModule was never
      // called.
      Preconditions.checkBuilderRequirement(daoModule, DaoModule.class);
      return new DaggerOnBoardingComponent(onBoardingModule, daoModule);
    }

    public Builder onBoardingModule(OnBoardingModule onBoardingModule) {
      // Passing null fails here with NullPointerException rather than later at build time.
      this.onBoardingModule = Preconditions.checkNotNull(onBoardingModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Only checks for null; the module is then discarded and has no effect on the graph.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
