package app.data.db;

import E1.e_2;
import E1.j_2;
import J1.f_2;
import entity.LoanEntity;

public final class LoanHistoryUpdater extends e_2 {

	public LoanHistoryUpdater(j_2 roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String b() {
		// loan_id is set to the value it is matched on, so the key never changes, and no matching
		// row means no update. OR ABORT fails the statement on a constraint conflict.
		return "UPDATE OR ABORT `loan_history` SET `loan_id` = ?,`principal` = ?,`interest` = ?,`months` = ?,`start` = ?,`repayment_method` = ?,`interest_is_annual` = ?,`s1` = ?,`s2` = ?,`s3` = ?,`s4` = ?,`s5` = ?,`l1` = ?,`l2` = ?,`l3` = ?,`l4` = ?,`l5` = ? WHERE `loan_id` = ?";
	}

	@Override
	public final void d(f_2 supportSQLiteStatement, Object obj) {
		// Positions 8 to 12 carry note, title, tag, category and source into s1 to s5, and 13 to
		// 17 carry value1 to value5 into l1 to l5.
		LoanEntity item = (LoanEntity) obj;
		supportSQLiteStatement.i(1, item.id);
		supportSQLiteStatement.r(item.principal, 2);
		supportSQLiteStatement.r(item.interest, 3);
		supportSQLiteStatement.i(4, item.months);
		supportSQLiteStatement.i(5, item.start);
		supportSQLiteStatement.i(6, item.repaymentMethod);
		// The boolean is stored as 1 for true and 0 for false.
		supportSQLiteStatement.i(7, item.interestIsAnnual ? 1 : 0);
		String str = item.note;
		if (str == null) {
			supportSQLiteStatement.t(8);
		} else {
			supportSQLiteStatement.h(8, str);
		}
		str = item.title;
		if (str == null) {
			supportSQLiteStatement.t(9);
		} else {
			supportSQLiteStatement.h(9, str);
		}
		str = item.tag;
		if (str == null) {
			supportSQLiteStatement.t(10);
		} else {
			supportSQLiteStatement.h(10, str);
		}
		str = item.category;
		if (str == null) {
			supportSQLiteStatement.t(11);
		} else {
			supportSQLiteStatement.h(11, str);
		}
		str = item.source;
		if (str == null) {
			supportSQLiteStatement.t(12);
		} else {
			supportSQLiteStatement.h(12, str);
		}
		Long l = item.value1;
		if (l == null) {
			supportSQLiteStatement.t(13);
		} else {
			supportSQLiteStatement.i(13, l);
		}
		l = item.value2;
		if (l == null) {
			supportSQLiteStatement.t(14);
		} else {
			supportSQLiteStatement.i(14, l);
		}
		l = item.value3;
		if (l == null) {
			supportSQLiteStatement.t(15);
		} else {
			supportSQLiteStatement.i(15, l);
		}
		l = item.value4;
		if (l == null) {
			supportSQLiteStatement.t(16);
		} else {
			supportSQLiteStatement.i(16, l);
		}
		l = item.value5;
		if (l == null) {
			supportSQLiteStatement.t(17);
		} else {
			supportSQLiteStatement.i(17, l);
		}

		// WHERE clause key
		supportSQLiteStatement.i(18, item.id);
	}
}
