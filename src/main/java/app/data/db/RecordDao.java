package app.data.db;

import java.util.List;

import entity.DateHistoryEntity;

/**
 * Access to date_history; CalculatorsDatabase_Impl builds it (inmobi.ads.NativeAdLoader).
 */
public interface RecordDao {
    void insert(DateHistoryEntity entity);

    void deleteHistory(DateHistoryEntity entity);

    void clear();

    int getCount();

    /** Ten rows from the given row offset, newest first. */
    List<DateHistoryEntity> getPage(int offset);
}
