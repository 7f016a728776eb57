/*
 * Inserts a LoanResultEntity as a new loan_result row. Room takes the SQL from createQuery and
 * calls bind for each entity. bind fills the 19 parameters in column order, writing null fields as
 * SQL NULL and the monthly payment list as one string produced by Converters. The DAO passed in is
 * kept so bind can read its converters field.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import ad.view.LoanDaoImpl;
import app.bundle.Converters;

import com.support.db.database.room.CalculatorsDatabase_Impl;

import entity.LoanResultEntity;

public final class LoanResultInserter extends EntityInsertionAdapter<Object> {
	/**
	 * The DAO that owns this adapter, read during bind.
	 */
	public final LoanDaoImpl loanDao;

	public LoanResultInserter(LoanDaoImpl loanDao, CalculatorsDatabase_Impl database) {
		super(database);
		this.loanDao = loanDao;
	}

	@Override
	public final String createQuery() {
		// nullif(?, 0) sends NULL for a resultId of 0, leaving SQLite to assign the key. OR ABORT
		// cancels the statement on a constraint failure rather than replacing an existing row.
		return "INSERT OR ABORT INTO `loan_result` (`resultId`,`input_id`,`total_interest`,`total_payment`,`rate_total`,`next_pay_time`,`next_payment`,`last_pay_time`,`monty_payment_list`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Binds the fields of a loan result onto the statement's query variables.
	 */
	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
		LoanResultEntity loanResultEntity = (LoanResultEntity) obj;
		// resultId feeds the nullif in the query, so a value of 0 here means a new row.
		supportSQLiteStatement.bindLong(1, loanResultEntity.resultId);
		supportSQLiteStatement.bindLong(2, loanResultEntity.inputId);
		String str = loanResultEntity.totalInterest;
		if (str == null) {
			supportSQLiteStatement.bindNull(3);
		} else {
			supportSQLiteStatement.bindString(3, str);
		}
		str = loanResultEntity.totalPayment;
		if (str == null) {
			supportSQLiteStatement.bindNull(4);
		} else {
			supportSQLiteStatement.bindString(4, str);
		}
		// rateTotal is bound without a null check, unlike the nullable fields around it.
		supportSQLiteStatement.bindDouble(5, loanResultEntity.rateTotal);
		Long l = loanResultEntity.nextPayTime;
		if (l == null) {
			supportSQLiteStatement.bindNull(6);
		} else {
			supportSQLiteStatement.bindLong(6, l);
		}
		// The value is read into a Double and checked, so a missing next payment is stored as NULL
		// rather than unboxed.
		Double d = loanResultEntity.nextPayment;
		if (d == null) {
			supportSQLiteStatement.bindNull(7);
		} else {
			supportSQLiteStatement.bindDouble(7, d);
		}
		l = loanResultEntity.lastPayTime;
		if (l == null) {
			supportSQLiteStatement.bindNull(8);
		} else {
			supportSQLiteStatement.bindLong(8, l);
		}
		Object converters = loanDao.converters;
		// bindString is called with no null branch, so listToString must return a non-null string
		// for every entity.
		supportSQLiteStatement.bindString(9, Converters.listToString(loanResultEntity.monthPaymentList));
		// The s1 to s5 columns receive note, title, tag, category and source, in that order.
		str = loanResultEntity.note;
		if (str == null) {
			supportSQLiteStatement.bindNull(10);
		} else {
			supportSQLiteStatement.bindString(10, str);
		}
		str = loanResultEntity.title;
		if (str == null) {
			supportSQLiteStatement.bindNull(11);
		} else {
			supportSQLiteStatement.bindString(11, str);
		}
		str = loanResultEntity.tag;
		if (str == null) {
			supportSQLiteStatement.bindNull(12);
		} else {
			supportSQLiteStatement.bindString(12, str);
		}
		str = loanResultEntity.category;
		if (str == null) {
			supportSQLiteStatement.bindNull(13);
		} else {
			supportSQLiteStatement.bindString(13, str);
		}
		str = loanResultEntity.source;
		if (str == null) {
			supportSQLiteStatement.bindNull(14);
		} else {
			supportSQLiteStatement.bindString(14, str);
		}
		// The l1 to l5 columns receive value1 to value5; a null box becomes SQL NULL.
		l = loanResultEntity.value1;
		if (l == null) {
			supportSQLiteStatement.bindNull(15);
		} else {
			supportSQLiteStatement.bindLong(15, l);
		}
		l = loanResultEntity.value2;
		if (l == null) {
			supportSQLiteStatement.bindNull(16);
		} else {
			supportSQLiteStatement.bindLong(16, l);
		}
		l = loanResultEntity.value3;
		if (l == null) {
			supportSQLiteStatement.bindNull(17);
		} else {
			supportSQLiteStatement.bindLong(17, l);
		}
		l = loanResultEntity.value4;
		if (l == null) {
			supportSQLiteStatement.bindNull(18);
		} else {
			supportSQLiteStatement.bindLong(18, l);
		}
		l = loanResultEntity.value5;
		if (l == null) {
			supportSQLiteStatement.bindNull(19);
		} else {
			supportSQLiteStatement.bindLong(19, l);
		}

	}
}
