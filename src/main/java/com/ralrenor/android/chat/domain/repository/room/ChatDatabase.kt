/*
 * Declares the encrypted Room database that holds rooms and messages, and hands out one shared
 * instance of it. The first call to getChatDatabase builds the database through a
 * SafeHelperFactory keyed with the given passphrase. Every later call returns that same object and
 * ignores the key it is given. The registered type converters turn the entities' nested objects
 * into text columns so Room can store them.
 */
package com.ralrenor.android.chat.domain.repository.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.ralrenor.android.chat.domain.repository.room.converters.CallMessageConverter
import com.ralrenor.android.chat.domain.repository.room.converters.ContactListItemConverter
import com.ralrenor.android.chat.domain.repository.room.converters.FileConverter
import com.ralrenor.android.chat.domain.repository.room.converters.LastMessageConverter
import com.ralrenor.android.chat.domain.repository.room.converters.LocationConverter
import com.ralrenor.android.chat.domain.repository.room.converters.MentionConverter
import com.ralrenor.android.chat.domain.repository.room.converters.MetaUrlConverter
import com.ralrenor.android.chat.domain.repository.room.converters.StickerConverter
import com.ralrenor.android.chat.domain.repository.room.converters.SubscriptionConverter
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity

/**
 * The schema is at version 1 and is not exported. If the version changes with no migration, the
 * builder's destructive fallback drops the stored data.
 */
@Database(
    entities = [RoomEntity::class, MessageEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Room matches each converter listed here by its parameter and return types, not by its method
 * names.
 */
@TypeConverters(
    SubscriptionConverter::class,
    LastMessageConverter::class,
    CallMessageConverter::class,
    StickerConverter::class,
    MentionConverter::class,
    FileConverter::class,
    ContactListItemConverter::class,
    MetaUrlConverter::class,
    LocationConverter::class
)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun getRoomDao(): RoomDao

    abstract fun getMessageDao(): MessageDao

    val roomDao: RoomDao
        @JvmName("roomDao") get() = getRoomDao()

    val messageDao: MessageDao
        @JvmName("messageDao") get() = getMessageDao()

    companion object {

        private const val DATABASE_CHAT_NAME: String = "peldezo_chat"

        // This is assigned only inside getChatDatabase. Reading it earlier throws, which is why
        // the isInitialized check comes first.
        private lateinit var INSTANCE: ChatDatabase
        // @Synchronized stops two threads from both seeing INSTANCE unset and building two
        // databases.
        @Synchronized
        fun getChatDatabase(context: Context, keyDatabase: String): ChatDatabase {
            if (!::INSTANCE.isInitialized) {
                val keyDatabaseArray: CharArray = keyDatabase.toCharArray()
                // Encrypted open helper keyed with the database passphrase
                val databaseBuilderState = SafeHelperFactory(keyDatabaseArray, null)

                // When no migration path exists for a version change, Room deletes and recreates
                // the database instead of failing.
                val builder = Room.databaseBuilder(
                    context,
                    ChatDatabase::class.java, DATABASE_CHAT_NAME
                ).fallbackToDestructiveMigration()

                // The factory must be set before build() so that the opened database uses the
                // encrypted helper.
                builder.openHelperFactory(databaseBuilderState)
                INSTANCE = builder.build()
            }
            return INSTANCE
        }
    }


}
