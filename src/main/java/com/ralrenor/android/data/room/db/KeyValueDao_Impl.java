/*
 * Stores and reads rows of the key_values table through a RoomDatabase, with each column bound or
 * read by position. Writes use one insertion adapter and three shared UPDATE statements built once
 * in the constructor; each is acquired, bound, run inside a transaction and then released. Reads
 * take a pooled RoomSQLiteQuery, walk a cursor and map rows into KeyValue objects. The two keys
 * 'lastRefreshStartTime' and 'lastRefreshEndTime' have their own getters and setters that treat
 * the value column as a long. getDataByKey returns LiveData that re-runs its query whenever
 * key_values changes.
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

import com.ralrenor.android.data.room.entities.KeyValue;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class KeyValueDao_Impl extends KeyValueDao {
    /**
     * Every method runs its transactions, cursors and invalidation tracking on this one database.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<KeyValue> __insertionAdapterOfKeyValue;
    /**
     * Each shared statement is compiled once and reused, so every acquire() must be paired with a
     * release() in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateByKey;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLastRefreshEndTime;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLastRefreshStartTime;

    public KeyValueDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfKeyValue = new EntityInsertionAdapter<KeyValue>(database) {
            // Placeholder indexes 1 to 3 must follow the (`id`,`key`,`value`) order in
            // createQuery; null fields are bound as SQL NULL.
            public void bind(SupportSQLiteStatement stmt, KeyValue value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().longValue());
                }
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValue());
                }
            }

            public String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint replaces the existing
                // row instead of failing the statement.
                return "INSERT OR REPLACE INTO `key_values` (`id`,`key`,`value`) VALUES (?,?,?)";
            }
        };
        this.__preparedStmtOfUpdateLastRefreshStartTime = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // getLastRefreshStartTime reads the same key, so the two must change together.
                return "UPDATE key_values SET value = ? WHERE `key` = 'lastRefreshStartTime'";
            }
        };
        this.__preparedStmtOfUpdateLastRefreshEndTime = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE key_values SET value = ? WHERE `key` = 'lastRefreshEndTime'";
            }
        };
        this.__preparedStmtOfUpdateByKey = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE key_values SET value = ? WHERE `key` = ?";
            }
        };
    }

    @Override
    public long insert(KeyValue data) {
        // Room check that rejects this blocking call from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the rowid of the written row; under OR REPLACE that is the row that replaced
            // the old one.
            long _result = this.__insertionAdapterOfKeyValue.insertAndReturnId(data);
            // Without this mark, endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateByKey(String key, String value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateByKey.acquire();
        if (value == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, value);
        }
        if (key == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, key);
        }
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Released only after the transaction ends, so the statement is reused later rather
            // than still in use.
            this.__preparedStmtOfUpdateByKey.release(_stmt);
        }
    }

    @Override
    public long getLastRefreshStartTime() {
        long _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM key_values WHERE `key` = 'lastRefreshStartTime'", 0);
        this.__db.assertNotSuspendingTransaction();
        // false runs the query outside a transaction; null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query to the pool; it must not be touched after this.
            _statement.release();
        }
    }

    @Override
    public long getLastRefreshEndTime() {
        long _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM key_values WHERE `key` = 'lastRefreshEndTime'", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateLastRefreshStartTime(long value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLastRefreshStartTime.acquire();
        _stmt.bindLong(1, value);
        this.__db.beginTransaction();
        try {
            // This only updates an existing 'lastRefreshStartTime' row and never adds one. That row has
            // to be inserted first for the time to be kept.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLastRefreshStartTime.release(_stmt);
        }
    }

    @Override
    public void updateLastRefreshEndTime(long value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLastRefreshEndTime.acquire();
        _stmt.bindLong(1, value);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLastRefreshEndTime.release(_stmt);
        }
    }

    @Override
    public LiveData<KeyValue> getDataByKey(String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM key_values WHERE `key` = ?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        // Naming key_values makes any write to that table trigger a new query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"key_values"}, false, new Callable<KeyValue>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public KeyValue call() throws Exception {
                KeyValue _result;
                Cursor _cursor = DBUtil.query(KeyValueDao_Impl.this.__db, _statement, false, null);
                try {
                    // Throws if the result set lacks a column, rather than reading from the wrong
                    // index.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // Uses only the first row; with no match the LiveData gets null.
                    if (_cursor.moveToFirst()) {
                        KeyValue _tmpEntry = new KeyValue();
                        // The isNull check keeps a NULL id as null, where getLong would give 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpEntry.setId(null);
                        } else {
                            _tmpEntry.setId(Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                        }
                        _tmpEntry.setKey(_cursor.getString(_cursorIndexOfKey));
                        _tmpEntry.setValue(_cursor.getString(_cursorIndexOfValue));
                        _result = _tmpEntry;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public KeyValue getByKey(String key) {
        KeyValue _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM key_values WHERE `key` = ?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            if (_cursor.moveToFirst()) {
                KeyValue _tmpEntry = new KeyValue();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpEntry.setId(null);
                } else {
                    _tmpEntry.setId(Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                }
                _tmpEntry.setKey(_cursor.getString(_cursorIndexOfKey));
                _tmpEntry.setValue(_cursor.getString(_cursorIndexOfValue));
                _result = _tmpEntry;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<KeyValue> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM key_values", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            List<KeyValue> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, the first
            // one included.
            while (_cursor.moveToNext()) {
                KeyValue _item = new KeyValue();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                }
                _item.setKey(_cursor.getString(_cursorIndexOfKey));
                _item.setValue(_cursor.getString(_cursorIndexOfValue));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
