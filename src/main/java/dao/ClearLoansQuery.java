package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The statement that empties loan_history (DataDao.clear); the foreign key takes the loan_result
 * rows with it. The kind is the one LoanDaoImpl passes; it picks no other statement.
 */
public final class ClearLoansQuery extends SharedSQLiteStatement {
    public final int kind;

    public ClearLoansQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM loan_history";
    }
}
