package com.ralrenor.android.storyline.domain.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.a;
import androidx.room.e_2;
import androidx.room.l;
import androidx.room.m;
import androidx.room.p;
import androidx.room.u;
import androidx.room.z.b;
import androidx.room.z.c;

import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag;

import e.s.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.a0.d;
import kotlin.w;

/**
 * Room DAO for the hash_tags table. Each write runs in its own transaction, and both reads return
 * LiveData tied to that table.
 */
public final class HashTagsDao_Impl implements HashTagsDao {
  private final l __db;

  private final e_2<HashTag> __insertionAdapterOfHashTag;

  private final u __preparedStmtOfDeleteAll;

  public HashTagsDao_Impl(l __db) {
    this.__db = __db;
    // The bind order must match the placeholders in createQuery: 1 id, 2 idHashTag, 3 content, 4
    // createdAt, 5 updatedAt, 6 weight.
    this.__insertionAdapterOfHashTag = new e_2<HashTag>(__db) {
      @Override
      public void bind(f_2 stmt, HashTag value) {
        stmt.A(1, value.getId());
        // idHashTag and content are nullable, so a null takes its own binding path instead of
        // being passed as a string.
        if (value.getIdHashTag() == null) {
          stmt.N(2);
        } else {
          stmt.m(2, value.getIdHashTag());
        }
        if (value.getContent() == null) {
          stmt.N(3);
        } else {
          stmt.m(3, value.getContent());
        }
        stmt.A(4, value.getCreatedAt());
        stmt.A(5, value.getUpdatedAt());
        stmt.A(6, value.getWeight());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, so new entities built with id 0 don't
        // share one key. OR REPLACE makes any other matching id overwrite the existing row.
        return "INSERT OR REPLACE INTO `hash_tags` (`id`,`idHashTag`,`content`,`createdAt`,`updatedAt`,`weight`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new u(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hash_tags";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<HashTag> hashTags, d<? super w> continuation) {
    return a.a(__db, true, new Callable<w>() {
      @Override
      public w call() throws Exception {
        // The whole list goes in one transaction. If any row fails, the finally ends it without
        // the success mark and no row of the batch is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHashTag.insert(hashTags);
          // This must come after the insert and before endTransaction, or the work is rolled back.
          __db.setTransactionSuccessful();
          return w.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(d<? super w> continuation) {
    return a.a(__db, true, new Callable<w>() {
      @Override
      public w call() throws Exception {
        // The statement is acquired before the try and given back in the finally after the
        // transaction ends, so it is returned even when the delete throws.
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

  @Override
  public Object refreshHashtags(final List<HashTag> hastags, final boolean mustDeleteAll,
      d<? super w> continuation) {
    return m.c(__db, new kotlin.c0.c.l<d<? super w>, Object>
        () {
      @Override
      public Object invoke(d<? super w> $completion) {
        // The body lives in the interface's default implementation. The list and mustDeleteAll are
        // passed through unchanged.
        return HashTagsDao.DefaultImpls.refreshHashtags(HashTagsDao_Impl.this, hastags, mustDeleteAll, $completion);
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HashTag>> get(final String content) {
    // This is a substring match: "fun" finds "funny" and "refund". SQLite LIKE ignores ASCII case,
    // and a '%' or '_' inside the term also acts as a wildcard. '%' || NULL || '%' is NULL, so a
    // null term matches no row.
    final p _statement = p.h("SELECT * FROM hash_tags WHERE content LIKE '%' || ?  || '%'", 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.N(_argIndex);
    } else {
      _statement.m(_argIndex, content);
    }
    // Only hash_tags is listed, so only changes to that table cause a re-query.
    return __db.getInvalidationTracker().d(new String[]{"hash_tags"}, false, new Callable<List<HashTag>>() {
      @Override
      public List<HashTag> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          // Indices are resolved by column name once per run, so mapping does not depend on the
          // table's column order.
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfIdHashTag = b.b(_cursor, "idHashTag");
          final int _cursorIndexOfContent = b.b(_cursor, "content");
          final int _cursorIndexOfCreatedAt = b.b(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = b.b(_cursor, "updatedAt");
          final int _cursorIndexOfWeight = b.b(_cursor, "weight");
          // The list is sized from the row count. An empty table yields an empty list, never null.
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
          // The cursor is closed in the finally so a failed row read doesn't leak it.
          _cursor.close();
        }
      }

      // The statement is reused by every re-query and is released only when this callable is
      // collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HashTag>> getAll() {
    // This uses the same row mapping as get(String), but with no filter and no arguments.
    final p _statement = p.h("SELECT * FROM hash_tags", 0);
    return __db.getInvalidationTracker().d(new String[]{"hash_tags"}, false, new Callable<List<HashTag>>() {
      @Override
      public List<HashTag> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfIdHashTag = b.b(_cursor, "idHashTag");
          final int _cursorIndexOfContent = b.b(_cursor, "content");
          final int _cursorIndexOfCreatedAt = b.b(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = b.b(_cursor, "updatedAt");
          final int _cursorIndexOfWeight = b.b(_cursor, "weight");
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
