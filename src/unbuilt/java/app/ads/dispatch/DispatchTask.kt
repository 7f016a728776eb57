/*
 * Runs one of several posted actions, picked by an integer code, on an untyped target and an extra
 * argument. Each branch casts both to the types it expects, so a code paired with the wrong
 * objects fails with ClassCastException. Most branches only forward to a library call, while 1,
 * 13, 14 and 15 carry their own logic.
 */
package app.ads.dispatch

import android.content.Context
import android.net.Uri
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.ActivityTipBinding
import app.util.ScrollHelper
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.P0_2
import com.inmobi.media.S0_2
import com.inmobi.media.ec_2
import com.inmobi.media.ob_2
import com.inmobi.media.q8
import com.inmobi.media.ub_2
import com.inmobi.media.v6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import java.lang.ref.WeakReference
import java.util.Arrays
import x0.K_2
import x0.t_2
import x0.w_2

/**
 * Runnable that performs one of several posted actions, selected by [type].
 */
class DispatchTask(val type: Int, val target: Any?, val extra: Any?) : Runnable {
    /**
     * Casts to function types and to a generic WeakReference check only the raw class at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val handler = target as C0.b_2.b_3
                handler.i = false
                handler.b(extra as Uri)
            }
            1 -> {
                val manager = target as RecyclerView.LayoutManager
                val scrollHelper = extra as ScrollHelper

                // Throws unless the manager is staggered. Passing null makes the call allocate a
                // new array with one position per span.
                val layoutManager = manager as StaggeredGridLayoutManager
                val lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)

                // Takes the highest position across spans. If spans report 7 and 8, the maximum is
                // 8, and with 10 items 8 + 1 ≠ 10, so hasHiddenItems is set. An empty adapter
                // compares 0 with 0 and leaves the flag alone. This branch never clears the flag.
                var maxPosition = -1
                for (i in lastPositions) {
                    if (i > maxPosition) maxPosition = i
                }

                if (maxPosition + 1 != scrollHelper.adapter.itemCount) {
                    scrollHelper.hasHiddenItems = true
                }
            }
            2 -> {
                (target as J6.f_2).a(extra as J6.c_2)
            }
            3 -> {
                val dispatcher = target as L0.p_2
                dispatcher.b.`this$0`.r.f(extra as String)
            }
            4 -> {
                InMobiBanner.a(target as InMobiBanner, extra as () -> Unit)
            }
            5 -> {
                P0_2.a(target as S0_2, extra as WeakReference<*>)
            }
            6 -> {
                S0_2.c(target as S0_2, extra as ec_2)
            }
            7 -> {
                ec_2.b(target as ec_2, extra as String)
            }
            8 -> {
                ob_2.a(target as (Any?) -> Unit, extra as ub_2)
            }
            9 -> {
                q8.a(target, extra as q8)
            }
            10 -> {
                v6_2.c(target as v6_2, extra as String)
            }
            11 -> {
                InMobiSdk.c(target as SdkInitializationListener, extra as String)
            }
            12 -> {
                (target as a7.z1_2).v0(extra as Context)
            }
            13 -> {
                val activity = target as TipActivity
                val binding = activity.binding
                val tipBinding = extra as ActivityTipBinding
                val text = tipBinding.inputView
                // Attaches the activity's keyboard view to the input view of the passed binding.
                val keyboard = binding.keyboardView
                keyboard.setEditText(text)
            }
            14 -> {
                val pudding = target as com.zcy.pudding.a_2
                // A detached view gets neither the optional g callback nor removal from the window
                // manager. Otherwise the callback runs before removal.
                if (pudding.isAttachedToWindow) {
                    val onClose = pudding.g
                    onClose?.invoke()
                    val windowManager = extra as WindowManager
                    windowManager.removeViewImmediate(pudding)
                }
            }
            15 -> {
                val player = target as t_2
                val update = extra as w_2.d_2
                // Subtracts update.c from C. The copies into D, E and F happen on every update,
                // but the block below runs only when the result is zero.
                player.C -= update.c
                val pendingAcks = player.C

                if (update.d) {
                    player.D = update.e
                    player.E = true
                }
                if (update.f) {
                    player.F = update.g
                }

                if (pendingAcks == 0) {
                    val newTimeline = update.b.a
                    if (!player.a0.a.p() && newTimeline.p()) {
                        player.b0 = -1
                        player.c0 = 0L
                    }

                    if (!newTimeline.p()) {
                        // The sizes of the list and player.o are passed to nc.l_2.d as a
                        // comparison. Element i is then stored into the b field of player.o[i],
                        // pairing them by index.
                        val list = Arrays.asList(*(newTimeline as K_2).i)
                        nc.l_2.d(list.size == player.o.size)
                        for (i in list.indices) {
                            val snapshot = player.o[i] as t_2.d_2
                            snapshot.b = list[i]
                        }
                    }

                    var positionDiscontinuity = false
                    var discontinuityWindowStartPositionUs: Long
                    // E is set only by an update with d true. A discontinuity exists when
                    // update.b.b differs from a0.b or update.b.d differs from a0.r. Its start is
                    // update.b.d plus n.e after g fills player.n, for example 1000 + 500 = 1500.
                    if (player.E) {
                        positionDiscontinuity = if (update.b.b != player.a0.b) true else update.b.d != player.a0.r
                        discontinuityWindowStartPositionUs = if (positionDiscontinuity) {
                            if (!newTimeline.p() && !update.b.b.b()) {
                                val id = update.b.b.a
                                val positionUs = update.b.d
                                newTimeline.g(id, player.n)
                                positionUs + player.n.e
                            } else {
                                update.b.d
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        discontinuityWindowStartPositionUs = -9223372036854775807L
                    }

                    player.E = false

                    player.I(
                        update.b, 1, player.F, positionDiscontinuity,
                        player.D, discontinuityWindowStartPositionUs, -1
                    )
                }
            }
            else -> {
                // Reached by any code outside 0 to 15, including negative ones.
                val dispatcher = target as z0.g_2
                val listener = dispatcher.b
                val eventInfo = extra as z0.h_2.a_2
                listener.`this$0`.r.X(eventInfo)
            }
        }
    }
}
