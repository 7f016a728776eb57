/*
 * A two-slot holder whose first and second fields mean different things depending on the
 * constructor and kind: a file channel with its lock shared across processes, a work database
 * queried for task dependencies, an ad slot with a context whose show and click events are logged
 * and forwarded, a list, sink or cursor fed by expressions, or paired counters and byte streams.
 * Every instance method casts the slots to the types it expects, so it works only on an instance
 * built with matching contents.
 */
package app.work;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.google.android.gms.measurement.internal.zzmh;

import database.RoomDatabase;
import database.RoomStatement;

import app.graph.CompositeNode;
import app.pangle.AdSlot;

import algebra.ExprConstants;
import algebra.ExprInteger;
import algebra.ResultSink;
import algebra.ResultSinkBase;

import persistence.Callback;
import strings.StringDecoder;
import advertising.AdCallbacks.AdEventCallback;
import predicate.Consumer;
import level.Cursor2;
import solver.Context2;
import text.LogText;
import tracking.AdEvent;
import util.function.ValueConsumer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import expr.Constant;
import expr.Evaluable;
import expr.Expression;
import expr.ExpressionList;
import expr.Handler2;

public final class CrossProcessLock implements Observer, PAGNativeAdInteractionListener, ValueConsumer, Consumer {
    /**
     * Read only by accept(), where 6 selects the sink branch and any other value the coefficient
     * split; acquire() stores 8.
     */
    public final int kind;
    public Object first;
    public Object second;

    public CrossProcessLock(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Returns null when the lock file cannot be opened or locked.
    public static CrossProcessLock acquire(Context context) {
        // Blocks in channel.lock() until an exclusive lock on the whole file is granted; a lock on
        // an overlapping region already held in this process raises OverlappingFileLockException
        // instead. On any failure whatever was obtained is released and closed, and null is
        // returned, so callers must check for null and later call release2().
        FileChannel fileChannel;
        FileLock lock;
        Throwable failure;
        try {
            // The lock file sits in the app's private files directory, so every process of the
            // same app locks the same file.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
            try {
                lock = channel.lock();
                try {
                    return new CrossProcessLock(8, channel, lock);
                } catch (Error | OverlappingFileLockException e) {
                    failure = e;
                    fileChannel = channel;
                }
            } catch (IOException | Error | OverlappingFileLockException e) {
                failure = e;
                fileChannel = channel;
                lock = null;
            }
        } catch (IOException | Error | OverlappingFileLockException e) {
            failure = e;
            // A failure before the channel exists, such as the file not opening, leaves nothing to
            // close.
            fileChannel = null;
            lock = null;
        }
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure);
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    @Override
    public void collect(HashSet hashSet) {
        CompositeNode compositeNode = new CompositeNode(hashSet);
        ((ArrayList) this.second).add(compositeNode);
    }

    /**
     * With kind 6 the expression and then the handler in second are appended to the sink in first,
     * in that order. Otherwise the term is split against the variable in first and recorded in
     * second as a coefficient and an exponent, with term = coefficient · variable^exponent: x
     * gives (1, 1), x^5 gives (1, 5), and a term without the variable gives (term, 0).
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 6: {
                Expression expression = (Expression) obj;
                ResultSinkBase sink = (ResultSink) this.first;
                sink.append(expression);
                sink.append((Handler2) this.second);
                return;
            }
            default: {
                Expression expression = (Expression) obj;
                Context2 context2 = (Context2) this.second;
                Evaluable variable = (Evaluable) this.first;
                if (expression instanceof ExpressionList) {
                    ExpressionList expressionList = (ExpressionList) expression;
                    if (expressionList.isProduct()) {
                        // Scans factors from position 1 and stops at the first factor that is the
                        // variable or a power of it with a numeric exponent; later factors are not
                        // examined.
                        for (int i = 1; i < expressionList.size(); i++) {
                            if (variable.equals(expressionList.get(i))) {
                                context2.put(ExprConstants.slice(expressionList, ExprConstants.TIMES, false, i, i + 1), ExprConstants.INTEGER_ONE);
                                return;
                            }
                            if (expressionList.get(i).isCall(3, ExprConstants.POWER)) {
                                ExpressionList power = (ExpressionList) expressionList.get(i);
                                // A symbolic exponent such as x^n fails isNumber(), so the whole
                                // product falls through to exponent 0.
                                if (power.base().equals(variable) && power.exponent().isNumber()) {
                                    context2.put(ExprConstants.slice(expressionList, ExprConstants.TIMES, false, i, i + 1), (Constant) power.exponent());
                                    return;
                                }
                            }
                        }
                    } else if (expressionList.isCall(3, ExprConstants.POWER) && expressionList.base().equals(variable) && expressionList.exponent().isNumber()) {
                        Constant exponent = (Constant) expressionList.exponent();
                        context2.put(ExprConstants.INTEGER_ONE, exponent);
                        return;
                    }
                } else if (expression instanceof Evaluable && expression.equals(variable)) {
                    ExprInteger one = ExprConstants.INTEGER_ONE;
                    context2.put(one, one);
                    return;
                }
                context2.put(expression, ExprConstants.INTEGER_ZERO);
                return;
            }
        }
    }

    // Keeps the smallest cursor depth seen so far in the first slot of the array.
    @Override
    public boolean filter(int index, Object obj) {
        // Runs the visit first so cursor2.depth reflects this expression; the caller owns the
        // array, whose starting value bounds the result, and the visit's own result is returned
        // unchanged.
        Expression expression = (Expression) obj;
        Cursor2 cursor2 = (Cursor2) this.second;
        boolean visited = expression.visit(cursor2);
        int depth = cursor2.depth;
        int[] minDepth = (int[]) this.first;
        if (depth < minDepth[0]) {
            minDepth[0] = depth;
        }
        return visited;
    }

    /**
     * Lists the ids of work that names prerequisiteId as a prerequisite. A null id is bound as SQL
     * NULL, which prerequisite_id = ? never matches, so the list is then empty. Cursor and
     * statement are released in the finally block even if reading fails.
     */
    public ArrayList getDependentIds(String prerequisiteId) {
        RoomStatement statement = RoomStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, prerequisiteId);
        }
        RoomDatabase db = (WorkDatabase_Impl) this.first;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * True when no prerequisite of workSpecId is a workspec whose state differs from 2, which
     * includes work with no prerequisites; COUNT(*) always yields one row, and the moveToFirst
     * guard gives false otherwise.
     */
    public boolean isUnblocked(String workSpecId) {
        boolean unblocked = false;
        RoomStatement statement = RoomStatement.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        RoomDatabase db = (WorkDatabase_Impl) this.first;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    unblocked = true;
                }
            }
            return unblocked;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Pairs with acquire(): releases the lock before closing its channel; an IOException is logged
     * and not rethrown.
     */
    public void release2() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Logs tag + ":onAdClicked", then, only if the slot has a callback, reports the click with the
     * context in first and an AdEvent carrying two fixed codes and the slot's unit id.
     */
    @Override
    public void onAdClicked() {
        StringDecoder logger = StringDecoder.getInstance();
        StringBuilder builder = new StringBuilder();
        AdSlot adSlot = (AdSlot) this.second;
        LogText.concatAndLog(builder, adSlot.tag, ":onAdClicked", logger);
        AdEventCallback adEventCallback = adSlot.callback;
        if (adEventCallback != null) {
            AdEvent adEvent = new AdEvent("PG", "NB", adSlot.unitId);
            adEventCallback.onClicked((Context) this.first, adEvent);
        }
    }

    /**
     * Only logs; a dismissal is not forwarded to the slot's callback.
     */
    @Override
    public void onAdDismissed() {
        StringDecoder logger = StringDecoder.getInstance();
        LogText.concatAndLog(new StringBuilder(), ((AdSlot) this.second).tag, ":onAdDismissed", logger);
    }

    /**
     * Like onAdClicked, but passes only the context and builds no AdEvent.
     */
    @Override
    public void onAdShowed() {
        StringDecoder logger = StringDecoder.getInstance();
        StringBuilder builder = new StringBuilder();
        AdSlot adSlot = (AdSlot) this.second;
        LogText.concatAndLog(builder, adSlot.tag, ":onAdShowed", logger);
        AdEventCallback adEventCallback = adSlot.callback;
        if (adEventCallback != null) {
            adEventCallback.onShown((Context) this.first);
        }
    }

    /**
     * Unlike the int-first three-argument constructor, the object goes to second and the
     * serializable to first.
     */
    public CrossProcessLock(Object target, Serializable serializable, int kind) {
        this.kind = kind;
        this.second = target;
        this.first = serializable;
    }

    public CrossProcessLock(zzmh measurement) {
        this.kind = 2;
        this.second = measurement;
    }

    /**
     * second is a Callback built over the same database held in first.
     */
    public CrossProcessLock(WorkDatabase_Impl workDatabase) {
        this.kind = 4;
        this.first = workDatabase;
        this.second = new Callback(workDatabase, 0);
    }

    /**
     * Kind 5 gets two fresh counters; any other kind gets a 512-byte ByteArrayOutputStream in
     * first wrapped by the DataOutputStream in second, so data written through second accumulates
     * in first.
     */
    public CrossProcessLock(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
            default:
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.first = byteArrayOutputStream;
                this.second = new DataOutputStream(byteArrayOutputStream);
                return;
        }
    }

    /**
     * Stores this instance in host.attached, so host and holder refer to each other.
     */
    public CrossProcessLock(Host host) {
        this.kind = 0;
        host.attached = this;
        this.first = host;
    }
}
