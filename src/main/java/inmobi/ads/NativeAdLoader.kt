/*
 * Serves two unrelated roles, picked by the constructor: an InitCallback that creates and loads an
 * InMobi native ad, or a RecordDao over the date_history table of CalculatorsDatabase_Impl. All
 * four fields are typed Any and cast back in each method, so a method works only on an instance
 * built by the matching constructor. In the database role, writes run inside a Room transaction
 * and reads go through pooled RoomSQLiteQuery statements that are released in finally. In the ad
 * role, onResult either reports an init failure or builds the ad, stores it on the session and
 * starts its load.
 */
package inmobi.ads

import ad.view.AdError
import ad.events.AdEventCallback
import android.app.Activity
import android.content.Context
import android.database.Cursor
import com.inmobi.ads.InMobiNative
import com.support.db.database.room.CalculatorsDatabase_Impl
import app.data.db.RecordDao
import app.data.db.DateHistoryDeleter as DateHistoryDeleteAdapter
import app.data.db.DateHistoryClearer as ClearHistoryStatement
import entity.DateHistoryEntity
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import dao.LoanInsertionAdapter
import strings.StringDecoder
import java.util.ArrayList

class NativeAdLoader : InitCallback, RecordDao {

    // What these hold depends on the constructor that built the instance.
    val owner: Any
    val activity: Any
    val listener: Any
    val context: Any

    /**
     * Database role: owner is the database, activity the insertion adapter, listener the delete
     * adapter and context the clear statement. Only insert, deleteHistory, clear, getCount and
     * getPage fit this role; onResult would throw ClassCastException on its first cast.
     */
    constructor(database: CalculatorsDatabase_Impl) {
        owner = database
        activity = LoanInsertionAdapter(database, 1)
        listener = DateHistoryDeleteAdapter(database)
        context = ClearHistoryStatement(database)
    }

    /**
     * Ad role: the fields keep the session, host activity, failure callback and context as given.
     * Every DAO method casts owner to CalculatorsDatabase_Impl, so only onResult fits this role.
     */
    constructor(owner: NativeAdSession, activity: Activity, listener: AdEventCallback, context: Context) {
        this.owner = owner
        this.activity = activity
        this.listener = listener
        this.context = context
    }

    /**
     * On failure, reports an AdError with code 1 and logs it, then returns. On success, turns the
     * session's placement id into a Long, builds an InMobiNative on the application context with a
     * NativeAdListener, stores it on the session and calls load().
     */
    override fun onResult(success: Boolean) {
        val owner = this.owner as NativeAdSession
        if (!success) {
            val error = AdError(owner.tag + ": init failed", 1)
            (listener as AdEventCallback).onAdFailed(context as Context, error)
            StringDecoder.getInstance()
            StringDecoder.log(owner.tag + ": init failed")
            return
        }

        val placement_id = owner.placementId
        val activity = this.activity as Activity
        val applicationContext = activity.applicationContext

        // The Long conversion, the ad construction and load() all sit inside this try, so any
        // throw from them is reported as a load failure instead of escaping.
        try {
            val appContext = applicationContext.applicationContext
            val pid = placement_id.toLong()
            val nativeListener = NativeAdListener(applicationContext, owner, activity)
            // The ad is assigned to the session before load(), so the session already holds it
            // when listener callbacks arrive.
            owner.nativeAd = InMobiNative(appContext, pid, nativeListener)
            owner.nativeAd.load()
        } catch (e: Throwable) {
            StringDecoder.getInstance()
            StringDecoder.logError(e)
            // Unlike the init failure path, this reports through the session's nullable listener;
            // when that listener is null, the failure is only logged.
            owner.listener?.onAdFailed(applicationContext, AdError(owner.tag + ":loadAd exception " + e.message + "}", 1))
        }
    }

    /**
     * Checks that no suspending transaction is active, then inserts. setTransactionSuccessful is
     * reached only if the insert returns normally, so an exception leaves the transaction to roll
     * back in endTransaction.
     */
    override fun insert(entity: DateHistoryEntity) {
        val db = owner as CalculatorsDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (activity as LoanInsertionAdapter).insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Same transaction pattern as insert, using the delete adapter held in listener.
     */
    override fun deleteHistory(entity: DateHistoryEntity) {
        val db = owner as CalculatorsDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (listener as DateHistoryDeleteAdapter).handle(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Empties the history by running the shared clear statement inside a transaction. The row
     * count from executeUpdateDelete is discarded.
     */
    override fun clear() {
        val db = owner as CalculatorsDatabase_Impl
        db.assertNotSuspendingTransaction()
        val clearStatement = context as ClearHistoryStatement
        // The statement is acquired before the transaction starts and released in finally, so it
        // returns to its owner even when the delete throws.
        val _stmt = clearStatement.acquire()
        db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            clearStatement.release(_stmt)
        }
    }

    /**
     * count(id) counts rows with a non-null id. If the cursor has no row, the result falls back to
     * 0. The cursor and the pooled query are released on every path.
     */
    override fun getCount(): Int {
        val _statement = RoomSQLiteQuery.acquire("select count(id) from date_history", 0)
        val db = owner as CalculatorsDatabase_Impl
        db.assertNotSuspendingTransaction()
        val _cursor = db.query(_statement)
        try {
            val _result: Int
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns at most 10 rows, newest id first. The offset is the number of rows skipped: offset
     * 20 yields the 21st to 30th newest rows, and an offset past the end yields an empty list.
     * Page size 10 is fixed in the SQL, so callers must step offset by 10.
     */
    override fun getPage(offset: Int): ArrayList<DateHistoryEntity> {
        val _sql: String = "select * from date_history order by id desc limit 10 offset ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        val _argIndex = 1
        // Binds the offset to the single "?" placeholder; Room argument indexes start at 1.
        _statement.bindLong(_argIndex, offset.toLong())
        val db = owner as CalculatorsDatabase_Impl
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement)
        try {
            // getColumnIndexOrThrow throws if a column is missing, so renaming a date_history
            // column requires changing the matching name here.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfS: Int = getColumnIndexOrThrow(_cursor, "start")
            val _cursorIndexOfE: Int = getColumnIndexOrThrow(_cursor, "end")
            val _cursorIndexOfD: Int = getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfSI: Int = getColumnIndexOrThrow(_cursor, "startIsNow")
            val _cursorIndexOfEI: Int = getColumnIndexOrThrow(_cursor, "endIsNow")
            val _cursorIndexOfR: Int = getColumnIndexOrThrow(_cursor, "repeat")
            val _cursorIndexOfS1: Int = getColumnIndexOrThrow(_cursor, "s1")
            val _cursorIndexOfS2: Int = getColumnIndexOrThrow(_cursor, "s2")
            val _cursorIndexOfS3: Int = getColumnIndexOrThrow(_cursor, "s3")
            val _cursorIndexOfS4: Int = getColumnIndexOrThrow(_cursor, "s4")
            val _cursorIndexOfS5: Int = getColumnIndexOrThrow(_cursor, "s5")
            val _cursorIndexOfL1: Int = getColumnIndexOrThrow(_cursor, "l1")
            val _cursorIndexOfL2: Int = getColumnIndexOrThrow(_cursor, "l2")
            val _cursorIndexOfL3: Int = getColumnIndexOrThrow(_cursor, "l3")
            val _cursorIndexOfL4: Int = getColumnIndexOrThrow(_cursor, "l4")
            val _cursorIndexOfL5: Int = getColumnIndexOrThrow(_cursor, "l5")
            // Initial capacity is the cursor's row count, which the LIMIT caps at 10.
            val _result: ArrayList<DateHistoryEntity> = ArrayList<DateHistoryEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: DateHistoryEntity
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpS: Long
                _tmpS = _cursor.getLong(_cursorIndexOfS)
                val _tmpE: Long
                _tmpE = _cursor.getLong(_cursorIndexOfE)
                val _tmpD: Long
                _tmpD = _cursor.getLong(_cursorIndexOfD)
                val _tmpSI: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfSI)
                // The three flag columns are stored as integers; any non-zero value reads as true.
                _tmpSI = _tmp != 0
                val _tmpEI: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfEI)
                _tmpEI = _tmp_1 != 0
                val _tmpR: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfR)
                _tmpR = _tmp_2 != 0
                // s1 to s5 and l1 to l5 are nullable: isNull is checked first so that SQL NULL
                // becomes Kotlin null instead of a default value from the getter.
                val _tmpS1: String?
                if (_cursor.isNull(_cursorIndexOfS1)) {
                    _tmpS1 = null
                } else {
                    _tmpS1 = _cursor.getString(_cursorIndexOfS1)
                }
                val _tmpS2: String?
                if (_cursor.isNull(_cursorIndexOfS2)) {
                    _tmpS2 = null
                } else {
                    _tmpS2 = _cursor.getString(_cursorIndexOfS2)
                }
                val _tmpS3: String?
                if (_cursor.isNull(_cursorIndexOfS3)) {
                    _tmpS3 = null
                } else {
                    _tmpS3 = _cursor.getString(_cursorIndexOfS3)
                }
                val _tmpS4: String?
                if (_cursor.isNull(_cursorIndexOfS4)) {
                    _tmpS4 = null
                } else {
                    _tmpS4 = _cursor.getString(_cursorIndexOfS4)
                }
                val _tmpS5: String?
                if (_cursor.isNull(_cursorIndexOfS5)) {
                    _tmpS5 = null
                } else {
                    _tmpS5 = _cursor.getString(_cursorIndexOfS5)
                }
                val _tmpL1: Long?
                if (_cursor.isNull(_cursorIndexOfL1)) {
                    _tmpL1 = null
                } else {
                    _tmpL1 = _cursor.getLong(_cursorIndexOfL1)
                }
                val _tmpL2: Long?
                if (_cursor.isNull(_cursorIndexOfL2)) {
                    _tmpL2 = null
                } else {
                    _tmpL2 = _cursor.getLong(_cursorIndexOfL2)
                }
                val _tmpL3: Long?
                if (_cursor.isNull(_cursorIndexOfL3)) {
                    _tmpL3 = null
                } else {
                    _tmpL3 = _cursor.getLong(_cursorIndexOfL3)
                }
                val _tmpL4: Long?
                if (_cursor.isNull(_cursorIndexOfL4)) {
                    _tmpL4 = null
                } else {
                    _tmpL4 = _cursor.getLong(_cursorIndexOfL4)
                }
                val _tmpL5: Long?
                if (_cursor.isNull(_cursorIndexOfL5)) {
                    _tmpL5 = null
                } else {
                    _tmpL5 = _cursor.getLong(_cursorIndexOfL5)
                }
                // Arguments are positional and must follow DateHistoryEntity's parameter order:
                // id, start, end, duration, three flags, five strings, five longs.
                _item = DateHistoryEntity(_tmpId, _tmpS, _tmpE, _tmpD, _tmpSI, _tmpEI, _tmpR, _tmpS1, _tmpS2, _tmpS3, _tmpS4, _tmpS5, _tmpL1, _tmpL2, _tmpL3, _tmpL4, _tmpL5)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs even when reading a row throws, so the cursor is closed and the query statement
            // goes back to Room's pool.
            _cursor.close()
            _statement.release()
        }
    }
}
