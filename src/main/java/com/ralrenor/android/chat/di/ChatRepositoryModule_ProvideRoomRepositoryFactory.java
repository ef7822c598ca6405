package com.ralrenor.android.chat.di;

import com.ralrenor.android.chat.domain.repository.RoomsRepository;
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao;

import h.b.b;

import j.a.a;

/**
 * Every get() fetches a RoomDao from roomDaoProvider and then builds through the module. No
 * repository is retained between calls.
 */
public final class ChatRepositoryModule_ProvideRoomRepositoryFactory implements a<RoomsRepository> {
  private final ChatRepositoryModule module;

  private final a<RoomDao> roomDaoProvider;

  public ChatRepositoryModule_ProvideRoomRepositoryFactory(ChatRepositoryModule module,
      a<RoomDao> roomDaoProvider) {
    this.module = module;
    this.roomDaoProvider = roomDaoProvider;
  }

  @Override
  public RoomsRepository get() {
    // The dao is fetched before the module call, so its failures come first.
    return provideRoomRepository(module, roomDaoProvider.get());
  }

  public static ChatRepositoryModule_ProvideRoomRepositoryFactory create(ChatRepositoryModule module,
      a<RoomDao> roomDaoProvider) {
    return new ChatRepositoryModule_ProvideRoomRepositoryFactory(module, roomDaoProvider);
  }

  /**
   * Static form for callers that already hold a RoomDao.
   */
  public static RoomsRepository provideRoomRepository(ChatRepositoryModule instance,
      RoomDao roomDao) {
    return b.c(instance.provideRoomRepository(roomDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
