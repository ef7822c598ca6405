/*
 * Exposes each DAO of one RalreNorDatabase to Dagger. The database is fixed when the module is
 * constructed, and because the providers are unscoped, every injection request calls the matching
 * database accessor again.
 */
package com.ralrenor.android.dagger

import com.ralrenor.android.data.room.db.ActiveUsersDao
import com.ralrenor.android.data.room.db.BlockedUsersDao
import com.ralrenor.android.data.room.db.ContactsDao
import com.ralrenor.android.data.room.db.KeyValueDao
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.data.room.db.NotificationsDao
import dagger.Module
import dagger.Provides

@Module
class DaoModule(val database: RalreNorDatabase) {

    @Provides
    fun provideActiveUsersDao(): ActiveUsersDao {
        return database.activeUsersDao()
    }

    @Provides
    fun provideBlockedUsersDao(): BlockedUsersDao {
        return database.getBlockedUsersDao()
    }

    @Provides
    fun provideContactsDao(): ContactsDao {
        return database.contactsDao()
    }

    @Provides
    fun provideKeyValueDao(): KeyValueDao {
        // This KeyValueDao is the one RepositoryModule passes to AuthRepositoryImpl and
        // UserRepositoryImpl.
        return database.keyValueDao()
    }

    @Provides
    fun provideNotificationsDao(): NotificationsDao {
        return database.notificationsDao()
    }

}
