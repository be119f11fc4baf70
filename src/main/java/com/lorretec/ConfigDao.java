/*
 * Insert, delete-by-id and list-all operations on stored ConfigEntity rows.
 */
package com.lorretec;

import java.util.List;

public interface ConfigDao {

    long insert(ConfigEntity config);

    void deleteById(int id);

    List<ConfigEntity> getAll();
}
