/*
 * Runs one deferred action chosen by `kind` against `target` alone. The actions are: releasing a
 * session reservation, marking a source period's length known, recreating an activity, destroying
 * a `WebView`, scheduling ad work, cleaning up a connection pool, and, by default, writing a
 * process report to a file. Case 0 undoes what `CallbackRunnable` case 0 sets up, and case 1 feeds
 * the live check in `CallbackRunnable` case 1. Case 15 loops until the pool has no connections,
 * waiting on the pool's monitor between passes. `recreateReflective` serves case 2 only.
 */
package app.dispatch

import ads.AdController
import ads.AdExecutors
import ads.WebViewHolder
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.calc.eval.Numerics
import check.ContextCheck
import com.obrelor.calculatorapp.TheApp
import com.inmobi.media.E6_2
import com.inmobi.media.K0_2
import com.inmobi.media.M1_2
import com.inmobi.media.O4_2
import com.inmobi.media.S0_2
import com.inmobi.media.V8_2
import com.inmobi.media.Ya
import com.inmobi.media.ec_2
import com.inmobi.media.m6_2
import com.inmobi.media.o6
import com.inmobi.media.q2_2
import compat.RecreateHelper
import compat.SetTokenTask
import compat.UnregisterTask
import connection.Connection
import connection.ConnectionPool
import java.io.FileOutputStream
import net.IoUtil
import playback.SourcePeriod
import probe.ContextProbe
import app.support.ProcessFiles
import tasks.TaskRunnable
import strings.StringDecoder as Decoder

class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val o = target as SessionManager.Reservation
                // Setting `isReleased` after the release makes repeated runs no-ops, and it also
                // stops a later acquire in `CallbackRunnable` case 0.
                if (!o.isReleased) {
                    o.session?.release(o.eventDispatcher)
                    o.outer.reservations.remove(o)
                    o.isReleased = true
                }
            }

            1 -> {
                (target as SourcePeriod).lengthKnown = true
            }

            2 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 on, the activity is recreated directly. Below that, the
                    // reflective path is tried first, with plain `recreate()` used whenever it
                    // reports false.
                    when {
                        sdk >= Build.VERSION_CODES.P -> activity.recreate()
                        else -> {
                            val ok = recreateReflective(activity, sdk)
                            if (!ok) activity.recreate()
                        }
                    }
                }
            }

            3 -> {
                E6_2.a(target as E6_2)
            }

            4 -> {
                K0_2.a(target as S0_2)
            }

            5 -> {
                M1_2.d(target as M1_2)
            }

            6 -> {
                O4_2.a(target as O4_2)
            }

            7 -> {
                V8_2.z(target as V8_2)
            }

            8 -> {
                Ya.a(target as Context)
            }

            9 -> {
                ec_2.b(target as ec_2)
            }

            10 -> {
                m6_2.b(target as m6_2)
            }

            11 -> {
                o6.A(target as o6)
            }

            12 -> {
                q2_2.a(target as WebView)
            }

            13 -> {
                // A failure while destroying is logged and not rethrown, so the runnable always
                // completes.
                val webView = (target as WebViewHolder).webView
                if (webView != null) {
                    try {
                        webView.destroy()
                    } catch (e: Throwable) {
                        WebViewHolder.logError(e)
                    }
                }
            }

            14 -> {
                // Hands the controller to the background executor as a `TaskRunnable` with `kind`
                // 13.
                AdExecutors.background.execute(TaskRunnable(target as AdController, 13))
            }

            15 -> {
                val f = target as ConnectionPool
                // Evicts the longest idle connection, or waits until one may become evictable.
                while (true) {
                    val now = System.nanoTime()
                    var evicted: Connection? = null
                    val waitNanos: Long
                    synchronized(f) {
                        var longest: Connection? = null
                        // Starting at `Long.MIN_VALUE` makes the first idle connection become the
                        // longest one.
                        var longestDurationNs = Long.MIN_VALUE
                        var idleConnectionCount = 0
                        var inUseConnectionCount = 0
                        for (conn in f.connections) {
                            when {
                                f.activeCallCount(conn, now) > 0 -> inUseConnectionCount++
                                else -> {
                                    idleConnectionCount++
                                    val idleDurationNs = now - conn.idleAtNs
                                    if (idleDurationNs > longestDurationNs) {
                                        longestDurationNs = idleDurationNs
                                        longest = conn
                                    }
                                }
                            }
                        }
                        when {
                            // A connection is evicted when it is past keep-alive, or when there
                            // are too many idle ones even if none is old. Example: keepAlive 300
                            // s, longest idle 120 s and an idle count within limit gives a 180 s
                            // wait.
                            longestDurationNs >= f.keepAliveNs || idleConnectionCount > f.maxIdleConnections -> {
                                f.connections.remove(longest!!)
                                waitNanos = 0L
                                evicted = longest!!
                            }

                            idleConnectionCount > 0 -> waitNanos = f.keepAliveNs - longestDurationNs
                            // With only busy connections, a full keep-alive period passes before
                            // the next check.
                            inUseConnectionCount > 0 -> waitNanos = f.keepAliveNs
                            else -> {
                                // With no connections left, the flag is cleared under the lock and
                                // -1 ends the loop.
                                f.cleanupRunning = false
                                waitNanos = -1L
                            }
                        }
                    }
                    // The socket is closed after the lock is left, so other pool users are not
                    // held while it closes.
                    evicted?.let { IoUtil.closeQuietly(it.socket) }
                    if (waitNanos == -1L) return
                    if (waitNanos > 0L) {
                        // Splits the wait for `Object.wait(ms, nanos)`, e.g. 2500000 ns gives 2 ms
                        // and 500000 ns. Any wakeup leads to a fresh pass.
                        val maxWaitMs = waitNanos / 1000000L
                        val extraNs = waitNanos - 1000000L * maxWaitMs
                        synchronized(f) {
                            try {
                                (f as Object).wait(maxWaitMs, extraNs.toInt())
                            } catch (e: InterruptedException) {
                            }
                        }
                    }
                }
            }

            else -> {
                // Counts running processes whose name matches this process's name, appends the
                // count to the text, and overwrites the data file. Any `Throwable` ends the branch
                // silently.
                val ctx = target as TheApp
                try {
                    val builder = StringBuffer()
                    if (ContextProbe.find(ctx) == null) {
                        builder.append(Decoder.decode("", ""))
                    }
                    if (ContextCheck.test(ctx)) {
                    } else {
                        builder.append(Decoder.decode("", ""))
                        builder.append(Decoder.decode("", ""))
                    }
                    val manager = ctx.getSystemService(Decoder.decode("", "")) as ActivityManager
                    val running: MutableList<ActivityManager.RunningAppProcessInfo?>? =
                        manager.runningAppProcesses
                    val realProcessName = ProcessFiles.readProcessName()
                    // A null process list, and any null entries in it, add nothing, so the count
                    // can be 0.
                    var instances = 0
                    if (running != null) {
                        if (running.isNotEmpty()) {
                            for (runningProcess in running) {
                                if (runningProcess == null) {
                                } else {
                                    val processName = runningProcess.processName
                                    if (processName == realProcessName) {
                                        instances++
                                    }
                                }
                            }
                        }
                    }
                    builder.append(Decoder.decode("", ""))
                        .append(Decoder.decode("", "") + instances)
                    var content = builder.toString()
                    // Locking on `ProcessFiles` keeps two runs from writing the file at once.
                    synchronized(ProcessFiles) {
                        val dataFile = ProcessFiles.getOrCreateDataFile(ctx)
                        val fos = FileOutputStream(dataFile)
                        fos.use { Numerics.writeString(it, content, Charsets.UTF_8) }
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Returns true only after a relaunch was started. False tells the caller to fall back to plain
     * `recreate()`.
     */
    private fun recreateReflective(activity: Activity, sdk: Int): Boolean {
        // ---- Preconditions ----
        // On API 26/27 the relaunch is requested through the activity thread directly.
        val needHandTranscriptHack = sdk == 26 || sdk == 27
        val performClose = RecreateHelper.relaunchMethod
        // On 26/27 the relaunch method must have been found, or the caller falls back.
        if (needHandTranscriptHack && performClose == null) return false
        val hasTransactionField =
            RecreateHelper.stopActivityFallback != null || RecreateHelper.stopActivityMethod != null
        // One of the stop-activity members must exist on every API level that reaches here.
        if (!hasTransactionField) return false

        // ---- Snapshot + Register callback (with tokens) ----
        try {
            // A missing token or main-thread object returns false before any callback is
            // registered.
            val token = RecreateHelper.tokenField.get(activity) ?: return false
            val initialTransaction = RecreateHelper.mainThreadField.get(activity) ?: return false
            val app = activity.application
            val callback = RecreateHelper.LifecycleWatcher(activity)
            // The watcher is registered before the relaunch so it sees the lifecycle events caused
            // by it.
            app.registerActivityLifecycleCallbacks(callback)

            val handler = RecreateHelper.mainHandler
            // The token task is posted before the unregister task in the `finally` block. The
            // handler runs them in that order, after the current message.
            handler.post(SetTokenTask(callback, token))
            try {
                if (needHandTranscriptHack) {
                    // Passes the main-thread object as receiver, the token, and fixed null, zero
                    // and false values for the remaining parameters.
                    performClose!!.invoke(
                        initialTransaction,
                        token,
                        null,
                        null,
                        0,
                        false,
                        null,
                        null,
                        false,
                        false,
                    )
                } else {
                    activity.recreate()
                }
                return true
            } finally {
                handler.post(UnregisterTask(app, callback))
            }
        } catch (e: Throwable) {
            // Any reflective failure, including one thrown by the invoke, returns false so the
            // activity is still recreated.
            return false
        }
    }
}
