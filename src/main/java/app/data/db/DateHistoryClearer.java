/*
 * Supplies Room with a reusable statement that removes every row of date_history in one execution.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DateHistoryClearer extends SharedSQLiteStatement {
	@Override
	public final String createQuery() {
		return "delete from date_history";
	}

	public DateHistoryClearer(RoomDatabase database) {
		super(database);
	}
}
