/*
 * Stores blocked users in the SQLite table blocked_users through the given RoomDatabase, and maps
 * the six fields of each BlockedUserEntity to columns and back. Writes use two insertion adapters
 * and two reusable delete statements, and each write runs in a transaction on the caller's thread.
 * The two adapters bind the same column order but handle key conflicts differently. Reads return
 * LiveData that reruns the SELECT whenever the table is invalidated, so observers see inserts and
 * deletes made through these methods.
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

import com.ralrenor.android.data.room.entities.BlockedUserEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BlockedUsersDao_Impl implements BlockedUsersDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that conflicts on a key or unique constraint is
   * deleted and the new one takes its place. Only setAllBlockedUsers uses it.
   */
  private final EntityInsertionAdapter<BlockedUserEntity> __insertionAdapterOfBlockedUserEntity;

  /**
   * Binds exactly like the adapter above but writes with INSERT OR IGNORE, so a conflicting row
   * stays as it is and the new one is silently skipped. Only insertBlockContact uses it.
   */
  private final EntityInsertionAdapter<BlockedUserEntity> __insertionAdapterOfBlockedUserEntity_1;

  /**
   * Compiled once and handed out by acquire; every caller must release it in a finally block so
   * that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlockedUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlockedUsers;

  public BlockedUsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockedUserEntity = new EntityInsertionAdapter<BlockedUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `blocked_users` (`username`,`id`,`avatarUrl`,`name`,`verified`,`role`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedUserEntity value) {
        // Placeholders are numbered from 1 in the column order of the query, and a null string is
        // bound as SQL NULL instead of being passed to bindString.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so verified is stored as 1 or 0, and reads turn any nonzero
        // value back into true.
        _tmp = value.isVerified() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
      }
    };
    this.__insertionAdapterOfBlockedUserEntity_1 = new EntityInsertionAdapter<BlockedUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `blocked_users` (`username`,`id`,`avatarUrl`,`name`,`verified`,`role`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedUserEntity value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final int _tmp;
        _tmp = value.isVerified() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
      }
    };
    this.__preparedStmtOfDeleteBlockedUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blocked_users WHERE username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBlockedUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blocked_users";
        return _query;
      }
    };
  }

  @Override
  public void insertBlockContact(final BlockedUserEntity user) {
    // The transaction opens before the insert and is marked successful after it, so a failing
    // insert leaves endTransaction to roll back. The check before it refuses calls made from
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE, blocking a user who already has a conflicting row keeps the stored row,
      // including its old name, avatarUrl and role.
      __insertionAdapterOfBlockedUserEntity_1.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBlockedUsers() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after it ends, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlockedUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBlockedUsers.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BlockedUserEntity>> getAllBlockedUsers() {
    final String _sql = "SELECT * from blocked_users";
    // Takes no arguments because the query has no placeholders. Every recompute of the LiveData
    // reuses this same statement object, which is released only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker to rerun call whenever blocked_users changes;
    // false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"blocked_users"}, false, new Callable<List<BlockedUserEntity>>() {
      @Override
      public List<BlockedUserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name because SELECT * fixes no column order, and a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final List<BlockedUserEntity> _result = new ArrayList<BlockedUserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(_cursorIndexOfUsername);
            // Username goes to the constructor, and the other columns are filled in through
            // setters.
            final BlockedUserEntity _item_1 = new BlockedUserEntity(_item);
            _item_1.setId(_cursor.getString(_cursorIndexOfId));
            _item_1.setAvatarUrl(_cursor.getString(_cursorIndexOfAvatarUrl));
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            _item_1.setVerified(_tmpVerified);
            _item_1.setRole(_cursor.getString(_cursorIndexOfRole));
            _result.add(_item_1);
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
  public void deleteBlockedUser(final String userName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlockedUser.acquire();
    int _argIndex = 1;
    // A null username binds NULL, and username = NULL matches no row, so nothing is deleted.
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlockedUser.release(_stmt);
    }
  }

  @Override
  public void setAllBlockedUsers(final List<? extends BlockedUserEntity> blockedUserEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so if any insert fails none of them are kept.
      // Rows already in the table that are not in the list stay there.
      __insertionAdapterOfBlockedUserEntity.insert(blockedUserEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
