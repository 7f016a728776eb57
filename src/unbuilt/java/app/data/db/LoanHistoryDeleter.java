package app.data.db;

import E1.e_2;
import E1.j_2;
import J1.f_2;
import entity.LoanEntity;

public final class LoanHistoryDeleter extends e_2 {
	@Override
	public final String b() {
		return "DELETE FROM `loan_history` WHERE `loan_id` = ?";
	}

	@Override
	public final void d(f_2 statement, Object value) {
		// The entity's id is matched against loan_id; if no such row exists, nothing is deleted.
		statement.i(1, ((LoanEntity) value).id);
	}

	public LoanHistoryDeleter(j_2 database) {
		super(database);
	}
}
