package com.ralrenor.android.data.room.db;

import androidx.room.i_2;
import androidx.room.l;
import androidx.room.o;
import androidx.room.z.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds each DAO lazily and describes the six tables this database owns. The table names here, in
 * createInvalidationTracker and in clearAllTables must stay in step.
 */
public final class RalreNorDatabase_Impl extends RalreNorDatabase {
  /**
   * The fields are volatile so that the unlocked read in each getter sees a fully built DAO that
   * another thread published.
   */
  private volatile BlockedUsersDao _blockedUsersDao;

  private volatile ActiveUsersDao _activeUsersDao;

  private volatile ContactsDao _contactsDao;

  private volatile NotificationsDao _notificationsDao;

  private volatile KeyValueDao _keyValueDao;

  @Override
  protected e.s.a.c createOpenHelper(androidx.room.c configuration) {
    final o _openCallback = new o(configuration, new o.a(35) {
      @Override
      public void createAllTables(e.s.a.b _db) {
        _db.l("CREATE TABLE IF NOT EXISTS `blocked_users` (`username` TEXT NOT NULL, `id` TEXT, `avatarUrl` TEXT, `name` TEXT, `verified` INTEGER NOT NULL, `role` TEXT, PRIMARY KEY(`username`))");
        _db.l("CREATE INDEX IF NOT EXISTS `index_blocked_users_username` ON `blocked_users` (`username`)");
        _db.l("CREATE TABLE IF NOT EXISTS `activeUsers` (`status` TEXT, `userId` TEXT, `username` TEXT NOT NULL, `name` TEXT, `presence` TEXT, PRIMARY KEY(`username`))");
        _db.l("CREATE TABLE IF NOT EXISTS `contacts` (`name` TEXT, `userId` TEXT NOT NULL, `username` TEXT, `email` TEXT, `role` INTEGER, `verified` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.l("CREATE TABLE IF NOT EXISTS `notifications` (`name` TEXT, `unread` INTEGER NOT NULL, `userId` TEXT, `watched` INTEGER NOT NULL, `id` TEXT NOT NULL, `username` TEXT, `datetime` INTEGER, `text` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `phoneContacts` (`role` TEXT, `email` TEXT NOT NULL, `name` TEXT, `exist` INTEGER NOT NULL, `userId` TEXT, `username` TEXT, `roleVerified` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        // id may be null on insert. AUTOINCREMENT then assigns a value that is never reused, even
        // after rows are deleted.
        _db.l("CREATE TABLE IF NOT EXISTS `key_values` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed after the callback below. The two are a
        // pair, so changing the schema means changing both together.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7bdc459be614e12ee08755dc59bf4309')");
      }

      @Override
      public void dropAllTables(e.s.a.b _db) {
        // Only the six entity tables are dropped; room_master_table is kept. The callbacks run
        // after the drops.
        _db.l("DROP TABLE IF EXISTS `blocked_users`");
        _db.l("DROP TABLE IF EXISTS `activeUsers`");
        _db.l("DROP TABLE IF EXISTS `contacts`");
        _db.l("DROP TABLE IF EXISTS `notifications`");
        _db.l("DROP TABLE IF EXISTS `phoneContacts`");
        _db.l("DROP TABLE IF EXISTS `key_values`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((l.b) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(e.s.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((l.b) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(e.s.a.b _db) {
        // The field is set and tracking is initialised before any callback runs, so a callback may
        // already use this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((l.b) mCallbacks.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(e.s.a.b _db) {
        androidx.room.z.c.a(_db);
      }

      @Override
      public void onPostMigrate(e.s.a.b _db) {
      }

      // Tables are checked in a fixed order and the method returns on the first mismatch, so a
      // report names only one table even when several differ.
      @Override
      protected o.b onValidateSchema(e.s.a.b _db) {
        // Each table's entries must mirror its CREATE TABLE statement in createAllTables. A column
        // added to one and not the other makes the equals check fail on every open.
        final HashMap<String, g_2.a> _columnsBlockedUsers = new HashMap<String, g_2.a>(6);
        _columnsBlockedUsers.put("username", new g_2.a("username", "TEXT", true, 1, null, 1));
        _columnsBlockedUsers.put("id", new g_2.a("id", "TEXT", false, 0, null, 1));
        _columnsBlockedUsers.put("avatarUrl", new g_2.a("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsBlockedUsers.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsBlockedUsers.put("verified", new g_2.a("verified", "INTEGER", true, 0, null, 1));
        _columnsBlockedUsers.put("role", new g_2.a("role", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysBlockedUsers = new HashSet<g_2.b>(0);
        // blocked_users is the only table with a declared index, so this is the only index set
        // that is not empty. The name must match the CREATE INDEX statement exactly.
        final HashSet<g_2.d> _indicesBlockedUsers = new HashSet<g_2.d>(1);
        _indicesBlockedUsers.add(new g_2.d("index_blocked_users_username", false, Arrays.asList("username")));
        final g_2 _infoBlockedUsers = new g_2("blocked_users", _columnsBlockedUsers, _foreignKeysBlockedUsers, _indicesBlockedUsers);
        final g_2 _existingBlockedUsers = g_2.a(_db, "blocked_users");
        // A mismatch reports both the expected and the found description, which shows which column
        // drifted.
        if (! _infoBlockedUsers.equals(_existingBlockedUsers)) {
          return new o.b(false, "blocked_users(com.ralrenor.android.data.room.entities.BlockedUserEntity).\n"
                  + " Expected:\n" + _infoBlockedUsers + "\n"
                  + " Found:\n" + _existingBlockedUsers);
        }
        final HashMap<String, g_2.a> _columnsActiveUsers = new HashMap<String, g_2.a>(5);
        _columnsActiveUsers.put("status", new g_2.a("status", "TEXT", false, 0, null, 1));
        _columnsActiveUsers.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsActiveUsers.put("username", new g_2.a("username", "TEXT", true, 1, null, 1));
        _columnsActiveUsers.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsActiveUsers.put("presence", new g_2.a("presence", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysActiveUsers = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesActiveUsers = new HashSet<g_2.d>(0);
        final g_2 _infoActiveUsers = new g_2("activeUsers", _columnsActiveUsers, _foreignKeysActiveUsers, _indicesActiveUsers);
        final g_2 _existingActiveUsers = g_2.a(_db, "activeUsers");
        if (! _infoActiveUsers.equals(_existingActiveUsers)) {
          return new o.b(false, "activeUsers(com.ralrenor.android.data.room.entities.ActiveUsersEntity).\n"
                  + " Expected:\n" + _infoActiveUsers + "\n"
                  + " Found:\n" + _existingActiveUsers);
        }
        final HashMap<String, g_2.a> _columnsContacts = new HashMap<String, g_2.a>(6);
        _columnsContacts.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsContacts.put("userId", new g_2.a("userId", "TEXT", true, 1, null, 1));
        _columnsContacts.put("username", new g_2.a("username", "TEXT", false, 0, null, 1));
        _columnsContacts.put("email", new g_2.a("email", "TEXT", false, 0, null, 1));
        _columnsContacts.put("role", new g_2.a("role", "INTEGER", false, 0, null, 1));
        _columnsContacts.put("verified", new g_2.a("verified", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysContacts = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesContacts = new HashSet<g_2.d>(0);
        final g_2 _infoContacts = new g_2("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final g_2 _existingContacts = g_2.a(_db, "contacts");
        if (! _infoContacts.equals(_existingContacts)) {
          return new o.b(false, "contacts(com.ralrenor.android.data.room.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        final HashMap<String, g_2.a> _columnsNotifications = new HashMap<String, g_2.a>(9);
        _columnsNotifications.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("unread", new g_2.a("unread", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("watched", new g_2.a("watched", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsNotifications.put("username", new g_2.a("username", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("datetime", new g_2.a("datetime", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("text", new g_2.a("text", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("type", new g_2.a("type", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysNotifications = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesNotifications = new HashSet<g_2.d>(0);
        final g_2 _infoNotifications = new g_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final g_2 _existingNotifications = g_2.a(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new o.b(false, "notifications(com.ralrenor.android.data.room.entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, g_2.a> _columnsPhoneContacts = new HashMap<String, g_2.a>(7);
        _columnsPhoneContacts.put("role", new g_2.a("role", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("email", new g_2.a("email", "TEXT", true, 1, null, 1));
        _columnsPhoneContacts.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("exist", new g_2.a("exist", "INTEGER", true, 0, null, 1));
        _columnsPhoneContacts.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("username", new g_2.a("username", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("roleVerified", new g_2.a("roleVerified", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysPhoneContacts = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesPhoneContacts = new HashSet<g_2.d>(0);
        final g_2 _infoPhoneContacts = new g_2("phoneContacts", _columnsPhoneContacts, _foreignKeysPhoneContacts, _indicesPhoneContacts);
        final g_2 _existingPhoneContacts = g_2.a(_db, "phoneContacts");
        if (! _infoPhoneContacts.equals(_existingPhoneContacts)) {
          return new o.b(false, "phoneContacts(com.ralrenor.android.data.room.entities.PhoneContactEntity).\n"
                  + " Expected:\n" + _infoPhoneContacts + "\n"
                  + " Found:\n" + _existingPhoneContacts);
        }
        final HashMap<String, g_2.a> _columnsKeyValues = new HashMap<String, g_2.a>(3);
        _columnsKeyValues.put("id", new g_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsKeyValues.put("key", new g_2.a("key", "TEXT", false, 0, null, 1));
        _columnsKeyValues.put("value", new g_2.a("value", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysKeyValues = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesKeyValues = new HashSet<g_2.d>(0);
        final g_2 _infoKeyValues = new g_2("key_values", _columnsKeyValues, _foreignKeysKeyValues, _indicesKeyValues);
        final g_2 _existingKeyValues = g_2.a(_db, "key_values");
        if (! _infoKeyValues.equals(_existingKeyValues)) {
          return new o.b(false, "key_values(com.ralrenor.android.data.room.entities.KeyValue).\n"
                  + " Expected:\n" + _infoKeyValues + "\n"
                  + " Found:\n" + _existingKeyValues);
        }
        return new o.b(true, null);
      }
    }, "7bdc459be614e12ee08755dc59bf4309", "eeb068c9a0374a22e9462454c2dc1252");
    final e.s.a.c.b.a _sqliteConfigBuilder = e.s.a.c.b.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final e.s.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final e.s.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected i_2 createInvalidationTracker() {
    // Both maps are empty because none of the six tables has shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six names must match the tables in createAllTables and clearAllTables.
    return new i_2(this, _shadowTablesMap, _viewTables, "blocked_users","activeUsers","contacts","notifications","phoneContacts","key_values");
  }

  @Override
  public void clearAllTables() {
    // The deletes, the checkpoint and VACUUM may take long on a large file, so running on the main
    // thread is refused.
    super.assertNotMainThread();
    final e.s.a.b _db = super.getOpenHelper().b();
    try {
      // All six deletes share one transaction, so a failure midway leaves every table as it was.
      super.beginTransaction();
      _db.l("DELETE FROM `blocked_users`");
      _db.l("DELETE FROM `activeUsers`");
      _db.l("DELETE FROM `contacts`");
      _db.l("DELETE FROM `notifications`");
      _db.l("DELETE FROM `phoneContacts`");
      _db.l("DELETE FROM `key_values`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the checkpoint and VACUUM still happen after a failed delete.
      // VACUUM cannot run inside an open SQLite transaction, which is why it comes after
      // endTransaction.
      _db.G("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.Q()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public BlockedUsersDao getBlockedUsersDao() {
    // Once the DAO is built, the fast path skips locking. The second null check under the lock
    // stops two racing threads from creating two instances.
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
