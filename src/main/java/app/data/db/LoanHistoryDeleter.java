/*
 * Deletes a loan_history row for each LoanEntity, matching loan_id against the entity's id field.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.LoanEntity;

public final class LoanHistoryDeleter extends EntityDeletionOrUpdateAdapter<Object> {
	@Override
	public final String createQuery() {
		return "DELETE FROM `loan_history` WHERE `loan_id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object value) {
		// The entity's id field is bound to loan_id, the column the WHERE clause matches on.
		statement.bindLong(1, ((LoanEntity) value).id);
	}

	public LoanHistoryDeleter(RoomDatabase database) {
		super(database);
	}
}
