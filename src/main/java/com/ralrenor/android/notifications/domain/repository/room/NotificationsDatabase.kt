/*
 * Builds one SQLCipher-encrypted Room database for notification entities, storing payload and map
 * columns through the two type converters. getAppDatabase creates it once under a lock. It first
 * encrypts any existing plain database file in place with the given key, then opens Room through
 * SafeHelperFactory with that key as passphrase. Later calls return the cached instance and ignore
 * the key passed in.
 */
package com.ralrenor.android.notifications.domain.repository.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.commonsware.cwac.saferoom.SQLCipherUtils
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.ralrenor.android.notifications.domain.repository.room.converter.HashMapStringConverter
import com.ralrenor.android.notifications.domain.repository.room.converter.PayloadConverter
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification
import java.io.IOException
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException

@Database(entities = [Notification::class], version = 1, exportSchema = false)
@TypeConverters(PayloadConverter::class, HashMapStringConverter::class)
abstract class NotificationsDatabase : RoomDatabase() {

    companion object {
        private const val DATABASE_NAME = "peldezo_notifications"
        private var instance: NotificationsDatabase? = null

        /**
         * Runs before Room opens the file, so a database left unencrypted is converted with
         * keyDataBase; a missing file is left for Room to create.
         */
        private fun encryptIfNeeded(context: Context, keyDataBase: String) {
            val databasePath = context.getDatabasePath(DATABASE_NAME)
            // The native SQLCipher libraries must be loaded before the state check or encryption
            // can use them.
            SQLiteDatabase.loadLibs(context)
            // If the state cannot be read, the database is treated as already encrypted
            var encrypted = true
            try {
                encrypted = SQLCipherUtils.getDatabaseState(databasePath) == SQLCipherUtils.State.ENCRYPTED
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }

            // An IOException here aborts with IllegalStateException, so no instance is built over
            // a half-converted file.
            if (databasePath.exists() && !encrypted) {
                try {
                    SQLCipherUtils.encrypt(context, databasePath, keyDataBase.toCharArray())
                } catch (e: IOException) {
                    throw IllegalStateException("Could not encrypt existing database", e)
                }
            }
        }


        @Synchronized
        fun getAppDatabase(context: Context, keyDataBase: String): NotificationsDatabase {
            if (instance == null) {
                encryptIfNeeded(context, keyDataBase)
                val passphrase = keyDataBase.toCharArray()
                // The null cast picks the constructor overload whose second parameter is a String.
                val factory = SafeHelperFactory(passphrase, null as String?)
                // allowMainThreadQueries stops Room from throwing when DAO calls run on the main
                // thread.
                instance = Room.databaseBuilder(
                    context,
                    NotificationsDatabase::class.java, DATABASE_NAME
                ).allowMainThreadQueries()
                    .openHelperFactory(factory)
                    .build()
            }
            return instance!!
        }

    }

    abstract fun getNotificationDao(): NotificationsDao
}
