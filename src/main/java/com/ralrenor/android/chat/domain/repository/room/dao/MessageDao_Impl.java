/*
 * Stores and reads chat messages in the chat_room_messages table through a Room database,
 * implementing the abstract MessageDao. Writes go through two entity adapters: one does
 * insert-or-replace of whole rows and one does update-by-_id. Nine other single-statement commands
 * each run inside their own transaction. Reads build a pooled RoomSQLiteQuery, map each row column
 * by column into a MessageEntity, and hand it back through a suspending call, a LiveData or a
 * paging DataSource.Factory. Seven converter instances turn the entity's structured fields into
 * strings when binding and back when reading. The four refresh methods wrap the superclass's own
 * logic in one Room transaction.
 */
package com.ralrenor.android.chat.domain.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.model.call.CallEntity;
import com.ralrenor.android.chat.domain.repository.room.converters.CallMessageConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.ContactListItemConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.FileConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.LocationConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.MentionConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.MetaUrlConverter;
import com.ralrenor.android.chat.domain.repository.room.converters.StickerConverter;
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class MessageDao_Impl extends MessageDao {
  /**
   * Converter instances are created once per DAO and shared by every bind and every row mapping in
   * this class. fromFile is called when writing the attachment column, both in the adapters and in
   * updateMessageAttachments, and toFile when reading it back. A change to the stored string
   * format therefore has to keep both directions in step.
   */
  private final FileConverter __fileConverter = new FileConverter();

  /**
   * Turns MessageEntity.Location to and from the string in the location column (fromLocation on
   * write, toLocation on read).
   */
  private final LocationConverter __locationConverter = new LocationConverter();

  /**
   * Turns MessageEntity.Sticker to and from the sticker column string.
   */
  private final StickerConverter __stickerConverter = new StickerConverter();

  /**
   * Serves the metaUrl column: writing calls fromMtaUrl and reading calls toMetaUrl, so both names
   * must be kept when renaming either side.
   */
  private final MetaUrlConverter __metaUrlConverter = new MetaUrlConverter();

  /**
   * Turns the shared ContactListItem to and from the shared_contact_message column.
   */
  private final ContactListItemConverter __contactListItemConverter = new ContactListItemConverter();

  /**
   * Turns the entity's CallEntity to and from the call_message column. That column's text is what
   * getMessageCall searches with LIKE, so the format this converter writes decides what that
   * search can find.
   */
  private final CallMessageConverter __callMessageConverter = new CallMessageConverter();

  /**
   * Turns the List of MessageEntity.Mention to and from the single mentions column string.
   */
  private final MentionConverter __mentionConverter = new MentionConverter();

  /**
   * Database that every adapter, shared statement, query, transaction and invalidation observer in
   * this class is bound to; set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; used only by insert.
   */
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  /**
   * Writes whole entities with an UPDATE keyed on _id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  /**
   * Each shared statement holds one fixed SQL command. acquire hands out a cached compiled
   * statement when it is free, and release gives it back, so every caller must release in finally
   * after running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveMessageById;

  /**
   * The _1 suffix marks the statement for the one-argument removeMessageById overload, which
   * deletes by _id alone. The field above serves the two-argument overload that also requires
   * room_id to match.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveMessageById_1;

  /**
   * Deletes every message of one room; used by removeMessagesByRoomId.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveMessagesByRoomId;

  /**
   * Deletes the whole table's contents; used by removeAllMessages.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllMessages;

  /**
   * Sets is_selected for one message by _id; used by updateMessageSelected.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageSelected;

  /**
   * Clears is_selected within one room; used by the one-argument updateMessagesUnSelected.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessagesUnSelected;

  /**
   * Clears is_selected on all rows; used by the no-argument updateMessagesUnSelected overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessagesUnSelected_1;

  /**
   * Sets message_status for one message by _id; used by updateMessageStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  /**
   * Replaces the attachment column of one message by _id; used by updateMessageAttachments.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageAttachments;

  /**
   * Only wires the adapters and statement holders to the database. Their SQL is returned from
   * createQuery, which the adapters and shared statements call when they first compile a
   * statement, so constructing this object runs no SQL.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass supplies the INSERT text and the binding of one MessageEntity;
    // EntityInsertionAdapter reuses the compiled statement for each element of the array passed to
    // insert.
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The 24 names in the column list and the 24 placeholders must stay in the same order as
        // the bind indices below: index 1 is _id, 18 is attachment, 24 is mentions. OR REPLACE
        // means that a new row clashing with an existing one on a uniqueness constraint deletes
        // the old row and stores the new one instead of failing the insert.
        return "INSERT OR REPLACE INTO `chat_room_messages` (`_id`,`room_id`,`room_type`,`message_type`,`message_status`,`date_timestamp`,`sender_id`,`sender_name`,`sender_username`,`message`,`role`,`forwarded`,`group_event_type`,`is_selected`,`author_name`,`reply_description`,`reply_type`,`attachment`,`location`,`sticker`,`metaUrl`,`shared_contact_message`,`call_message`,`mentions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Nullable String fields become SQL NULL when absent. The Android bindString does not
        // accept a null value, so every such field needs this two-way branch.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getRoomType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomType());
        }
        // message_type and message_status are primitive ints, so they are bound as numbers on
        // every write and these two columns never receive NULL from this adapter.
        stmt.bindLong(4, value.getMessageType());
        stmt.bindLong(5, value.getMessageStatus());
        if (value.getDateTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimestamp());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSenderId());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSenderName());
        }
        if (value.getSenderUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSenderUsername());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessage());
        }
        if (value.getRole() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRole());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The row readers below turn any non-zero value back into
        // true, so a stored 2 would also read as true.
        _tmp = value.getForwarded() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getGroupEventType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupEventType());
        }
        // is_selected follows the same 1/0 encoding; updateMessageSelected writes it the same way,
        // and the two updateMessagesUnSelected statements write the literal 0.
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getAuthorName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuthorName());
        }
        if (value.getReplyDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getReplyDescription());
        }
        // reply_type is a boxed Integer, so unlike message_type it can be stored as NULL. The
        // readers check isNull before getInt to bring that null back instead of a 0.
        if (value.getReplyType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getReplyType());
        }
        // Each structured field is first turned into a string by its converter, and a null result
        // is stored as NULL. Queries that test attachment IS NOT NULL therefore see only rows for
        // which fromFile returned a string.
        final String _tmp_2 = __fileConverter.fromFile(value.getAttachment());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        final String _tmp_3 = __locationConverter.fromLocation(value.getLocation());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
        final String _tmp_4 = __stickerConverter.fromSticker(value.getSticker());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        // Writing uses fromMtaUrl while reading uses toMetaUrl; the pair must stay matched for the
        // metaUrl column to round-trip.
        final String _tmp_5 = __metaUrlConverter.fromMtaUrl(value.getMetaUrl());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        final String _tmp_6 = __contactListItemConverter.fromContactListItem(value.getSharedContact());
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_6);
        }
        // The call_message text bound here is the text that getMessageCall's substring search is
        // matched against.
        final String _tmp_7 = __callMessageConverter.fromCallMessage(value.getCallEntity());
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_7);
        }
        final String _tmp_8 = __mentionConverter.fromMention(value.getMentions());
        if (_tmp_8 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_8);
        }
      }
    };
    // Binds the same 24 values as the insertion adapter, in the same order, plus a 25th for the
    // WHERE clause.
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw. In update, that
        // exception skips setTransactionSuccessful, so the whole batch is rolled back. An entity
        // whose _id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `chat_room_messages` SET `_id` = ?,`room_id` = ?,`room_type` = ?,`message_type` = ?,`message_status` = ?,`date_timestamp` = ?,`sender_id` = ?,`sender_name` = ?,`sender_username` = ?,`message` = ?,`role` = ?,`forwarded` = ?,`group_event_type` = ?,`is_selected` = ?,`author_name` = ?,`reply_description` = ?,`reply_type` = ?,`attachment` = ?,`location` = ?,`sticker` = ?,`metaUrl` = ?,`shared_contact_message` = ?,`call_message` = ?,`mentions` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getRoomType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomType());
        }
        stmt.bindLong(4, value.getMessageType());
        stmt.bindLong(5, value.getMessageStatus());
        if (value.getDateTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimestamp());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSenderId());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSenderName());
        }
        if (value.getSenderUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSenderUsername());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessage());
        }
        if (value.getRole() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRole());
        }
        final int _tmp;
        _tmp = value.getForwarded() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getGroupEventType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupEventType());
        }
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getAuthorName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuthorName());
        }
        if (value.getReplyDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getReplyDescription());
        }
        if (value.getReplyType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getReplyType());
        }
        final String _tmp_2 = __fileConverter.fromFile(value.getAttachment());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        final String _tmp_3 = __locationConverter.fromLocation(value.getLocation());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
        final String _tmp_4 = __stickerConverter.fromSticker(value.getSticker());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        final String _tmp_5 = __metaUrlConverter.fromMtaUrl(value.getMetaUrl());
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        final String _tmp_6 = __contactListItemConverter.fromContactListItem(value.getSharedContact());
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_6);
        }
        final String _tmp_7 = __callMessageConverter.fromCallMessage(value.getCallEntity());
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_7);
        }
        final String _tmp_8 = __mentionConverter.fromMention(value.getMentions());
        if (_tmp_8 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_8);
        }
        // Index 25 binds the same getId() as index 1. The row is found by the entity's _id and _id
        // is rewritten to that same value, so this adapter cannot move a message to a new id. With
        // a null id the WHERE becomes _id = NULL, which matches no row.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    // Deletes only when both room_id and _id match. A message id passed with the wrong room id
    // deletes nothing.
    this.__preparedStmtOfRemoveMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_room_messages WHERE room_id = ? AND _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMessageById_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by _id alone, whatever room the row belongs to.
        final String _query = "DELETE FROM chat_room_messages WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMessagesByRoomId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all messages whose room_id equals the bound value; a NULL room id matches
        // nothing because room_id = NULL is never true.
        final String _query = "DELETE FROM chat_room_messages WHERE room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: each call empties chat_room_messages.
        final String _query = "DELETE FROM chat_room_messages";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // is_selected is bound per call as 1 or 0 at index 1 and the message id at index 2.
        final String _query = "UPDATE chat_room_messages SET is_selected = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessagesUnSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The 0 is a literal, so only the room id is bound.
        final String _query = "UPDATE chat_room_messages SET is_selected = 0 WHERE room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessagesUnSelected_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: clears selection on every row in the table, across all rooms.
        final String _query = "UPDATE chat_room_messages SET is_selected = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only message_status changes; other columns, including attachment, are kept.
        final String _query = "UPDATE chat_room_messages SET message_status = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes only the attachment column; its value is the fromFile string produced in
        // updateMessageAttachments.
        final String _query = "UPDATE chat_room_messages SET attachment = ? WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the first row whose call_message contains the argument as a substring, or null when
   * none does. The || operator concatenates, so the argument abc becomes the pattern %abc%. A null
   * argument makes the whole pattern NULL, LIKE then yields NULL, no row matches, and the result
   * is null. The characters % and _ inside the argument act as LIKE wildcards, and without ORDER
   * BY the row returned among several matches is whichever SQLite yields first.
   */
  @Override
  public Object getMessageCall(final String callMessage,
      Continuation<? super MessageEntity> continuation) {
    final String _sql = "SELECT * FROM chat_room_messages WHERE call_message LIKE '%' || ? || '%'";
    // acquire takes the SQL and its count of ? arguments, here 1. The query object comes from
    // Room's pool and must be released after use, which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callMessage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callMessage);
    }
    // The false flag runs the callable outside a transaction. The caller suspends while Room runs
    // it on its query executor, and the mapped entity or null resumes the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        // The statement runs here. The cursor is closed and the pooled query released in finally,
        // even if mapping a row or a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws IllegalArgumentException here rather than reading the wrong data. SELECT *
          // supplies all 24 columns, so renaming a column in the table must be mirrored in these
          // names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_username");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_event_type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_description");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_type");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
          final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metaUrl");
          final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_contact_message");
          final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "call_message");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final MessageEntity _result;
          // moveToFirst is false on an empty result, which takes the else branch and yields null.
          // Only the first matching row is mapped and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
            final String _tmpDateTimestamp;
            _tmpDateTimestamp = _cursor.getString(_cursorIndexOfDateTimestamp);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderUsername;
            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            // forwarded is read as an int and compared with 0: 1 gives true, 0 gives false.
            final boolean _tmpForwarded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForwarded);
            _tmpForwarded = _tmp != 0;
            final String _tmpGroupEventType;
            _tmpGroupEventType = _cursor.getString(_cursorIndexOfGroupEventType);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpReplyDescription;
            _tmpReplyDescription = _cursor.getString(_cursorIndexOfReplyDescription);
            final Integer _tmpReplyType;
            // getInt alone cannot tell a NULL column from a stored 0, so isNull decides first and
            // keeps reply_type null when it was written as NULL.
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getInt(_cursorIndexOfReplyType);
            }
            // Each structured column is read as a raw string, null when the column is NULL, and
            // handed to the matching converter's reading method. What the converter returns for
            // null becomes the entity field as is.
            final List<MessageEntity.File> _tmpAttachment;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __fileConverter.toFile(_tmp_2);
            final MessageEntity.Location _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.toLocation(_tmp_3);
            final MessageEntity.Sticker _tmpSticker;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSticker);
            _tmpSticker = __stickerConverter.toSticker(_tmp_4);
            final MessageEntity.MetaUrl _tmpMetaUrl;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaUrl);
            _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
            final ContactListItem _tmpSharedContact;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSharedContact);
            _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
            final CallEntity _tmpCallEntity;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCallEntity);
            _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
            final List<MessageEntity.Mention> _tmpMentions;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMentions);
            _tmpMentions = __mentionConverter.toMention(_tmp_8);
            // The constructor arguments follow the same order as the column list. Several
            // neighbours share the type String, such as sender_name and sender_username, so
            // swapping two of them would compile and silently mix the fields.
            _result = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool; neither may be
          // used after this block.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads one message by _id through the same column mapping as getMessageCall, returning null
   * when no row has that id. A null id binds NULL, and _id = NULL is never true, so that also
   * returns null.
   */
  @Override
  public Object getById(final String id, Continuation<? super MessageEntity> continuation) {
    final String _sql = "SELECT * FROM chat_room_messages WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs outside a transaction, like the other suspending reads.
    return CoroutinesRoom.execute(__db, false, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 24 column indexes are resolved before the row is read; any missing column fails
          // here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_username");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_event_type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_description");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_type");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
          final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metaUrl");
          final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_contact_message");
          final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "call_message");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final MessageEntity _result;
          // The else branch, taken when no row has this _id, gives null to the caller.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
            final String _tmpDateTimestamp;
            _tmpDateTimestamp = _cursor.getString(_cursorIndexOfDateTimestamp);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderUsername;
            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpForwarded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForwarded);
            _tmpForwarded = _tmp != 0;
            final String _tmpGroupEventType;
            _tmpGroupEventType = _cursor.getString(_cursorIndexOfGroupEventType);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpReplyDescription;
            _tmpReplyDescription = _cursor.getString(_cursorIndexOfReplyDescription);
            // NULL reply_type stays null; any stored number, including 0, becomes an Integer.
            final Integer _tmpReplyType;
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getInt(_cursorIndexOfReplyType);
            }
            final List<MessageEntity.File> _tmpAttachment;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __fileConverter.toFile(_tmp_2);
            final MessageEntity.Location _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.toLocation(_tmp_3);
            final MessageEntity.Sticker _tmpSticker;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSticker);
            _tmpSticker = __stickerConverter.toSticker(_tmp_4);
            final MessageEntity.MetaUrl _tmpMetaUrl;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaUrl);
            _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
            final ContactListItem _tmpSharedContact;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSharedContact);
            _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
            final CallEntity _tmpCallEntity;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCallEntity);
            _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
            final List<MessageEntity.Mention> _tmpMentions;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMentions);
            _tmpMentions = __mentionConverter.toMention(_tmp_8);
            // Built with the same 24-argument order used by every reader in this class.
            _result = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Close and release run whether the row was found, missing, or failed to convert.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every message of room id whose attachment column is not NULL; message_status is not
   * tested. A message whose attachment converted to null at write time is left out. The result is
   * an empty list, not null, when nothing matches, and a null id matches no row.
   */
  @Override
  public Object getMessageFileDownloaded(final String id,
      Continuation<? super List<MessageEntity>> continuation) {
    // attachment IS NOT NULL filters on the stored converter string, so an attachment list that
    // fromFile turns into some non-null string is included even if it holds no files.
    final String _sql = "SELECT * FROM chat_room_messages WHERE room_id = ? AND attachment IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The callable produces a whole List, built fully before the continuation is resumed.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_username");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_event_type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_description");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_type");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
          final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metaUrl");
          final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_contact_message");
          final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "call_message");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          // The list is presized from getCount. moveToNext starts before the first row, so each
          // row is visited once and a cursor with no rows leaves the list empty.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
            final String _tmpDateTimestamp;
            _tmpDateTimestamp = _cursor.getString(_cursorIndexOfDateTimestamp);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderUsername;
            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpForwarded;
            final int _tmp;
            // Same non-zero test as the single-row readers: only 0 reads as false.
            _tmp = _cursor.getInt(_cursorIndexOfForwarded);
            _tmpForwarded = _tmp != 0;
            final String _tmpGroupEventType;
            _tmpGroupEventType = _cursor.getString(_cursorIndexOfGroupEventType);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpReplyDescription;
            _tmpReplyDescription = _cursor.getString(_cursorIndexOfReplyDescription);
            final Integer _tmpReplyType;
            // Keeps a NULL reply_type as null for each row independently.
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getInt(_cursorIndexOfReplyType);
            }
            final List<MessageEntity.File> _tmpAttachment;
            final String _tmp_2;
            // attachment is non-NULL for every row this query returns, so toFile always receives a
            // string here.
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __fileConverter.toFile(_tmp_2);
            final MessageEntity.Location _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.toLocation(_tmp_3);
            final MessageEntity.Sticker _tmpSticker;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSticker);
            _tmpSticker = __stickerConverter.toSticker(_tmp_4);
            final MessageEntity.MetaUrl _tmpMetaUrl;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaUrl);
            _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
            final ContactListItem _tmpSharedContact;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSharedContact);
            _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
            final CallEntity _tmpCallEntity;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCallEntity);
            _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
            final List<MessageEntity.Mention> _tmpMentions;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMentions);
            _tmpMentions = __mentionConverter.toMention(_tmp_8);
            // One new entity per row; rows keep the order SQLite returns, since the query has no
            // ORDER BY.
            _item = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs after the last row or on the first exception, which discards any partly
          // filled list.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns messages from every room whose message_status is 0 and whose attachment column is not
   * NULL. There is no argument, so the query is acquired with 0 bindings.
   */
  @Override
  public Object getMessageFilePending(
      Continuation<? super List<MessageEntity>> continuation) {
    // The parentheses around the attachment test group nothing extra; the condition is the same as
    // message_status = 0 AND attachment IS NOT NULL.
    final String _sql = "SELECT * FROM chat_room_messages WHERE message_status = 0 AND (attachment IS NOT NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside a transaction; the list is returned through the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_username");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_event_type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_description");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_type");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
          final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metaUrl");
          final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_contact_message");
          final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "call_message");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          // Empty list when no row matches, never null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageStatus;
            // message_status of each returned row reads as 0 here, since the WHERE clause admits
            // only that value.
            _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
            final String _tmpDateTimestamp;
            _tmpDateTimestamp = _cursor.getString(_cursorIndexOfDateTimestamp);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderUsername;
            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpForwarded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForwarded);
            _tmpForwarded = _tmp != 0;
            final String _tmpGroupEventType;
            _tmpGroupEventType = _cursor.getString(_cursorIndexOfGroupEventType);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpReplyDescription;
            _tmpReplyDescription = _cursor.getString(_cursorIndexOfReplyDescription);
            final Integer _tmpReplyType;
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getInt(_cursorIndexOfReplyType);
            }
            final List<MessageEntity.File> _tmpAttachment;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
            // The attachment string cannot be null for rows from this query, as the WHERE clause
            // requires it.
            _tmpAttachment = __fileConverter.toFile(_tmp_2);
            final MessageEntity.Location _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.toLocation(_tmp_3);
            final MessageEntity.Sticker _tmpSticker;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSticker);
            _tmpSticker = __stickerConverter.toSticker(_tmp_4);
            final MessageEntity.MetaUrl _tmpMetaUrl;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaUrl);
            _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
            final ContactListItem _tmpSharedContact;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSharedContact);
            _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
            final CallEntity _tmpCallEntity;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCallEntity);
            _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
            final List<MessageEntity.Mention> _tmpMentions;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMentions);
            _tmpMentions = __mentionConverter.toMention(_tmp_8);
            // Each row becomes a separate entity added in cursor order.
            _item = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Close and release still run if a converter throws on one row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns rows from every room with message_status 0 whose message_type is neither 9 nor 0. With
   * three status-0 rows of types 0, 3 and 9, only the type-3 row is returned; a type-3 row with
   * status 1 is not.
   */
  @Override
  public Object getMessagesUnsent(
      Continuation<? super List<MessageEntity>> continuation) {
    // Same SQL text as getMessagesUnsentLiveData; a change to the filter must be made in both
    // places to keep the one-shot and observed results equal.
    final String _sql = "SELECT * FROM chat_room_messages WHERE message_status = 0 AND (message_type <> 9 AND message_type <> 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Read once per call; unlike the LiveData variant, later writes do not re-run it.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_username");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_event_type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_description");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_type");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
          final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metaUrl");
          final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_contact_message");
          final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "call_message");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          // Empty list, not null, when nothing qualifies.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final int _tmpMessageType;
            // message_type of each returned row is any value other than 0 or 9, as the WHERE
            // clause excludes both.
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
            final String _tmpDateTimestamp;
            _tmpDateTimestamp = _cursor.getString(_cursorIndexOfDateTimestamp);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderUsername;
            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpForwarded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForwarded);
            _tmpForwarded = _tmp != 0;
            final String _tmpGroupEventType;
            _tmpGroupEventType = _cursor.getString(_cursorIndexOfGroupEventType);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpReplyDescription;
            _tmpReplyDescription = _cursor.getString(_cursorIndexOfReplyDescription);
            final Integer _tmpReplyType;
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getInt(_cursorIndexOfReplyType);
            }
            final List<MessageEntity.File> _tmpAttachment;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __fileConverter.toFile(_tmp_2);
            final MessageEntity.Location _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.toLocation(_tmp_3);
            final MessageEntity.Sticker _tmpSticker;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSticker);
            _tmpSticker = __stickerConverter.toSticker(_tmp_4);
            final MessageEntity.MetaUrl _tmpMetaUrl;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaUrl);
            _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
            final ContactListItem _tmpSharedContact;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSharedContact);
            _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
            final CallEntity _tmpCallEntity;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCallEntity);
            _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
            final List<MessageEntity.Mention> _tmpMentions;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMentions);
            _tmpMentions = __mentionConverter.toMention(_tmp_8);
            // Mapping is identical to the other list readers; only the WHERE clause differs.
            _item = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The pooled query is released after this single run, unlike in the LiveData variant.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Builds the IN list at call time because its length depends on ids. Three ids give ... WHERE
   * _id IN (?,?,?) with _argCount 3, bound at indexes 1, 2 and 3 in list order. ids must be
   * non-null because size() is read from it. Rows come back in SQLite's order, not the order of
   * ids. A repeated id yields its row once, and ids without a row are simply absent.
   */
  @Override
  public Object getAllIn(final List<String> ids,
      Continuation<? super List<MessageEntity>> continuation) {
    // StringUtil supplies a fresh builder and the placeholder writer, which appends one ? per
    // element separated by commas.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM chat_room_messages WHERE _id IN (");
    final int _inputSize = ids.size();
    // With zero ids nothing is appended and the SQL ends in IN (), with no arguments to bind.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // 0 + _inputSize: no fixed arguments precede the list, so the argument count equals the number
    // of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // _argIndex advances once per element, null or not, so placeholders and values stay aligned. A
    // null element binds NULL, which no _id equals.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the SQL text is built on the calling thread; the query itself runs inside the callable
    // on Room's executor.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_username");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_event_type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_description");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_type");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
          final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metaUrl");
          final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_contact_message");
          final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "call_message");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          // The result is an empty list, not null, when no id matched.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
            final String _tmpDateTimestamp;
            _tmpDateTimestamp = _cursor.getString(_cursorIndexOfDateTimestamp);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderUsername;
            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpForwarded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForwarded);
            _tmpForwarded = _tmp != 0;
            final String _tmpGroupEventType;
            _tmpGroupEventType = _cursor.getString(_cursorIndexOfGroupEventType);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpReplyDescription;
            _tmpReplyDescription = _cursor.getString(_cursorIndexOfReplyDescription);
            final Integer _tmpReplyType;
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getInt(_cursorIndexOfReplyType);
            }
            final List<MessageEntity.File> _tmpAttachment;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __fileConverter.toFile(_tmp_2);
            final MessageEntity.Location _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.toLocation(_tmp_3);
            final MessageEntity.Sticker _tmpSticker;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSticker);
            _tmpSticker = __stickerConverter.toSticker(_tmp_4);
            final MessageEntity.MetaUrl _tmpMetaUrl;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaUrl);
            _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
            final ContactListItem _tmpSharedContact;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSharedContact);
            _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
            final CallEntity _tmpCallEntity;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCallEntity);
            _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
            final List<MessageEntity.Mention> _tmpMentions;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMentions);
            _tmpMentions = __mentionConverter.toMention(_tmp_8);
            // Each found row becomes one entity in the returned list.
            _item_1 = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The pooled query, sized for this call's argument count, is released here after the
          // single run.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same filter as getMessagesUnsent, but observable. The LiveData runs the callable when it
   * becomes active and again whenever Room's invalidation tracker reports a write to
   * chat_room_messages. Any insert, update or delete on the table, even one that does not touch a
   * qualifying row, therefore triggers a fresh full query. The false flag means the callable runs
   * outside a transaction.
   */
  @Override
  public LiveData<List<MessageEntity>> getMessagesUnsentLiveData() {
    final String _sql = "SELECT * FROM chat_room_messages WHERE message_status = 0 AND (message_type <> 9 AND message_type <> 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The String array names the tables whose changes invalidate this LiveData; only
    // chat_room_messages is watched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_room_messages"}, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // The same bound query object is reused on every re-run, so only the cursor is closed in
        // finally here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_username");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_event_type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_description");
          final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_type");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
          final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "metaUrl");
          final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_contact_message");
          final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "call_message");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          // Each run builds a new list; earlier lists already delivered to observers are not
          // modified.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            final String _tmpRoomType;
            _tmpRoomType = _cursor.getString(_cursorIndexOfRoomType);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final int _tmpMessageStatus;
            _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
            final String _tmpDateTimestamp;
            _tmpDateTimestamp = _cursor.getString(_cursorIndexOfDateTimestamp);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderUsername;
            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final boolean _tmpForwarded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForwarded);
            _tmpForwarded = _tmp != 0;
            final String _tmpGroupEventType;
            _tmpGroupEventType = _cursor.getString(_cursorIndexOfGroupEventType);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpReplyDescription;
            _tmpReplyDescription = _cursor.getString(_cursorIndexOfReplyDescription);
            final Integer _tmpReplyType;
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getInt(_cursorIndexOfReplyType);
            }
            final List<MessageEntity.File> _tmpAttachment;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __fileConverter.toFile(_tmp_2);
            final MessageEntity.Location _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.toLocation(_tmp_3);
            final MessageEntity.Sticker _tmpSticker;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSticker);
            _tmpSticker = __stickerConverter.toSticker(_tmp_4);
            final MessageEntity.MetaUrl _tmpMetaUrl;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaUrl);
            _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
            final ContactListItem _tmpSharedContact;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSharedContact);
            _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
            final CallEntity _tmpCallEntity;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCallEntity);
            _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
            final List<MessageEntity.Mention> _tmpMentions;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMentions);
            _tmpMentions = __mentionConverter.toMention(_tmp_8);
            // Same row-to-entity mapping as the suspending readers.
            _item = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The pooled query is deliberately not released here, since the next invalidation will
          // run it again.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable object is finalized,
      // because the LiveData may run it any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs MessageDao's own refreshMessages inside one Room transaction. withTransaction begins the
   * transaction, invokes the function with a continuation tied to it, and commits only if the
   * superclass body completes. An exception rolls back every write that body made through this
   * DAO. The three refresh methods below use the same wrapping.
   */
  @Override
  public Object refreshMessages(final List<MessageEntity> data,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // super reaches MessageDao's concrete body; calling refreshMessages on this instead would
        // re-enter this override and recurse without end.
        return MessageDao_Impl.super.refreshMessages(data, p1);
      }
    }, continuation);
  }

  /**
   * Wraps MessageDao's refreshMessage for one entity in a Room transaction so its writes commit or
   * roll back together.
   */
  @Override
  public Object refreshMessage(final MessageEntity data,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // Delegates to the superclass body with the transaction-bound continuation p1.
        return MessageDao_Impl.super.refreshMessage(data, p1);
      }
    }, continuation);
  }

  /**
   * Wraps MessageDao's refreshMessageText in a Room transaction; id and message are passed through
   * unchanged.
   */
  @Override
  public Object refreshMessageText(final String id, final String message,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        return MessageDao_Impl.super.refreshMessageText(id, message, p1);
      }
    }, continuation);
  }

  /**
   * Wraps MessageDao's refreshFileStatus in a Room transaction; idMessage and newStatus are passed
   * through unchanged.
   */
  @Override
  public Object refreshFileStatus(final String idMessage, final int newStatus,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        return MessageDao_Impl.super.refreshFileStatus(idMessage, newStatus, p1);
      }
    }, continuation);
  }

  /**
   * Pages one room's messages, ordered by date_timestamp descending. The factory's create may be
   * called many times, once after each invalidation. Every LimitOffsetDataSource it returns shares
   * the single bound _statement and is invalidated when chat_room_messages changes, after which
   * the paging library asks for a new one. A null id binds NULL and pages nothing.
   */
  @Override
  public DataSource.Factory<Integer, MessageEntity> getMessagesLiveData(final String id) {
    // date_timestamp is written with bindString in both adapters, so order follows SQLite's
    // comparison of the stored values. If they are held as text, a value 9 sorts above 10 in DESC
    // order.
    final String _sql = "SELECT * FROM chat_room_messages WHERE room_id = ? ORDER BY date_timestamp DESC";
    // Bound once here; the same query object and binding serve every data source the factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new DataSource.Factory<Integer, MessageEntity>() {
      @Override
      public LimitOffsetDataSource<MessageEntity> create() {
        // The table name is what the data source registers with the invalidation tracker. The data
        // source loads each page by applying LIMIT and OFFSET around this query, and the false
        // flag runs it outside a transaction.
        return new LimitOffsetDataSource<MessageEntity>(__db, _statement, false, "chat_room_messages") {
          @Override
          protected List<MessageEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "room_id");
            final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(cursor, "room_type");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(cursor, "message_status");
            final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "date_timestamp");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
            final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(cursor, "sender_name");
            final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(cursor, "sender_username");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(cursor, "forwarded");
            final int _cursorIndexOfGroupEventType = CursorUtil.getColumnIndexOrThrow(cursor, "group_event_type");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(cursor, "is_selected");
            final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "author_name");
            final int _cursorIndexOfReplyDescription = CursorUtil.getColumnIndexOrThrow(cursor, "reply_description");
            final int _cursorIndexOfReplyType = CursorUtil.getColumnIndexOrThrow(cursor, "reply_type");
            final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            final int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(cursor, "sticker");
            final int _cursorIndexOfMetaUrl = CursorUtil.getColumnIndexOrThrow(cursor, "metaUrl");
            final int _cursorIndexOfSharedContact = CursorUtil.getColumnIndexOrThrow(cursor, "shared_contact_message");
            final int _cursorIndexOfCallEntity = CursorUtil.getColumnIndexOrThrow(cursor, "call_message");
            final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(cursor, "mentions");
            // One page's list, presized from the page cursor's row count.
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final MessageEntity _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpRoomId;
              _tmpRoomId = cursor.getString(_cursorIndexOfRoomId);
              final String _tmpRoomType;
              _tmpRoomType = cursor.getString(_cursorIndexOfRoomType);
              final int _tmpMessageType;
              _tmpMessageType = cursor.getInt(_cursorIndexOfMessageType);
              final int _tmpMessageStatus;
              _tmpMessageStatus = cursor.getInt(_cursorIndexOfMessageStatus);
              final String _tmpDateTimestamp;
              _tmpDateTimestamp = cursor.getString(_cursorIndexOfDateTimestamp);
              final String _tmpSenderId;
              _tmpSenderId = cursor.getString(_cursorIndexOfSenderId);
              final String _tmpSenderName;
              _tmpSenderName = cursor.getString(_cursorIndexOfSenderName);
              final String _tmpSenderUsername;
              _tmpSenderUsername = cursor.getString(_cursorIndexOfSenderUsername);
              final String _tmpMessage;
              _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              final String _tmpRole;
              _tmpRole = cursor.getString(_cursorIndexOfRole);
              final boolean _tmpForwarded;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfForwarded);
              _tmpForwarded = _tmp != 0;
              final String _tmpGroupEventType;
              _tmpGroupEventType = cursor.getString(_cursorIndexOfGroupEventType);
              final boolean _tmpIsSelected;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsSelected);
              _tmpIsSelected = _tmp_1 != 0;
              final String _tmpAuthorName;
              _tmpAuthorName = cursor.getString(_cursorIndexOfAuthorName);
              final String _tmpReplyDescription;
              _tmpReplyDescription = cursor.getString(_cursorIndexOfReplyDescription);
              final Integer _tmpReplyType;
              if (cursor.isNull(_cursorIndexOfReplyType)) {
                _tmpReplyType = null;
              } else {
                _tmpReplyType = cursor.getInt(_cursorIndexOfReplyType);
              }
              final List<MessageEntity.File> _tmpAttachment;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfAttachment);
              _tmpAttachment = __fileConverter.toFile(_tmp_2);
              final MessageEntity.Location _tmpLocation;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfLocation);
              _tmpLocation = __locationConverter.toLocation(_tmp_3);
              final MessageEntity.Sticker _tmpSticker;
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfSticker);
              _tmpSticker = __stickerConverter.toSticker(_tmp_4);
              final MessageEntity.MetaUrl _tmpMetaUrl;
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfMetaUrl);
              _tmpMetaUrl = __metaUrlConverter.toMetaUrl(_tmp_5);
              final ContactListItem _tmpSharedContact;
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfSharedContact);
              _tmpSharedContact = __contactListItemConverter.toContactListItem(_tmp_6);
              final CallEntity _tmpCallEntity;
              final String _tmp_7;
              _tmp_7 = cursor.getString(_cursorIndexOfCallEntity);
              _tmpCallEntity = __callMessageConverter.toCallMessage(_tmp_7);
              final List<MessageEntity.Mention> _tmpMentions;
              final String _tmp_8;
              _tmp_8 = cursor.getString(_cursorIndexOfMentions);
              _tmpMentions = __mentionConverter.toMention(_tmp_8);
              // Same 24-argument mapping as every other reader; rows keep the DESC order of the
              // page.
              _item = new MessageEntity(_tmpId,_tmpRoomId,_tmpRoomType,_tmpMessageType,_tmpMessageStatus,_tmpDateTimestamp,_tmpSenderId,_tmpSenderName,_tmpSenderUsername,_tmpMessage,_tmpRole,_tmpForwarded,_tmpGroupEventType,_tmpIsSelected,_tmpAuthorName,_tmpReplyDescription,_tmpReplyType,_tmpAttachment,_tmpLocation,_tmpSticker,_tmpMetaUrl,_tmpSharedContact,_tmpCallEntity,_tmpMentions);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * The true flag runs the callable in Room's transaction context. The explicit begin and end wrap
   * all the inserts, so either every entity in the array is written or, if one throws, none are.
   * An empty array commits an empty transaction.
   */
  @Override
  public Object insert(final MessageEntity[] message,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds each element with the bind method above and executes INSERT OR
          // REPLACE once per element, reusing one compiled statement.
          __insertionAdapterOfMessageEntity.insert(message);
          // Reached only when every insert succeeded; without this mark, endTransaction rolls
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits when the success mark was set, otherwise rolls back; runs on both paths.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each entity by its _id inside one transaction, so one failure undoes the earlier
   * updates of the same call.
   */
  @Override
  public Object update(final MessageEntity[] messageEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE once per element and returns the total of changed rows, which is
          // discarded here; ids with no row add 0.
          __updateAdapterOfMessageEntity.handleMultiple(messageEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits when every update ran, rolls back otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Binding happens before beginTransaction. The statement is released after endTransaction in
   * finally, so a failing delete still returns it for reuse. Deleting a row that does not exist is
   * not an error.
   */
  @Override
  public Object removeMessageById(final String roomId, final String idMessage,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMessageById.acquire();
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        // _argIndex is set to 2 for the _id placeholder, matching the order room_id, _id in the
        // SQL.
        _argIndex = 2;
        if (idMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idMessage);
        }
        __db.beginTransaction();
        try {
          // Returns the number of deleted rows, 0 or 1 when _id is unique, which is not passed on
          // to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is not handed to another caller
          // while still in use.
          __preparedStmtOfRemoveMessageById.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the message with this _id in whatever room it sits; a null id deletes nothing.
   */
  @Override
  public Object removeMessageById(final String idMessage,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMessageById_1.acquire();
        int _argIndex = 1;
        if (idMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idMessage);
        }
        __db.beginTransaction();
        try {
          // The row count is ignored; a missing id leaves the table unchanged.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the _1 statement to its holder; releasing it into the other holder would break
          // that holder's reuse.
          __preparedStmtOfRemoveMessageById_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every message of one room in a single statement and transaction.
   */
  @Override
  public Object removeMessagesByRoomId(final String roomId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMessagesByRoomId.acquire();
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        __db.beginTransaction();
        try {
          // A room with no messages deletes 0 rows without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveMessagesByRoomId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the table in one statement; observers such as getMessagesUnsentLiveData and the paging
   * sources are invalidated by the write.
   */
  @Override
  public Object removeAllMessages(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There is nothing to bind, so the statement runs as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllMessages.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveAllMessages.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets or clears is_selected on one message, writing true as 1 and false as 0, the same encoding
   * the adapters use.
   */
  @Override
  public Object updateMessageSelected(final String idMessage, final boolean isSelected,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageSelected.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isSelected ? 1 : 0;
        // The selection flag goes to index 1 and the id to index 2, following the SET ... WHERE
        // order in the SQL.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (idMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idMessage);
        }
        __db.beginTransaction();
        try {
          // An unknown idMessage updates 0 rows without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageSelected.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Clears selection on all messages of one room; rows in other rooms keep their is_selected
   * value.
   */
  @Override
  public Object updateMessagesUnSelected(final String idRoom,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessagesUnSelected.acquire();
        int _argIndex = 1;
        if (idRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idRoom);
        }
        __db.beginTransaction();
        try {
          // A null idRoom binds NULL, which matches no room_id, so nothing changes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessagesUnSelected.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Clears selection on every row of the table; no argument is bound.
   */
  @Override
  public Object updateMessagesUnSelected(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessagesUnSelected_1.acquire();
        __db.beginTransaction();
        try {
          // Updates all rows at once inside one transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessagesUnSelected_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes statusMessage into message_status of one row. The int is bound with bindLong, so any
   * int value is stored exactly, and this can move a row into or out of the status-0 set read by
   * getMessagesUnsent and getMessageFilePending.
   */
  @Override
  public Object updateMessageStatus(final String idMessage, final int statusMessage,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
        int _argIndex = 1;
        // Status at index 1, id at index 2.
        _stmt.bindLong(_argIndex, statusMessage);
        _argIndex = 2;
        if (idMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idMessage);
        }
        __db.beginTransaction();
        try {
          // An id with no row updates nothing and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Replaces only the attachment column of the row with this _id, using the same fromFile
   * conversion as the adapters. If fromFile returns null, the column becomes NULL, which drops the
   * row from getMessageFileDownloaded and getMessageFilePending since both require attachment IS
   * NOT NULL. An id with no row changes nothing.
   */
  @Override
  public Object updateMessageAttachments(final String idMessage, final List<MessageEntity.File> attachment,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageAttachments.acquire();
        int _argIndex = 1;
        // The conversion runs inside the callable, on the executor, before the transaction begins;
        // a converter exception skips the transaction, and the finally below only releases the
        // statement.
        final String _tmp = __fileConverter.fromFile(attachment);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The message id takes index 2, after the attachment value.
        _argIndex = 2;
        if (idMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idMessage);
        }
        __db.beginTransaction();
        try {
          // One-row update committed on its own; other columns of the row are left as they were.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned in finally after endTransaction, the same order every write method here
          // follows.
          __preparedStmtOfUpdateMessageAttachments.release(_stmt);
        }
      }
    }, continuation);
  }
}
