/*
 * A Room database at schema version 5 that holds configs, watch records and cache entries. Room
 * generates the cache DAO, while the config and record DAOs are plain classes built on this
 * database.
 */
package com.github.tvbox.osc.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorretec.CacheDao;
import com.lorretec.CacheEntry;
import com.lorretec.ConfigDao;
import com.lorretec.ConfigDaoImpl;
import com.lorretec.ConfigEntity;
import com.lorretec.HistoryRecord;
import com.lorretec.RecordDao;
import com.lorretec.RecordDataSource;

@Database(entities = {ConfigEntity.class, HistoryRecord.class, CacheEntry.class}, version = 5, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    /** The cache DAO. */
    public abstract CacheDao getDao();

    // Each call builds a new ConfigDaoImpl, so callers don't share one instance.
    public ConfigDao getConfigDao() {
        return new ConfigDaoImpl(this);
    }

    public RecordDataSource getRecordDao() {
        // Each call builds a new RecordDao, typed as the RecordDataSource interface.
        return new RecordDao(this);
    }
}
