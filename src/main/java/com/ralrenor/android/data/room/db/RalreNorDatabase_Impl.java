/*
 * Declares the SQLite schema of six tables and builds the open helper that creates, validates and
 * drops it. The class also hands out one lazily created DAO per type. When a database file is
 * opened, RoomOpenHelper calls back into the delegate: to create the tables for a new file, to
 * compare each existing table with its expected column and index layout, or to drop everything on
 * a destructive migration. On each open, the delegate stores the database handle and starts
 * invalidation tracking. The tracker watches the same six tables, which is what lets LiveData
 * queries such as those in NotificationsDao_Impl run again after writes.
 */
package com.ralrenor.android.data.room.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RalreNorDatabase_Impl extends RalreNorDatabase {
  /**
   * The cached DAOs are volatile so that a DAO assigned inside the synchronized block is seen
   * fully built by threads that read the field without locking.
   */
  private volatile BlockedUsersDao _blockedUsersDao;

  private volatile ActiveUsersDao _activeUsersDao;

  private volatile ContactsDao _contactsDao;

  private volatile NotificationsDao _notificationsDao;

  private volatile KeyValueDao _keyValueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 35. The two strings passed after the
    // delegate are handed to RoomOpenHelper together with it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(35) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // blocked_users is keyed by username and also has a separate non-unique index on that
        // column. onValidateSchema expects that index to exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_users` (`username` TEXT NOT NULL, `id` TEXT, `avatarUrl` TEXT, `name` TEXT, `verified` INTEGER NOT NULL, `role` TEXT, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_blocked_users_username` ON `blocked_users` (`username`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activeUsers` (`status` TEXT, `userId` TEXT, `username` TEXT NOT NULL, `name` TEXT, `presence` TEXT, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`name` TEXT, `userId` TEXT NOT NULL, `username` TEXT, `email` TEXT, `role` INTEGER, `verified` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // id is a NOT NULL text primary key, and unread and watched are NOT NULL integer flags,
        // matching how NotificationsDao_Impl binds them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`name` TEXT, `unread` INTEGER NOT NULL, `userId` TEXT, `watched` INTEGER NOT NULL, `id` TEXT NOT NULL, `username` TEXT, `datetime` INTEGER, `text` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phoneContacts` (`role` TEXT, `email` TEXT NOT NULL, `name` TEXT, `exist` INTEGER NOT NULL, `userId` TEXT, `username` TEXT, `roleVerified` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        // The integer id is assigned by AUTOINCREMENT, and `key` has no unique constraint, so
        // several rows may hold the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_values` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This writes into room_master_table the same first string that is passed to
        // RoomOpenHelper with the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7bdc459be614e12ee08755dc59bf4309')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all six entity tables but keeps room_master_table. The registered callbacks are
        // then told that a destructive migration took place.
        _db.execSQL("DROP TABLE IF EXISTS `blocked_users`");
        _db.execSQL("DROP TABLE IF EXISTS `activeUsers`");
        _db.execSQL("DROP TABLE IF EXISTS `contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `phoneContacts`");
        _db.execSQL("DROP TABLE IF EXISTS `key_values`");
        // mCallbacks may be null when no callbacks were registered, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards creation to the registered callbacks, which are called after createAllTables has
      // built the schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is initialized and before the callbacks run, so
        // both can already use the open database.
        mDatabase = _db;
        // Starts change tracking on this connection. Without it, LiveData queries would not
        // refresh after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration runs. This schema declares no FTS
        // tables itself.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to run after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in a fixed order and returns at the first mismatch, with the expected
      // and found layouts in the message. The result is valid only when all six tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBlockedUsers = new HashMap<String, TableInfo.Column>(6);
        // Each column is described by its name, type, NOT NULL flag and position in the primary
        // key (0 when it is not part of the key), followed by its default value (none here).
        _columnsBlockedUsers.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, 1));
        _columnsBlockedUsers.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsBlockedUsers.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsBlockedUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBlockedUsers.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, 1));
        _columnsBlockedUsers.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedUsers = new HashSet<TableInfo.Index>(1);
        // The expected index is non-unique on username, matching the CREATE INDEX statement in
        // createAllTables. A missing or different index fails validation.
        _indicesBlockedUsers.add(new TableInfo.Index("index_blocked_users_username", false, Arrays.asList("username")));
        final TableInfo _infoBlockedUsers = new TableInfo("blocked_users", _columnsBlockedUsers, _foreignKeysBlockedUsers, _indicesBlockedUsers);
        final TableInfo _existingBlockedUsers = TableInfo.read(_db, "blocked_users");
        // TableInfo.read returns what the file actually holds. Any difference in columns, foreign
        // keys or indexes makes equals false.
        if (! _infoBlockedUsers.equals(_existingBlockedUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_users(com.ralrenor.android.data.room.entities.BlockedUserEntity).\n"
                  + " Expected:\n" + _infoBlockedUsers + "\n"
                  + " Found:\n" + _existingBlockedUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveUsers = new HashMap<String, TableInfo.Column>(5);
        _columnsActiveUsers.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsActiveUsers.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsActiveUsers.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, 1));
        _columnsActiveUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsActiveUsers.put("presence", new TableInfo.Column("presence", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveUsers = new TableInfo("activeUsers", _columnsActiveUsers, _foreignKeysActiveUsers, _indicesActiveUsers);
        final TableInfo _existingActiveUsers = TableInfo.read(_db, "activeUsers");
        if (! _infoActiveUsers.equals(_existingActiveUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "activeUsers(com.ralrenor.android.data.room.entities.ActiveUsersEntity).\n"
                  + " Expected:\n" + _infoActiveUsers + "\n"
                  + " Found:\n" + _existingActiveUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(6);
        _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContacts.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsContacts.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsContacts.put("role", new TableInfo.Column("role", "INTEGER", false, 0, null, 1));
        _columnsContacts.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(_db, "contacts");
        if (! _infoContacts.equals(_existingContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "contacts(com.ralrenor.android.data.room.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(9);
        _columnsNotifications.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotifications.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("datetime", new TableInfo.Column("datetime", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.ralrenor.android.data.room.entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsPhoneContacts = new HashMap<String, TableInfo.Column>(7);
        _columnsPhoneContacts.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsPhoneContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("exist", new TableInfo.Column("exist", "INTEGER", true, 0, null, 1));
        _columnsPhoneContacts.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("roleVerified", new TableInfo.Column("roleVerified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneContacts = new TableInfo("phoneContacts", _columnsPhoneContacts, _foreignKeysPhoneContacts, _indicesPhoneContacts);
        final TableInfo _existingPhoneContacts = TableInfo.read(_db, "phoneContacts");
        if (! _infoPhoneContacts.equals(_existingPhoneContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "phoneContacts(com.ralrenor.android.data.room.entities.PhoneContactEntity).\n"
                  + " Expected:\n" + _infoPhoneContacts + "\n"
                  + " Found:\n" + _existingPhoneContacts);
        }
        final HashMap<String, TableInfo.Column> _columnsKeyValues = new HashMap<String, TableInfo.Column>(3);
        // The NOT NULL flag is false even though id is the key, because the CREATE statement
        // declares it INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
        _columnsKeyValues.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsKeyValues.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsKeyValues.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValues = new TableInfo("key_values", _columnsKeyValues, _foreignKeysKeyValues, _indicesKeyValues);
        final TableInfo _existingKeyValues = TableInfo.read(_db, "key_values");
        if (! _infoKeyValues.equals(_existingKeyValues)) {
          return new RoomOpenHelper.ValidationResult(false, "key_values(com.ralrenor.android.data.room.entities.KeyValue).\n"
                  + " Expected:\n" + _infoKeyValues + "\n"
                  + " Found:\n" + _existingKeyValues);
        }
        // Reached only when every table matched its expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7bdc459be614e12ee08755dc59bf4309", "eeb068c9a0374a22e9462454c2dc1252");
    // Wraps the RoomOpenHelper callback in a plain SQLite open-helper configuration, using the
    // database name from the Room configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // Which SQLite implementation actually opens the file is decided by the factory in the
    // configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views in this schema, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the ones used in createAllTables, dropAllTables and
    // clearAllTables. A table missing here would never invalidate its LiveData queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "blocked_users","activeUsers","contacts","notifications","phoneContacts","key_values");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six tables are emptied in one transaction, and the schema and room_master_table stay
      // intact.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `blocked_users`");
      _db.execSQL("DELETE FROM `activeUsers`");
      _db.execSQL("DELETE FROM `contacts`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `phoneContacts`");
      _db.execSQL("DELETE FROM `key_values`");
      super.setTransactionSuccessful();
    } finally {
      // If the caller already had a transaction open, this only ends the nested level, and the
      // deletes commit with the outer transaction.
      super.endTransaction();
      // A full WAL checkpoint is run after the transaction ends, and the cursor it returns is
      // closed at once because the result is not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking: the unsynchronized read serves the common case. On a miss, the
   * lock on this database plus a second null check ensure that threads racing here build only one
   * instance.
   */
  @Override
  public BlockedUsersDao getBlockedUsersDao() {
    if (_blockedUsersDao != null) {
      return _blockedUsersDao;
    } else {
      synchronized(this) {
        if(_blockedUsersDao == null) {
          _blockedUsersDao = new BlockedUsersDao_Impl(this);
        }
        return _blockedUsersDao;
      }
    }
  }

  /**
   * Built lazily with the same double-checked locking as getBlockedUsersDao.
   */
  @Override
  public ActiveUsersDao activeUsersDao() {
    if (_activeUsersDao != null) {
      return _activeUsersDao;
    } else {
      synchronized(this) {
        if(_activeUsersDao == null) {
          _activeUsersDao = new ActiveUsersDao_Impl(this);
        }
        return _activeUsersDao;
      }
    }
  }

  /**
   * Built lazily with the same double-checked locking as getBlockedUsersDao.
   */
  @Override
  public ContactsDao contactsDao() {
    if (_contactsDao != null) {
      return _contactsDao;
    } else {
      synchronized(this) {
        if(_contactsDao == null) {
          _contactsDao = new ContactsDao_Impl(this);
        }
        return _contactsDao;
      }
    }
  }

  /**
   * Returns the shared NotificationsDao_Impl for this database, built once under the same
   * double-checked locking.
   */
  @Override
  public NotificationsDao notificationsDao() {
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }

  /**
   * Built lazily with the same double-checked locking as getBlockedUsersDao.
   */
  @Override
  public KeyValueDao keyValueDao() {
    if (_keyValueDao != null) {
      return _keyValueDao;
    } else {
      synchronized(this) {
        if(_keyValueDao == null) {
          _keyValueDao = new KeyValueDao_Impl(this);
        }
        return _keyValueDao;
      }
    }
  }
}
