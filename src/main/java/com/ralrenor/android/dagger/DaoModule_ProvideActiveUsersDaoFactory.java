/*
 * Turns DaoModule.provideActiveUsersDao into a Provider. Each get() calls the module again,
 * because this factory keeps no instance of its own.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.ActiveUsersDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideActiveUsersDaoFactory implements Provider<ActiveUsersDao> {
  private final DaoModule module;

  public DaoModule_ProvideActiveUsersDaoFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public ActiveUsersDao get() {
    return provideActiveUsersDao(module);
  }

  public static DaoModule_ProvideActiveUsersDaoFactory create(DaoModule module) {
    return new DaoModule_ProvideActiveUsersDaoFactory(module);
  }

  /**
   * Checks the module's result: a null ActiveUsersDao throws NullPointerException with the given
   * message instead of being returned.
   */
  public static ActiveUsersDao provideActiveUsersDao(DaoModule instance) {
    return Preconditions.checkNotNull(instance.provideActiveUsersDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
