/*
 * Reads and writes history records through Room, with one method per RecordDataSource operation.
 * Each write runs inside a transaction that is marked successful only after its statement returns
 * and is ended in finally, so a thrown exception rolls it back. Each query takes a pooled
 * RoomSQLiteQuery, binds its arguments, maps cursor columns onto HistoryRecord fields, then closes
 * the cursor and releases the query in finally. The reusable statements are built once in the
 * constructor and shared by every call on this instance.
 */
package com.lorretec;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录Dao
 */
public final class RecordDao implements RecordDataSource  {

    /**
     * Every adapter and shared statement is bound to this database, and all transactions begin and
     * end on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<HistoryRecord> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<HistoryRecord> deleteOrUpdateAdapter;
    /**
     * Single compiled statements reused across calls; acquire hands one out and release must
     * return it after use.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public RecordDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<HistoryRecord>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryRecord value) {
                // Positions 1 through 5 take id, vodId, updateTime, sourceKey and dataJson in that
                // order, so this order must match the parameters of the query returned by
                // createQuery.
                statement.bindLong(1, value.getId());
                // A null string is bound with bindNull, since bindString does not accept null.
                if (value.vodId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.vodId);
                }
                statement.bindLong(3, value.updateTime);
                if (value.sourceKey == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.sourceKey);
                }
                if (value.dataJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.dataJson);
                }
            }
        };
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<HistoryRecord>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryRecord value) {
                // Only the id is bound, so rows are matched by id alone and the record's other
                // fields are ignored.
                statement.bindLong(1, value.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("", "");
                return StringDecoder.decode("", "");
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("", "");
                return StringDecoder.decode("", "");
            }
        };
    }

    @Override
    public long insert(HistoryRecord record) {
        // Throws if called from inside a suspending transaction, where this blocking call is not
        // allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id of the new row, or -1 if the insert failed without throwing.
            long insertionResult = insertAdapter.insertAndReturnId(record);
            // Marked successful only after the insert returns; if it throws, endTransaction rolls
            // the insert back.
            database.setTransactionSuccessful();
            return insertionResult;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(HistoryRecord record) {
        database.assertNotSuspendingTransaction();
        int _total = 0;
        database.beginTransaction();
        try {
            // handle returns the number of affected rows, so the result is 0 when no row has the
            // record's id.
            _total += deleteOrUpdateAdapter.handle(record);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it returns to the pool even when execution throws.
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Number of rows removed; 0 on an empty table.
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public HistoryRecord findByVodIdAndSourceKey(String vodId, String sourceKey) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // A pooled query with two argument slots, one per parameter; the finally block must
        // release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Either argument may be null and is then bound as NULL.
        if (vodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vodId);
        }
        _argIndex = 2;
        if (sourceKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sourceKey);
        }
        database.assertNotSuspendingTransaction();
        // Runs without a cancellation signal and without copying the cursor into memory.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each column index is looked up by name and throws IllegalArgumentException if the
            // result lacks that column, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfSourceKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final HistoryRecord _result;
            // Only the first row is mapped and later matches are ignored; an empty result returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new HistoryRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpVodId;
                // A NULL column stays null instead of being read with getString.
                if (_cursor.isNull(_cursorIndexOfVodId)) {
                    _tmpVodId = null;
                } else {
                    _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                }
                _result.vodId = _tmpVodId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.updateTime = _tmpUpdateTime;
                final String _tmpSourceKey;
                if (_cursor.isNull(_cursorIndexOfSourceKey)) {
                    _tmpSourceKey = null;
                } else {
                    _tmpSourceKey = _cursor.getString(_cursorIndexOfSourceKey);
                }
                _result.sourceKey = _tmpSourceKey;
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _result.dataJson = _tmpData;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including an exception
            // while mapping.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteById(int id) {
        database.assertNotSuspendingTransaction();
        // The id fills the statement's only parameter before the transaction starts.
        SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            // Number of deleted rows; 0 when no row has that id.
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public List<HistoryRecord> findAllByKey(int id) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // One argument slot, filled with the int id widened to a long.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfSourceKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            // Capacity is preset to the row count so the list does not grow while filling. An
            // empty result gives an empty list, never null.
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            // Each row becomes a new HistoryRecord, mapped the same way as in
            // findByVodIdAndSourceKey, including null handling for the three text columns.
            while (_cursor.moveToNext()) {
                final HistoryRecord _item;
                _item = new HistoryRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVodId;
                if (_cursor.isNull(_cursorIndexOfVodId)) {
                    _tmpVodId = null;
                } else {
                    _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                }
                _item.vodId = _tmpVodId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.updateTime = _tmpUpdateTime;
                final String _tmpSourceKey;
                if (_cursor.isNull(_cursorIndexOfSourceKey)) {
                    _tmpSourceKey = null;
                } else {
                    _tmpSourceKey = _cursor.getString(_cursorIndexOfSourceKey);
                }
                _item.sourceKey = _tmpSourceKey;
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.dataJson = _tmpData;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // Zero argument slots, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // The count comes from column 0 of the first row; if the cursor has no rows, the
            // method returns 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
