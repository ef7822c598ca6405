package com.ralrenor.android.storyline.domain.repository.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao
import com.commonsware.cwac.saferoom.SafeHelperFactory

/**
 * Abstract class representing the Storyline database, extending RoomDatabase.
 */
abstract class StorylineDatabase : RoomDatabase() {

    /**
     * Abstract method to access the CommentsDao.
     */
    abstract fun commentsDao(): CommentsDao

    /**
     * Abstract method to access the HashTagsDao.
     */
    abstract fun hashTagsDao(): HashTagsDao

    /**
     * Abstract method to access the PostsDao.
     */
    abstract fun postsDao(): PostsDao

    /**
     * Holds one database instance per process; every DAO getter goes through the same instance.
     */
    companion object {
        private const val DATABASE_NAME = "peldezo_storyline"
        internal lateinit var INSTANCE: StorylineDatabase

        /**
         * Get the singleton instance of the StorylineDatabase.
         *
         * @param context The application context.
         * @param keyDatabase The encryption key for the database.
         * @return The singleton instance of StorylineDatabase.
         */
        @Synchronized
        fun getAppDatabase(context: Context, keyDatabase: String): StorylineDatabase {
            // Only the first call builds the database. Later calls return the existing instance
            // and ignore their context and keyDatabase arguments.
            if (!::INSTANCE.isInitialized) {
                val passphrase: CharArray = keyDatabase.toCharArray()
                val factory = SafeHelperFactory(passphrase, null as String?)
                // A schema version change with no matching migration drops and recreates every
                // table, so all stored rows are lost.
                INSTANCE = Room.databaseBuilder(
                    context,
                    StorylineDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .openHelperFactory(factory)
                    .build()
            }
            return INSTANCE
        }
    }
}
