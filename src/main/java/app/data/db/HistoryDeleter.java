/*
 * Deletes one tb_history row per HistoryEntity, keyed by its id, with Room calling bind before
 * each execution.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.HistoryEntity;

public final class HistoryDeleter extends EntityDeletionOrUpdateAdapter<Object> {
	@Override
	public final String createQuery() {
		return "DELETE FROM `tb_history` WHERE `id` = ?";
	}
	@Override
	public final void bind(SupportSQLiteStatement statement, Object entity) {
		// Only the id is bound, so no other field of the entity affects which row is removed.
		statement.bindLong(1, ((HistoryEntity) entity).id);
	}
	public HistoryDeleter(RoomDatabase database) {
		super(database);
	}
}
