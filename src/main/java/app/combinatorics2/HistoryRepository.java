package app.combinatorics2;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.data.db.HistoryDao;
import app.data.db.HistoryDeleter;
import app.data.db.HistoryInserter;
import app.data.db.HistoryLoader;

import entity.HistoryEntity;

import com.support.db.database.room.CalculatorsDatabase_Impl;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

import statement.SharedStatement;

public final class HistoryRepository implements HistoryDao {

    /**
     * These fields hold different types depending on the constructor and role in use. Each method
     * casts them to what it expects. The class's other roles stay in src/unbuilt/java under the
     * same name.
     */
    public Object database, task, combinations, helper;

    public HistoryRepository() {
    }

    @Override
    public void addEntry(HistoryEntity history) {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((HistoryDeleter) combinations).handle(history);
            // setTransactionSuccessful() is reached only when the call above did not throw, while
            // endTransaction() in finally always runs.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public ArrayList getAll() {
        // Only the five newest rows by id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tb_history ORDER BY id DESC LIMIT 5", 0);
        CalculatorsDatabase_Impl db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(db, query, false);
            try {
                int id = CursorUtil.getColumnIndexOrThrow(cursor, "id"),
                        expr = CursorUtil.getColumnIndexOrThrow(cursor, "expr"),
                        result = CursorUtil.getColumnIndexOrThrow(cursor, "result"),
                        time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long entryId = cursor.getLong(id);
                    // Null columns stay null in the entity rather than becoming empty strings.
                    String expression = cursor.isNull(expr) ? null : cursor.getString(expr),
                            resultText = cursor.isNull(result) ? null : cursor.getString(result);
                    long timestamp = cursor.getLong(time);
                    HistoryEntity historyEntity = new HistoryEntity(expression, resultText, entryId, timestamp);
                    arrayList.add(historyEntity);
                }
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor and query are released before the outer finally runs endTransaction().
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Flow observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tb_history ORDER BY id DESC", 0);
        // No LIMIT here, and the query is handed to HistoryLoader rather than released. Changes to
        // tb_history are what the observer tracks.
        return CoroutinesRoom.createFlow((CalculatorsDatabase_Impl) database, false, new String[] { "tb_history" }, new HistoryLoader(this, query));
    }

    @Override
    public void clear() {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (SharedStatement) helper;
        // The statement comes from helper and goes back through release() in finally, even when the work
        // throws.
        SupportSQLiteStatement supportSQLiteStatement = statement.acquire();
        db.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.release(supportSQLiteStatement);
        }
    }

    @Override
    public long insertEntry(HistoryEntity history) {
        long a;
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            HistoryInserter historyInserter = (HistoryInserter) task;
            SupportSQLiteStatement supportSQLiteStatement = historyInserter.acquire();
            try {
                historyInserter.bind(supportSQLiteStatement, history);
                a = supportSQLiteStatement.executeInsert();
            } finally {
                // Returns the statement even if binding or execution fails. The id from executeInsert() is
                // returned only after setTransactionSuccessful() has run.
                historyInserter.release(supportSQLiteStatement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return a;
    }
}
