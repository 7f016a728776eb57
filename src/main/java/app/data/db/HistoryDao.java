package app.data.db;

import java.util.List;

import entity.HistoryEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * Access to tb_history; CalculatorsDatabase_Impl builds it (app.combinatorics2.HistoryRepository).
 */
public interface HistoryDao {
    /** Deletes the row with the entity's id. */
    void addEntry(HistoryEntity history);

    /** The five newest rows. */
    List<HistoryEntity> getAll();

    /** All rows, newest first, again after each change of tb_history. */
    Flow<List<HistoryEntity>> observeAll();

    void clear();

    long insertEntry(HistoryEntity history);
}
