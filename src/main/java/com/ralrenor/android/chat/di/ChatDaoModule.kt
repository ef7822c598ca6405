/*
 * Dagger module that exposes the DAOs of the ChatDatabase passed to its constructor.
 */
package com.ralrenor.android.chat.di

import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ChatDaoModule(val chatDatabase: ChatDatabase) {

    /**
     * Singleton scope makes the component hand out one shared instance of each DAO.
     */
    @Singleton
    @Provides
    fun provideMessagesDao(): MessageDao {
        return chatDatabase.messageDao
    }

    @Singleton
    @Provides
    fun provideRoomDao(): RoomDao {
        return chatDatabase.roomDao
    }
}
