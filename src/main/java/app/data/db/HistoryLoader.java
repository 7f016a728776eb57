/*
 * Runs a prepared tb_history query inside a database transaction and turns each result row into a
 * HistoryEntity. The caller supplies the repository and the query. Call does not release the query
 * after use; that happens only in finalize.
 */
package app.data.db;

import android.database.Cursor;

import app.combinatorics2.HistoryRepository;

import com.support.db.database.room.CalculatorsDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryLoader implements Callable<List<HistoryEntity>> {
	public final HistoryRepository databaseHolder;
	public final RoomSQLiteQuery statement;

	public HistoryLoader(HistoryRepository databaseHolder, RoomSQLiteQuery statement) {
		this.databaseHolder = databaseHolder;
		this.statement = statement;
	}

	@Override
	public final void finalize() {
		// Returns the query object to Room; call does not release it, so it stays usable until
		// this loader is finalized.
		statement.release();
	}

	@Override
	public final List<HistoryEntity> call() {
		ArrayList<HistoryEntity> arrayList;
		CalculatorsDatabase_Impl calculatorsDatabase = (CalculatorsDatabase_Impl) this.databaseHolder.database;
		// The read runs inside a transaction; endTransaction in the outer finally block always
		// closes it, committing only if setTransactionSuccessful was reached.
		calculatorsDatabase.beginTransaction();
		try {
			Cursor query = DBUtil.query(calculatorsDatabase, statement, false);
			try {
				int columnIndexOrThrow2;
				// Column indices are looked up by name once, before the loop, and a missing column
				// throws instead of returning -1.
				int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
				columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "expr");
				int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "result");
				int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time");
				// Sized from the cursor's row count; when no rows match, an empty list is
				// returned.
				ArrayList<HistoryEntity> arrayList2 = new ArrayList<HistoryEntity>(query.getCount());
				while (query.moveToNext()) {
					long j = query.getLong(columnIndexOrThrow);
					String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
					String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
					// The constructor takes expr, result, id and then time, which is not the
					// column order, so the locals are read first and passed in that order.
					arrayList2.add(new HistoryEntity(string, string2, j, query.getLong(columnIndexOrThrow4)));
				}
				// Marked successful only after every row has been read; if reading throws, the
				// transaction ends without it.
				calculatorsDatabase.setTransactionSuccessful();
				arrayList = arrayList2;
			} finally {
				query.close();
			}
		} finally {
			calculatorsDatabase.endTransaction();
		}
		return arrayList;
	}
}
