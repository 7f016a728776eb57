/*
 * Routes many unrelated callback interfaces through one class. Each callback casts the stored
 * target, and sometimes its argument, to the type it expects and forwards the call. The kind field
 * picks a branch only in a(), incrementAndRefresh() and invoke(), which onLoadMore() reaches
 * through incrementAndRefresh(). Every other callback ignores kind and assumes one target type, so
 * a mismatched target fails with ClassCastException at the cast. target and kind are fixed at
 * construction, and the class keeps no other state between calls.
 */
package app.bridge3

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.credentials.playservices.HiddenActivity
import app.actions.DateHistoryLoader
import app.heartbeat.HeartBeatController
import app.heartbeat.HeartBeatListener
import bundlestate.StateForwarder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.my.target.k_2
import com.my.target.s0_2
import com.my.target.v_2
import components.ComponentContainer
import components.ComponentFactory
import components.ComponentKey
import core.AppInstance
import core.CoreException
import credentials.ErrorCodes
import dispatch.EventDispatcher
import events.Event
import eventutil.Consumer
import strings.StringDecoder
import model.CurrencyItem
import platform.AgentPublisher
import playback.LoadListener
import player.AdConfigHolder
import source.LoadData
import source.LoadTask
import statelisteners.StateListener
import kotlinx.coroutines.launch
import listeners.Subscriber
import ui.adapter.MyTargetHelper
import util.ListenerGroup
import java.io.IOException
import java.util.concurrent.Executor

class CallbackAdapter(
    private val target: Any,
    private val kind: Int
) : Continuation<Any, Any>,
    OnFailureListener,
    v_2.a_2,
    OnLoadMoreListener,
    com.my.target.a_2.b_2,
    StateListener,
    OnItemClickListener,
    Consumer,
    ComponentFactory,
    ListenerGroup.Event {

    /**
     * Stores resolution as the target with kind 16, so invoke() takes its final branch and passes
     * that LoadData to LoadListener.onLoad.
     */
    constructor(
        metrics: LoadListener.EventInfo,
        display: LoadTask,
        resolution: LoadData,
        exception: IOException,
        hasBackup: Boolean
    ) : this(target = resolution, kind = 16)

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity = target as CurrencyPickerActivity
        val binding = activity.binding
        // The keyboard is hidden on every click, even when the selection does not change.
        binding.searchBar.hideKeyboard()
        val generic = adapter.data.get(position)
        val item = generic as? CurrencyItem
        // Only a CurrencyItem that differs by equals from the current selection changes state.
        // Clicking the selected row, or an entry that is not a CurrencyItem, leaves the selection
        // and the list untouched.
        if (item != null && item != activity.selectedCurrency) {
            activity.selectedCurrency = item
            // Refreshes every row after the selection moves, rather than only the old and new
            // rows.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * For kind 3 the target is a k_2 whose held views are checked before tracking. Any other kind
     * treats the target as an s0_2.
     */
    override fun a(isVisible: Boolean) {
        when (kind) {
            3 -> {
                val view = target as k_2
                val ref1 = view.i
                // The help view comes from the reference in i. If that reference is empty, i is
                // set to null and nothing is tracked or untracked.
                val hv = ref1?.get() as v_2?
                if (hv == null) {
                    MyTargetHelper.logDebug("ViewabilityTracker", "help view is null")
                    target.i = null
                    return
                }
                // The comparison is by identity: the help view must still sit directly under the
                // exact root view held in h. Otherwise the listener is detached and i is cleared
                // and nulled, so later calls return at the first check.
                val parentView = hv.parent
                val ref2 = view.h
                val rootView = ref2?.get() as View?
                if (parentView == null || parentView !== rootView) {
                    MyTargetHelper.logDebug(
                        "ViewabilityTracker",
                        "onStateChanged viewParent is null or not equals to rootView"
                    )
                    hv.setStateChangedListener(null)
                    target.i?.clear()
                    target.i = null
                    return
                }
                MyTargetHelper.logDebug(
                    "ViewabilityTracker",
                    "onViewVisibilityChanged = $isVisible"
                )
                val tag = view.e
                val listener = view.b
                // When visible, view.c() always runs first and listener.track(tag) runs only when
                // f is true. When hidden, untrack always runs before view.b(false, 0.0f,
                // rootView).
                if (isVisible) {
                    view.c()
                    if (view.f) {
                        listener.track(tag)
                    }
                } else {
                    listener.untrack(tag)
                    view.b(false, 0.0f, rootView)
                }
            }
            else -> {
                val layout = target as s0_2
                if (isVisible) {
                    layout.g.a
                }
            }
        }
    }

    /**
     * value must be an Event and target an EventDispatcher.Sink. The event is delivered as
     * received.
     */
    override fun accept(value: Any?) {
        val event = value as Event
        (target as EventDispatcher.Sink).deliver(event)
    }

    /**
     * The delegate writes into the caller's Bundle, not a copy made here.
     */
    override fun saveState(state: Bundle) {
        val tab = (target as StateForwarder).delegate
        tab.saveState(state)
    }

    /**
     * target must be a ComponentKey, and it only selects the qualified Executor. The Context, the
     * AppInstance persistence key, the set of HeartBeatListener components and the AgentPublisher
     * provider all come from args.
     */
    override fun create(args: ComponentContainer): Any {
        return HeartBeatController(
            args.get(Context::class.java),
            args.get(AppInstance::class.java).persistenceKey(),
            args.setOf(ComponentKey.of(HeartBeatListener::class.java)),
            args.getProvider(AgentPublisher::class.java),
            args.getQualified(target as ComponentKey) as Executor
        )
    }

    override fun onLoadMore() {
        incrementAndRefresh()
    }

    /**
     * The counter is incremented before loading starts, so the load runs with the new value. Kind
     * 9 launches a DateHistoryLoader in the activity's scope; any other kind calls loadHistory on
     * a LoanHistoryActivity.
     */
    fun incrementAndRefresh() {
        when (kind) {
            9 -> {
                val activity = target as DateHistoryActivity
                activity.state++
                StringDecoder.scopeOf(activity).launch(block = DateHistoryLoader(activity, null))
            }
            else -> {
                val activity = target as LoanHistoryActivity
                activity.currentPage++
                activity.loadHistory()
            }
        }
    }

    /**
     * Ignores the incoming task and always returns an already completed Task that holds a
     * TokenResult.
     */
    override fun then(task: Task<Any>): Any {
        val provider = target as TokenProvider
        val cached = provider.cachedToken
        if (cached != null) {
            // Example: receivedAt 1,000,000 plus expiresIn 3,600,000 gives a deadline of
            // 4,600,000. At a current time of 4,200,000, 400,000 ms remain and the token is
            // reused; at 4,400,000 only 200,000 remain and the error path runs.
            val deadline = cached.receivedAt + cached.expiresIn
            // Reuse the cached token while more than five minutes of validity remain
            if (deadline - System.currentTimeMillis() > 300000L) {
                // cachedToken is read again and checked for null before its token is wrapped.
                val token = provider.cachedToken
                Preconditions.checkNotNull(token)
                return Tasks.forResult(TokenResult(token!!.token, null))
            }
        }
        // Without a fresh cached token, the CoreException is carried inside the result rather than
        // failing the Task.
        val error = CoreException("No AppCheckProvider installed.")
        return Tasks.forResult(TokenResult("", error))
    }

    /**
     * Kind 14 hands the AdConfigHolder's state and enabled flag to a Subscriber. Kind 15 hands the
     * whole target list to updateAll. Any other kind, including the 16 set by the secondary
     * constructor, calls LoadListener.onLoad with the target LoadData.
     */
    override fun invoke(resource: Any?) {
        when (kind) {
            14 -> {
                val collector = resource as Subscriber
                val item = target as AdConfigHolder
                collector.update(item.state, item.enabled)
            }
            15 -> {
                (resource as Subscriber).updateAll(target as List<*>)
            }
            else -> {
                (resource as LoadListener).onLoad(target as LoadData)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        HiddenActivity.c
        val activity = target as HiddenActivity
        // Only an ApiException whose status code is in ErrorCodes.interruptedStatusCodes counts as
        // interrupted. Every other exception, including an ApiException with any other code, is
        // reported as GET_NO_CREDENTIALS.
        val errorType = if (exception is ApiException &&
            ErrorCodes.interruptedStatusCodes.contains(exception.statusCode)
        ) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
        // activity.a must be non-null here, because the !! throws NullPointerException otherwise.
        // A null exception message is appended as the text null.
        activity.a(
            activity.a!!,
            errorType,
            "During begin sign in, failure response from one tap: " + exception.message
        )
    }
}
