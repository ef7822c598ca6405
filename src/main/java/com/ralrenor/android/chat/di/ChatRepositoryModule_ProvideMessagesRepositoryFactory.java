/*
 * Supplies MessagesRepository by first drawing a MessageDao from its provider and then passing it
 * to the module's provideMessagesRepository. Nothing is cached, so every get() repeats both steps.
 * A null repository from the module ends in a NullPointerException.
 */
package com.ralrenor.android.chat.di;

import com.ralrenor.android.chat.domain.repository.MessagesRepository;
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepositoryModule_ProvideMessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final ChatRepositoryModule module;

  private final Provider<MessageDao> messageDaoProvider;

  public ChatRepositoryModule_ProvideMessagesRepositoryFactory(ChatRepositoryModule module,
      Provider<MessageDao> messageDaoProvider) {
    this.module = module;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public MessagesRepository get() {
    // The DAO is fetched from its provider before the module method runs, so an error in supplying
    // the DAO surfaces here, ahead of any repository code.
    return provideMessagesRepository(module, messageDaoProvider.get());
  }

  public static ChatRepositoryModule_ProvideMessagesRepositoryFactory create(ChatRepositoryModule module,
      Provider<MessageDao> messageDaoProvider) {
    return new ChatRepositoryModule_ProvideMessagesRepositoryFactory(module, messageDaoProvider);
  }

  public static MessagesRepository provideMessagesRepository(ChatRepositoryModule instance,
      MessageDao messageDao) {
    // Static so callers holding a module and a DAO can get a null-checked repository without
    // building this factory.
    return Preconditions.checkNotNull(instance.provideMessagesRepository(messageDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
