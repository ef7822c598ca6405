package com.ralrenor.android.notifications.domain.repository.room;

import androidx.room.i_2;
import androidx.room.o;
import androidx.room.z.g_2;

import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao;
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao_Impl;

import e.s.a.b;
import e.s.a.c;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database over the single `notifications` table. The two hash strings passed below must
 * change whenever the table definition changes.
 */
public final class NotificationsDatabase_Impl extends NotificationsDatabase {
  /**
   * Volatile so that a DAO built under the lock is fully visible to threads that read it without
   * locking.
   */
  private volatile NotificationsDao _notificationsDao;

  @Override
  protected i_2 createInvalidationTracker() {
    // The tracker covers `notifications` alone, with empty shadow-table and view maps.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "notifications");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The delete runs inside a transaction, so it is all or nothing.
    super.assertNotMainThread();
    final b _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      // Removes rows but keeps the table. With AUTOINCREMENT, new ids continue past the highest id
      // ever used rather than restarting.
      _db.l("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction, since SQLite rejects VACUUM inside an open transaction. The
      // FULL checkpoint moves WAL content into the main file first. Being in finally, this also
      // runs when the delete throws.
      _db.G("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.Q()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  protected c createOpenHelper(androidx.room.c configuration) {
    final o _openCallback = new o(configuration, new o.a(1) {
      @Override
      public void createAllTables(b _db) {
        // The time columns are NOT NULL integers; the text columns accept null. Any change here
        // needs the matching change in onValidateSchema.
        _db.l("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idNotification` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `sendAt` INTEGER NOT NULL, `sentAt` INTEGER NOT NULL, `viewedAt` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `payload` TEXT, `transport` TEXT, `username` TEXT)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first hash passed to the open callback below.
        // Change both together with the table definition.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '403fff4147ae19e3e9e69aaaca76d2af')");
      }

      @Override
      public void dropAllTables(b _db) {
        _db.l("DROP TABLE IF EXISTS `notifications`");
        // mCallbacks is null when none were registered. Otherwise each callback is notified after
        // the table is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(b _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(b _db) {
        androidx.room.z.c.a(_db);
      }

      @Override
      public void onPostMigrate(b _db) {
      }

      @Override
      protected o.b onValidateSchema(b _db) {
        final HashMap<String, g_2.a> _columnsNotifications = new HashMap<String, g_2.a>(12);
        // Only `id` passes 1 as the fourth argument. The true/false flags mirror the NOT NULL
        // clauses of the CREATE statement and must stay in step with them.
        _columnsNotifications.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("idNotification", new g_2.a("idNotification", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("createdAt", new g_2.a("createdAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("updatedAt", new g_2.a("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("sendAt", new g_2.a("sendAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("sentAt", new g_2.a("sentAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("viewedAt", new g_2.a("viewedAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("message", new g_2.a("message", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("payload", new g_2.a("payload", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("transport", new g_2.a("transport", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("username", new g_2.a("username", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysNotifications = new HashSet<g_2.b>(0);
        // No foreign keys or indices are expected, so adding one to the table requires adding it
        // here too.
        final HashSet<g_2.d> _indicesNotifications = new HashSet<g_2.d>(0);
        final g_2 _infoNotifications = new g_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final g_2 _existingNotifications = g_2.a(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new o.b(false, "notifications(com.ralrenor.android.notifications.domain.repository.room.entity.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        return new o.b(true, null);
      }
    }, "403fff4147ae19e3e9e69aaaca76d2af", "74f482f9e74ce9564be8c52766989097");
    final c.b.a _sqliteConfigBuilder = c.b.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public NotificationsDao getNotificationDao() {
    // Double-checked creation: the unlocked read avoids locking once the DAO exists, and the
    // recheck under the lock keeps it to a single instance.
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
}
