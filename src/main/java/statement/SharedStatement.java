package statement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The statement that empties tb_history (HistoryDao.clear). The kind is the one its builder,
 * CalculatorsDatabase_Impl, passes; it picks no other statement.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tb_history";
    }
}
