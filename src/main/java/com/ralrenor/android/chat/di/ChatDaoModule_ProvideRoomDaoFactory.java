/*
 * Supplies RoomDao by calling provideRoomDao on its ChatDaoModule each time get() runs, caching
 * nothing. A null return from the module is rejected with a NullPointerException carrying the
 * message below.
 */
package com.ralrenor.android.chat.di;

import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ChatDaoModule_ProvideRoomDaoFactory implements Factory<RoomDao> {
  private final ChatDaoModule module;

  public ChatDaoModule_ProvideRoomDaoFactory(ChatDaoModule module) {
    this.module = module;
  }

  @Override
  public RoomDao get() {
    return provideRoomDao(module);
  }

  public static ChatDaoModule_ProvideRoomDaoFactory create(ChatDaoModule module) {
    return new ChatDaoModule_ProvideRoomDaoFactory(module);
  }

  public static RoomDao provideRoomDao(ChatDaoModule instance) {
    return Preconditions.checkNotNull(instance.provideRoomDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
