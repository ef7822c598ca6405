package com.ralrenor.android.notifications.domain.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.a;
import androidx.room.d;
import androidx.room.e_2;
import androidx.room.l;
import androidx.room.m;
import androidx.room.p;
import androidx.room.u;
import androidx.room.z.b;
import androidx.room.z.c;

import com.ralrenor.android.notifications.domain.repository.room.converter.PayloadConverter;
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification;

import e.s.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.w;

/**
 * Access object for the `notifications` table. Each write wraps its work in a transaction that
 * keeps the changes only if setTransactionSuccessful is reached. Reads build one Notification per
 * row from all twelve columns.
 */
public final class NotificationsDao_Impl extends NotificationsDao {
  private final l __db;

  private final e_2<Notification> __insertionAdapterOfNotification;

  private final d<Notification> __deletionAdapterOfNotification;

  private final d<Notification> __updateAdapterOfNotification;

  private final u __preparedStmtOfDeleteAll;

  /**
   * One converter serves both writes (fromPayload) and reads (toPayload). The two must round-trip,
   * or a saved payload reads back different.
   */
  private final PayloadConverter __payloadConverter = new PayloadConverter();

  public NotificationsDao_Impl(final l __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new e_2<Notification>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so 0 means "no id yet" and is never written as a key.
        // Any other id is written as given. OR REPLACE means a row that clashes on a key or unique
        // column is deleted and replaced, so the insert does not fail.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`idNotification`,`createdAt`,`updatedAt`,`sendAt`,`sentAt`,`viewedAt`,`title`,`message`,`payload`,`transport`,`username`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Notification value) {
        stmt.A(1, value.getId());
        if (value.getIdNotification() == null) {
          stmt.N(2);
        } else {
          stmt.m(2, value.getIdNotification());
        }
        stmt.A(3, value.getCreatedAt());
        stmt.A(4, value.getUpdatedAt());
        stmt.A(5, value.getSendAt());
        stmt.A(6, value.getSentAt());
        stmt.A(7, value.getViewedAt());
        if (value.getTitle() == null) {
          stmt.N(8);
        } else {
          stmt.m(8, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.N(9);
        } else {
          stmt.m(9, value.getMessage());
        }
        // The payload is stored as the text the converter returns. A null result takes the same
        // branch as the other nullable strings.
        final String _tmp = __payloadConverter.fromPayload(value.getPayload());
        if (_tmp == null) {
          stmt.N(10);
        } else {
          stmt.m(10, _tmp);
        }
        if (value.getTransport() == null) {
          stmt.N(11);
        } else {
          stmt.m(11, value.getTransport());
        }
        if (value.getUsername() == null) {
          stmt.N(12);
        } else {
          stmt.m(12, value.getUsername());
        }
      }
    };
    this.__deletionAdapterOfNotification = new d<Notification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, Notification value) {
        stmt.A(1, value.getId());
      }
    };
    this.__updateAdapterOfNotification = new d<Notification>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, in SET and in WHERE, both from getId(), so an update never moves
        // a row to another id. A Notification whose id matches no row changes nothing and raises
        // no error. OR ABORT undoes this statement when a constraint clashes.
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`idNotification` = ?,`createdAt` = ?,`updatedAt` = ?,`sendAt` = ?,`sentAt` = ?,`viewedAt` = ?,`title` = ?,`message` = ?,`payload` = ?,`transport` = ?,`username` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, Notification value) {
        stmt.A(1, value.getId());
        if (value.getIdNotification() == null) {
          stmt.N(2);
        } else {
          stmt.m(2, value.getIdNotification());
        }
        stmt.A(3, value.getCreatedAt());
        stmt.A(4, value.getUpdatedAt());
        stmt.A(5, value.getSendAt());
        stmt.A(6, value.getSentAt());
        stmt.A(7, value.getViewedAt());
        if (value.getTitle() == null) {
          stmt.N(8);
        } else {
          stmt.m(8, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.N(9);
        } else {
          stmt.m(9, value.getMessage());
        }
        final String _tmp = __payloadConverter.fromPayload(value.getPayload());
        if (_tmp == null) {
          stmt.N(10);
        } else {
          stmt.m(10, _tmp);
        }
        if (value.getTransport() == null) {
          stmt.N(11);
        } else {
          stmt.m(11, value.getTransport());
        }
        if (value.getUsername() == null) {
          stmt.N(12);
        } else {
          stmt.m(12, value.getUsername());
        }
        // Position 13 is the WHERE placeholder and comes after the twelve SET values.
        stmt.A(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new u(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
  }

  /**
   * The work is done by the base-class addNotifications, called through super with the
   * continuation handed to this wrapper rather than the caller's.
   */
  @Override
  public Object addNotifications(final List<Notification> one, final List<Notification> oneSentAt,
      final List<Notification> oneViewedAt, final kotlin.a0.d<? super w> continuation) {
    return m.c(__db, new kotlin.c0.c.l<kotlin.a0.d<? super w>, Object>() {
      @Override
      public Object invoke(final kotlin.a0.d<? super w> it) {
        return NotificationsDao_Impl.super.addNotifications(one, oneSentAt, oneViewedAt, it);
      }
    }, continuation);
  }

  /**
   * Deletes each given Notification by id alone, ignoring its other fields. An id with no row is
   * skipped without error. The no-argument deleteAll empties the whole table instead.
   */
  @Override
  public Object deleteAll(final List<Notification> post, final kotlin.a0.d<? super w> continuation) {
    return a.a(__db, true, new Callable<w>() {
      @Override
      public w call() throws Exception {
        // All deletes share one transaction. If any throws, endTransaction runs without
        // setTransactionSuccessful and none of them is kept.
        __db.beginTransaction();
        try {
          __deletionAdapterOfNotification.handleMultiple(post);
          __db.setTransactionSuccessful();
          return w.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String idNotification, final kotlin.a0.d<? super Notification> continuation) {
    final String _sql = "SELECT * FROM notifications WHERE idNotification = ?";
    final p _statement = p.h(_sql, 1);
    int _argIndex = 1;
    if (idNotification == null) {
      _statement.N(_argIndex);
    } else {
      _statement.m(_argIndex, idNotification);
    }
    return a.a(__db, false, new Callable<Notification>() {
      @Override
      public Notification call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfIdNotification = b.b(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = b.b(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = b.b(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = b.b(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = b.b(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = b.b(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = b.b(_cursor, "title");
          final int _cursorIndexOfMessage = b.b(_cursor, "message");
          final int _cursorIndexOfPayload = b.b(_cursor, "payload");
          final int _cursorIndexOfTransport = b.b(_cursor, "transport");
          final int _cursorIndexOfUsername = b.b(_cursor, "username");
          final Notification _result;
          // Only the first matching row is read. If several rows share this idNotification the
          // rest are ignored, and no match yields null.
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
            // Stored text becomes a Notification.Payload through the same converter that wrote it.
            _tmpPayload = __payloadConverter.toPayload(_tmp);
            final String _tmpTransport;
            _tmpTransport = _cursor.getString(_cursorIndexOfTransport);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _result = new Notification(_tmpId,_tmpIdNotification,_tmpCreatedAt,_tmpUpdatedAt,_tmpSendAt,_tmpSentAt,_tmpViewedAt,_tmpTitle,_tmpMessage,_tmpPayload,_tmpTransport,_tmpUsername);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and statement are both freed after one run, so this Callable serves a single
          // query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Notification>> getAll() {
    // Newest createdAt comes first. Rows with equal createdAt come back in no fixed order.
    final String _sql = "SELECT * FROM notifications ORDER BY createdAt DESC";
    final p _statement = p.h(_sql, 0);
    // Only the "notifications" table is watched, so changes to other tables don't rerun this
    // query.
    return __db.getInvalidationTracker().d(new String[] {"notifications"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfIdNotification = b.b(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = b.b(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = b.b(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = b.b(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = b.b(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = b.b(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = b.b(_cursor, "title");
          final int _cursorIndexOfMessage = b.b(_cursor, "message");
          final int _cursorIndexOfPayload = b.b(_cursor, "payload");
          final int _cursorIndexOfTransport = b.b(_cursor, "transport");
          final int _cursorIndexOfUsername = b.b(_cursor, "username");
          // The list is sized to the row count so it doesn't regrow while filling.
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
          _cursor.close();
        }
      }

      // The statement is kept across runs of call() and released only here, because call() may run
      // more than once for this query. Releasing it in call(), as the one-shot queries do, would
      // leave a later run with a released statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getIn(final List<String> ids, final kotlin.a0.d<? super List<Notification>> continuation) {
    final StringBuilder _stringBuilder = androidx.room.z.f_2.b();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notifications WHERE idNotification IN (");
    // Each element takes one bound argument, so a very long list can exceed SQLite's limit on
    // bound parameters.
    final int _inputSize = ids.size();
    androidx.room.z.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final p _statement = p.h(_sql, _argCount);
    int _argIndex = 1;
    // The list is read and bound here, on the calling thread, before the query is handed off.
    // Later changes to ids don't affect this call. Elements are bound in list order from position
    // 1, and a duplicate simply repeats a value.
    for (String _item : ids) {
      if (_item == null) {
        _statement.N(_argIndex);
      } else {
        _statement.m(_argIndex, _item);
      }
      _argIndex++;
    }
    return a.a(__db, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfIdNotification = b.b(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = b.b(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = b.b(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = b.b(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = b.b(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = b.b(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = b.b(_cursor, "title");
          final int _cursorIndexOfMessage = b.b(_cursor, "message");
          final int _cursorIndexOfPayload = b.b(_cursor, "payload");
          final int _cursorIndexOfTransport = b.b(_cursor, "transport");
          final int _cursorIndexOfUsername = b.b(_cursor, "username");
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

  @Override
  public Object getNotIn(final List<String> ids, final kotlin.a0.d<? super List<Notification>> continuation) {
    final StringBuilder _stringBuilder = androidx.room.z.f_2.b();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // SQL's NOT IN is never true for a NULL left side against a non-empty list. So a row whose
    // idNotification is NULL is left out whenever ids is non-empty.
    _stringBuilder.append(" FROM notifications WHERE idNotification NOT IN (");
    final int _inputSize = ids.size();
    androidx.room.z.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final p _statement = p.h(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.N(_argIndex);
      } else {
        _statement.m(_argIndex, _item);
      }
      _argIndex++;
    }
    return a.a(__db, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfIdNotification = b.b(_cursor, "idNotification");
          final int _cursorIndexOfCreatedAt = b.b(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = b.b(_cursor, "updatedAt");
          final int _cursorIndexOfSendAt = b.b(_cursor, "sendAt");
          final int _cursorIndexOfSentAt = b.b(_cursor, "sentAt");
          final int _cursorIndexOfViewedAt = b.b(_cursor, "viewedAt");
          final int _cursorIndexOfTitle = b.b(_cursor, "title");
          final int _cursorIndexOfMessage = b.b(_cursor, "message");
          final int _cursorIndexOfPayload = b.b(_cursor, "payload");
          final int _cursorIndexOfTransport = b.b(_cursor, "transport");
          final int _cursorIndexOfUsername = b.b(_cursor, "username");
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
   * Inserts or replaces one row and returns the row id reported for that insert. With id 0 this is
   * the id the table assigned.
   */
  @Override
  public Object save(final Notification post, final kotlin.a0.d<? super Long> continuation) {
    return a.a(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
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
   * All rows go in under one transaction, so a failure on any element leaves none of them written.
   */
  @Override
  public Object saveAll(final List<Notification> posts, final kotlin.a0.d<? super List<Long>> continuation) {
    return a.a(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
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
   * Matches by id. Another Notification with the same id would overwrite every column of that row,
   * including those it leaves null.
   */
  @Override
  public Object update(final Notification post, final kotlin.a0.d<? super w> continuation) {
    return a.a(__db, true, new Callable<w>() {
      @Override
      public w call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfNotification.handle(post);
          __db.setTransactionSuccessful();
          return w.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Each element is updated by its own id inside one transaction, so a failure also undoes the
   * updates made before it.
   */
  @Override
  public Object updateAll(final List<Notification> posts, final kotlin.a0.d<? super w> continuation) {
    return a.a(__db, true, new Callable<w>() {
      @Override
      public w call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfNotification.handleMultiple(posts);
          __db.setTransactionSuccessful();
          return w.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row, since the statement has no WHERE clause.
   */
  @Override
  public Object deleteAll(final kotlin.a0.d<? super w> continuation) {
    return a.a(__db, true, new Callable<w>() {
      @Override
      public w call() throws Exception {
        // The shared statement is taken before the transaction and handed back in the finally,
        // after endTransaction, so it is returned even when the delete throws.
        final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.p();
          __db.setTransactionSuccessful();
          return w.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
