package com.ralrenor.android.dagger;

import android.content.Context;

import h.b.b;

import j.a.a;

/**
 * Application-level component that exposes the Context from ApplicationModule. Instances come only
 * from Builder.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private a<Context> provideContextProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationModule applicationModuleParam) {

    this.provideContextProvider =
        h.b.a.a(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  /**
   * build() never creates a module itself, so applicationModule must be set first. Unlike the
   * database component, there is no create() shortcut.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      b.b(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }

    public ApplicationComponent build() {
      b.a(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
