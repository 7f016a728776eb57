package app.data.db;

import E1.e_2;
import E1.j_2;
import J1.f_2;
import entity.DateHistoryEntity;

public final class DateHistoryDeleter extends e_2 {
	@Override
	public final String b() {
		// This matches on id only, so an entity whose id has no row deletes nothing.
		return "DELETE FROM `date_history` WHERE `id` = ?";
	}

	@Override
	public final void d(f_2 statement, Object value) {
		DateHistoryEntity dateHistory = (DateHistoryEntity) value;
		statement.i(1, dateHistory.id);
	}

	public DateHistoryDeleter(j_2 database) {
		super(database);
	}
}
