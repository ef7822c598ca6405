/*
 * Wraps DaoModule.provideKeyValueDao as a Provider; DaggerRepositoryComponent places it inside
 * DoubleCheck, which limits module calls to one per component.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.KeyValueDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideKeyValueDaoFactory implements Provider<KeyValueDao> {
  private final DaoModule module;

  public DaoModule_ProvideKeyValueDaoFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public KeyValueDao get() {
    return provideKeyValueDao(module);
  }

  public static DaoModule_ProvideKeyValueDaoFactory create(DaoModule module) {
    return new DaoModule_ProvideKeyValueDaoFactory(module);
  }

  /**
   * A null from provideKeyValueDao throws NullPointerException here, so the repositories fed by
   * this DAO never receive null.
   */
  public static KeyValueDao provideKeyValueDao(DaoModule instance) {
    return Preconditions.checkNotNull(instance.provideKeyValueDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
