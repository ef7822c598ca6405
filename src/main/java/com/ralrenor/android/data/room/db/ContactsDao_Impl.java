/*
 * Stores two separate lists in SQLite through the given RoomDatabase: friends go in the contacts
 * table as ContactEntity, and phone contacts go in the phoneContacts table as PhoneContactEntity.
 * Bulk writes insert with OR REPLACE. Deletes either clear a whole table or remove phone contacts
 * by email, and each write runs inside a transaction on the caller's thread. Each table can be
 * read as LiveData that reruns when the table changes, or as a list read at once on the calling
 * thread. Contacts can also be looked up by username through an RxJava Single that fails when no
 * row matches.
 */
package com.ralrenor.android.data.room.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RxRoom;

import com.ralrenor.android.data.room.entities.ContactEntity;
import com.ralrenor.android.data.room.entities.PhoneContactEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_Impl implements ContactsDao {
  private final RoomDatabase __db;

  // Writes to contacts with INSERT OR REPLACE, so a row that conflicts on a key or unique
  // constraint is replaced by the incoming one.
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  // Writes to phoneContacts with INSERT OR REPLACE. Its column order differs from that of contacts
  // and from the entity constructor, so bind positions and read order cannot be swapped between
  // the two.
  private final EntityInsertionAdapter<PhoneContactEntity> __insertionAdapterOfPhoneContactEntity;

  // These are shared, reusable statements, and each use must pair acquire with release in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFriendList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPhoneContacts;

  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contacts` (`name`,`userId`,`username`,`email`,`role`,`verified`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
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
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        // In contacts, role is a nullable Integer bound as a number. Null becomes SQL NULL, so it
        // stays distinct from 0 when read back.
        if (value.getRole() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRole());
        }
        // verified is stored as 1 or 0 because SQLite has no boolean type.
        final int _tmp;
        _tmp = value.getVerified() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfPhoneContactEntity = new EntityInsertionAdapter<PhoneContactEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `phoneContacts` (`role`,`email`,`name`,`exist`,`userId`,`username`,`roleVerified`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneContactEntity value) {
        // Unlike in contacts, role in this table is bound as a string.
        if (value.getRole() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRole());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // exist and roleVerified are stored as 1 or 0, and reads map any nonzero value back to
        // true.
        final int _tmp;
        _tmp = value.getExist() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUsername());
        }
        final int _tmp_1;
        _tmp_1 = value.getRoleVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteFriendList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contacts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPhoneContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phoneContacts";
        return _query;
      }
    };
  }

  @Override
  public void updateFriendList(final List<ContactEntity> contactEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failed row rolls back all of them.
      // Rows already in the table that are not in the list stay there.
      __insertionAdapterOfContactEntity.insert(contactEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePhoneContactsList(final List<PhoneContactEntity> contactEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Makes the same all-or-nothing write as updateFriendList, but against phoneContacts.
      __insertionAdapterOfPhoneContactEntity.insert(contactEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFriendList() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction even if the delete throws,
    // so the shared statement is never left checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriendList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFriendList.release(_stmt);
    }
  }

  @Override
  public void deleteAllPhoneContacts() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as deleteFriendList, but clears
    // phoneContacts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPhoneContacts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPhoneContacts.release(_stmt);
    }
  }

  @Override
  public void deletePhoneContactsByEmail(final List<String> emails) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per email. For three emails the SQL becomes DELETE
    // FROM phoneContacts WHERE email in (?,?,?), and the emails are bound to positions 1 to 3 in
    // list order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM phoneContacts WHERE email in (");
    // emails must not be null, because size() is called on it directly.
    final int _inputSize = emails.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call instead of shared, because the SQL text changes with the number of
    // emails.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : emails) {
      // A null email binds NULL, which an IN comparison never matches, so that entry deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Arguments are bound before the transaction opens and the delete runs inside it, so a failure
    // leaves endTransaction to roll back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ContactEntity>> getFriendList() {
    final String _sql = "SELECT * FROM contacts";
    // The statement is prepared once and reused each time the LiveData recomputes; it is released
    // only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming contacts here makes the invalidation tracker rerun call after any write to that
    // table; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<ContactEntity>>() {
      @Override
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are found by name because SELECT * fixes no order, and a missing column
          // throws instead of being misread.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          // The list is presized to the row count, so an empty table yields an empty list and
          // never null.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // userId, username, email, role and verified go to the constructor in that order, and
            // name is set afterwards.
            _item = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpRole;
            // isNull is checked first because getInt would turn a NULL role into 0.
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            }
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final ContactEntity _item_1 = new ContactEntity(_item,_tmpUsername,_tmpEmail,_tmpRole,_tmpVerified);
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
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
  public LiveData<List<PhoneContactEntity>> getPhoneContacts() {
    final String _sql = "SELECT * FROM phoneContacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rereads phoneContacts whenever that table is invalidated, and shares the single statement
    // across recomputes just as getFriendList does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"phoneContacts"}, false, new Callable<List<PhoneContactEntity>>() {
      @Override
      public List<PhoneContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfExist = CursorUtil.getColumnIndexOrThrow(_cursor, "exist");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfRoleVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "roleVerified");
          // An empty table yields an empty list and never null.
          final List<PhoneContactEntity> _result = new ArrayList<PhoneContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpExist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfExist);
            _tmpExist = _tmp != 0;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final boolean _tmpRoleVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRoleVerified);
            _tmpRoleVerified = _tmp_1 != 0;
            // The constructor takes email, name, exist, userId, username and roleVerified, and
            // role is set through its setter afterwards.
            final PhoneContactEntity _item = new PhoneContactEntity(_tmpEmail,_tmpName,_tmpExist,_tmpUserId,_tmpUsername,_tmpRoleVerified);
            _item.setRole(_cursor.getString(_cursorIndexOfRole));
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

  @Override
  public List<PhoneContactEntity> getPhoneContactList() {
    final String _sql = "SELECT * FROM phoneContacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query on the calling thread. The statement is used only once, so it is released in
    // finally together with the cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExist = CursorUtil.getColumnIndexOrThrow(_cursor, "exist");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfRoleVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "roleVerified");
      final List<PhoneContactEntity> _result = new ArrayList<PhoneContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpExist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExist);
        _tmpExist = _tmp != 0;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final boolean _tmpRoleVerified;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRoleVerified);
        _tmpRoleVerified = _tmp_1 != 0;
        final PhoneContactEntity _item = new PhoneContactEntity(_tmpEmail,_tmpName,_tmpExist,_tmpUserId,_tmpUsername,_tmpRoleVerified);
        _item.setRole(_cursor.getString(_cursorIndexOfRole));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactEntity> getFriendsList() {
    final String _sql = "SELECT * FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same mapping as getFriendList but reads once on the calling thread, and the
    // statement is released as soon as the cursor closes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final Integer _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        }
        final boolean _tmpVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp != 0;
        final ContactEntity _item_1 = new ContactEntity(_item,_tmpUsername,_tmpEmail,_tmpRole,_tmpVerified);
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<ContactEntity> findContactByUsername(final String username) {
    final String _sql = "SELECT * FROM contacts WHERE username = ?";
    // One argument slot holds the username. It is bound now, before any subscription, so every
    // subscription reruns the same query with the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, and username = NULL matches no row, so the Single always fails
    // with EmptyResultSetException.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The Callable runs on each subscription, and an exception it throws reaches the subscriber as
    // onError.
    return RxRoom.createSingle(new Callable<ContactEntity>() {
      @Override
      public ContactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final ContactEntity _result;
          // Only the first row is used. If several contacts share the username, the rest are
          // ignored, and the query does not fix which row comes first.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Integer _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            }
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            _result = new ContactEntity(_tmpUserId,_tmpUsername,_tmpEmail,_tmpRole,_tmpVerified);
            _result.setName(_cursor.getString(_cursorIndexOfName));
          } else {
            _result = null;
          }
          // Single cannot emit null, so a missing match becomes an EmptyResultSetException whose
          // message includes the SQL.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement only once the Callable is collected, because every subscription
        // reuses it.
        _statement.release();
      }
    });
  }
}
