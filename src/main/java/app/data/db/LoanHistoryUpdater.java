/*
 * Rewrites every column of one loan_history row from a LoanEntity, locating the row by loan_id.
 * Room takes the SQL from createQuery and calls bind for each entity. bind fills the 17 SET values
 * in column order and then binds the id once more for the WHERE clause.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.LoanEntity;

public final class LoanHistoryUpdater extends EntityDeletionOrUpdateAdapter<Object> {

	public LoanHistoryUpdater(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		// OR ABORT makes a constraint violation cancel the statement. loan_id is both set and
		// matched with the same id, so the key itself is rewritten unchanged.
		return "UPDATE OR ABORT `loan_history` SET `loan_id` = ?,`principal` = ?,`interest` = ?,`months` = ?,`start` = ?,`repayment_method` = ?,`interest_is_annual` = ?,`s1` = ?,`s2` = ?,`s3` = ?,`s4` = ?,`s5` = ?,`l1` = ?,`l2` = ?,`l3` = ?,`l4` = ?,`l5` = ? WHERE `loan_id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
		LoanEntity item = (LoanEntity) obj;
		// Parameter indices follow the column list: loan_id first, then principal, interest,
		// months and start.
		supportSQLiteStatement.bindLong(1, item.id);
		supportSQLiteStatement.bindDouble(2, item.principal);
		supportSQLiteStatement.bindDouble(3, item.interest);
		supportSQLiteStatement.bindLong(4, item.months);
		supportSQLiteStatement.bindLong(5, item.start);
		supportSQLiteStatement.bindLong(6, item.repaymentMethod);
		// The boolean is stored as an integer: true becomes 1 and false becomes 0.
		supportSQLiteStatement.bindLong(7, item.interestIsAnnual ? 1 : 0);
		// The s1 to s5 columns take note, title, tag, category and source, in that order; a null
		// field becomes SQL NULL.
		String str = item.note;
		if (str == null) {
			supportSQLiteStatement.bindNull(8);
		} else {
			supportSQLiteStatement.bindString(8, str);
		}
		str = item.title;
		if (str == null) {
			supportSQLiteStatement.bindNull(9);
		} else {
			supportSQLiteStatement.bindString(9, str);
		}
		str = item.tag;
		if (str == null) {
			supportSQLiteStatement.bindNull(10);
		} else {
			supportSQLiteStatement.bindString(10, str);
		}
		str = item.category;
		if (str == null) {
			supportSQLiteStatement.bindNull(11);
		} else {
			supportSQLiteStatement.bindString(11, str);
		}
		str = item.source;
		if (str == null) {
			supportSQLiteStatement.bindNull(12);
		} else {
			supportSQLiteStatement.bindString(12, str);
		}
		// The l1 to l5 columns take the boxed value1 to value5. Each is checked for null first,
		// because unboxing a null Long into bindLong would throw NullPointerException.
		Long l = item.value1;
		if (l == null) {
			supportSQLiteStatement.bindNull(13);
		} else {
			supportSQLiteStatement.bindLong(13, l);
		}
		l = item.value2;
		if (l == null) {
			supportSQLiteStatement.bindNull(14);
		} else {
			supportSQLiteStatement.bindLong(14, l);
		}
		l = item.value3;
		if (l == null) {
			supportSQLiteStatement.bindNull(15);
		} else {
			supportSQLiteStatement.bindLong(15, l);
		}
		l = item.value4;
		if (l == null) {
			supportSQLiteStatement.bindNull(16);
		} else {
			supportSQLiteStatement.bindLong(16, l);
		}
		l = item.value5;
		if (l == null) {
			supportSQLiteStatement.bindNull(17);
		} else {
			supportSQLiteStatement.bindLong(17, l);
		}

		// WHERE clause key
		supportSQLiteStatement.bindLong(18, item.id);
	}
}
