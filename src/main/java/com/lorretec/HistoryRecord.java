/*
 * A Room row that records a watched item: its vod id and source key, an update time, and its data
 * as JSON, under a generated id.
 */
package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A watch record. */
@Entity
public class HistoryRecord {
    @PrimaryKey(autoGenerate = true)
    private int id;
    public String vodId;
    public long updateTime;
    public String sourceKey;
    public String dataJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
