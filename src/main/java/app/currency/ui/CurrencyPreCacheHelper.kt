/*
 * Runs one background rate fetch at a time on an IO scope. forceUpdate cancels any earlier job,
 * fetches the rate string and, if it isn't empty, caches it with the current time before passing
 * the parsed list to the listener; otherwise it reports a failure. isCacheFresh tells callers
 * whether a fetch is needed.
 */
package app.currency.ui

import android.util.Log
import strings.StringDecoder.decode
import app.prefs.CurrencyPrefs
import app.rates.CurrencyRates
import app.storage.putString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object CurrencyPreCacheHelper {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later launches still
     * work.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var job: Job? = null

    var forceUpdating: Boolean = false

    var listener: CurrencyCacheListener? = null

    fun forceUpdate(force: Boolean) {
        val running = job
        if (running != null) {
            running.cancel()
            job = null
        }
        forceUpdating = true
        // Listener callbacks run on this IO dispatcher, not the main thread.
        job = scope.launch {
            E5.k_2.p()
            val startTime = System.currentTimeMillis()
            val currentCurrencyString = CurrencyRates.fetch()
            Log.d(
                decode("", ""),
                decode("", "") + (System.currentTimeMillis() - startTime) + decode("", "")
            )

            if (!currentCurrencyString.isNullOrEmpty()) {
                CurrencyPrefs.lastUpdateTime = System.currentTimeMillis()
                CurrencyPrefs.putString(CurrencyPrefs.CACHE_KEY, currentCurrencyString)
                listener?.also {
                    if (currentCurrencyString.isNotEmpty()) {
                        val list = CurrencyRates.parse(currentCurrencyString)
                        Log.e(decode("", ""), decode("", ""))
                        it.onSuccess(list)
                    } else {
                        it.onFailure()
                        CurrencyPrefs.lastUpdateTime = 0L
                        CurrencyPrefs.lastUpdateTime = System.currentTimeMillis()
                        CurrencyPrefs.putString(CurrencyPrefs.CACHE_KEY, "")
                    }
                }
            } else {
                listener?.onFailure()
            }
            E5.k_2.p()
            forceUpdating = false
        }
    }

    // 判断缓存是否新鲜：缓存存在，且距上次刷新不超过 10 分钟
    private const val CACHE_EXPIRATION_MS = 10 * 60 * 1000L  // 缓存过期时间：10 分钟

    /**
     * The cache is fresh when the cached string is non-empty and the timestamp is positive and
     * under 600000 ms old. A cache updated 9 minutes ago is fresh; one updated exactly 10 minutes
     * ago is not.
     */
    fun isCacheFresh(): Boolean {
        if (CurrencyPrefs.read("", CurrencyPrefs.CACHE_KEY).length == 0) {
            return false
        }
        val lastUpdateTime = CurrencyPrefs.lastUpdateTime
        return lastUpdateTime > 0L &&
                System.currentTimeMillis() - lastUpdateTime < CACHE_EXPIRATION_MS
    }
}
