/*
 * Maps `Notification` objects to rows of the SQLite table `notifications` and back, through Room's
 * database, statement and cursor helpers. Writes go through four statement holders built once in
 * the constructor: insert-or-replace, delete by `id`, full-row update by `id`, and a shared
 * delete-everything statement. Each write runs inside its own transaction on Room's coroutine
 * executor. Reads bind their arguments up front, then map each cursor row field by field into a
 * new `Notification`. The one `PayloadConverter` turns the payload into a string column on the way
 * in and back into a `Notification.Payload` on the way out.
 */
package com.ralrenor.android.notifications.domain.repository.room.dao;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrenor.android.notifications.domain.repository.room.converter.PayloadConverter;
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Concrete DAO that Room instantiates with the database; `addNotifications` delegates to the
 * superclass implementation, and every other override is implemented here directly with SQL.
 */
public final class NotificationsDao_Impl extends NotificationsDao {
  /**
   * The database that every statement, cursor and transaction in this class is opened against.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once and reused; its bind order must match the column list in its INSERT text.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Deletes one row per entity, matched only on `id`; no other field is compared.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  /**
   * Rewrites every column of the row whose `id` matches; parameter 13 repeats the id for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  /**
   * Shared so repeated calls to `deleteAll()` reuse one compiled statement; each use must be
   * paired with `release` after `acquire`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance used by both write adapters and all three row-mapping readers, so
   * payload encoding and decoding stay symmetric.
   */
  private final PayloadConverter __payloadConverter = new PayloadConverter();

  public NotificationsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 12 follow the column order in `createQuery`; adding a field means
    // changing both the column list and the bind calls together.
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so an unsaved notification with id 0 gets its
        // id from the database rather than being stored as 0. OR REPLACE means a row that
        // conflicts on a unique key is removed and replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`idNotification`,`createdAt`,`updatedAt`,`sendAt`,`sentAt`,`viewedAt`,`title`,`message`,`payload`,`transport`,`username`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Bound as a long even when 0; the `nullif` in the SQL does the 0-to-NULL step.
        stmt.bindLong(1, value.getId());
        // Nullable string fields must be bound with `bindNull`, because `bindString` does not
        // accept a null value; the same pattern repeats for title, message, transport and
        // username.
        if (value.getIdNotification() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdNotification());
        }
        // The five time fields are primitive longs, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(3, value.getCreatedAt());
        stmt.bindLong(4, value.getUpdatedAt());
        stmt.bindLong(5, value.getSendAt());
        stmt.bindLong(6, value.getSentAt());
        stmt.bindLong(7, value.getViewedAt());
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
        // The payload is first converted to a string; a null result from the converter is stored
        // as SQL NULL.
        final String _tmp = __payloadConverter.fromPayload(value.getPayload());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getTransport() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransport());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUsername());
        }
      }
    };
    // Only `getId()` is bound, so two objects with the same id delete the same row whatever their
    // other fields hold.
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Unlike the insert adapter, no `nullif` is applied: an object whose id is 0 updates only a
    // row stored with id 0.
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement with an error instead of
        // replacing rows; a WHERE that matches nothing changes nothing and raises no error.
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`idNotification` = ?,`createdAt` = ?,`updatedAt` = ?,`sendAt` = ?,`sentAt` = ?,`viewedAt` = ?,`title` = ?,`message` = ?,`payload` = ?,`transport` = ?,`username` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Writes `id` back into itself as parameter 1, so the SET list and the bind list stay the
        // same length as the insert's.
        stmt.bindLong(1, value.getId());
        if (value.getIdNotification() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdNotification());
        }
        stmt.bindLong(3, value.getCreatedAt());
        stmt.bindLong(4, value.getUpdatedAt());
        stmt.bindLong(5, value.getSendAt());
        stmt.bindLong(6, value.getSentAt());
        stmt.bindLong(7, value.getViewedAt());
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
        final String _tmp = __payloadConverter.fromPayload(value.getPayload());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getTransport() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransport());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUsername());
        }
        // The 13th parameter fills `WHERE id = ?`; it must use the same id as parameter 1, or the
        // statement would move the row to a new id.
        stmt.bindLong(13, value.getId());
      }
    };
    // Takes no parameters, so one shared compiled statement can serve every caller in turn.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
  }

  /**
   * Accepts three lists and hands them unchanged to the superclass method, adding only the
   * transaction around it.
   */
  @Override
  public Object addNotifications(final List<Notification> one, final List<Notification> oneSentAt,
      final List<Notification> oneViewedAt, final Continuation<? super Unit> continuation) {
    // `withTransaction` runs the superclass body inside one suspending transaction, so all the
    // writes it makes are committed together or rolled back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> it) {
        return NotificationsDao_Impl.super.addNotifications(one, oneSentAt, oneViewedAt, it);
      }
    }, continuation);
  }

  /**
   * Overload that removes the given rows by id, unlike the no-argument `deleteAll` which empties
   * the table.
   */
  @Override
  public Object deleteAll(final List<Notification> post, final Continuation<? super Unit> continuation) {
    // The `true` argument asks Room to run the callable as a transactional write on its coroutine
    // executor; the callable still opens its own transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // `handleMultiple` runs the delete-by-id statement once per list element; an empty list
          // runs nothing and the commit still succeeds.
          __deletionAdapterOfNotification.handleMultiple(post);
          // Marking success before `endTransaction` is what makes the deletes commit; an exception
          // skips this line, and `endTransaction` in `finally` rolls them all back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends and returns the first row whose `idNotification` equals the argument, or null when no
   * row matches.
   */
  @Override
  public Object get(final String idNotification, final Continuation<? super Notification> continuation) {
    final String _sql = "SELECT * FROM notifications WHERE idNotification = ?";
    // The query object is acquired here with one argument slot; the callable releases it after the
    // read, so each returned call can run its query only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and `idNotification = NULL` is never true in SQL, so
    // the lookup then always returns null.
    if (idNotification == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idNotification);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Notification>() {
      @Override
      public Notification call() throws Exception {
        // The two trailing arguments ask for no cancellation signal and a cursor that is not
        // copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name because `SELECT *` fixes no column order; each lookup
          // throws if the table lacks that column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "transport");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final Notification _result;
          // Only the first row is read, so if several rows share the same `idNotification` the
          // rest are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdNotification;
            _tmpIdNotification = _cursor.getString(_cursorIndexOfIdNotification);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpSendAt;
            _tmpSendAt = _cursor.getLong(_cursorIndexOfSendAt);
            final long _tmpSentAt;
            _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            final long _tmpViewedAt;
            _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final Notification.Payload _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            // A null column value is passed to the converter as is; what comes back becomes the
            // entity's payload.
            _tmpPayload = __payloadConverter.toPayload(_tmp);
            final String _tmpTransport;
            _tmpTransport = _cursor.getString(_cursorIndexOfTransport);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _result = new Notification(_tmpId,_tmpIdNotification,_tmpCreatedAt,_tmpUpdatedAt,_tmpSendAt,_tmpSentAt,_tmpViewedAt,_tmpTitle,_tmpMessage,_tmpPayload,_tmpTransport,_tmpUsername);
          } else {
            // An empty result gives null rather than throwing, so callers must handle a missing
            // notification.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every path, including when a column
          // lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an observable list of all notifications, newest `createdAt` first, which updates
   * itself when the table changes.
   */
  @Override
  public LiveData<List<Notification>> getAll() {
    final String _sql = "SELECT * FROM notifications ORDER BY createdAt DESC";
    // Acquired once for the life of the LiveData and rerun each time it refreshes, so it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches the `notifications` table and reruns the callable after any
    // committed change to it; `false` means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        // Called again on each refresh; every run opens a fresh cursor over the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "transport");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          // Sized from the row count so the list does not regrow while rows are added; for 0 rows
          // it stays empty and is returned as is.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdNotification;
            _tmpIdNotification = _cursor.getString(_cursorIndexOfIdNotification);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpSendAt;
            _tmpSendAt = _cursor.getLong(_cursorIndexOfSendAt);
            final long _tmpSentAt;
            _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            final long _tmpViewedAt;
            _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final Notification.Payload _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __payloadConverter.toPayload(_tmp);
            final String _tmpTransport;
            _tmpTransport = _cursor.getString(_cursorIndexOfTransport);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item = new Notification(_tmpId,_tmpIdNotification,_tmpCreatedAt,_tmpUpdatedAt,_tmpSendAt,_tmpSentAt,_tmpViewedAt,_tmpTitle,_tmpMessage,_tmpPayload,_tmpTransport,_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the query must survive for the next refresh.
          _cursor.close();
        }
      }

      // The query is released only when this callable is finalized, tying its lifetime to the
      // LiveData that holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends and returns every row whose `idNotification` is one of `ids`, in whatever order
   * SQLite returns them; a value listed twice does not duplicate rows.
   */
  @Override
  public Object getIn(final List<String> ids, final Continuation<? super List<Notification>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notifications WHERE idNotification IN (");
    final int _inputSize = ids.size();
    // Writes one placeholder per list element, so 3 ids yield `IN (?,?,?)` and the SQL text
    // changes with the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because this query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // `_argIndex` starts at 1 because SQLite parameters are numbered from 1; a null element is
    // bound as NULL and matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The loop variable here is `_item_1` so it does not shadow `_item` from the binding loop
    // above.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "transport");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdNotification;
            _tmpIdNotification = _cursor.getString(_cursorIndexOfIdNotification);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpSendAt;
            _tmpSendAt = _cursor.getLong(_cursorIndexOfSendAt);
            final long _tmpSentAt;
            _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            final long _tmpViewedAt;
            _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final Notification.Payload _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __payloadConverter.toPayload(_tmp);
            final String _tmpTransport;
            _tmpTransport = _cursor.getString(_cursorIndexOfTransport);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item_1 = new Notification(_tmpId,_tmpIdNotification,_tmpCreatedAt,_tmpUpdatedAt,_tmpSendAt,_tmpSentAt,_tmpViewedAt,_tmpTitle,_tmpMessage,_tmpPayload,_tmpTransport,_tmpUsername);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike `getAll`, the query is released after this single run because the suspend call
          // reads it only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspends and returns the rows whose `idNotification` is not among `ids`; the SQL is built and
   * bound the same way as in `getIn`.
   */
  @Override
  public Object getNotIn(final List<String> ids, final Continuation<? super List<Notification>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Under SQL's three-valued logic a row with NULL `idNotification` never satisfies NOT IN, and
    // one null element in `ids` makes the test unknown for every row, so the result is then empty.
    _stringBuilder.append(" FROM notifications WHERE idNotification NOT IN (");
    final int _inputSize = ids.size();
    // As in `getIn`, one placeholder is appended per id, for example 2 ids give `NOT IN (?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "transport");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdNotification;
            _tmpIdNotification = _cursor.getString(_cursorIndexOfIdNotification);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpSendAt;
            _tmpSendAt = _cursor.getLong(_cursorIndexOfSendAt);
            final long _tmpSentAt;
            _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            final long _tmpViewedAt;
            _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final Notification.Payload _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __payloadConverter.toPayload(_tmp);
            final String _tmpTransport;
            _tmpTransport = _cursor.getString(_cursorIndexOfTransport);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item_1 = new Notification(_tmpId,_tmpIdNotification,_tmpCreatedAt,_tmpUpdatedAt,_tmpSendAt,_tmpSentAt,_tmpViewedAt,_tmpTitle,_tmpMessage,_tmpPayload,_tmpTransport,_tmpUsername);
            _result.add(_item_1);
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
   * Suspends and returns the row id of the inserted or replacing row, which callers need when they
   * passed id 0.
   */
  @Override
  public Object save(final Notification post, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // `insertAndReturnId` returns the new row's id; because of `nullif`, an input id of 0
          // yields the id the database picked.
          long _result = __insertionAdapterOfNotification.insertAndReturnId(post);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends and returns one row id per element of `posts`, in the same order as the input list.
   */
  @Override
  public Object saveAll(final List<Notification> posts, final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Every insert runs inside this one transaction, so a failure partway rolls back the
          // earlier inserts as well.
          List<Long> _result = __insertionAdapterOfNotification.insertAndReturnIdsList(posts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends while one row, matched by id, is overwritten with every field of `post`.
   */
  @Override
  public Object update(final Notification post, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count that `handle` returns is dropped, so an update that matched no
          // row is not reported to the caller.
          __updateAdapterOfNotification.handle(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends while each element of `posts` is updated by id, all inside one transaction.
   */
  @Override
  public Object updateAll(final List<Notification> posts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are updated in list order; an OR ABORT failure on any element throws, and the
          // surrounding transaction rolls back the whole batch.
          __updateAdapterOfNotification.handleMultiple(posts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends while every row of the table is removed in one statement.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released only in
        // `finally`, so it is always returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // `executeUpdateDelete` returns the number of rows removed, but that count is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after `endTransaction` so the statement can be reused by the next `deleteAll`
          // call.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
