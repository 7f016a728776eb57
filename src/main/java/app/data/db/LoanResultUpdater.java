/*
 * Overwrites an existing loan_result row with the fields of a LoanResultEntity, finding the row by
 * resultId. bind fills the 19 SET parameters in the same column order as the insert, writing null
 * fields as SQL NULL and the payment list as one string through Converters. It then binds resultId
 * again as parameter 20 for the WHERE clause.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import ad.view.LoanDaoImpl;
import app.bundle.Converters;

import com.support.db.database.room.CalculatorsDatabase_Impl;

import entity.LoanResultEntity;

public final class LoanResultUpdater extends EntityDeletionOrUpdateAdapter<Object> {
	/**
	 * Held so bind can read the DAO's converters field.
	 */
	public final LoanDaoImpl loanDao;

	public LoanResultUpdater(LoanDaoImpl loanDao, CalculatorsDatabase_Impl database) {
		super(database);
		this.loanDao = loanDao;
	}

	@Override
	public final String createQuery() {
		// If no row has the given resultId, the statement matches nothing and changes nothing. OR
		// ABORT cancels the statement on a constraint violation.
		return "UPDATE OR ABORT `loan_result` SET `resultId` = ?,`input_id` = ?,`total_interest` = ?,`total_payment` = ?,`rate_total` = ?,`next_pay_time` = ?,`next_payment` = ?,`last_pay_time` = ?,`monty_payment_list` = ?,`s1` = ?,`s2` = ?,`s3` = ?,`s4` = ?,`s5` = ?,`l1` = ?,`l2` = ?,`l3` = ?,`l4` = ?,`l5` = ? WHERE `resultId` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
		LoanResultEntity entity = (LoanResultEntity) obj;
		// resultId is bound both as the new value and as the WHERE key, so the row keeps its key.
		supportSQLiteStatement.bindLong(1, entity.resultId);
		supportSQLiteStatement.bindLong(2, entity.inputId);
		String str = entity.totalInterest;
		if (str == null) {
			supportSQLiteStatement.bindNull(3);
		} else {
			supportSQLiteStatement.bindString(3, str);
		}
		str = entity.totalPayment;
		if (str == null) {
			supportSQLiteStatement.bindNull(4);
		} else {
			supportSQLiteStatement.bindString(4, str);
		}
		// rateTotal is bound without a null check.
		supportSQLiteStatement.bindDouble(5, entity.rateTotal);
		Long l = entity.nextPayTime;
		if (l == null) {
			supportSQLiteStatement.bindNull(6);
		} else {
			supportSQLiteStatement.bindLong(6, l);
		}
		// A null nextPayment is stored as NULL rather than unboxed into bindDouble.
		Double d = entity.nextPayment;
		if (d == null) {
			supportSQLiteStatement.bindNull(7);
		} else {
			supportSQLiteStatement.bindDouble(7, d);
		}
		l = entity.lastPayTime;
		if (l == null) {
			supportSQLiteStatement.bindNull(8);
		} else {
			supportSQLiteStatement.bindLong(8, l);
		}
		Object converters = loanDao.converters;
		// bindString has no null branch here, so listToString must return a non-null string.
		supportSQLiteStatement.bindString(9, Converters.listToString(entity.monthPaymentList));
		// The s1 to s5 columns take note, title, tag, category and source, in that order.
		str = entity.note;
		if (str == null) {
			supportSQLiteStatement.bindNull(10);
		} else {
			supportSQLiteStatement.bindString(10, str);
		}
		str = entity.title;
		if (str == null) {
			supportSQLiteStatement.bindNull(11);
		} else {
			supportSQLiteStatement.bindString(11, str);
		}
		str = entity.tag;
		if (str == null) {
			supportSQLiteStatement.bindNull(12);
		} else {
			supportSQLiteStatement.bindString(12, str);
		}
		str = entity.category;
		if (str == null) {
			supportSQLiteStatement.bindNull(13);
		} else {
			supportSQLiteStatement.bindString(13, str);
		}
		str = entity.source;
		if (str == null) {
			supportSQLiteStatement.bindNull(14);
		} else {
			supportSQLiteStatement.bindString(14, str);
		}
		// The l1 to l5 columns take value1 to value5, and null boxes are bound as NULL.
		l = entity.value1;
		if (l == null) {
			supportSQLiteStatement.bindNull(15);
		} else {
			supportSQLiteStatement.bindLong(15, l);
		}
		l = entity.value2;
		if (l == null) {
			supportSQLiteStatement.bindNull(16);
		} else {
			supportSQLiteStatement.bindLong(16, l);
		}
		l = entity.value3;
		if (l == null) {
			supportSQLiteStatement.bindNull(17);
		} else {
			supportSQLiteStatement.bindLong(17, l);
		}
		l = entity.value4;
		if (l == null) {
			supportSQLiteStatement.bindNull(18);
		} else {
			supportSQLiteStatement.bindLong(18, l);
		}
		l = entity.value5;
		if (l == null) {
			supportSQLiteStatement.bindNull(19);
		} else {
			supportSQLiteStatement.bindLong(19, l);
		}

		// WHERE clause key
		supportSQLiteStatement.bindLong(20, entity.resultId);
	}
}
