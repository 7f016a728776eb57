/*
 * Lets Room delete one date_history row per entity, matching the row by the id that bind reads
 * from the entity.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.DateHistoryEntity;

public final class DateHistoryDeleter extends EntityDeletionOrUpdateAdapter<Object> {
	@Override
	public final String createQuery() {
		return "DELETE FROM `date_history` WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object value) {
		// The adapter is typed to Object, so passing anything other than a DateHistoryEntity fails
		// here with ClassCastException.
		DateHistoryEntity dateHistory = (DateHistoryEntity) value;
		statement.bindLong(1, dateHistory.id);
	}

	public DateHistoryDeleter(RoomDatabase database) {
		super(database);
	}
}
