/*
 * Room insertion adapter shared by two tables. The final kind decides both the SQL that
 * createQuery returns and how bind fills its 17 placeholders, so the two always agree. Room calls
 * bind for each entity inserted. The entity passed must be the class matching kind, or the cast
 * fails.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.DateHistoryEntity;
import entity.LoanEntity;

/**
 * Inserts one row; the kind picks the table: 1 date_history (date.RecordDao), 2 loan_history
 * (LoanDaoImpl). An id of 0 lets SQLite choose the key.
 */
public final class LoanInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public LoanInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 1) {
            // INSERT OR ABORT makes a constraint conflict fail the statement with an exception
            // rather than replace or skip the row.
            return "INSERT OR ABORT INTO `date_history` (`id`,`start`,`end`,`duration`,`startIsNow`,`endIsNow`,`repeat`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        // Any kind other than 1 lands here, not only 2.
        return "INSERT OR ABORT INTO `loan_history` (`loan_id`,`principal`,`interest`,`months`,`start`,`repayment_method`,`interest_is_annual`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        if (kind == 1) {
            DateHistoryEntity date = (DateHistoryEntity) value;
            statement.bindLong(1, date.id);
            statement.bindLong(2, date.start);
            statement.bindLong(3, date.end);
            statement.bindLong(4, date.duration);
            // Booleans are stored as 1 or 0.
            statement.bindLong(5, date.startIsNow ? 1 : 0);
            statement.bindLong(6, date.endIsNow ? 1 : 0);
            statement.bindLong(7, date.repeat ? 1 : 0);
            bindTail(statement, date.s1, date.s2, date.s3, date.s4, date.s5, date.l1, date.l2, date.l3, date.l4, date.l5);
            return;
        }
        LoanEntity loan = (LoanEntity) value;
        statement.bindLong(1, loan.id);
        // Principal and interest are bound as floating-point values; the other numbers as
        // integers.
        statement.bindDouble(2, loan.principal);
        statement.bindDouble(3, loan.interest);
        statement.bindLong(4, loan.months);
        statement.bindLong(5, loan.start);
        statement.bindLong(6, loan.repaymentMethod);
        statement.bindLong(7, loan.interestIsAnnual ? 1 : 0);
        // The loan's text fields note to source fill s1 to s5 in that order, and value1 to value5
        // fill l1 to l5.
        bindTail(statement, loan.note, loan.title, loan.tag, loan.category, loan.source,
                loan.value1, loan.value2, loan.value3, loan.value4, loan.value5);
    }

    /** Binds the spare columns s1 to s5 and l1 to l5 at positions 8 to 17. */
    private static void bindTail(SupportSQLiteStatement statement, String s1, String s2, String s3, String s4,
            String s5, Long l1, Long l2, Long l3, Long l4, Long l5) {
        String[] texts = {s1, s2, s3, s4, s5};
        for (int i = 0; i < texts.length; i++) {
            // A null string or number is stored as SQL NULL; for example, a null third text binds
            // NULL at position 10.
            if (texts[i] == null) {
                statement.bindNull(8 + i);
            } else {
                statement.bindString(8 + i, texts[i]);
            }
        }
        Long[] numbers = {l1, l2, l3, l4, l5};
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == null) {
                statement.bindNull(13 + i);
            } else {
                statement.bindLong(13 + i, numbers[i]);
            }
        }
    }
}
