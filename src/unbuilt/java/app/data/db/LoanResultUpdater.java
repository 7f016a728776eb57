package app.data.db;

import E1.e_2;
import J1.f_2;
import ad.view.LoanDaoImpl;
import app.bundle.Converters;

import com.support.db.database.room.CalculatorsDatabase_Impl;

import entity.LoanResultEntity;

public final class LoanResultUpdater extends e_2 {
	public final LoanDaoImpl loanDao;

	public LoanResultUpdater(LoanDaoImpl loanDao, CalculatorsDatabase_Impl database) {
		super(database);
		this.loanDao = loanDao;
	}

	@Override
	public final String b() {
		// resultId is set to the same value it is matched on, so the key never changes, and a
		// resultId with no row updates nothing. OR ABORT fails the statement on a constraint
		// conflict.
		return "UPDATE OR ABORT `loan_result` SET `resultId` = ?,`input_id` = ?,`total_interest` = ?,`total_payment` = ?,`rate_total` = ?,`next_pay_time` = ?,`next_payment` = ?,`last_pay_time` = ?,`monty_payment_list` = ?,`s1` = ?,`s2` = ?,`s3` = ?,`s4` = ?,`s5` = ?,`l1` = ?,`l2` = ?,`l3` = ?,`l4` = ?,`l5` = ? WHERE `resultId` = ?";
	}

	@Override
	public final void d(f_2 supportSQLiteStatement, Object obj) {
		// Positions 1 to 19 follow the SET list in order. Positions 10 to 14 carry note, title,
		// tag, category and source into s1 to s5, and 15 to 19 carry value1 to value5 into l1 to
		// l5.
		LoanResultEntity entity = (LoanResultEntity) obj;
		supportSQLiteStatement.i(1, entity.resultId);
		supportSQLiteStatement.i(2, entity.inputId);
		String str = entity.totalInterest;
		if (str == null) {
			supportSQLiteStatement.t(3);
		} else {
			supportSQLiteStatement.h(3, str);
		}
		str = entity.totalPayment;
		if (str == null) {
			supportSQLiteStatement.t(4);
		} else {
			supportSQLiteStatement.h(4, str);
		}
		// rateTotal has no null branch, unlike nextPayment below.
		supportSQLiteStatement.r(entity.rateTotal, 5);
		Long l = entity.nextPayTime;
		if (l == null) {
			supportSQLiteStatement.t(6);
		} else {
			supportSQLiteStatement.i(6, l);
		}
		Double d = entity.nextPayment;
		if (d == null) {
			supportSQLiteStatement.t(7);
		} else {
			supportSQLiteStatement.r(d, 7);
		}
		l = entity.lastPayTime;
		if (l == null) {
			supportSQLiteStatement.t(8);
		} else {
			supportSQLiteStatement.i(8, l);
		}
		Object converters = loanDao.converters;
		// The list always goes through Converters.listToString, with no null branch.
		supportSQLiteStatement.h(9, Converters.listToString(entity.monthPaymentList));
		str = entity.note;
		if (str == null) {
			supportSQLiteStatement.t(10);
		} else {
			supportSQLiteStatement.h(10, str);
		}
		str = entity.title;
		if (str == null) {
			supportSQLiteStatement.t(11);
		} else {
			supportSQLiteStatement.h(11, str);
		}
		str = entity.tag;
		if (str == null) {
			supportSQLiteStatement.t(12);
		} else {
			supportSQLiteStatement.h(12, str);
		}
		str = entity.category;
		if (str == null) {
			supportSQLiteStatement.t(13);
		} else {
			supportSQLiteStatement.h(13, str);
		}
		str = entity.source;
		if (str == null) {
			supportSQLiteStatement.t(14);
		} else {
			supportSQLiteStatement.h(14, str);
		}
		l = entity.value1;
		if (l == null) {
			supportSQLiteStatement.t(15);
		} else {
			supportSQLiteStatement.i(15, l);
		}
		l = entity.value2;
		if (l == null) {
			supportSQLiteStatement.t(16);
		} else {
			supportSQLiteStatement.i(16, l);
		}
		l = entity.value3;
		if (l == null) {
			supportSQLiteStatement.t(17);
		} else {
			supportSQLiteStatement.i(17, l);
		}
		l = entity.value4;
		if (l == null) {
			supportSQLiteStatement.t(18);
		} else {
			supportSQLiteStatement.i(18, l);
		}
		l = entity.value5;
		if (l == null) {
			supportSQLiteStatement.t(19);
		} else {
			supportSQLiteStatement.i(19, l);
		}

		// WHERE clause key
		supportSQLiteStatement.i(20, entity.resultId);
	}
}
