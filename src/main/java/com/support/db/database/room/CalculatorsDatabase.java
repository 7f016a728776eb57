package com.support.db.database.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.db.DataDao;
import app.data.db.HistoryDao;
import app.data.db.RecordDao;

/**
 * The app's Room database (schema version 5, see CalculatorsDatabase_Impl): calculation history,
 * loans with their results, and date history.
 */
public abstract class CalculatorsDatabase extends RoomDatabase {

    public abstract HistoryDao getHistoryDao();

    public abstract DataDao getLoanDao();

    public abstract RecordDao getDateDao();

    /**
     * Empties the four tables in one transaction; foreign keys are checked only at its end, so
     * loan_history may be emptied before loan_result.
     */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `tb_history`");
            db.execSQL("DELETE FROM `loan_history`");
            db.execSQL("DELETE FROM `loan_result`");
            db.execSQL("DELETE FROM `date_history`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
