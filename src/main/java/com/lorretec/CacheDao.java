/*
 * Room access to CacheEntry rows by their key.
 */
package com.lorretec;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface CacheDao {

    /**
     * REPLACE means that inserting an existing key overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CacheEntry entry);

    /**
     * Room returns null when no row has the key.
     */
    @Query("SELECT * FROM CacheEntry WHERE `key` = :key")
    CacheEntry findByKey(String key);

    default void insertAsync(CacheEntry entry) {
        // Runs the insert on the shared cached pool, so the caller neither waits for it nor sees
        // it fail.
        ThreadPoolUtils.getExecutor(ThreadPoolUtils.TYPE_CACHED).execute(() -> insert(entry));
    }
}
