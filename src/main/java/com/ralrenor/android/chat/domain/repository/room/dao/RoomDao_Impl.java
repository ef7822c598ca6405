/*
 * Stores chat room records in the chat_room SQLite table and reads them back as RoomEntity
 * objects, using the Room library. Writes go through an insertion adapter or shared statements
 * that bind the entity's eighteen fields by position. On the way in, converters turn the last
 * message, subscription and mention list into strings and the status into a number, and every
 * reader that maps full rows reverses those steps column by column. The suspend methods run
 * through CoroutinesRoom with the caller's continuation, and the two LiveData readers run their
 * query again whenever chat_room changes. The refresh methods and insertRoomsWithSubscriptions run
 * RoomDao's own bodies inside a single withTransaction block. The constructor must finish building
 * the adapters and statements before any method runs, because every method reads those final
 * fields.
 */
package com.ralrenor.android.chat.domain.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.chat.domain.repository.room.converters.LastMessageConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.MentionConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.SubscriptionConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.UserStatusConverter;
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity;
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * DAO implementation for the chat_room table. Every suspend method hands its Callable to CoroutinesRoom.execute
 * together with __db and the caller's continuation. The boolean passed there is true for every
 * writer in this class and false for every reader. The LiveData readers instead go through
 * __db.getInvalidationTracker(), keyed on the "chat_room" table name.
 */
@SuppressWarnings("unchecked")
public final class RoomDao_Impl extends RoomDao {
  /**
   * The database handle shared by every adapter, shared statement and query below. It also
   * provides the transaction calls and the invalidation tracker that the LiveData readers use.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertRoom for every array it receives. Its SQL
   * replaces a conflicting row instead of failing the insert.
   */
  private final EntityInsertionAdapter<RoomEntity> __insertionAdapterOfRoomEntity;

  /**
   * Each converter is created once with the DAO and reused by every bind and every row read, so
   * values are parsed back in the same string form they were written in. This one maps
   * RoomEntity.LastMessage to and from the text in room_last_message.
   */
  private final LastMessageConverter __lastMessageConverter = new LastMessageConverter();

  /**
   * Maps RoomEntity.Subscription to and from the text in the subscription column.
   * getRoomSubscriptionId searches inside this text form with LIKE.
   */
  private final SubscriptionConverter __subscriptionConverter = new SubscriptionConverter();

  /**
   * Maps UserItem.Status to and from the number kept in the status column. The insertion adapter
   * writes it with bindLong and the readers fetch it with getInt.
   */
  private final UserStatusConverter __userStatusConverter = new UserStatusConverter();

  /**
   * Maps the list of MessageEntity.Mention to and from the text stored in the mentions column.
   */
  private final MentionConverter __mentionConverter = new MentionConverter();

  /**
   * Matches rows on `_id` alone, so the other fields of the entities passed to
   * deleteRoom(RoomEntity[]) play no part in which rows go.
   */
  private final EntityDeletionOrUpdateAdapter<RoomEntity> __deletionAdapterOfRoomEntity;

  /**
   * A shared statement is lent out by acquire. Each caller hands the same object back through
   * release in a finally block, which lets later calls reuse it. This one clears subscription on
   * every row but keeps the rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoomsSubscriptions;

  /**
   * Empties chat_room; the table itself is kept.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRooms;

  /**
   * Deletes by a bare id string with one placeholder, which deleteRoom(String) binds itself.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoom;

  /**
   * Only wraps __db in adapters and statement holders, each supplying its SQL through createQuery;
   * no statement is executed here.
   */
  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter used by insertRoom: createQuery supplies the SQL and bind fills its
    // placeholders for one entity at a time.
    this.__insertionAdapterOfRoomEntity = new EntityInsertionAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        // The eighteen placeholders line up with the column list in order, so bind below must fill
        // positions 1 to 18 in exactly this order. Adding a column means changing the list, the
        // VALUES count and bind together. OR REPLACE turns a uniqueness conflict into an overwrite
        // of the old row instead of an error.
        return "INSERT OR REPLACE INTO `chat_room` (`_id`,`room_type`,`room_name`,`room_full_name`,`room_topic`,`room_avatar_url`,`room_creator_id`,`room_creator_user_name`,`room_is_readonly`,`room_is_activated`,`room_is_announcement`,`room_last_message`,`event_type`,`updated_at`,`timestamp`,`subscription`,`status`,`mentions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called for each entity before the statement runs. Every nullable String is checked first
      // and bound as SQL NULL when it is absent, so a missing value is stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        // Position 1 is `_id`. A null id is bound as NULL rather than being rejected here.
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getRoomType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomType());
        }
        if (value.getRoomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomName());
        }
        if (value.getRoomFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoomFullName());
        }
        if (value.getRoomTopic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoomTopic());
        }
        if (value.getRoomAvatarUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoomAvatarUrl());
        }
        if (value.getRoomCreatorId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoomCreatorId());
        }
        if (value.getRoomCreatorUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoomCreatorUserName());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. For example, a
        // read-only, inactive announcement room binds 1, 0 and 1 at positions 9, 10 and 11.
        final int _tmp = value.isReadOnly() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isActivated() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isAnnouncement() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // The converter's string result can be null, so it gets the same null check as the plain
        // fields before filling position 12, room_last_message.
        final String _tmp_3 = __lastMessageConverter.fromSubscription(value.getLastMessage());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getEventType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEventType());
        }
        // Primitive longs need no null check. updated_at at position 14 is the column that
        // getRooms and getRoomsLiveData sort on.
        stmt.bindLong(14, value.getUpdateAt());
        stmt.bindLong(15, value.getTimeStamp());
        // Position 16 takes the subscription text. deleteRoomsSubscriptions later resets this
        // column to NULL for every row.
        final String _tmp_4 = __subscriptionConverter.fromSubscription(value.getSubscription());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        // The converter's numeric result goes straight into bindLong with no null branch, so this
        // adapter always writes a number into status.
        stmt.bindLong(17, __userStatusConverter.getUserStatusValue(value.getStatus()));
        // Mentions fill the last position, 18, matching the final column in the INSERT list.
        final String _tmp_5 = __mentionConverter.fromMention(value.getMentions());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
      }
    };
    // The adapter behind deleteRoom(RoomEntity[]): it deletes one row per entity, matched by
    // `_id`.
    this.__deletionAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Only position 1 is bound, with the id. An entity whose id is null binds NULL, and since
        // `_id = NULL` is never true in SQL, nothing is deleted for it.
        return "DELETE FROM `chat_room` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        // As in the insertion adapter, a null id is bound as NULL rather than being rejected here.
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
      }
    };
    this.__preparedStmtOfDeleteRoomsSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row loses its subscription. Later reads then pass a
        // null column value to the subscription converter.
        final String _query = "UPDATE chat_room SET subscription = NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows at once. The LiveData readers then re-query and get null or an empty
        // list.
        final String _query = "DELETE FROM chat_room";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_room WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs as a write. The statement is borrowed before the transaction opens and returned after the
   * transaction ends, so it is handed back even when the delete throws.
   */
  @Override
  public Object deleteAllRooms(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRooms.acquire();
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if _stmt.executeUpdateDelete() returns. If it throws,
          // endTransaction runs without that mark and the change is rolled back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllRooms.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes each given entity by its `_id` in one transaction, so either all matching rows go or,
   * if a delete throws, none do. An empty array deletes nothing and still commits.
   */
  @Override
  public Object deleteRoom(final RoomEntity[] roomEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the adapter's statement once per array element, binding that
          // element's id each time. Entities with no stored row leave the table unchanged.
          __deletionAdapterOfRoomEntity.handleMultiple(roomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same acquire, transaction and release order as deleteAllRooms, but the statement
   * rewrites rows instead of removing them.
   */
  @Override
  public Object deleteRoomsSubscriptions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoomsSubscriptions.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so running this on an empty table, or when every
          // subscription is already NULL, still succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRoomsSubscriptions.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the ids of all rooms whose name contains the given text. The order is not fixed
   * because the query has no ORDER BY, and the list is empty when nothing matches.
   */
  @Override
  public Object findRoomFromRoomName(final String roomName,
      final Continuation<? super List<String>> continuation) {
    // The argument is wrapped in % on both sides, so "gen" matches names such as "general" and
    // "legend". SQLite's LIKE ignores ASCII case by default, and any % or _ inside the argument
    // also acts as a wildcard. A null argument makes the concatenation NULL, which matches no row.
    final String _sql = "SELECT _id FROM chat_room WHERE room_name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound on the calling thread before the work is handed to CoroutinesRoom; the
    // callable only reads the bound statement.
    if (roomName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomName);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The cursor is opened on __db for the pooled query. The finally block both closes the
        // cursor and returns the query to its pool, so neither may be touched after call ends.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list. Column 0 is `_id`, the only column selected.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one room by exact id. It resolves to null when no row matches or when roomId is null,
   * because `_id = NULL` is never true.
   */
  @Override
  public Object getRoom(final String roomId, final Continuation<? super RoomEntity> continuation) {
    // RoomSQLiteQuery.acquire takes a query object with one argument slot from a shared pool;
    // release in the finally block gives it back.
    final String _sql = "SELECT * FROM chat_room WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<RoomEntity>() {
      @Override
      public RoomEntity call() throws Exception {
        // Runs inside the callable, on the thread CoroutinesRoom chooses, not on the caller's
        // thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before reading, and a missing name throws
          // instead of reading the wrong index. SELECT * must therefore still return all eighteen
          // names listed here.
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_full_name");
          final int _cursorIndexOfRoomTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "room_topic");
          final int _cursorIndexOfRoomAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "room_avatar_url");
          final int _cursorIndexOfRoomCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_id");
          final int _cursorIndexOfRoomCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_user_name");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_readonly");
          final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_activated");
          final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_announcement");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "room_last_message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final RoomEntity _result;
          // Only the first row, if there is one, becomes the result; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final String _tmpRoomFullName;
            _tmpRoomFullName = _cursor.getString(_cursorIndexOfRoomFullName);
            final String _tmpRoomTopic;
            _tmpRoomTopic = _cursor.getString(_cursorIndexOfRoomTopic);
            final String _tmpRoomAvatarUrl;
            _tmpRoomAvatarUrl = _cursor.getString(_cursorIndexOfRoomAvatarUrl);
            final String _tmpRoomCreatorId;
            _tmpRoomCreatorId = _cursor.getString(_cursorIndexOfRoomCreatorId);
            final String _tmpRoomCreatorUserName;
            _tmpRoomCreatorUserName = _cursor.getString(_cursorIndexOfRoomCreatorUserName);
            final boolean _tmpIsReadOnly;
            final int _tmp;
            // Stored integers become booleans by comparison with zero: 1, or any other nonzero
            // value, gives true, and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp != 0;
            final boolean _tmpIsActivated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
            _tmpIsActivated = _tmp_1 != 0;
            final boolean _tmpIsAnnouncement;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
            _tmpIsAnnouncement = _tmp_2 != 0;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMessage);
            final RoomEntity.LastMessage _tmpLastMessage;
            // Each column that holds a converted value goes back through the matching converter
            // field. This reverses the insertion adapter's bind, so the string must be in the
            // format that adapter wrote.
            _tmpLastMessage = __lastMessageConverter.toSubscription(_tmp_3);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSubscription);
            final RoomEntity.Subscription _tmpSubscription;
            _tmpSubscription = __subscriptionConverter.toSubscription(_tmp_4);
            final UserItem.Status _tmpStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStatus);
            // getInt reads the number that getUserStatusValue produced on insert, and
            // getUserStatus turns it back into a UserItem.Status.
            _tmpStatus = __userStatusConverter.getUserStatus(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            final List<MessageEntity.Mention> _tmpMentions;
            _tmpMentions = __mentionConverter.toMention(_tmp_6);
            // Arguments follow the RoomEntity constructor's parameter order. Swapping two
            // neighbouring String values would still compile but would silently mix up the fields.
            _result = new RoomEntity(_tmpRoomId,_tmpRoomType,_tmpRoomName,_tmpRoomFullName,_tmpRoomTopic,_tmpRoomAvatarUrl,_tmpRoomCreatorId,_tmpRoomCreatorUserName,_tmpIsReadOnly,_tmpIsActivated,_tmpIsAnnouncement,_tmpLastMessage,_tmpEventType,_tmpUpdateAt,_tmpTimeStamp,_tmpSubscription,_tmpStatus,_tmpMentions);
          } else {
            // An empty cursor gives null rather than an exception, so callers must handle a room
            // that is not there.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same row mapping as getRoom, but matches room_name by exact equality, unlike the
   * substring search in findRoomFromRoomName. If several rooms share the name, only the first row
   * the cursor returns is used.
   */
  @Override
  public Object getRoomByName(final String roomName,
      final Continuation<? super RoomEntity> continuation) {
    // Plain = compares the whole value, so "general" does not match "General" or "general-2"; a
    // null roomName matches nothing.
    final String _sql = "SELECT * FROM chat_room WHERE room_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomName);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<RoomEntity>() {
      @Override
      public RoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_full_name");
          final int _cursorIndexOfRoomTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "room_topic");
          final int _cursorIndexOfRoomAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "room_avatar_url");
          final int _cursorIndexOfRoomCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_id");
          final int _cursorIndexOfRoomCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_user_name");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_readonly");
          final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_activated");
          final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_announcement");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "room_last_message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final RoomEntity _result;
          // As in getRoom, a missing match resolves to null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final String _tmpRoomFullName;
            _tmpRoomFullName = _cursor.getString(_cursorIndexOfRoomFullName);
            final String _tmpRoomTopic;
            _tmpRoomTopic = _cursor.getString(_cursorIndexOfRoomTopic);
            final String _tmpRoomAvatarUrl;
            _tmpRoomAvatarUrl = _cursor.getString(_cursorIndexOfRoomAvatarUrl);
            final String _tmpRoomCreatorId;
            _tmpRoomCreatorId = _cursor.getString(_cursorIndexOfRoomCreatorId);
            final String _tmpRoomCreatorUserName;
            _tmpRoomCreatorUserName = _cursor.getString(_cursorIndexOfRoomCreatorUserName);
            final boolean _tmpIsReadOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp != 0;
            final boolean _tmpIsActivated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
            _tmpIsActivated = _tmp_1 != 0;
            final boolean _tmpIsAnnouncement;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
            _tmpIsAnnouncement = _tmp_2 != 0;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMessage);
            final RoomEntity.LastMessage _tmpLastMessage;
            _tmpLastMessage = __lastMessageConverter.toSubscription(_tmp_3);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSubscription);
            final RoomEntity.Subscription _tmpSubscription;
            _tmpSubscription = __subscriptionConverter.toSubscription(_tmp_4);
            final UserItem.Status _tmpStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __userStatusConverter.getUserStatus(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            final List<MessageEntity.Mention> _tmpMentions;
            _tmpMentions = __mentionConverter.toMention(_tmp_6);
            _result = new RoomEntity(_tmpRoomId,_tmpRoomType,_tmpRoomName,_tmpRoomFullName,_tmpRoomTopic,_tmpRoomAvatarUrl,_tmpRoomCreatorId,_tmpRoomCreatorUserName,_tmpIsReadOnly,_tmpIsActivated,_tmpIsAnnouncement,_tmpLastMessage,_tmpEventType,_tmpUpdateAt,_tmpTimeStamp,_tmpSubscription,_tmpStatus,_tmpMentions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Unlike the suspend readers, this returns at once without touching the database. The query runs
   * later, off the caller's thread, while the LiveData is active and again each time chat_room is
   * invalidated.
   */
  @Override
  public LiveData<RoomEntity> getRoomLiveData(final String roomId) {
    final String _sql = "SELECT * FROM chat_room WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    // The table-name array decides which writes trigger a re-query. The false flag means each run
    // of the callable is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat_room"}, false, new Callable<RoomEntity>() {
      @Override
      public RoomEntity call() throws Exception {
        // The same pooled query is reused on every re-run, so only the cursor is opened and closed
        // per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_full_name");
          final int _cursorIndexOfRoomTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "room_topic");
          final int _cursorIndexOfRoomAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "room_avatar_url");
          final int _cursorIndexOfRoomCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_id");
          final int _cursorIndexOfRoomCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_user_name");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_readonly");
          final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_activated");
          final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_announcement");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "room_last_message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final RoomEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final String _tmpRoomFullName;
            _tmpRoomFullName = _cursor.getString(_cursorIndexOfRoomFullName);
            final String _tmpRoomTopic;
            _tmpRoomTopic = _cursor.getString(_cursorIndexOfRoomTopic);
            final String _tmpRoomAvatarUrl;
            _tmpRoomAvatarUrl = _cursor.getString(_cursorIndexOfRoomAvatarUrl);
            final String _tmpRoomCreatorId;
            _tmpRoomCreatorId = _cursor.getString(_cursorIndexOfRoomCreatorId);
            final String _tmpRoomCreatorUserName;
            _tmpRoomCreatorUserName = _cursor.getString(_cursorIndexOfRoomCreatorUserName);
            final boolean _tmpIsReadOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp != 0;
            final boolean _tmpIsActivated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
            _tmpIsActivated = _tmp_1 != 0;
            final boolean _tmpIsAnnouncement;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
            _tmpIsAnnouncement = _tmp_2 != 0;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMessage);
            final RoomEntity.LastMessage _tmpLastMessage;
            _tmpLastMessage = __lastMessageConverter.toSubscription(_tmp_3);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSubscription);
            final RoomEntity.Subscription _tmpSubscription;
            _tmpSubscription = __subscriptionConverter.toSubscription(_tmp_4);
            final UserItem.Status _tmpStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __userStatusConverter.getUserStatus(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            final List<MessageEntity.Mention> _tmpMentions;
            _tmpMentions = __mentionConverter.toMention(_tmp_6);
            _result = new RoomEntity(_tmpRoomId,_tmpRoomType,_tmpRoomName,_tmpRoomFullName,_tmpRoomTopic,_tmpRoomAvatarUrl,_tmpRoomCreatorId,_tmpRoomCreatorUserName,_tmpIsReadOnly,_tmpIsActivated,_tmpIsAnnouncement,_tmpLastMessage,_tmpEventType,_tmpUpdateAt,_tmpTimeStamp,_tmpSubscription,_tmpStatus,_tmpMentions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays held because this callable runs again
          // on every invalidation.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable itself is finalized. Releasing it
      // inside call would leave later re-runs using a query object already given back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Resolves to the first room whose subscription text contains subscriptionId. With no ORDER BY,
   * the row chosen among several matches is not fixed, and a null argument matches nothing.
   */
  @Override
  public Object getRoomSubscriptionId(final String subscriptionId,
      final Continuation<? super RoomEntity> continuation) {
    // The search runs on the converter's stored text, not on a parsed field, so an argument that
    // appears anywhere in that text matches. Rows whose subscription was cleared by
    // deleteRoomsSubscriptions hold NULL and never match.
    final String _sql = "SELECT * FROM chat_room WHERE subscription LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subscriptionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subscriptionId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<RoomEntity>() {
      @Override
      public RoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_full_name");
          final int _cursorIndexOfRoomTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "room_topic");
          final int _cursorIndexOfRoomAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "room_avatar_url");
          final int _cursorIndexOfRoomCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_id");
          final int _cursorIndexOfRoomCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_user_name");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_readonly");
          final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_activated");
          final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_announcement");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "room_last_message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final RoomEntity _result;
          // As in getRoom, only the first matching row is mapped, and the result is null when
          // nothing matches.
          if (_cursor.moveToFirst()) {
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final String _tmpRoomFullName;
            _tmpRoomFullName = _cursor.getString(_cursorIndexOfRoomFullName);
            final String _tmpRoomTopic;
            _tmpRoomTopic = _cursor.getString(_cursorIndexOfRoomTopic);
            final String _tmpRoomAvatarUrl;
            _tmpRoomAvatarUrl = _cursor.getString(_cursorIndexOfRoomAvatarUrl);
            final String _tmpRoomCreatorId;
            _tmpRoomCreatorId = _cursor.getString(_cursorIndexOfRoomCreatorId);
            final String _tmpRoomCreatorUserName;
            _tmpRoomCreatorUserName = _cursor.getString(_cursorIndexOfRoomCreatorUserName);
            final boolean _tmpIsReadOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp != 0;
            final boolean _tmpIsActivated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
            _tmpIsActivated = _tmp_1 != 0;
            final boolean _tmpIsAnnouncement;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
            _tmpIsAnnouncement = _tmp_2 != 0;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMessage);
            final RoomEntity.LastMessage _tmpLastMessage;
            _tmpLastMessage = __lastMessageConverter.toSubscription(_tmp_3);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSubscription);
            final RoomEntity.Subscription _tmpSubscription;
            _tmpSubscription = __subscriptionConverter.toSubscription(_tmp_4);
            final UserItem.Status _tmpStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __userStatusConverter.getUserStatus(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            final List<MessageEntity.Mention> _tmpMentions;
            _tmpMentions = __mentionConverter.toMention(_tmp_6);
            _result = new RoomEntity(_tmpRoomId,_tmpRoomType,_tmpRoomName,_tmpRoomFullName,_tmpRoomTopic,_tmpRoomAvatarUrl,_tmpRoomCreatorId,_tmpRoomCreatorUserName,_tmpIsReadOnly,_tmpIsActivated,_tmpIsAnnouncement,_tmpLastMessage,_tmpEventType,_tmpUpdateAt,_tmpTimeStamp,_tmpSubscription,_tmpStatus,_tmpMentions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads every room as a list, newest updated_at first. An empty table gives an empty list, not
   * null.
   */
  @Override
  public Object getRooms(final Continuation<? super List<RoomEntity>> continuation) {
    // DESC puts the largest updated_at first: rows at 100, 300 and 200 come back as 300, 200, 100.
    // Rows with equal values have no defined order between them.
    final String _sql = "SELECT * FROM chat_room ORDER BY updated_at DESC";
    // Zero argument slots, because the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<RoomEntity>>() {
      @Override
      public List<RoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_full_name");
          final int _cursorIndexOfRoomTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "room_topic");
          final int _cursorIndexOfRoomAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "room_avatar_url");
          final int _cursorIndexOfRoomCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_id");
          final int _cursorIndexOfRoomCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_user_name");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_readonly");
          final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_activated");
          final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_announcement");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "room_last_message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          // Unlike the single-row readers, every row is mapped inside the loop and added, so the
          // list holds one RoomEntity per row.
          final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomEntity _item;
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final String _tmpRoomFullName;
            _tmpRoomFullName = _cursor.getString(_cursorIndexOfRoomFullName);
            final String _tmpRoomTopic;
            _tmpRoomTopic = _cursor.getString(_cursorIndexOfRoomTopic);
            final String _tmpRoomAvatarUrl;
            _tmpRoomAvatarUrl = _cursor.getString(_cursorIndexOfRoomAvatarUrl);
            final String _tmpRoomCreatorId;
            _tmpRoomCreatorId = _cursor.getString(_cursorIndexOfRoomCreatorId);
            final String _tmpRoomCreatorUserName;
            _tmpRoomCreatorUserName = _cursor.getString(_cursorIndexOfRoomCreatorUserName);
            final boolean _tmpIsReadOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp != 0;
            final boolean _tmpIsActivated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
            _tmpIsActivated = _tmp_1 != 0;
            final boolean _tmpIsAnnouncement;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
            _tmpIsAnnouncement = _tmp_2 != 0;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMessage);
            final RoomEntity.LastMessage _tmpLastMessage;
            _tmpLastMessage = __lastMessageConverter.toSubscription(_tmp_3);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSubscription);
            final RoomEntity.Subscription _tmpSubscription;
            _tmpSubscription = __subscriptionConverter.toSubscription(_tmp_4);
            final UserItem.Status _tmpStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __userStatusConverter.getUserStatus(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            final List<MessageEntity.Mention> _tmpMentions;
            _tmpMentions = __mentionConverter.toMention(_tmp_6);
            _item = new RoomEntity(_tmpRoomId,_tmpRoomType,_tmpRoomName,_tmpRoomFullName,_tmpRoomTopic,_tmpRoomAvatarUrl,_tmpRoomCreatorId,_tmpRoomCreatorUserName,_tmpIsReadOnly,_tmpIsActivated,_tmpIsAnnouncement,_tmpLastMessage,_tmpEventType,_tmpUpdateAt,_tmpTimeStamp,_tmpSubscription,_tmpStatus,_tmpMentions);
            // Rows are appended in cursor order, which keeps the sort from ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The live form of getRooms: it emits the whole sorted list again whenever chat_room changes
   * while the LiveData is observed.
   */
  @Override
  public LiveData<List<RoomEntity>> getRoomsLiveData() {
    final String _sql = "SELECT * FROM chat_room ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to chat_room, including the subscription-only update in deleteRoomsSubscriptions,
    // rebuilds and emits the full list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat_room"}, false, new Callable<List<RoomEntity>>() {
      @Override
      public List<RoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_full_name");
          final int _cursorIndexOfRoomTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "room_topic");
          final int _cursorIndexOfRoomAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "room_avatar_url");
          final int _cursorIndexOfRoomCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_id");
          final int _cursorIndexOfRoomCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_creator_user_name");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_readonly");
          final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_activated");
          final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "room_is_announcement");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "room_last_message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomEntity _item;
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            final String _tmpRoomFullName;
            _tmpRoomFullName = _cursor.getString(_cursorIndexOfRoomFullName);
            final String _tmpRoomTopic;
            _tmpRoomTopic = _cursor.getString(_cursorIndexOfRoomTopic);
            final String _tmpRoomAvatarUrl;
            _tmpRoomAvatarUrl = _cursor.getString(_cursorIndexOfRoomAvatarUrl);
            final String _tmpRoomCreatorId;
            _tmpRoomCreatorId = _cursor.getString(_cursorIndexOfRoomCreatorId);
            final String _tmpRoomCreatorUserName;
            _tmpRoomCreatorUserName = _cursor.getString(_cursorIndexOfRoomCreatorUserName);
            final boolean _tmpIsReadOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp != 0;
            final boolean _tmpIsActivated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActivated);
            _tmpIsActivated = _tmp_1 != 0;
            final boolean _tmpIsAnnouncement;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
            _tmpIsAnnouncement = _tmp_2 != 0;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMessage);
            final RoomEntity.LastMessage _tmpLastMessage;
            _tmpLastMessage = __lastMessageConverter.toSubscription(_tmp_3);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSubscription);
            final RoomEntity.Subscription _tmpSubscription;
            _tmpSubscription = __subscriptionConverter.toSubscription(_tmp_4);
            final UserItem.Status _tmpStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __userStatusConverter.getUserStatus(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            final List<MessageEntity.Mention> _tmpMentions;
            _tmpMentions = __mentionConverter.toMention(_tmp_6);
            _item = new RoomEntity(_tmpRoomId,_tmpRoomType,_tmpRoomName,_tmpRoomFullName,_tmpRoomTopic,_tmpRoomAvatarUrl,_tmpRoomCreatorId,_tmpRoomCreatorUserName,_tmpIsReadOnly,_tmpIsActivated,_tmpIsAnnouncement,_tmpLastMessage,_tmpEventType,_tmpUpdateAt,_tmpTimeStamp,_tmpSubscription,_tmpStatus,_tmpMentions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor; the query must stay held for the next re-run.
          _cursor.close();
        }
      }

      // Returns the shared query to its pool once this callable is finalized, as in
      // getRoomLiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes all entities in one transaction, so a failure partway through rolls back the rows this
   * call has already written.
   */
  @Override
  public Object insertRoom(final RoomEntity[] roomEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its INSERT OR REPLACE once per element in array order. If
          // two elements clash on the same key, the later one replaces the earlier one.
          __insertionAdapterOfRoomEntity.insert(roomEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The body lives in RoomDao and is reached through super. This override hands it to RoomDatabaseKt.withTransaction with
   * __db and the outer continuation, and the inner call must pass __cont, the continuation given
   * to invoke, not the outer one.
   */
  @Override
  public Object insertRoomsWithSubscriptions(final List<RoomEntity> rooms,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RoomDao_Impl.super.insertRoomsWithSubscriptions(rooms, __cont);
      }
    }, continuation);
  }

  /**
   * The RoomDao body runs inside withTransaction, so all of its database steps commit together
   * when it returns normally and roll back if it throws. The result is whatever that body produces
   * through __cont.
   */
  @Override
  public Object refreshRoomLastMessage(final RoomEntity room,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RoomDao_Impl.super.refreshRoomLastMessage(room, __cont);
      }
    }, continuation);
  }

  /**
   * Single-entity form. The list form further down wraps its own RoomDao body in the same way.
   */
  @Override
  public Object refreshRoomSubscription(final RoomEntity room,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RoomDao_Impl.super.refreshRoomSubscription(room, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps RoomDao.refreshRooms so any changes it makes to chat_room become visible together when
   * the block commits, and the LiveData readers see one change rather than each step.
   */
  @Override
  public Object refreshRooms(final List<RoomEntity> rooms,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RoomDao_Impl.super.refreshRooms(rooms, __cont);
      }
    }, continuation);
  }

  /**
   * Each pair holds a String and a UserItem.Status. This override does not inspect the list; it
   * passes it unchanged to the RoomDao body inside the transaction.
   */
  @Override
  public Object refreshRoomsStatus(final List<? extends Pair<String, ? extends UserItem.Status>> statuses,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RoomDao_Impl.super.refreshRoomsStatus(statuses, __cont);
      }
    }, continuation);
  }

  /**
   * Deletes by id string. A null roomId binds NULL, which no `_id` equals, so nothing is removed
   * and the call still succeeds.
   */
  @Override
  public Object deleteRoom(final String roomId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoom.acquire();
        // The id is bound on the acquired statement before the transaction opens; release in the
        // finally block hands the statement back after endTransaction.
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        __db.beginTransaction();
        try {
          // Deleting an id that has no row affects zero rows and is not treated as an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRoom.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * List form of refreshRoomSubscription, told apart from the single-entity form by its parameter
   * type. It wraps the RoomDao body the same way, so the whole list is handled in one transaction.
   */
  @Override
  public Object refreshRoomSubscription(final List<RoomEntity> rooms,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RoomDao_Impl.super.refreshRoomSubscription(rooms, __cont);
      }
    }, continuation);
  }
}
