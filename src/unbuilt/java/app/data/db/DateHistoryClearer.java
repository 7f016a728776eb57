package app.data.db;

import E1.j_2;
import E1.n_2;

public final class DateHistoryClearer extends n_2 {
	@Override
	public final String b() {
		// There is no WHERE clause, so every date_history row is removed.
		return "delete from date_history";
	}

	public DateHistoryClearer(j_2 database) {
		super(database);
	}
}
