/*
 * Implements the hash-tag data access over one RoomDatabase, which every member shares for
 * connections, transactions and change tracking. Writes use an insertion adapter and a shared
 * DELETE statement, and each write runs on Room's coroutine executor inside a transaction.
 * refreshHashtags runs the interface's default body inside a single withTransaction block, so the
 * DAO calls made through this instance commit or roll back together. The two reads return LiveData
 * that re-run their query whenever the hash_tags table is invalidated.
 */
package com.ralrenor.android.storyline.domain.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class HashTagsDao_Impl implements HashTagsDao {
  private final RoomDatabase __db;

  /**
   * Binds a HashTag's six fields into the INSERT OR REPLACE statement and is reused for every row
   * of a list insert.
   */
  private final EntityInsertionAdapter<HashTag> __insertionAdapterOfHashTag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HashTagsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHashTag = new EntityInsertionAdapter<HashTag>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, HashTag value) {
        // An id of 0 becomes NULL through nullif in the query, so SQLite assigns a new rowid. Any
        // other id is written as given, and a row it conflicts with is replaced.
        stmt.bindLong(1, value.getId());
        // A null string must go through bindNull, because the platform's bindString rejects null.
        if (value.getIdHashTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdHashTag());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        stmt.bindLong(6, value.getWeight());
      }

      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 6 used above.
        return "INSERT OR REPLACE INTO `hash_tags` (`id`,`idHashTag`,`content`,`createdAt`,`updatedAt`,`weight`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    // Compiled once and lent out through acquire and release, so repeated deletes reuse one
    // prepared statement instead of preparing a new one each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hash_tags";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<HashTag> hashTags, Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional, so Room runs it on its transaction executor
    // and resumes the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list. If any row throws, endTransaction runs without
        // setTransactionSuccessful and every row inserted so far is rolled back. An empty list
        // simply commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHashTag.insert(hashTags);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object refreshHashtags(final List<HashTag> hastags, final boolean mustDeleteAll,
      Continuation<? super Unit> continuation) {
    // withTransaction holds one transaction open across the suspending default implementation,
    // which receives this DAO as its receiver. Its calls to this instance therefore all commit or
    // roll back as a unit.
    return RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>
        () {
      @Override
      public Object invoke(Continuation<? super Unit> $completion) {
        return HashTagsDao.DefaultImpls.refreshHashtags(HashTagsDao_Impl.this, hastags, mustDeleteAll, $completion);
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HashTag>> get(final String content) {
    // The argument is wrapped in % on both sides, so an argument of "cat" matches "#cats" or
    // "Bobcat". SQLite's default LIKE ignores ASCII case, and a % or _ inside the argument also
    // acts as a wildcard.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hash_tags WHERE content LIKE '%' || ?  || '%'", 1);
    int _argIndex = 1;
    // With a null argument, '%' || NULL || '%' evaluates to NULL, so LIKE matches no row and the
    // emitted list is empty.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    // While the LiveData is observed, the tracker re-runs call on a background executor each time
    // hash_tags changes. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hash_tags"}, false, new Callable<List<HashTag>>() {
      @Override
      public List<HashTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "idHashTag");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          // Presized to the row count, so adding the rows never grows the list.
          final List<HashTag> _result = new ArrayList<HashTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HashTag _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdHashTag;
            _tmpIdHashTag = _cursor.getString(_cursorIndexOfIdHashTag);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            _item = new HashTag(_tmpId,_tmpIdHashTag,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpWeight);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is collected, because the LiveData
      // may run it again on any later change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HashTag>> getAll() {
    // Uses the same row mapping as get but takes no arguments, and emits every row in the order
    // SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hash_tags", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"hash_tags"}, false, new Callable<List<HashTag>>() {
      @Override
      public List<HashTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "idHashTag");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final List<HashTag> _result = new ArrayList<HashTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HashTag _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdHashTag;
            _tmpIdHashTag = _cursor.getString(_cursorIndexOfIdHashTag);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            _item = new HashTag(_tmpId,_tmpIdHashTag,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpWeight);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query on collection, for the same reason as in get.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
