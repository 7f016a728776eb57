/*
 * Combines unrelated jobs on four untyped fields that each group of methods casts differently, so
 * a method works only when the fields hold the types it expects; the no-argument constructor sets
 * none of them. The DAO methods read and write tb_history through a Room database, each call in
 * its own transaction. searchSubsets, set up by the second constructor, splits an array into
 * groups by backtracking. The chain methods queue work behind a shared tail task, get builds a
 * ContextInitializer, and then forwards a task's result or retries through a reCAPTCHA enterprise
 * path.
 */
package app.combinatorics2;

import Y5.B_2;
import Y5.y_2;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.util.Log;

import app.core.AppContext;

import app.data.db.HistoryDao;
import app.data.db.HistoryDeleter;
import app.data.db.HistoryInserter;
import app.data.db.HistoryLoader;

import app.delegates.PairwiseEncoder;
import app.delegates.TaggedDelegate;
import app.delegates.TaskContinuation;

import app.inject.Provider;

import app.search.ChoiceMatcher;
import app.search.RepeatedChoice;

import entity.HistoryEntity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.support.db.database.room.CalculatorsDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.flow.Flow;

import scheduling.ContextInitializer;

import statement.SharedStatement;

import sync.SyncGuard;

public final class HistoryRepository implements Continuation, Provider, HistoryDao {

    /**
     * Their meaning depends on the method. For example, database is the Room database for the DAO
     * methods, the index array after the second constructor, an ExecutorService for the chain
     * methods and a RecaptchaAction in then.
     */
    public Object database, task, combinations, helper;

    public HistoryRepository() {
    }

    /**
     * Prepares searchSubsets: task gets recursiveLevel empty group slots and helper keeps the
     * process for the final match. The IndexCombinationIterator throws IllegalArgumentException
     * unless recursiveLevel is between 1 and the number of indexes.
     */
    public HistoryRepository(RepeatedChoice process, int recursiveLevel) {
        int length = process.indexes.length;
        database = process.indexes;
        task = new int[recursiveLevel][];
        combinations = new IndexCombinationIterator(length, recursiveLevel);
        helper = process;
    }

    @Override
    public void addEntry(HistoryEntity history) {
        // The write itself is delegated to the HistoryDeleter held in combinations.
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
        // Only the five highest ids, newest first, with no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tb_history ORDER BY id DESC LIMIT 5", 0);
        CalculatorsDatabase_Impl db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(db, query, false);
            try {
                // Columns are looked up by name once, and a missing column throws before any row
                // is read.
                int id = CursorUtil.getColumnIndexOrThrow(cursor, "id"),
                        expr = CursorUtil.getColumnIndexOrThrow(cursor, "expr"),
                        result = CursorUtil.getColumnIndexOrThrow(cursor, "result"),
                        time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long entryId = cursor.getLong(id);
                    // NULL text columns become null fields, while id and time are read directly as
                    // longs.
                    String expression = cursor.isNull(expr) ? null : cursor.getString(expr),
                            resultText = cursor.isNull(result) ? null : cursor.getString(result);
                    long timestamp = cursor.getLong(time);
                    HistoryEntity historyEntity = new HistoryEntity(expression, resultText, entryId, timestamp);
                    arrayList.add(historyEntity);
                }
                // Marked successful only after every row is built, so an exception while mapping
                // leaves the transaction unmarked.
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
        // Unlike getAll, this query has no LIMIT. Room reruns the HistoryLoader with the query
        // whenever tb_history is invalidated, and false means the query is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow((CalculatorsDatabase_Impl) database, false, new String[] { "tb_history" }, new HistoryLoader(this, query));
    }

    @Override
    public void clear() {
        RoomDatabase db = (CalculatorsDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        // helper must hold a SharedStatement here; which rows it affects is set by that
        // statement's SQL.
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
            // task must hold a HistoryInserter, which binds the entity to its pooled statement.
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

    // Splits array into groups of the sizes listed in base, depth first, and checks every complete grouping
    public boolean searchSubsets(int r, int[] array, int[] base) {
        // r is the group being filled, and when r reaches q every group has been chosen. task must
        // hold at least q slots.
        int q = base.length;
        int[][] groups = (int[][]) task;
        if (r < q) {
            // Candidates for group r are the base[r]-sized subsets of what is left, so array must
            // be ascending.
            ArrayCombinationIterator iterator = new ArrayCombinationIterator(array, base[r]);
            while (iterator.hasNext()) {
                // This is the iterator's own array, which the next call rewrites, so it is read
                // only within this branch.
                groups[r] = iterator.next();
                // Removes the chosen values from a copy by marking them -1, scanning forward from
                // just past the last match because both arrays are ordered. With array {1,3,5,7}
                // and group {3,7}, copy becomes {1,-1,5,-1}, size is 2 and next is {1,5}.
                int[] copy = new int[array.length];
                System.arraycopy(array, 0, copy, 0, copy.length);
                int size = copy.length;
                for (int step = 0, index = 0; index < groups[r].length; index++)
                    for (int index2 = step; index2 < copy.length; index2++)
                        if (groups[r][index] == copy[index2]) {
                            copy[index2] = -1;
                            size--;
                            step = index2 + 1;
                            break;
                        }
                int[] next = new int[size];
                int index = 0;
                for (int i : copy)
                    if (i != -1)
                        next[index++] = i;
                // The first complete grouping that matches ends the whole search with true;
                // otherwise the next candidate is tried.
                if (searchSubsets(r + 1, next, base))
                    return true;
            }
            return false;
        } else {
            // All q groups are chosen, and the process checks them against its own rules.
            ChoiceMatcher test = (RepeatedChoice) helper;
            return test.matchGroups(groups, test.rules);
        }
    }

    /**
     * Runs callable on the database executor after the current tail, then moves the tail to a
     * follow-up, so queued calls run one after another. Locking combinations keeps two callers
     * from reading the same tail. The caller gets the callable's task, not the new tail.
     */
    public Task chainCallable(Callable callable) {
        Task continuation;
        synchronized (combinations) {
            continuation = ((Task) task).continueWith((ExecutorService) database, new TaggedDelegate(callable, 10));
            task = continuation.continueWith((ExecutorService) database, new AppContext(18));
        }
        return continuation;
    }

    /**
     * Same queueing, but through continueWithTask, so the Task produced by the delegate is what
     * the caller and the new tail follow.
     */
    public Task chainCallableTask(Callable callable) {
        Task continuationTask;
        synchronized (combinations) {
            continuationTask = ((Task) task).continueWithTask((ExecutorService) database, new TaggedDelegate(callable, 10));
            task = continuationTask.continueWith((ExecutorService) database, new AppContext(18));
        }
        return continuationTask;
    }

    @Override
    public Object get() {
        // Every call reads the four providers again and builds a new ContextInitializer.
        return new ContextInitializer((Executor) ((Provider) database).get(), (ContextInitializer.Store) ((Provider) task).get(), (ContextInitializer.Scheduler) ((Provider) combinations).get(), (SyncGuard) ((Provider) helper).get());
    }

    /**
     * Acts as a Task continuation. A success becomes a new completed task with the same result. A
     * failure either falls back or is passed on as a failed task with the same exception.
     */
    @Override
    public Object then(Task task) {
        RecaptchaAction recaptchaAction = (RecaptchaAction) this.database;
        FirebaseAuth firebaseAuth = (FirebaseAuth) this.task;
        String str = (String) this.combinations;
        TaskContinuation continuation = (TaskContinuation) this.helper;
        Task forException;
        if (task.isSuccessful())
            forException = Tasks.forResult(task.getResult());
        else {
            Exception exception = task.getException();
            // A failed task must carry an exception; this throws if it does not.
            Preconditions.checkNotNull(exception);
            if (zzach.zzc(exception)) {
                if (Log.isLoggable("RecaptchaCallWrapper", 4))
                    Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action ".concat(String.valueOf(recaptchaAction)));
                B_2 enterpriseHelper;
                // The helper lives in firebaseAuth.j and is read and written only under the auth
                // object's lock. One is created when none is stored, and the field is read again
                // afterwards, so the call below uses whichever helper is stored at that point.
                synchronized (firebaseAuth) {
                    enterpriseHelper = firebaseAuth.j;
                }
                if (enterpriseHelper == null) {
                    enterpriseHelper = new B_2();
                    enterpriseHelper.a = new HashMap<>();
                    enterpriseHelper.c = firebaseAuth.a;
                    enterpriseHelper.d = firebaseAuth;
                    enterpriseHelper.e = new PairwiseEncoder(7);
                    synchronized (firebaseAuth) {
                        firebaseAuth.j = enterpriseHelper;
                    }
                }
                synchronized (firebaseAuth) {
                    enterpriseHelper = firebaseAuth.j;
                }

                // The result of enterpriseHelper.a goes through continuation, then through a y_2
                // built from the same string, helper, action and continuation.
                forException = enterpriseHelper.a(str, Boolean.FALSE, recaptchaAction).continueWithTask(continuation).continueWithTask(new y_2(str, enterpriseHelper, recaptchaAction, continuation));
            } else {
                Log.e("RecaptchaCallWrapper", "Initial task failed for action " + recaptchaAction + "with exception - " + exception.getMessage());
                forException = Tasks.forException(exception);
            }
        }
        return forException;
    }
}
