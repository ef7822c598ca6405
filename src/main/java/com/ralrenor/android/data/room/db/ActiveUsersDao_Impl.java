/*
 * Implements ActiveUsersDao on a Room database for the activeUsers table, whose rows hold a user's
 * status, userId, username, name and presence as text. Writes go through an insert-or-replace
 * adapter and two reusable UPDATE statements, each run in its own transaction. Reads either return
 * LiveData, which the database's invalidation tracker re-queries whenever activeUsers changes
 * while the LiveData is observed, or run once on the calling thread. Every read maps rows the same
 * way: columns are found by name, the entity is built from username, name and presence, and status
 * and userId are then set.
 */
package com.ralrenor.android.data.room.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ralrenor.android.data.room.entities.ActiveUsersEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActiveUsersDao_Impl extends ActiveUsersDao {
  private final RoomDatabase __db;

  /**
   * Compiled insert used by updateActiveUser; it both adds new users and overwrites existing ones.
   */
  private final EntityInsertionAdapter<ActiveUsersEntity> __insertionAdapterOfActiveUsersEntity;

  /**
   * Reusable compiled UPDATE statement. Each use must acquire it before binding and release it
   * after executing, so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetUserPresenceById;

  private final SharedSQLiteStatement __preparedStmtOfSetUserStatusById;

  public ActiveUsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity into placeholders in the column order of the INSERT text: status 1, userId
    // 2, username 3, name 4, presence 5. Changing the order on one side without the other would
    // store values in the wrong columns.
    this.__insertionAdapterOfActiveUsersEntity = new EntityInsertionAdapter<ActiveUsersEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that clashes with an existing one on a unique or primary key
        // instead of failing, so updateActiveUser acts as an upsert.
        return "INSERT OR REPLACE INTO `activeUsers` (`status`,`userId`,`username`,`name`,`presence`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveUsersEntity value) {
        // A null field binds SQL NULL rather than being skipped, so a replaced row loses any
        // earlier value in that column.
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPresence() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPresence());
        }
      }
    };
    this.__preparedStmtOfSetUserPresenceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new presence and placeholder 2 the user id, matching the binding
        // order in setUserPresenceById.
        final String _query = "UPDATE activeUsers SET presence = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetUserStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE activeUsers SET status = ? WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateActiveUser(final ActiveUsersEntity activeUsers) {
    // Room's guard against blocking work inside a suspending transaction runs before anything
    // else. The insert then commits as one unit, and endTransaction in finally rolls it back if
    // insert throws before setTransactionSuccessful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveUsersEntity.insert(activeUsers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setUserPresenceById(String userID, String presence) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here; the matching release in finally hands it back even if
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserPresenceById.acquire();
    int _argIndex = 1;
    // A null presence sets the column to NULL.
    if (presence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, presence);
    }
    _argIndex = 2;
    // A null userID binds NULL, and userId = NULL is never true in SQL, so no row changes. A
    // userID with no row also changes nothing, because this statement only updates and never
    // inserts.
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUserPresenceById.release(_stmt);
    }
  }

  @Override
  public void setUserStatusById(String userID, String status) {
    // Follows the same sequence as setUserPresenceById but writes the status column: status is
    // placeholder 1 and userID placeholder 2.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserStatusById.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUserStatusById.release(_stmt);
    }
  }

  @Override
  public LiveData<ActiveUsersEntity> getActiveUserByUserId(final String userID) {
    final String _sql = "SELECT * FROM activeUsers WHERE userId = ?";
    // The id is bound once, outside the callable, so every re-run of the query reuses the same
    // argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Passing "activeUsers" makes the tracker re-run call() after any write to that table while
    // the LiveData is active. The false flag leaves the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"activeUsers"}, false, new Callable<ActiveUsersEntity>() {
      @Override
      public ActiveUsersEntity call() throws Exception {
        // Runs on each refresh of the LiveData; the cursor is closed in finally even if mapping
        // fails.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns returned by SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final ActiveUsersEntity _result;
          // Only the first matching row is read; with no match the LiveData delivers null.
          if(_cursor.moveToFirst()) {
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPresence;
            _tmpPresence = _cursor.getString(_cursorIndexOfPresence);
            // The constructor takes username, name and presence; status and userId are set through
            // setters.
            _result = new ActiveUsersEntity(_tmpUsername,_tmpName,_tmpPresence);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run of call() shares the bound statement, so it goes back to Room only when the
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like getActiveUserByUserId but matches on username. If several rows share a username,
   * the query has no ORDER BY, so which row comes first is not fixed.
   */
  @Override
  public LiveData<ActiveUsersEntity> getActiveUserByUsername(final String username) {
    final String _sql = "SELECT * FROM activeUsers WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"activeUsers"}, false, new Callable<ActiveUsersEntity>() {
      @Override
      public ActiveUsersEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final ActiveUsersEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPresence;
            _tmpPresence = _cursor.getString(_cursorIndexOfPresence);
            _result = new ActiveUsersEntity(_tmpUsername,_tmpName,_tmpPresence);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
          } else {
            _result = null;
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

  @Override
  public LiveData<List<ActiveUsersEntity>> getActiveUsers() {
    final String _sql = "SELECT * FROM activeUsers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"activeUsers"}, false, new Callable<List<ActiveUsersEntity>>() {
      @Override
      public List<ActiveUsersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          // The list is sized from the cursor's row count, so it does not grow while rows are
          // added.
          final List<ActiveUsersEntity> _result = new ArrayList<ActiveUsersEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActiveUsersEntity _item;
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPresence;
            _tmpPresence = _cursor.getString(_cursorIndexOfPresence);
            _item = new ActiveUsersEntity(_tmpUsername,_tmpName,_tmpPresence);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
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

  /**
   * Reads the whole table once on the calling thread, with no LiveData. The statement is therefore
   * released in finally, right after the cursor closes.
   */
  @Override
  public List<ActiveUsersEntity> getAllActiveUsers() {
    final String _sql = "SELECT * FROM activeUsers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
      final List<ActiveUsersEntity> _result = new ArrayList<ActiveUsersEntity>(_cursor.getCount());
      // Rows are added in cursor order; the query gives no ORDER BY.
      while(_cursor.moveToNext()) {
        final ActiveUsersEntity _item;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPresence;
        _tmpPresence = _cursor.getString(_cursorIndexOfPresence);
        _item = new ActiveUsersEntity(_tmpUsername,_tmpName,_tmpPresence);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
