/*
 * Writes a HistoryEntity into tb_history, replacing any row that already has the same id.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.HistoryEntity;

public final class HistoryInserter extends EntityInsertionAdapter<Object> {
	@Override
	public final String createQuery() {
		// nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets a key chosen by
		// SQLite instead of replacing row 0; an id of 5 overwrites row 5.
		return "INSERT OR REPLACE INTO `tb_history` (`id`,`expr`,`result`,`time`) VALUES (nullif(?, 0),?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object value) {
		HistoryEntity historyEntity = (HistoryEntity) value;
		statement.bindLong(1, historyEntity.id);

		// Null strings are bound as SQL NULL rather than passed to bindString.
		String str = historyEntity.expr;
		if (str == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, str);
		}
		str = historyEntity.result;
		if (str == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, str);
		}
		statement.bindLong(4, historyEntity.time);
	}

	public HistoryInserter(RoomDatabase database) {
		super(database);
	}
}
