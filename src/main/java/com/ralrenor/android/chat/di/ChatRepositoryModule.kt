/*
 * Dagger module that builds the messages and rooms repositories from the chat URL and OkHttpClient
 * given at construction, plus a DAO taken from the graph.
 */
package com.ralrenor.android.chat.di

import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class ChatRepositoryModule(var urlChat: String, var client: OkHttpClient) {

    /**
     * Unscoped, so each injection builds a new repository, reading urlChat and client as they are
     * at that moment since both are var.
     */
    @Provides
    fun provideMessagesRepository(
        messageDao: MessageDao
    ): MessagesRepository {
        return MessagesRepository(urlChat, client, messageDao)
    }

    @Provides
    fun provideRoomRepository(roomDao: RoomDao): RoomsRepository {
        return RoomsRepository(urlChat, client, roomDao)
    }
}
