/*
 * Operations on HistoryRecord rows: insert, deletes by record, id or all, lookup by vod id and
 * source key, listing, and count.
 */
package com.lorretec;

import java.util.List;

public interface RecordDataSource {

    long insert(HistoryRecord record);

    int delete(HistoryRecord record);

    int deleteAll();

    HistoryRecord findByVodIdAndSourceKey(String vodId, String sourceKey);

    int deleteById(int id);

    List<HistoryRecord> findAllByKey(int id);

    int getCount();
}
