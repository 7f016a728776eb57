/*
 * A Room data access object for the loan_history table and the loan_result rows linked to it
 * through input_id, running its SQL on a CalculatorsDatabase_Impl. Its fields are declared as
 * Object and filled by one of three constructors. The DAO methods cast them to the database types,
 * so those methods work only on an instance built with the database constructor. Each write runs
 * in its own transaction. getPage reads ten loans and then fills in their results in one batch
 * through loadResults, and getById returns a Flow that queries again whenever either table
 * changes.
 */
package ad.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarItemStyleAccess;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import app.bundle.Converters;
import app.data.db.DataDao;
import app.data.db.LoanHistoryDeleter;
import app.data.db.LoanHistoryUpdater;
import app.data.db.LoanResultInserter;
import app.data.db.LoanResultUpdater;
import com.support.db.database.room.CalculatorsDatabase_Impl;
import dao.ClearLoansQuery;
import dao.LoanInsertionAdapter;
import entity.LoanAndResult;
import entity.LoanEntity;
import entity.LoanResultEntity;
import kotlinx.coroutines.flow.Flow;
import tasks.DaoCallable;

import java.util.ArrayList;

public final class LoanDaoImpl implements DataDao {
    public final Object database;
    public final Object loanInsertAdapter;
    public final Object resultInsertAdapter;
    public final Object converters;
    /**
     * In the database constructor this holds a LoanHistoryDeleter, and archiveRecord is the method
     * that calls it.
     */
    public final Object loanUpdateAdapter;
    public final Object resultUpdateAdapter;
    /**
     * In the database constructor this holds a LoanHistoryUpdater, and deleteRecord is the method
     * that calls it.
     */
    public final Object loanDeleteAdapter;
    public final Object clearLoansQuery;

    /**
     * Fills every field with an empty Rect, so none of the DAO methods can be used on this
     * instance.
     */
    public LoanDaoImpl() {
        database = new Rect();
        loanInsertAdapter = new Rect();
        resultInsertAdapter = new Rect();
        converters = new Rect();
        loanUpdateAdapter = new Rect();
        resultUpdateAdapter = new Rect();
        loanDeleteAdapter = new Rect();
        clearLoansQuery = new Rect();
    }

    /**
     * Gives each field the type that the DAO methods cast it to, and every adapter shares the same
     * database.
     */
    public LoanDaoImpl(CalculatorsDatabase_Impl calculatorsdatabase_impl) {
        converters = new Converters();
        database = calculatorsdatabase_impl;
        loanInsertAdapter = new LoanInsertionAdapter(calculatorsdatabase_impl, 2);
        resultInsertAdapter = new LoanResultInserter(this, calculatorsdatabase_impl);
        loanUpdateAdapter = new LoanHistoryDeleter(calculatorsdatabase_impl);
        resultUpdateAdapter = new LoanResultUpdater(this, calculatorsdatabase_impl);
        loanDeleteAdapter = new LoanHistoryUpdater(calculatorsdatabase_impl);
        clearLoansQuery = new ClearLoansQuery(calculatorsdatabase_impl, 1);
    }

    /**
     * Resolves a theme attribute to a style and reads the MaterialCalendar attributes from it. The
     * fields are filled with calendar item styles built from resource ids at several indexes, plus
     * a Paint colored with the default color of the color state list at index 6.
     */
    public LoanDaoImpl(Context context) {
        TypedArray typedarray = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context, 2130969207,
                MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
        database = CalendarItemStyleAccess.create(context, typedarray.getResourceId(3, 0));
        loanDeleteAdapter = CalendarItemStyleAccess.create(context, typedarray.getResourceId(1, 0));
        loanInsertAdapter = CalendarItemStyleAccess.create(context, typedarray.getResourceId(2, 0));
        resultInsertAdapter = CalendarItemStyleAccess.create(context, typedarray.getResourceId(4, 0));
        ColorStateList colorstatelist = MaterialResources.getColorStateList(context, typedarray, 6);
        converters = CalendarItemStyleAccess.create(context, typedarray.getResourceId(8, 0));
        loanUpdateAdapter = CalendarItemStyleAccess.create(context, typedarray.getResourceId(7, 0));
        resultUpdateAdapter = CalendarItemStyleAccess.create(context, typedarray.getResourceId(9, 0));
        clearLoansQuery = new Paint();
        ((Paint) clearLoansQuery).setColor(colorstatelist.getDefaultColor());
        // The typed array is recycled only after the last read, because it cannot be read once it
        // has been recycled.
        typedarray.recycle();
    }

    /**
     * Converts each edge of rect through ViewUtils.toPx and writes the result into rect1. All four
     * values are computed before set, so both arguments can be the same Rect.
     */
    public static void scaleRect(Rect rect, Rect rect1) {
        rect1.set(ViewUtils.toPx(rect.left), ViewUtils.toPx(rect.top), ViewUtils.toPx(rect.right), ViewUtils.toPx(rect.bottom));
    }

    @Override
    public void addItem(LoanResultEntity loanresultdata) {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // Every mutating method follows this pattern. setTransactionSuccessful() is reached only when the write
        // returns normally, and endTransaction() runs in finally even after a throw, so neither call may move.
        try {
            ((LoanResultInserter) resultInsertAdapter).insert(loanresultdata);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Takes the adapter's shared statement, binds the entity to it and returns the new row id from
     * executeInsert. The statement goes back to the adapter in the inner finally, before the
     * transaction ends, so an insert that throws cannot leave it held.
     */
    @Override
    public long insertRecord(LoanEntity loanData) {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long rowId;
        try {
            LoanInsertionAdapter insertionAdapter = (LoanInsertionAdapter) loanInsertAdapter;
            SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                insertionAdapter.bind(statement, loanData);
                rowId = statement.executeInsert();
            } finally {
                insertionAdapter.release(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // This is reached only after a normal insert; if the insert throws, the exception
        // propagates after the rollback and no id is returned.
        return rowId;
    }

    @Override
    public void updateItem(LoanResultEntity loanData) {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((LoanResultUpdater) resultUpdateAdapter).handle(loanData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clear() {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement clearQuery = (ClearLoansQuery) clearLoansQuery;
        // Here the statement is taken before beginTransaction() and handed back only after
        // endTransaction(), so it outlives the whole block.
        SupportSQLiteStatement statement = clearQuery.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearQuery.release(statement);
        }
    }

    @Override
    public int countRecords() {
        // count(loan_id) counts rows whose loan_id is not null. This read takes no transaction.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(loan_id) from loan_history", 0);
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        try {
            // Returns 0 if the cursor has no row. The finally block closes the cursor and releases
            // the query on both return paths.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flow getById(long id) {
        // The query holds one bound argument, the loan id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from loan_history where loan_id=?", 1);
        query.bindLong(1, id);
        String[] tables = {"loan_result", "loan_history"};
        DaoCallable callable = new DaoCallable(2, this, query);
        CalculatorsDatabase_Impl db = (CalculatorsDatabase_Impl) database;
        // The Flow runs DaoCallable again whenever loan_result or loan_history changes. The false
        // argument means it does not run inside a transaction.
        return CoroutinesRoom.createFlow(db, false, tables, callable);
    }

    @Override
    public void deleteRecord(LoanEntity loanData) {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((LoanHistoryUpdater) loanDeleteAdapter).handle(loanData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public ArrayList getPage(int offset) {
        // Returns ten rows, newest loan_id first, starting after offset rows. With an offset of 20
        // it returns the 21st to the 30th loans in descending id order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from loan_history order by loan_id desc limit 10 offset ?", 1);
        query.bindLong(1, offset);
        CalculatorsDatabase_Impl db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        // The transaction covers both the loan query and the result query run by loadResults, so
        // the two reads see the same data.
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(db, query, true);
            try {
                int loanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loan_id");
                int principalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "principal");
                int interestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interest");
                int monthsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "months");
                int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                int repaymentMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repayment_method");
                int interestIsAnnualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interest_is_annual");
                int s1Index = CursorUtil.getColumnIndexOrThrow(cursor, "s1");
                int s2Index = CursorUtil.getColumnIndexOrThrow(cursor, "s2");
                int s3Index = CursorUtil.getColumnIndexOrThrow(cursor, "s3");
                int s4Index = CursorUtil.getColumnIndexOrThrow(cursor, "s4");
                int s5Index = CursorUtil.getColumnIndexOrThrow(cursor, "s5");
                int l1Index = CursorUtil.getColumnIndexOrThrow(cursor, "l1");
                int l2Index = CursorUtil.getColumnIndexOrThrow(cursor, "l2");
                int l3Index = CursorUtil.getColumnIndexOrThrow(cursor, "l3");
                int l4Index = CursorUtil.getColumnIndexOrThrow(cursor, "l4");
                int l5Index = CursorUtil.getColumnIndexOrThrow(cursor, "l5");
                // The first pass only collects the loan ids as keys with null values, and a
                // repeated id becomes a single key.
                LongSparseArray results = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    results.put(cursor.getLong(loanIdIndex), null);
                }
                // Moves the cursor back before the first row so that the second loop's moveToNext
                // starts at row one again.
                cursor.moveToPosition(-1);
                // Replaces the null values in place with the matching result entities.
                loadResults(results);
                ArrayList list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    LoanEntity loan;
                    // A row in which all 17 columns are null becomes a null loan, but its pair is
                    // still added to the list.
                    if (cursor.isNull(loanIdIndex) && cursor.isNull(principalIndex) && cursor.isNull(interestIndex)
                            && cursor.isNull(monthsIndex) && cursor.isNull(startIndex) && cursor.isNull(repaymentMethodIndex)
                            && cursor.isNull(interestIsAnnualIndex) && cursor.isNull(s1Index) && cursor.isNull(s2Index)
                            && cursor.isNull(s3Index) && cursor.isNull(s4Index) && cursor.isNull(s5Index)
                            && cursor.isNull(l1Index) && cursor.isNull(l2Index) && cursor.isNull(l3Index)
                            && cursor.isNull(l4Index) && cursor.isNull(l5Index)) {
                        loan = null;
                    } else {
                        long loanId = cursor.getLong(loanIdIndex);
                        double principal = cursor.getDouble(principalIndex);
                        float interest = cursor.getFloat(interestIndex);
                        int months = cursor.getInt(monthsIndex);
                        long start = cursor.getLong(startIndex);
                        int repaymentMethod = cursor.getInt(repaymentMethodIndex);
                        // The flag is stored as an integer, and any nonzero value reads as true.
                        boolean interestIsAnnual = cursor.getInt(interestIsAnnualIndex) != 0;
                        String s1 = cursor.isNull(s1Index) ? null : cursor.getString(s1Index);
                        String s2 = cursor.isNull(s2Index) ? null : cursor.getString(s2Index);
                        String s3 = cursor.isNull(s3Index) ? null : cursor.getString(s3Index);
                        String s4 = cursor.isNull(s4Index) ? null : cursor.getString(s4Index);
                        String s5 = cursor.isNull(s5Index) ? null : cursor.getString(s5Index);
                        Long l1 = cursor.isNull(l1Index) ? null : Long.valueOf(cursor.getLong(l1Index));
                        Long l2 = cursor.isNull(l2Index) ? null : Long.valueOf(cursor.getLong(l2Index));
                        Long l3 = cursor.isNull(l3Index) ? null : Long.valueOf(cursor.getLong(l3Index));
                        Long l4 = cursor.isNull(l4Index) ? null : Long.valueOf(cursor.getLong(l4Index));
                        Long l5 = cursor.isNull(l5Index) ? null : Long.valueOf(cursor.getLong(l5Index));
                        loan = new LoanEntity(loanId, principal, interest, months, start, repaymentMethod, interestIsAnnual,
                                s1, s2, s3, s4, s5, l1, l2, l3, l4, l5);
                    }
                    // Gives null when loadResults found no result row for this loan id.
                    LoanResultEntity result = (LoanResultEntity) results.get(cursor.getLong(loanIdIndex));
                    list.add(new LoanAndResult(loan, result));
                }
                // The transaction is marked successful before the return. The cursor is then
                // closed and the query released, and only after that does the outer finally end
                // the transaction.
                db.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void archiveRecord(LoanEntity loanData) {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((LoanHistoryDeleter) loanUpdateAdapter).handle(loanData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Fills in place the values of a map whose keys are loan ids, storing the LoanResultEntity
     * whose input_id matches each key. Keys with no matching row keep their current value. An
     * empty map returns at once without a query.
     */
    public void loadResults(LongSparseArray longSparseMap) {
        if (longSparseMap.size() == 0) {
            return;
        }
        int size = longSparseMap.size();
        int i = 0;
        // Above 999 keys the work is split into pages of at most 999, which keeps each query
        // within SQLite's usual limit of 999 bound parameters. 2100 keys run as pages of 999, 999
        // and 102.
        if (size > 999) {
            // Loads the keys in pages of at most 999 per query
            LongSparseArray page = new LongSparseArray<>(999);
            int total = longSparseMap.size();
            int index = 0;
            int count = 0;
            while (index < total) {
                // Copying a page back with put only replaces values of keys that already exist.
                // The key order and size of the map stay the same, so index stays valid while the
                // loop runs.
                page.put(longSparseMap.keyAt(index), null);
                index++;
                if (++count == 999) {
                    // This call has at most 999 keys, so it always reaches the single-query
                    // branch.
                    loadResults(page);
                    int pageSize = page.size();
                    for (int j = 0; j < pageSize; j++) {
                        longSparseMap.put(page.keyAt(j), page.valueAt(j));
                    }
                    page = new LongSparseArray<>(999);
                    count = 0;
                }
            }
            // Loads and copies back the last, partial page. If the count is a multiple of 999,
            // count is 0 here and nothing is left to load.
            if (count > 0) {
                loadResults(page);
                int pageSize = page.size();
                for (; i < pageSize; i++) {
                    longSparseMap.put(page.keyAt(i), page.valueAt(i));
                }
            }
            return;
        }
        // Selects the columns in a fixed order, and the reads below use those positions 0 to 18.
        StringBuilder stringbuilder = new StringBuilder("SELECT `resultId`,`input_id`,`total_interest`,`total_payment`,`rate_total`,`next_pay_time`,`next_payment`,`last_pay_time`,`monty_payment_list`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5` FROM `loan_result` WHERE `input_id` IN (");
        int keyCount = longSparseMap.size();
        // Adds one placeholder per key with commas between them, so three keys give IN (?,?,?).
        for (int k = 0; k < keyCount; k++) {
            stringbuilder.append("?");
            if (k < keyCount - 1) {
                stringbuilder.append(",");
            }
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringbuilder.append(")").toString(), keyCount);
        int argIndex = 1;
        // Binds the keys in map order to 1-based parameter indexes that match the placeholders.
        for (int k = 0; k < longSparseMap.size(); k++) {
            query.bindLong(argIndex, longSparseMap.keyAt(k));
            argIndex++;
        }
        // Opens no transaction of its own; when called from getPage it runs inside that method's
        // transaction.
        Cursor cursor = ((CalculatorsDatabase_Impl) database).query(query);
        try {
            int inputIdIndex = CursorUtil.getColumnIndex(cursor, "input_id");
            // If the input_id column is missing, the method returns early, and the finally block
            // still closes the cursor.
            if (inputIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(inputIdIndex);
                // Rows are applied only for keys that are in the map.
                if (longSparseMap.indexOfKey(key) >= 0) {
                    int resultId = cursor.getInt(0);
                    long inputId = cursor.getLong(1);
                    String totalInterest = cursor.isNull(2) ? null : cursor.getString(2);
                    String totalPayment = cursor.isNull(3) ? null : cursor.getString(3);
                    float rateTotal = cursor.getFloat(4);
                    Long nextPayTime = cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5));
                    Double nextPayment = cursor.isNull(6) ? null : Double.valueOf(cursor.getDouble(6));
                    Long lastPayTime = cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7));
                    // The stored text of the payment list is turned back into a list by
                    // Converters.stringToList, and a null column is passed to it as null.
                    ArrayList monthPaymentList = Converters.stringToList(cursor.isNull(8) ? null : cursor.getString(8));
                    String s1 = cursor.isNull(9) ? null : cursor.getString(9);
                    String s2 = cursor.isNull(10) ? null : cursor.getString(10);
                    String s3 = cursor.isNull(11) ? null : cursor.getString(11);
                    String s4 = cursor.isNull(12) ? null : cursor.getString(12);
                    String s5 = cursor.isNull(13) ? null : cursor.getString(13);
                    Long l1 = cursor.isNull(14) ? null : Long.valueOf(cursor.getLong(14));
                    Long l2 = cursor.isNull(15) ? null : Long.valueOf(cursor.getLong(15));
                    Long l3 = cursor.isNull(16) ? null : Long.valueOf(cursor.getLong(16));
                    Long l4 = cursor.isNull(17) ? null : Long.valueOf(cursor.getLong(17));
                    Long l5 = cursor.isNull(18) ? null : Long.valueOf(cursor.getLong(18));
                    // If several result rows share one input_id, each put replaces the last, so
                    // the row read last wins.
                    longSparseMap.put(key, new LoanResultEntity(resultId, inputId, totalInterest, totalPayment, rateTotal,
                            nextPayTime, nextPayment, lastPayTime, monthPaymentList, s1, s2, s3, s4, s5, l1, l2, l3, l4, l5));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
