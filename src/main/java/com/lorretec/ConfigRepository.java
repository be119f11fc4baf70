/*
 * Static entry points that turn a JSON config into a ConfigEntity and store or list it through the
 * DatabaseProvider's database.
 */
package com.lorretec;

import com.google.gson.JsonObject;

import java.util.List;

public class ConfigRepository {

    public static long postConfig(String name, int type, JsonObject config) {
        ConfigEntity entity = new ConfigEntity();
        entity.name = name;
        entity.type = type;
        // Stored as the JsonObject's compact text.
        entity.configJson = config.toString();
        // Returns whatever the config DAO's insert returns.
        return DatabaseProvider.getDatabase().getConfigDao().insert(entity);
    }

    public static List<ConfigEntity> getAll() {
        return DatabaseProvider.getDatabase().getConfigDao().getAll();
    }
}
