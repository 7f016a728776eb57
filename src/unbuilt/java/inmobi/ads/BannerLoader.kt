/*
 * Holds one of three unrelated roles, picked by the constructor, in four Any-typed fields that
 * each method casts back. In the sender role, send queues messages on an unlimited channel and
 * counts them in an AtomicInteger, launching a consumer in the owning scope only when the count
 * was zero. In the ad role, onResult creates an InMobiBanner, sizes it for phone or tablet in
 * pixels, wraps it in a FrameLayout holder and starts its load. A third constructor fills the
 * fields from a WorkDatabase_Impl.
 */
package inmobi.ads

import ad.view.AdError
import ad.events.AdEventCallback
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.work.impl.WorkDatabase_Impl
import com.inmobi.ads.InMobiBanner
import strings.StringDecoder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

class BannerLoader : InitCallback {

    // What these hold depends on the constructor that built the instance.
    val owner: Any
    val activity: Any
    val listener: Any
    val context: Any

    /**
     * Sender role. The channel is unlimited, so trySend fails only once the channel is closed. A
     * completion handler is registered only if the scope's context holds a Job.
     */
    constructor(scope: CoroutineScope, onCompletion: X9.h_2, onUndeliveredElement: d0.o_2, messageHandler: d0.p_2) {
        owner = scope
        activity = messageHandler
        listener = Channel<Any?>(Channel.UNLIMITED)
        context = AtomicInteger(0)
        scope.coroutineContext[Job]?.invokeOnCompletion(d0.l_2(onCompletion, this, onUndeliveredElement))
    }

    constructor(database: WorkDatabase_Impl) {
        owner = database
        activity = e2.b_2(database, 1)
        listener = e2.k_2(database, 0)
        context = e2.l_2(database, 0)
    }

    constructor(owner: BannerAdSession, activity: Activity, listener: AdEventCallback, context: Context) {
        this.owner = owner
        this.activity = activity
        this.listener = listener
        this.context = context
    }

    /**
     * Casts owner to BannerAdSession, so this method fits only an instance built by the session
     * constructor.
     */
    override fun onResult(success: Boolean) {
        val owner = this.owner as BannerAdSession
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

        try {
            val pid = placement_id.toLong()
            owner.banner = InMobiBanner(applicationContext, pid)
            // Screen-size constants are ordered, so both large and xlarge layouts count as
            // tablets.
            val isTablet = (activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
            // Converts banner dp sizes to pixels. At density 2.0, a phone gets 320x50 dp = 640x100
            // px, and a tablet gets 728x90 dp = 1456x180 px.
            val width = Math.round((if (isTablet) 728 else 320) * activity.resources.displayMetrics.density)
            val height = Math.round((if (isTablet) 90 else 50) * activity.resources.displayMetrics.density)
            val params = FrameLayout.LayoutParams(width, height)
            // The banner is placed inside this holder at the same size, and the holder goes to the
            // listener.
            val holder = FrameLayout(applicationContext)
            holder.layoutParams = params
            owner.banner.layoutParams = LinearLayout.LayoutParams(width, height)
            holder.addView(owner.banner)
            owner.banner.setListener(BannerAdListener(applicationContext, owner, activity, holder))
            owner.banner.load()
        } catch (e: Throwable) {
            val error = AdError(owner.tag + ":loadAd exception: " + e.message, 1)
            // Load errors go through the session's nullable listener, unlike init failures, which
            // use the constructor's callback.
            owner.listener?.onAdFailed(applicationContext, error)
            StringDecoder.getInstance()
            StringDecoder.logError(e)
        }
    }

    /**
     * A closed channel rethrows its close cause, or ClosedSendChannelException if it closed
     * normally. Any other failed send trips check and throws IllegalStateException.
     */
    fun send(message: d0.n_2.a_2) {
        val result = (listener as SendChannel<Any?>).trySend(message)
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
        }
        check(result.isSuccess)
        // Only the first pending message starts the consumer coroutine.
        if ((context as AtomicInteger).getAndIncrement() == 0) {
            (owner as CoroutineScope).launch(block = d0.m_2(this, null) as (suspend CoroutineScope.() -> Unit))
        }
    }
}
