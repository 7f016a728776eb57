/*
 * Runs one of several deferred actions chosen by `kind`, casting `target` and `argument` to the
 * types that case expects before acting on them. Any `kind` outside 0..13 falls to the `else`
 * branch, which treats the pair as a video dispatcher and decoder stats. Pairing a `kind` with
 * objects of the wrong types throws `ClassCastException` from the cast. Cases 0 and 1 depend on
 * state that `DispatchRunnable` cases 0 and 1 change: `isReleased` and `lengthKnown`.
 */
package app.dispatch

import android.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioEventDispatcher
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.inmobi.media.Ib_2
import com.inmobi.media.S0_2
import com.inmobi.media.nb_2
import com.inmobi.media.ob_2
import com.inmobi.media.s_2
import com.inmobi.media.we
import com.inmobi.media.z5_2
import components.LazySet
import concurrent.ListenableTask
import app.databinding.ActivityTipBinding as TipBinding
import events.Event
import events.EventSink
import extract.SeekMap
import format.TrackFormat
import functional.Callback
import inject.Provider
import java.util.concurrent.Callable
import org.json.JSONObject
import playback.ForwardingSeekMap
import playback.PeriodSource
import playback.SourcePeriod
import player.DecoderStats
import player.SourceList
import strings.StringDecoder as Decoder
import util.ScrollTracker
import video.VideoEventDispatcher

/**
 * Holds no state beyond the three constructor values, so the same instance gives the same action
 * each time `run()` is called.
 */
class CallbackRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val delivery = target as SessionManager.Reservation
                val owner = delivery.outer
                // A session is acquired only while the owner is still prepared and the reservation
                // was not released, so a release that ran first leaves it without a session.
                if (owner.prepareCount != 0 && !delivery.isReleased) {
                    // Throws if the owner is prepared but has no playback looper.
                    val looper = owner.playbackLooper!!
                    delivery.session = owner.acquireSession(looper, delivery.eventDispatcher,
                        argument as TrackFormat,
                        false)
                    // Adding the reservation lets a later release find it and remove it again.
                    owner.reservations.add(delivery)
                }
            }
            1 -> {
                val player = target as SourcePeriod
                val current = argument as SeekMap

                // -9223372036854775807 marks an unknown duration
                val maybeRebuilt = if (player.headers == null) {
                    current
                } else {
                    SeekMap.Unseekable(-9223372036854775807L)
                }

                // Wrapping happens only when the map's duration is unknown but the period already
                // knows one, e.g. map -9223372036854775807 with period 5000000 gives a
                // `ForwardingSeekMap`.
                val finalTimeline = if (current.durationUs() == -9223372036854775807L &&
                    player.durationUs != -9223372036854775807L
                ) {
                    ForwardingSeekMap(player, maybeRebuilt)
                } else {
                    maybeRebuilt
                }

                player.seekMap = finalTimeline
                player.durationUs = finalTimeline.durationUs()
                // The stream is live only if no length is known and the original map gave no
                // duration, so a known length always yields non-live.
                player.isLive = !player.lengthKnown &&
                    current.durationUs() == -9223372036854775807L
                player.dataType = if (player.isLive) 7 else 1

                // Seekability comes from the original map, not from the rebuilt or wrapped one.
                player.listener.onSourceInfoChanged(player.durationUs, current.isSeekable(), player.isLive)

                // Prepare is finished at most once, on the first call that sees `prepared` false.
                if (!player.prepared) {
                    player.maybeFinishPrepare()
                }
            }
            2 -> {
                val listener = target as ScrollTracker
                val manager = argument as RecyclerView.LayoutManager
                val linearManager = manager as LinearLayoutManager

                val lastVisible = linearManager.findLastCompletelyVisibleItemPosition()
                val adapterItemCount = listener.adapter.itemCount

                // `canScroll` is only ever set true here. With 5 items, first fully visible 0 and
                // last 4, 4 + 1 == 5 and first == 0, so it stays unchanged.
                if (lastVisible + 1 != adapterItemCount ||
                    linearManager.findFirstCompletelyVisibleItemPosition() != 0
                ) {
                    listener.canScroll = true
                }
            }
            3 -> {
                (target as EventSink).deliver(argument as Event)
            }
            4 -> {
                val relay = target as AudioEventDispatcher
                val entry = argument as DecoderStats

                synchronized(entry) {
                    // empty on purpose: only acquires the monitor
                }

                // Forwards the stats to the analytics of the listener's outer object.
                relay.listener.outer.analytics.onAudioDisabled(entry)
            }
            5 -> {
                S0_2.a(target as S0_2, argument as JSONObject)
            }
            6 -> {
                val outer = target as Callback
                val response = argument as nb_2
                ob_2.a(outer, response)
            }
            7 -> {
                s_2.d(target as z5_2, argument as Ib_2)
            }
            8 -> {
                val adView = target as we
                val data = argument as ByteArray
                we.a(adView, data)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as LazySet<Any?>
                @Suppress("UNCHECKED_CAST")
                val consumer = argument as Provider<Any?>

                // Under the holder's monitor, the null test and the add happen as one step. A null
                // `values` queues the provider, and otherwise its value is fetched and stored at
                // once.
                synchronized(holder) {
                    if (holder.values == null) {
                        holder.providers.add(consumer)
                    } else {
                        holder.values.add(consumer.get())
                    }
                }
            }
            10 -> {
                val runnable = target as Runnable
                // Only `Exception`s reach the future here. When the runnable succeeds, nothing is
                // set on the future in this branch.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (argument as ListenableTask.Runner).outer.setException(e)
                }
            }
            11 -> {
                val callable = target as Callable<*>
                val future = (argument as ListenableTask.Runner).outer
                try {
                    // The callable's result completes the future, or its exception fails it, so
                    // exactly one of the two is set.
                    val result = callable.call()
                    future.set(result)
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            12 -> {
                val caller = target as TipActivity
                val fragment = caller.binding
                val argEti = (argument as TipBinding).billInput
                Decoder.decode("DXQbaRps", "VALX01Gd")
                // Points the activity's keyboard at the bill input field of the given binding.
                fragment.keyboard.setEditText(argEti)
            }
            13 -> {
                val view = (target as SourceList.EventForwarder).outer.analytics
                val pairArg = argument as Pair<*, *>

                // The pair must hold an `Int` first and a `PeriodId` second, or the cast throws.
                val timelineId = pairArg.first as Int
                val positionInfo = pairArg.second as PeriodSource.PeriodId

                view.onSessionEvent(timelineId, positionInfo)
            }
            else -> {
                // The fallback for every unmatched `kind`, reporting that video decoding was
                // disabled.
                val task = target as VideoEventDispatcher

                val context = task.listener.outer

                val triggered = argument as DecoderStats

                context.analytics.onVideoDisabled(triggered)
            }
        }
    }

}
