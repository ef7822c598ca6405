/*
 * Provides one RalreNorDatabase from DatabaseModule: build supplies a default module when none was
 * set, initialize wraps the module's factory in DoubleCheck, and getDatabase returns the cached
 * instance.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.RalreNorDatabase;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Component that exposes RalreNorDatabase from DatabaseModule. It is built only through Builder or
 * create().
 */
public final class DaggerDatabaseComponent implements DatabaseComponent {
  private Provider<RalreNorDatabase> provideDatabaseProvider;

  private DaggerDatabaseComponent(DatabaseModule databaseModuleParam) {

    initialize(databaseModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DatabaseComponent create() {
    return new Builder().build();
  }

  private void initialize(final DatabaseModule databaseModuleParam) {

    // The first getDatabase call creates the database through the module, and later calls from any
    // thread get that same instance.
    this.provideDatabaseProvider =
        DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam));
  }

  @Override
  public RalreNorDatabase getDatabase() {
    return provideDatabaseProvider.get();
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private Builder() {}

    public Builder databaseModule(DatabaseModule databaseModule) {
      // A null module is rejected here instead of being silently replaced by the default in build.
      Preconditions.checkNotNull(databaseModule);
      this.databaseModule = databaseModule;
      return this;
    }

    public DatabaseComponent build() {
      // This default is what lets create() work without a module argument.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerDatabaseComponent(databaseModule);
    }
  }
}
