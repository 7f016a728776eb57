/*
 * Runs one of several actions chosen by id, casting target and argument to the types that branch
 * expects. A mismatched pair fails with ClassCastException only when run() executes. Ids 0 to 7
 * each have a branch, and any other id falls to the request-forwarding branch. The task keeps no
 * state of its own, so every effect lands on target or on objects reached through it.
 */
package app.task

import app.actions.InputFocusListener
import ads.AdUtils
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import base2.FocusChangeHandler
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.D9_2
import com.inmobi.media.Q8
import com.inmobi.media.S0_2
import com.inmobi.media.T8_2
import com.inmobi.media.Yd
import com.inmobi.media.c1_2
import com.inmobi.media.we
import components.ProviderSlot
import core.Request
import currency.CurrencyFocusChangeHandler
import databinding.TipLayoutBinding
import dispatch.RequestDispatcher
import providers.Deferred
import providers.Provider
import java.util.Random

class RunnableTask(val id: Int, val target: Any, val argument: Any) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                target as ProfileInstallerInitializer

                // On API 28 and above the main-looper handler comes from
                // ProfileInstallerInitializer.b_2.a. Below that, a plain Handler on the main
                // looper is used.
                val handler =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                    } else {
                        Handler(Looper.getMainLooper())
                    }
                // Posts after 5000 ms plus a random extra of 0 to 999 ms
                handler.postDelayed(ProfileInstallRunnable(argument as Context, 0), (
                        Random().nextInt(Math.max(1000, 1)) +
                                5000
                        ).toLong()
                )
            }

            // Branches 1 to 4 each pass the cast pair to one static call, with no logic here
            // beyond the casts.
            1 -> {
                D9_2.a(target as Q8, argument as T8_2)
            }

            2 -> {
                S0_2.a(target as S0_2, argument as Yd)
            }

            3 -> {
                c1_2.a(target as c1_2, argument as ApplicationExitInfo)
            }

            4 -> {
                we.b(target as we, argument as InMobiAdRequestStatus)
            }

            5 -> {
                target as ProviderSlot
                argument as Provider
                // A second call finds state no longer UNINITIALIZED and throws
                // IllegalStateException with this message.
                check(target.state === ProviderSlot.UNINITIALIZED) { "provide() can be called only once." }

                var callback: Deferred.Callback?
                synchronized(target) {
                    callback = target.callback
                    target.callback = null
                    target.state = argument
                }

                // Invoked after the lock is released. If no callback was stored, !! throws
                // NullPointerException.
                callback!!.provide(argument)
            }

            6 -> {
                target as androidx.lifecycle.e_2
                argument as Runnable
                // If offer returns false, check throws IllegalStateException and target.a() is not
                // reached.
                check(target.d.offer(argument)) { "cannot enqueue any more runnables" }
                target.a()
            }

            7 -> {
                target as TipLayoutBinding
                argument as TipActivity
                // Each of the three fields gets a new focus listener built from the same binding
                // and activity, replacing any earlier listener. The currency and output handlers
                // get flag 1, and the amount handler gets 0.
                val billAmountCurrencySymbolChangeHandler = InputFocusListener(target, argument, 1)
                target.currencyField.onFocusChangeListener = billAmountCurrencySymbolChangeHandler
                val billAmountChangeHandler = FocusChangeHandler(
                    0,
                    target,
                    argument
                )
                target.amountField.onFocusChangeListener = billAmountChangeHandler
                val outputChangeHandler = CurrencyFocusChangeHandler(
                    1,
                    target,
                    argument
                )
                target.outputField.onFocusChangeListener = outputChangeHandler
            }

            else -> {

                // Reached for every id other than 0 to 7, such as 8 or -1, and hands the request
                // to the handler found through the dispatcher's listener.
                target as RequestDispatcher
                argument as Request
                synchronized(argument) {

                }
                val listener = target.listener
                AdUtils.value
                listener.getOuter().handler.process(argument)
            }
        }
    }
}
