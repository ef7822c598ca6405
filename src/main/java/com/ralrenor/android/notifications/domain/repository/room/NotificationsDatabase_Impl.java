/*
 * Room database implementation with a single notifications table. createOpenHelper's delegate
 * creates that table and the identity-hash row on first creation, and checks the existing table
 * layout against the expected columns on open. The delegate also forwards create, open and
 * destructive-migration events to the registered callbacks. The DAO is created lazily on first
 * request and shared afterward. clearAllTables empties the table in a transaction and then
 * compacts the file.
 */
package com.ralrenor.android.notifications.domain.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao;
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NotificationsDatabase_Impl extends NotificationsDatabase {
  /**
   * volatile so that threads reading without the lock see a DAO published inside
   * getNotificationDao's synchronized block fully built.
   */
  private volatile NotificationsDao _notificationsDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only the notifications table
    // is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications");
  }

  @Override
  public void clearAllTables() {
    // Unless main-thread queries were allowed, this throws IllegalStateException on the main
    // thread, since the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the delete succeeded. A full WAL checkpoint moves pending pages into
      // the main file, then VACUUM shrinks it. SQLite refuses VACUUM inside a transaction, so the
      // check below skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; opening a file stored at another version starts a migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idNotification` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `sendAt` INTEGER NOT NULL, `sentAt` INTEGER NOT NULL, `viewedAt` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `payload` TEXT, `transport` TEXT, `username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash is compared on later opens with the first hash passed to RoomOpenHelper
        // below, so the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '403fff4147ae19e3e9e69aaaca76d2af')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // On destructive migration the table and its rows are dropped, then each callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null flag, primary-key position, default value and
        // created-from; only id has key position 1.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(12);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("idNotification", new TableInfo.Column("idNotification", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("sendAt", new TableInfo.Column("sendAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("sentAt", new TableInfo.Column("sentAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("viewedAt", new TableInfo.Column("viewedAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("transport", new TableInfo.Column("transport", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        // Any difference in columns, foreign keys or indices returns a failed result listing both
        // layouts, which stops the open.
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.ralrenor.android.notifications.domain.repository.room.entity.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "403fff4147ae19e3e9e69aaaca76d2af", "74f482f9e74ce9564be8c52766989097");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public NotificationsDao getNotificationDao() {
    // The unlocked read skips locking once the DAO exists, and the second check inside the lock
    // stops two threads from each creating one.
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
