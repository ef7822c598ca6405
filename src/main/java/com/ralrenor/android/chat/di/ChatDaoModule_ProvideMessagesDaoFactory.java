/*
 * Supplies MessageDao to the dependency graph by calling provideMessagesDao on the ChatDaoModule
 * it holds. get() keeps no cached value, so each call asks the module again, and a null result
 * becomes a NullPointerException with the message shown.
 */
package com.ralrenor.android.chat.di;

import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ChatDaoModule_ProvideMessagesDaoFactory implements Factory<MessageDao> {
  private final ChatDaoModule module;

  public ChatDaoModule_ProvideMessagesDaoFactory(ChatDaoModule module) {
    this.module = module;
  }

  @Override
  public MessageDao get() {
    return provideMessagesDao(module);
  }

  public static ChatDaoModule_ProvideMessagesDaoFactory create(ChatDaoModule module) {
    return new ChatDaoModule_ProvideMessagesDaoFactory(module);
  }

  public static MessageDao provideMessagesDao(ChatDaoModule instance) {
    return Preconditions.checkNotNull(instance.provideMessagesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
