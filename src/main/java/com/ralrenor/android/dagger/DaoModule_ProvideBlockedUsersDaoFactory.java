/*
 * A Dagger provider that asks DaoModule for the blocked-users DAO on each request and refuses a
 * null result.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.BlockedUsersDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() returns whatever DaoModule.provideBlockedUsersDao() produces, typed as
 * BlockedUsersDao. No instance is kept here.
 */
public final class DaoModule_ProvideBlockedUsersDaoFactory implements Provider<BlockedUsersDao> {
  private final DaoModule module;

  public DaoModule_ProvideBlockedUsersDaoFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public BlockedUsersDao get() {
    return provideBlockedUsersDao(module);
  }

  public static DaoModule_ProvideBlockedUsersDaoFactory create(DaoModule module) {
    return new DaoModule_ProvideBlockedUsersDaoFactory(module);
  }

  public static BlockedUsersDao provideBlockedUsersDao(DaoModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(instance.provideBlockedUsersDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
