/*
 * Connects a CallsHistoryFragment to its view model, using a CallHistoryModule and a
 * RepositoryComponent supplied through the builder. Each inject call builds the chain from
 * scratch: the repository component yields a CallsInteractor, the module turns it into a
 * CallsHistoryViewModelFactory, the module then produces the view model, and the injector writes
 * it into the fragment. Nothing is kept between injections, so each fragment triggers fresh calls
 * to the module.
 */
package com.ralrenor.android.presentation.ui.main.calls.dagger;

import com.ralrenor.android.dagger.RepositoryComponent;
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryFragment;
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryFragment_MembersInjector;
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryViewModel;

import dagger.internal.Preconditions;

public final class DaggerCallHistoryComponent implements CallHistoryComponent {
  private final RepositoryComponent repositoryComponent;

  private final CallHistoryModule callHistoryModule;

  /**
   * Private so instances come only from the builder, which has already checked both arguments.
   */
  private DaggerCallHistoryComponent(CallHistoryModule callHistoryModuleParam,
      RepositoryComponent repositoryComponentParam) {
    repositoryComponent = repositoryComponentParam;
    callHistoryModule = callHistoryModuleParam;
  }

  public static CallHistoryComponent.Builder builder() {
    return new Builder();
  }

  private CallsHistoryViewModel getCallsHistoryViewModel() {
    return CallHistoryModule_ProvideCallHistoryViewModelFactory.provideCallHistoryViewModel(callHistoryModule, getCallsHistoryViewModelFactory());
  }

  private CallsHistoryViewModelFactory getCallsHistoryViewModelFactory() {
    // A null interactor from the repository component stops injection with a NullPointerException
    // before it reaches the module.
    return CallHistoryModule_ProvideCallHistoryViewModelFactoryFactory.provideCallHistoryViewModelFactory(callHistoryModule, Preconditions.checkNotNull(repositoryComponent.provideCallsInteractor(), "Cannot return null from a non-@Nullable component method"));
  }

  private CallsHistoryFragment injectCallsHistoryFragment(CallsHistoryFragment instance) {
    CallsHistoryFragment_MembersInjector.injectViewModel(instance, getCallsHistoryViewModel());
    return instance;
  }

  @Override
  public void inject(CallsHistoryFragment callHistoryFragment) {
    injectCallsHistoryFragment(callHistoryFragment);
  }

  /**
   * Both dependencies must be set before build(); a missing one fails with an
   * IllegalStateException naming its class.
   */
  private static final class Builder implements CallHistoryComponent.Builder {
    private RepositoryComponent repositoryComponent;

    private CallHistoryModule callHistoryModule;

    @Override
    public CallHistoryComponent build() {
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(callHistoryModule, CallHistoryModule.class);
      return new DaggerCallHistoryComponent(callHistoryModule, repositoryComponent);
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent component) {
      // Null is refused when set, so build() sees null only when a setter was never called.
      this.repositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder callHistoryModule(CallHistoryModule callHistoryModule) {
      this.callHistoryModule = Preconditions.checkNotNull(callHistoryModule);
      return this;
    }
  }
}
