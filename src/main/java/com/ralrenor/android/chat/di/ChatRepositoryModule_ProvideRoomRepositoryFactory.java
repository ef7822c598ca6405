/*
 * Supplies RoomsRepository by taking a RoomDao from its provider and handing it to the module's
 * provideRoomRepository. The factory stores only the module and the provider, so every get() asks
 * both again. A null result from the module is refused with a NullPointerException.
 */
package com.ralrenor.android.chat.di;

import com.ralrenor.android.chat.domain.repository.RoomsRepository;
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepositoryModule_ProvideRoomRepositoryFactory implements Factory<RoomsRepository> {
  private final ChatRepositoryModule module;

  private final Provider<RoomDao> roomDaoProvider;

  public ChatRepositoryModule_ProvideRoomRepositoryFactory(ChatRepositoryModule module,
      Provider<RoomDao> roomDaoProvider) {
    this.module = module;
    this.roomDaoProvider = roomDaoProvider;
  }

  @Override
  public RoomsRepository get() {
    // The provider is asked first; its RoomDao is then the sole argument to the module method.
    return provideRoomRepository(module, roomDaoProvider.get());
  }

  public static ChatRepositoryModule_ProvideRoomRepositoryFactory create(ChatRepositoryModule module,
      Provider<RoomDao> roomDaoProvider) {
    return new ChatRepositoryModule_ProvideRoomRepositoryFactory(module, roomDaoProvider);
  }

  public static RoomsRepository provideRoomRepository(ChatRepositoryModule instance,
      RoomDao roomDao) {
    return Preconditions.checkNotNull(instance.provideRoomRepository(roomDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
