/*
 * A Room row that holds serialized bytes under a non-null string key.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached object, serialized. */
@Entity
public class CacheEntry {
    @PrimaryKey
    @NonNull
    public String key = "";
    public byte[] data;
}
