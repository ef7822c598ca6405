package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.BlockedUsersDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() returns whatever DaoModule.provideChatRoomsListDao() produces, typed as
 * BlockedUsersDao. No instance is kept here.
 */
public final class DaoModule_ProvideChatRoomsListDaoFactory implements Provider<BlockedUsersDao> {
  private final DaoModule module;

  public DaoModule_ProvideChatRoomsListDaoFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public BlockedUsersDao get() {
    return provideChatRoomsListDao(module);
  }

  public static DaoModule_ProvideChatRoomsListDaoFactory create(DaoModule module) {
    return new DaoModule_ProvideChatRoomsListDaoFactory(module);
  }

  /**
   * A null result from the module throws NullPointerException instead of reaching the caller.
   */
  public static BlockedUsersDao provideChatRoomsListDao(DaoModule instance) {
    return Preconditions.checkNotNull(instance.provideChatRoomsListDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
