package com.ralrenor.android.chat.domain.repository.room;

import androidx.room.i_2;
import androidx.room.o;
import androidx.room.z.g_2;

import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao;
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao_Impl;
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao;
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Schema, open callbacks and DAO accessors for the chat database, which holds the tables chat_room
 * and chat_room_messages.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Volatile so that the unlocked read in getMessageDao sees a fully built DAO published by
  // another thread. Each DAO is built at most once per database object.
  private volatile MessageDao _messageDao;

  private volatile RoomDao _roomDao;

  @Override
  protected e.s.a.c createOpenHelper(androidx.room.c configuration) {
    // The first hash string passed after this callback must equal the one createAllTables writes
    // into room_master_table. Change both together whenever the schema changes.
    final o _openCallback = new o(configuration, new o.a(3) {
      @Override
      public void createAllTables(e.s.a.b _db) {
        // Every column here, with its type and NOT NULL, must match the chat_room entries in
        // onValidateSchema, or validation reports a mismatch. IF NOT EXISTS makes a rerun against
        // an existing table a no-op.
        _db.l("CREATE TABLE IF NOT EXISTS `chat_room` (`_id` TEXT NOT NULL, `room_type` TEXT, `room_name` TEXT, `room_full_name` TEXT, `room_topic` TEXT, `room_avatar_url` TEXT, `room_creator_id` TEXT, `room_creator_user_name` TEXT, `room_is_readonly` INTEGER NOT NULL, `room_is_activated` INTEGER NOT NULL, `room_is_announcement` INTEGER NOT NULL, `room_last_message` TEXT, `event_type` TEXT, `updated_at` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `subscription` TEXT, `status` INTEGER NOT NULL, `mentions` TEXT, PRIMARY KEY(`_id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `chat_room_messages` (`_id` TEXT NOT NULL, `room_id` TEXT NOT NULL, `room_type` TEXT, `message_type` INTEGER NOT NULL, `message_status` INTEGER NOT NULL, `date_timestamp` TEXT NOT NULL, `sender_id` TEXT, `sender_name` TEXT, `sender_username` TEXT, `message` TEXT, `role` TEXT, `forwarded` INTEGER NOT NULL, `group_event_type` TEXT, `is_selected` INTEGER NOT NULL, `author_name` TEXT, `reply_description` TEXT, `reply_type` INTEGER, `attachment` TEXT, `location` TEXT, `sticker` TEXT, `metaUrl` TEXT, `shared_contact_message` TEXT, `call_message` TEXT, `mentions` TEXT, PRIMARY KEY(`_id`))");
        // This is a composite index on (_id, room_id). onValidateSchema expects the same name and
        // column order, so rename or reorder both together.
        _db.l("CREATE INDEX IF NOT EXISTS `index_chat_room_messages__id_room_id` ON `chat_room_messages` (`_id`, `room_id`)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE with a fixed id keeps room_master_table to a single row. Running this again
        // overwrites the hash instead of adding a row.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0815985e69831538bd00035961363521')");
      }

      @Override
      public void dropAllTables(e.s.a.b _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        _db.l("DROP TABLE IF EXISTS `chat_room`");
        _db.l("DROP TABLE IF EXISTS `chat_room_messages`");
        // mCallbacks may be null, so each callback loop checks it first. The size is read once
        // before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(e.s.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(e.s.a.b _db) {
        // The database is stored before the invalidation tracker is set up and before any callback
        // runs; keep this order.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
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

      @Override
      protected o.b onValidateSchema(e.s.a.b _db) {
        // Capacity 18 equals the number of chat_room columns. In each entry the third argument is
        // true exactly for the columns declared NOT NULL in createAllTables, and the fourth is 1
        // only for `_id`, the primary key.
        final HashMap<String, g_2.a> _columnsChatRoom = new HashMap<String, g_2.a>(18);
        _columnsChatRoom.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsChatRoom.put("room_type", new g_2.a("room_type", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_name", new g_2.a("room_name", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_full_name", new g_2.a("room_full_name", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_topic", new g_2.a("room_topic", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_avatar_url", new g_2.a("room_avatar_url", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_creator_id", new g_2.a("room_creator_id", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_creator_user_name", new g_2.a("room_creator_user_name", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("room_is_readonly", new g_2.a("room_is_readonly", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("room_is_activated", new g_2.a("room_is_activated", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("room_is_announcement", new g_2.a("room_is_announcement", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("room_last_message", new g_2.a("room_last_message", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("event_type", new g_2.a("event_type", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("updated_at", new g_2.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("timestamp", new g_2.a("timestamp", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("subscription", new g_2.a("subscription", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("status", new g_2.a("status", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("mentions", new g_2.a("mentions", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysChatRoom = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesChatRoom = new HashSet<g_2.d>(0);
        final g_2 _infoChatRoom = new g_2("chat_room", _columnsChatRoom, _foreignKeysChatRoom, _indicesChatRoom);
        // This reads the table's actual layout from the open database. chat_room is checked first,
        // so a mismatch here returns before chat_room_messages is examined.
        final g_2 _existingChatRoom = g_2.a(_db, "chat_room");
        if (!_infoChatRoom.equals(_existingChatRoom)) {
          // The failure text names the entity class and prints both the expected and the found
          // layout.
          return new o.b(false, "chat_room(com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity).\n"
                  + " Expected:\n" + _infoChatRoom + "\n"
                  + " Found:\n" + _existingChatRoom);
        }
        // Capacity 24 equals the number of chat_room_messages columns.
        final HashMap<String, g_2.a> _columnsChatRoomMessages = new HashMap<String, g_2.a>(24);
        _columnsChatRoomMessages.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsChatRoomMessages.put("room_id", new g_2.a("room_id", "TEXT", true, 0, null, 1));
        _columnsChatRoomMessages.put("room_type", new g_2.a("room_type", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("message_type", new g_2.a("message_type", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("message_status", new g_2.a("message_status", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("date_timestamp", new g_2.a("date_timestamp", "TEXT", true, 0, null, 1));
        _columnsChatRoomMessages.put("sender_id", new g_2.a("sender_id", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("sender_name", new g_2.a("sender_name", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("sender_username", new g_2.a("sender_username", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("message", new g_2.a("message", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("role", new g_2.a("role", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("forwarded", new g_2.a("forwarded", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("group_event_type", new g_2.a("group_event_type", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("is_selected", new g_2.a("is_selected", "INTEGER", true, 0, null, 1));
        _columnsChatRoomMessages.put("author_name", new g_2.a("author_name", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("reply_description", new g_2.a("reply_description", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("reply_type", new g_2.a("reply_type", "INTEGER", false, 0, null, 1));
        _columnsChatRoomMessages.put("attachment", new g_2.a("attachment", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("location", new g_2.a("location", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("sticker", new g_2.a("sticker", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("metaUrl", new g_2.a("metaUrl", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("shared_contact_message", new g_2.a("shared_contact_message", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("call_message", new g_2.a("call_message", "TEXT", false, 0, null, 1));
        _columnsChatRoomMessages.put("mentions", new g_2.a("mentions", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysChatRoomMessages = new HashSet<g_2.b>(0);
        // Exactly one index is expected: the composite (_id, room_id) index created in
        // createAllTables. A missing or reordered index fails validation.
        final HashSet<g_2.d> _indicesChatRoomMessages = new HashSet<g_2.d>(1);
        _indicesChatRoomMessages.add(new g_2.d("index_chat_room_messages__id_room_id", false, Arrays.asList("_id","room_id")));
        final g_2 _infoChatRoomMessages = new g_2("chat_room_messages", _columnsChatRoomMessages, _foreignKeysChatRoomMessages, _indicesChatRoomMessages);
        final g_2 _existingChatRoomMessages = g_2.a(_db, "chat_room_messages");
        if (!_infoChatRoomMessages.equals(_existingChatRoomMessages)) {
          return new o.b(false, "chat_room_messages(com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoChatRoomMessages + "\n"
                  + " Found:\n" + _existingChatRoomMessages);
        }
        // Reached only when both tables match.
        return new o.b(true, null);
      }
    }, "0815985e69831538bd00035961363521", "0860adebeb1bd871f4d9f17aa33cdae6");
    final e.s.a.c.b _sqliteConfig = e.s.a.c.b.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final e.s.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected i_2 createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the ones created in createAllTables.
    return new i_2(this, _shadowTablesMap, _viewTables, "chat_room","chat_room_messages");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread.
    super.assertNotMainThread();
    final e.s.a.b _db = super.getOpenHelper().b();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.l("DELETE FROM `chat_room`");
      _db.l("DELETE FROM `chat_room_messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.G("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.Q()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    // Double-checked locking: once the DAO exists, this fast path skips the lock. The second null
    // check inside the lock stops two threads from each building one.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public RoomDao getRoomDao() {
    // Same lazy, build-once pattern as getMessageDao.
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }
}
