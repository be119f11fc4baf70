/*
 * A Room row for a source config: a generated id, a name, a numeric type and the config as JSON
 * text.
 */
package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A stored source config. */
@Entity
public class ConfigEntity {
    /**
     * Room assigns the id on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    public String name;
    public int type;
    public String configJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
