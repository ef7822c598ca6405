/*
 * Supplies a RalreNorDatabase on each get() by calling DatabaseModule.provideDatabase through the
 * static helper, which also serves callers that hold only a module instance.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.RalreNorDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Provider<RalreNorDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public RalreNorDatabase get() {
    return provideDatabase(module);
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseFactory(module);
  }

  public static RalreNorDatabase provideDatabase(DatabaseModule instance) {
    RalreNorDatabase database = instance.provideDatabase();
    // A null from the module fails here with a NullPointerException, so no injection site ever
    // receives null.
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
