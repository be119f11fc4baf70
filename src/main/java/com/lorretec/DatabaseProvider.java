/*
 * Builds one Room database for AppDataBase on the first getDatabase call and keeps it in a static
 * field for later calls. The builder uses the application context, a decoded file name, a
 * truncate-mode journal, and four migrations that together carry the schema from version 1 to
 * version 5. Each migration runs decoded SQL. The 1-to-2, 3-to-4 and 4-to-5 steps print and
 * swallow an SQLiteException so the upgrade continues, while the 2-to-3 step lets any exception
 * escape.
 */
package com.lorretec;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.data.AppDataBase;

public class DatabaseProvider {

    /**
     * Must be non-null before getDatabase is called; only its presence is checked, and it is never
     * read otherwise.
     */
    public static DatabaseProvider instance;

    /**
     * Cached database; stays null until the first getDatabase call that gets past the instance
     * check, and is returned unchanged on every call after that.
     */
    public static AppDataBase database;

    /**
     * File name handed to Room.databaseBuilder, so every build opens the same database file.
     */
    public static String getDatabaseName() {
        return StringDecoder.decode("", "");
    }

    public static AppDataBase getDatabase() {
        // Fails fast with a RuntimeException carrying a decoded message when instance is null,
        // before any database is built or cached.
        if(instance == null) throw new RuntimeException(StringDecoder.decode("", ""));
        if (database == null) {
            // Room chains the registered migrations by their start and end versions, so a file at
            // version 2 runs 2-to-3, then 3-to-4, then 4-to-5. TRUNCATE journal mode keeps
            // SQLite's rollback journal rather than write-ahead logging. allowMainThreadQueries
            // lets DAO calls run on the UI thread without Room throwing.
            database = Room.databaseBuilder(App.context, AppDataBase.class, getDatabaseName())
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5)
                    .addCallback(new RoomDatabase.Callback() {
                        // Both callbacks only delegate to the base class, so creating or opening
                        // the database runs no extra setup.
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                        }

                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            super.onOpen(db);
                        }
                    })
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    static {
        StringDecoder.decode("", "");
    }

    /**
     * A single decoded statement. An SQLiteException from it is printed and swallowed, so the
     * migration still returns normally.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try{
                database.execSQL(StringDecoder.decode("", ""));
            }catch (SQLiteException e){
                e.printStackTrace();
            }

        }
    };

    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Runs a decoded statement first, then walks every row of a decoded query and
            // re-inserts it as SQL text built from that row's five column values.
            database.execSQL(StringDecoder.decode("", ""));
            // Try-with-resources closes the cursor before the two closing statements run.
            try (Cursor cursor = database.query(StringDecoder.decode("", ""))) {
                while (cursor.moveToNext()) {
                    int firstInt = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    int secondInt = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    long longValue = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String firstText = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String secondText = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    // Each statement is built by splicing the values between decoded fragments in
                    // the order int, int, long, text, text, and runs once per source row.
                    String sql = StringDecoder.decode("", "") + firstInt + StringDecoder.decode("", "")
                            + secondInt + StringDecoder.decode("", "") + longValue
                            + StringDecoder.decode("", "") + firstText
                            + StringDecoder.decode("", "") + secondText
                            + StringDecoder.decode("", "");
                    database.execSQL(sql);
                }
            }
            // The final two statements run only after every row has been copied; no catch
            // surrounds them, so an SQLiteException here aborts the migration.
            database.execSQL(StringDecoder.decode("", ""));
            database.execSQL(StringDecoder.decode("", ""));
        }
    };

    private static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                database.execSQL(StringDecoder.decode("", ""));
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    };

    private static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                database.execSQL(StringDecoder.decode("", ""));
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    };
}
