/*
 * Declares the app's Room database with five DAO accessors and returns one lazily built encrypted
 * instance. Before the first build, getAppDatabase converts any existing plaintext file to the
 * SQLCipher format. It then opens the database through a SafeHelperFactory keyed with
 * RalreNorChipher.getDatabaseKey().
 */
package com.ralrenor.android.data.room.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralrenor.android.application.RalreNorChipher;
import com.ralrenor.android.application.MyApplication;

import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.commonsware.cwac.saferoom.SafeHelperFactory;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public abstract class RalreNorDatabase extends RoomDatabase {
    private static RalreNorDatabase INSTANCE = null;
    private static final String DATABASE_NAME = "mb_db";

    public abstract ActiveUsersDao activeUsersDao();

    public abstract ContactsDao contactsDao();

    public abstract BlockedUsersDao getBlockedUsersDao();

    public abstract KeyValueDao keyValueDao();

    public abstract NotificationsDao notificationsDao();

    /**
     * synchronized lets only one thread encrypt and build. Encryption runs before build so the
     * keyed helper finds an encrypted file.
     */
    public static synchronized RalreNorDatabase getAppDatabase() {
        if (INSTANCE == null) {
            encryptIfNeeded();
            RoomDatabase.Builder builder = Room.databaseBuilder(MyApplication.getContext(), RalreNorDatabase.class, DATABASE_NAME);
            // On a schema version change with no migration, Room recreates the tables and the
            // stored rows are lost.
            builder.fallbackToDestructiveMigration();
            builder.openHelperFactory(new SafeHelperFactory(RalreNorChipher.getDatabaseKey().toCharArray(), null));
            INSTANCE = (RalreNorDatabase) builder.build();
        }
        return INSTANCE;
    }

    // Encrypts an existing plaintext database file in place; if its state cannot be read it is left untouched.
    private static void encryptIfNeeded() {
        File existingDb = MyApplication.getContext().getDatabasePath(DATABASE_NAME);
        // The native libraries must be loaded before getDatabaseState or encrypt is called.
        SQLiteDatabase.loadLibs(MyApplication.appInstance);
        // Starts as true, so a failed state check skips encryption.
        boolean alreadyEncrypted = true;
        try {
            alreadyEncrypted = SQLCipherUtils.getDatabaseState(existingDb) == SQLCipherUtils.State.ENCRYPTED;
        } catch (SQLiteException sqlce) {
            sqlce.printStackTrace();
        }
        // The exists() check stops a fresh install, which has no file yet, from being encrypted.
        if (existingDb.exists() && !alreadyEncrypted) {
            try {
                SQLCipherUtils.encrypt(MyApplication.appInstance, existingDb, RalreNorChipher.getDatabaseKey().toCharArray());
            } catch (IOException ioe) {
                throw new IllegalStateException("Could not encrypt existing database", ioe);
            }
        }
    }
}
