/*
 * Defines the on-disk schema for two tables, chat_room and chat_room_messages, and connects it to
 * Room. createOpenHelper gives a RoomOpenHelper delegate to the configured SQLite helper factory,
 * and that delegate creates, drops, opens and validates the tables. The DAO getters lazily build
 * one MessageDao_Impl and one RoomDao_Impl bound to this database. createInvalidationTracker names
 * the same two tables so that change notifications reach observers. Any change to a column, type,
 * nullability or index must be made identically in createAllTables and onValidateSchema, or
 * opening an existing database fails validation.
 */
package com.ralrenor.android.chat.domain.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao;
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao_Impl;
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao;
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Created on the first getMessageDao call and then reused; it is volatile so the unlocked first
  // read in the getter sees a fully built instance published by another thread.
  private volatile MessageDao _messageDao;

  // Filled lazily by getRoomDao and then shared, in the same way as _messageDao.
  private volatile RoomDao _roomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 goes to the delegate, and RoomOpenHelper compares it with the stored
    // version to decide between create, migrate or destructive rebuild. The first of the two
    // strings passed after the delegate must equal the identity_hash that createAllTables writes,
    // because RoomOpenHelper checks them against each other on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only _id is both TEXT and NOT NULL here because it is the primary key; the INTEGER NOT
        // NULL columns reject null on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`_id` TEXT NOT NULL, `room_type` TEXT, `room_name` TEXT, `room_full_name` TEXT, `room_topic` TEXT, `room_avatar_url` TEXT, `room_creator_id` TEXT, `room_creator_user_name` TEXT, `room_is_readonly` INTEGER NOT NULL, `room_is_activated` INTEGER NOT NULL, `room_is_announcement` INTEGER NOT NULL, `room_last_message` TEXT, `event_type` TEXT, `updated_at` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `subscription` TEXT, `status` INTEGER NOT NULL, `mentions` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room_messages` (`_id` TEXT NOT NULL, `room_id` TEXT NOT NULL, `room_type` TEXT, `message_type` INTEGER NOT NULL, `message_status` INTEGER NOT NULL, `date_timestamp` TEXT NOT NULL, `sender_id` TEXT, `sender_name` TEXT, `sender_username` TEXT, `message` TEXT, `role` TEXT, `forwarded` INTEGER NOT NULL, `group_event_type` TEXT, `is_selected` INTEGER NOT NULL, `author_name` TEXT, `reply_description` TEXT, `reply_type` INTEGER, `attachment` TEXT, `location` TEXT, `sticker` TEXT, `metaUrl` TEXT, `shared_contact_message` TEXT, `call_message` TEXT, `mentions` TEXT, PRIMARY KEY(`_id`))");
        // Creates a non-unique composite index on (_id, room_id); onValidateSchema expects exactly
        // this name and column order, so changing it here alone makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_room_messages__id_room_id` ON `chat_room_messages` (`_id`, `room_id`)");
        // room_master_table keeps one row with id 42, and INSERT OR REPLACE keeps it at one row
        // each time the tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0815985e69831538bd00035961363521')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped, and room_master_table stays; during a
        // destructive migration RoomOpenHelper calls createAllTables afterwards, which rewrites
        // the hash row.
        _db.execSQL("DROP TABLE IF EXISTS `chat_room`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_room_messages`");
        // Callbacks are told only after both tables are gone, and a null callback list just skips
        // notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database is first created, after createAllTables; each callback
        // receives the database in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before tracker setup and before the callbacks run, so work started
        // from either of them uses this open connection.
        mDatabase = _db;
        // Prepares the change tracking used by the InvalidationTracker from
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes the FTS sync triggers that Room maintains.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChatRoom = new HashMap<String, TableInfo.Column>(18);
        // TableInfo.Column takes the name, the type, a not-null flag and the position in the
        // primary key; _id has position 1 and every other column has 0, matching PRIMARY
        // KEY(`_id`).
        _columnsChatRoom.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsChatRoom.put("room_type", new TableInfo.Column("room_type", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_name", new TableInfo.Column("room_name", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_full_name", new TableInfo.Column("room_full_name", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_topic", new TableInfo.Column("room_topic", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_avatar_url", new TableInfo.Column("room_avatar_url", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_creator_id", new TableInfo.Column("room_creator_id", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_creator_user_name", new TableInfo.Column("room_creator_user_name", "TEXT", false, 0, null, 1));
        // INTEGER NOT NULL in the CREATE statement maps to a not-null flag of true; if
        // room_is_readonly differed from the DDL, equals would fail for the whole table.
        _columnsChatRoom.put("room_is_readonly", new TableInfo.Column("room_is_readonly", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("room_is_activated", new TableInfo.Column("room_is_activated", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("room_is_announcement", new TableInfo.Column("room_is_announcement", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("room_last_message", new TableInfo.Column("room_last_message", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("subscription", new TableInfo.Column("subscription", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("mentions", new TableInfo.Column("mentions", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRoom = new TableInfo("chat_room", _columnsChatRoom, _foreignKeysChatRoom, _indicesChatRoom);
        // If the table is missing, the read result cannot equal the expected TableInfo, so
        // validation fails.
        final TableInfo _existingChatRoom = TableInfo.read(_db, "chat_room");
        if (!_infoChatRoom.equals(_existingChatRoom)) {
          // The entity class named in the message shows which mapping the mismatched table belongs
          // to.
          return new RoomOpenHelper.ValidationResult(false, "chat_room(com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity).\n"
                  + " Expected:\n" + _infoChatRoom + "\n"
                  + " Found:\n" + _existingChatRoom);
        }
        // The capacity of 24 matches the 24 columns of chat_room_messages, just as 18 matched
        // chat_room.
        final HashMap<String, TableInfo.Column> _columnsChatRoomMessages = new HashMap<String, TableInfo.Column>(24);
        _columnsChatRoomMessages.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsChatRoomMessages.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 0, null, 1));
        _columnsChatRoomMessages.put("room_type", new TableInfo.Column("room_type", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("message_status", new TableInfo.Column("message_status", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("date_timestamp", new TableInfo.Column("date_timestamp", "TEXT", true, 0, null, 1));
        _columnsChatRoomMessages.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("sender_username", new TableInfo.Column("sender_username", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("forwarded", new TableInfo.Column("forwarded", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("group_event_type", new TableInfo.Column("group_event_type", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("reply_description", new TableInfo.Column("reply_description", "TEXT", false, 0, null, 1));
        // reply_type is the only nullable INTEGER column in either table, so its flag is false,
        // unlike every other integer column.
        _columnsChatRoomMessages.put("reply_type", new TableInfo.Column("reply_type", "INTEGER", false, 0, null, 1));
        _columnsChatRoomMessages.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("sticker", new TableInfo.Column("sticker", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("metaUrl", new TableInfo.Column("metaUrl", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("shared_contact_message", new TableInfo.Column("shared_contact_message", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("call_message", new TableInfo.Column("call_message", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("mentions", new TableInfo.Column("mentions", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoomMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoomMessages = new HashSet<TableInfo.Index>(1);
        // Must match the index created in createAllTables: same name, non-unique, with columns _id
        // then room_id.
        _indicesChatRoomMessages.add(new TableInfo.Index("index_chat_room_messages__id_room_id", false, Arrays.asList("_id","room_id")));
        final TableInfo _infoChatRoomMessages = new TableInfo("chat_room_messages", _columnsChatRoomMessages, _foreignKeysChatRoomMessages, _indicesChatRoomMessages);
        final TableInfo _existingChatRoomMessages = TableInfo.read(_db, "chat_room_messages");
        if (!_infoChatRoomMessages.equals(_existingChatRoomMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_room_messages(com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoChatRoomMessages + "\n"
                  + " Found:\n" + _existingChatRoomMessages);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0815985e69831538bd00035961363521", "0860adebeb1bd871f4d9f17aa33cdae6");
    // The SQLite helper takes the context and database name from the Room configuration, and
    // _openCallback drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the caller that builds the configuration
    // chooses the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only the two named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_room","chat_room_messages");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the configuration allows main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_room`");
      _db.execSQL("DELETE FROM `chat_room_messages`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, endTransaction rolls the deletes back.
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file; the cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when a caller's
      // transaction is still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    // Once the DAO exists, this fast path returns it without taking the lock.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock so that two threads racing past the first check
        // still create only one instance.
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public RoomDao getRoomDao() {
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        // Repeats the locked re-check from getMessageDao, so only one RoomDao_Impl is ever
        // created.
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }
}
