/*
 * Runs the loan-by-id query in one transaction and builds a LoanAndResult from its first row: the
 * loan columns become a LoanEntity and LoanDaoImpl.loadResults supplies the matching result. The
 * s1–s5 and l1–l5 columns may be NULL and come back as null.
 */
package tasks;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import ad.view.LoanDaoImpl;
import com.support.db.database.room.CalculatorsDatabase_Impl;
import entity.LoanAndResult;
import entity.LoanEntity;
import entity.LoanResultEntity;

/**
 * Reads the loan that LoanDaoImpl.getById asked for, with its result, each time its Flow runs;
 * null when no loan has that id. The kind is the one LoanDaoImpl passes.
 */
public final class DaoCallable implements Callable<LoanAndResult> {
    public final int kind;
    public final LoanDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DaoCallable(int kind, LoanDaoImpl dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /** The query is shared by every run of the Flow, so it goes back only with this callable. */
    @Override
    protected void finalize() {
        query.release();
    }

    @Override
    public LoanAndResult call() {
        CalculatorsDatabase_Impl db = (CalculatorsDatabase_Impl) dao.database;
        // Keeps the loan row and the result that loadResults reads in the same database state.
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(db, query, true);
            try {
                LoanAndResult loanAndResult = null;
                // Only the first row counts; with none the answer is null and the transaction
                // still ends successful.
                if (cursor.moveToFirst()) {
                    long loanId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "loan_id"));
                    // interest_is_annual is stored as an integer; any non-zero value means true.
                    LoanEntity loan = new LoanEntity(loanId,
                            cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "principal")),
                            cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "interest")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "months")),
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "start")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "repayment_method")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "interest_is_annual")) != 0,
                            text(cursor, "s1"), text(cursor, "s2"), text(cursor, "s3"), text(cursor, "s4"), text(cursor, "s5"),
                            number(cursor, "l1"), number(cursor, "l2"), number(cursor, "l3"), number(cursor, "l4"), number(cursor, "l5"));
                    // The loan id goes in with a null value; whatever loadResults stores under
                    // that key becomes the result, which stays null if it stores nothing.
                    LongSparseArray results = new LongSparseArray<>();
                    results.put(loanId, null);
                    dao.loadResults(results);
                    loanAndResult = new LoanAndResult(loan, (LoanResultEntity) results.get(loanId));
                }
                db.setTransactionSuccessful();
                return loanAndResult;
            } finally {
                // Closes the cursor before the outer finally ends the transaction; after an
                // exception setTransactionSuccessful was skipped, so the transaction rolls back.
                cursor.close();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * getColumnIndexOrThrow throws for a missing column; a NULL cell returns null.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * A NULL cell returns null rather than being read as 0.
     */
    private static Long number(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
