/*
 * Each override casts target to the one type its interface needs, so an instance works only
 * through the method matching the object it was built with; any other call throws
 * ClassCastException. kind is read only by invoke, where 8 selects the ad-config path and every
 * other value the payload path.
 */
package credentials.playservices

import ads.AdConfigHolder
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.credentials.playservices.HiddenActivity
import app.cards.CalculatorFragment
import bandwidth.BandwidthEstimator
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.my.target.t_2
import components.DeferredHolder
import deferred.DeferredListener
import deferred.DeferredSource
import deferred.PendingSource
import dispatch.EventDispatcher
import entity.HistoryEntity
import functions.Supplier
import java.util.concurrent.CountDownLatch
import playback.Payload
import playback.Subscriber
import sync.SyncGuard
import strings.StringDecoder
import upload.TaskScheduler

// One callback class serving several interfaces; target holds the object each callback works on.
class MultiCallback(val target: Any, val kind: Int) :
    OnSuccessListener<Any?>,
    com.my.target.a_2.b_2,
    DeferredSource,
    Continuation<Any?, Any?>,
    ActivityResultCallback<ActivityResult>,
    SyncGuard.Section,
    Supplier,
    EventDispatcher.Callback2 {
    /**
     * Cancels the scheduler's pending work; null is the only result.
     */
    override fun cancelPending(): Any? {
        (target as TaskScheduler).pending.cancel()
        return null
    }
    /**
     * Creates the shared BandwidthEstimator at most once: the null check and the assignment both
     * sit inside the class lock, so concurrent callers all get the same instance.
     */
    override fun get(): Any? {
        val context = target as Context
        val defaults = BandwidthEstimator.defaults
        var shared: BandwidthEstimator? = null
        synchronized(BandwidthEstimator::class.java) {
            if ( BandwidthEstimator.instance == null) {
                val builder = BandwidthEstimator.Builder(context)
                val initialValues = builder.initialValues
                val timeSource = builder.timeSource
                val resetFlag = builder.resetFlag
                val appContext = builder.context
                val windowSize = builder.windowSize
                // Builder values are passed as appContext, initialValues, windowSize, timeSource,
                // resetFlag, which is not the order they are read in.
                BandwidthEstimator.instance = BandwidthEstimator(appContext, initialValues, windowSize, timeSource, resetFlag)
            }
            shared = BandwidthEstimator.instance
        }
        return shared
    }
    override fun onActivityResult(result: ActivityResult) {
        val companion = CalculatorFragment.Companion
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null && data.hasExtra(StringDecoder.decode("", ""))) {
                val entry = data.getSerializableExtra(StringDecoder.decode("", "")) as HistoryEntity
                // A missing keyboard mode reads as 0, and a missing calc string becomes empty on
                // the next line.
                val keyboardMode = data.getIntExtra(StringDecoder.decode("", ""), 0)
                val calc = data.getStringExtra(StringDecoder.decode("", "")) ?: ""
                (target as CalculatorFragment).handleKeyboardResult(keyboardMode, entry, calc)
            }
        }
    }
    override fun a(z: Boolean) {
        val targetView = target as t_2
        if (!z) targetView.javaClass
        else targetView.e.a.javaClass
    }
    override fun invoke(o: Any?) {
        val kindValue = kind
        val subscriber = o as Subscriber
        when (kindValue) {
            8 -> {
                val holder = target as AdConfigHolder
                subscriber.onActiveChanged(holder.active)
            }
            else -> subscriber.onPayloadChanged(target as Payload)
        }
    }
    /**
     * Forwards the task result to the BeginSignInHandler, which casts it to BeginSignInResult and
     * launches the sign-in UI.
     */
    override fun onSuccess(o: Any?) {
        val activityCode = HiddenActivity.c
        (target as BeginSignInHandler).invoke(o)
    }
    override fun addListener(listener: DeferredListener) {
        val holder = target as DeferredHolder
        // The lock makes the check and both additions one step; a pending delegate records the
        // listener in holder.listeners as well as receiving it.
        synchronized(holder) {
            if (holder.delegate is PendingSource) holder.listeners.add(listener)
            holder.delegate.addListener(listener)
        }
    }
    /**
     * Runs once the task completes, whether it succeeded or failed, releasing one count so a
     * thread waiting on the latch can proceed.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
