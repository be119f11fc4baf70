/*
 * Room data-access implementation for ConfigEntity rows holding id, name, type and config JSON
 * columns. Inserts go through an EntityInsertionAdapter, deletes go through one shared prepared
 * statement that is reused across calls, and getAll maps each cursor row into a new ConfigEntity.
 * Each write runs in its own transaction that is marked successful only if the statement returns
 * without throwing; otherwise endTransaction in finally rolls it back. Each method first asserts
 * that it is not running inside a suspending transaction.
 */
package com.lorretec;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ConfigDaoImpl implements ConfigDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ConfigEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public ConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ConfigEntity>(database) {
            @Override
            public String createQuery() {
                return StringLookup.lookup("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConfigEntity value) {
                // Indices 1 to 4 must follow the placeholder order of the insert SQL: id, name,
                // type, configJson. Null strings are bound as SQL NULL.
                statement.bindLong(1, value.getId());
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                statement.bindLong(3, value.type);
                if (value.configJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.configJson);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringLookup.lookup("", "");
                return StringLookup.lookup("", "");
            }
        };
    }

    @Override
    public long insert(ConfigEntity config) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the id of the inserted row, which the caller receives only after the
            // transaction is marked successful.
            long id = this.insertionAdapter.insertAndReturnId(config);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The id is bound before the transaction
        // begins, and release in finally returns the statement for reuse even when the delete
        // throws.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public List<ConfigEntity> getAll() {
        StringLookup.lookup("", "");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringLookup.lookup("", ""), 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means there is no
        // cancellation signal.
        Cursor rootCursor = DBUtil.query(this.database, query, false, null);
        try {
            // The column indexes are resolved once before any row is read, and a missing column
            // throws here.
            int idCol = CursorUtil.getColumnIndexOrThrow(rootCursor, StringLookup.lookup("", ""));
            int nameCol = CursorUtil.getColumnIndexOrThrow(rootCursor, StringLookup.lookup("", ""));
            int typeCol = CursorUtil.getColumnIndexOrThrow(rootCursor, StringLookup.lookup("", ""));
            int jsonCol = CursorUtil.getColumnIndexOrThrow(rootCursor, StringLookup.lookup("", ""));
            // getCount sizes the list up front; an empty table yields an empty list, never null.
            List<ConfigEntity> result = new ArrayList<>(rootCursor.getCount());
            while (rootCursor.moveToNext()) {
                ConfigEntity entity = new ConfigEntity();
                entity.setId(rootCursor.getInt(idCol));
                // Columns that are SQL NULL stay null in the entity instead of being read as
                // strings.
                if (rootCursor.isNull(nameCol)) {
                    entity.name = null;
                } else {
                    entity.name = rootCursor.getString(nameCol);
                }
                entity.type = rootCursor.getInt(typeCol);
                if (rootCursor.isNull(jsonCol)) {
                    entity.configJson = null;
                } else {
                    entity.configJson = rootCursor.getString(jsonCol);
                }
                result.add(entity);
            }
            return result;
        } finally {
            // The cursor is closed and the query is returned to Room's pool even if mapping a row
            // throws.
            rootCursor.close();
            query.release();
        }
    }
}
