/*
 * Implements many interfaces over one delegate field, and each method casts delegate to the type
 * it needs. An instance therefore only works for the methods that match what its constructor
 * stored. The kind field is read only by toString. The paths serialise analytics events into crash
 * breadcrumbs, react to overlay event codes, and run connection callbacks under the client's lock.
 * Others build a visible-element bitmask for stats, forward WebView provider calls and reduce
 * degree-one polynomials to a two-coefficient value.
 */
package app.bridge2

import logging.TargetLog

import webkit.WebkitFactoryProvider

import ad.view.StatHolder
import ad.view.StatCallback
import ad.view.EventDispatcher

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.overlay.zzx
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.a_2
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.internal.ads.zzbcv
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzcaf
import com.google.android.gms.internal.ads.zzfua
import com.google.android.gms.internal.ads.zzfub
import com.my.target.H_2

import collections.ComplexValue
import collections.Monomial
import collections.Observer
import collections.Polynomial
import collections.Ring
import collections.TermIterator

import inject.InstanceProvider
import crash.BreadcrumbProvider
import crash.BreadcrumbReceiver
import analytics.AnalyticsEventListener

import java.text.NumberFormat
import java.util.Objects

import numbers.RationalNumber
import persistence.SQLiteEventStore
import proxy.ProxyFactory

import polynomial.AlgebraElement
import polynomial.Coefficient
import polynomial.ElementMapper

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import app.delegates.SquareRootHelper
import app.delegates.TaggedDelegate

class AnalyticsBridge(@JvmField var delegate: Any?, @JvmField val kind: Int) : CustomEventNativeListener,
    WebkitFactoryProvider, zabz, InstanceProvider, BreadcrumbProvider, ElementMapper, AnalyticsEventListener,
    zzfub {

    companion object {
        @JvmStatic
        fun isViewVisible(view: View?): Boolean {
            // Only VISIBLE counts: a null view, INVISIBLE or GONE all give false, and ancestors
            // are not checked.
            return view != null && view.visibility == View.VISIBLE
        }

        @JvmStatic
        fun buildEventJson(bundle: Bundle, eventName: String): String {
            val json = JSONObject()
            val parameters = JSONObject()

            // Android's JSONObject drops a key whose value is null and throws JSONException for
            // NaN or infinite numbers, which logBreadcrumb catches. For example, a bundle
            // {value=3} with the name purchase yields
            // {"name":"purchase","parameters":{"value":3}}.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }

            json.put("name", eventName)
            json.put("parameters", parameters)

            return json.toString()
        }
    }

    override fun logBreadcrumb(parameters: Bundle, eventName: String) {
        // Without a registered receiver the event is dropped; setBreadcrumbReceiver fills
        // delegate.
        val receiver = delegate as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                receiver.onBreadcrumb("\$A\$:" + buildEventJson(parameters, eventName))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun zza(event: zzfua) {
        val overlay = delegate as zzz
        // The event's string is kept in overlay.a only when it is non-empty and the flag read
        // below is false.
        if (!TextUtils.isEmpty(event.zzb())) {
            val zzlU: zzbcv = zzbde.zzlU
            if (!(zzbd.d.c.zzb(zzlU) as Boolean)) {
                overlay.a = event.zzb()
            }
        }
        // Codes 8152, 8153 and 8155 post a named notification with empty parameters on the
        // zzcaf.zzf executor. 8157 clears a, b and e on the overlay. 8160 to 8162 post a failure
        // whose error parameter is the code, so 8161 gives error=8161. Any other code is ignored.
        when (event.zza()) {
            8152 -> {
                val params = HashMap<String, String>()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayOpened", params))
            }
            8153 -> {
                val params = HashMap<String, String>()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayClicked", params))
            }
            8155 -> {
                val params = HashMap<String, String>()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayClose", params))
            }
            8157 -> {
                overlay.a = null
                overlay.b = null
                overlay.e = false
            }
            8160, 8161, 8162 -> {
                val params = HashMap<String, String>()
                params["error"] = event.zza().toString()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayFailedToOpen", params))
            }
            else -> {
            }
        }
    }

    override fun toString(): String {
        // Kind 0 gives just the simple class name and kind 10 delegates to the stored Ring. Other
        // kinds fall back to Object's class-and-hash form.
        return when (kind) {
            0 -> AnalyticsBridge::class.java.simpleName
            10 -> (delegate as Ring).toString()
            else -> super.toString()
        }
    }

    /**
     * Stores the overlay that zza casts delegate back to, with kind 12.
     */
    constructor(overlay: zzz) : this(Objects.requireNonNull(overlay), 12)

    /**
     * Reads the app's manifest meta-data for isSessionsEnabled, falling back to an empty bundle
     * when there is none.
     */
    constructor(context: Context) : this(context.packageManager.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA
    ).metaData ?: Bundle.EMPTY, 3)

    fun isSessionsEnabled(): Boolean? {
        val settings = delegate as Bundle

        // Returns null rather than false when the key is absent, so callers can tell unset from
        // disabled; a non-boolean value reads as false.
        if (settings.containsKey("firebase_sessions_enabled")) {
            return settings.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * Kind 8 leaves delegate null; any other kind gets a fresh TaggedDelegate.
     */
    constructor(kind: Int) : this(if (kind != 8) TaggedDelegate() else null, kind)

    constructor(format: NumberFormat) : this(format, 4) {
        // With grouping off, 1234567 formats without separators.
        format.isGroupingUsed = false
    }

    /**
     * The Observer becomes the factory for reduceIdeal, and null is rejected up front.
     */
    constructor(fac: Observer?) : this(fac ?: throw IllegalArgumentException("fac must not be null"), 9)

    override fun a(bundle: Bundle?) {
        val client = (delegate as a_2)
        val lock = client.m
        // The bundle argument is not read. k is set before a_2.m sees the client, and the finally
        // releases the lock even if that call throws.
        lock.lock()
        try {
            client.k = ConnectionResult.RESULT_SUCCESS
            a_2.m(client)
        }
        finally {
            lock.unlock()
        }
    }

    fun trackVisibleElements(elements: H_2) {
        // A null result from elements.f() stops tracking before any bit is computed.
        val context = elements.f()?.context

        if (context == null) {
            TargetLog.debug(null, "NativeViewElementsTracker: can't tracking show elements, context is null ")
            return
        }

        // Each visible element sets its own bit.
        var visibleElementsBite = 0b0000000000
        // Each element adds a distinct power of two, so the sum is a mask from 0 to 4095, and a
        // null holder or hidden view leaves its bit clear. For example, with only n and c()
        // visible the mask is 1 + 64 = 65.
        if (elements.n != null && isViewVisible(elements.n!!.get())) {
            visibleElementsBite += 0b0000000001
        }
        if (elements.k != null && isViewVisible(elements.k!!.get())) {
            visibleElementsBite += 0b0000000010
        }
        if (elements.j != null && isViewVisible(elements.j!!.get())) {
            visibleElementsBite += 0b0000000100
        }
        if (elements.p != null && isViewVisible(elements.p!!.get())) {
            visibleElementsBite += 0b0000001000
        }
        if (elements.o != null && isViewVisible(elements.o!!.get())) {
            visibleElementsBite += 0b0000010000
        }
        if (elements.m != null && isViewVisible(elements.m!!.get())) {
            visibleElementsBite += 0b0000100000
        }
        if (isViewVisible(elements.c())) {
            visibleElementsBite += 0b0001000000
        }
        if (isViewVisible(elements.d())) {
            visibleElementsBite += 0b0010000000
        }
        if (elements.h != null && isViewVisible(elements.h!!.get())) {
            visibleElementsBite += 0b0100000000
        }
        if (elements.i != null && isViewVisible(elements.i!!.get())) {
            visibleElementsBite += 0b1000000000
        }
        if (elements.l != null && isViewVisible(elements.l!!.get())) {
            visibleElementsBite += 0b10000000000
        }
        if (elements.f != null && isViewVisible(elements.f!!.get())) {
            visibleElementsBite += 0b100000000000
        }
        TargetLog.debug(null, "NativeViewElementsTracker: visibleElementsBite is $visibleElementsBite")

        val params = HashMap<String, String>()
        params["args"] = visibleElementsBite.toString()
        // The pair from getStats is unpacked by position, with first as the list and second as the
        // callback passed to sendStats.
        val statEvent =  (delegate as StatHolder).getStats("showElement")


        EventDispatcher.instance.sendStats(
            statEvent.first as ArrayList<*>,
            params, statEvent.second as StatCallback,
            1, context)
    }

    override fun d(cause: Int, isExplicit: Boolean) {
        val client = (delegate as a_2)
        val lock = client.m
        lock.lock()
        try {
            // Calls alternate on the l flag. With l clear, the suspension goes to client.d and l
            // is set. The next call clears l, forwards to client.b.d and resets k and j. The early
            // return still runs the finally and unlocks.
            if (client.l) {
                client.l = false
                client.b.d(cause, isExplicit)
                client.k = null
                client.j = null
                return
            }
            client.l = true
            client.d.onConnectionSuspended(cause)
        }
        finally {
            lock.unlock()
        }
    }


    override fun get(): Any {
        // Each call builds a new store from the context held inside the SquareRootHelper delegate,
        // with a fixed database name and SQLiteEventStore's schema version.
        return SQLiteEventStore(
            (delegate as SquareRootHelper).delegate as Context?,
            "com.google.android.datatransport.events",
            SQLiteEventStore.SCHEMA_VERSION
        )
    }

    override fun f(connectionResult: ConnectionResult) {
        val client = (delegate as a_2)

        val lock = client.m
        lock.lock()
        try {
            // This follows the same locked pattern as a, but stores the given result instead of
            // success.
            client.k = connectionResult
            a_2.m(client)
        }
        finally {
            lock.unlock()
        }
    }

    override fun getSupportedFeatures2(): Array<out String>  {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return ProxyFactory.newProxy(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
        )
    }

    override fun setBreadcrumbReceiver(receiver: BreadcrumbReceiver) {
        // This replaces whatever delegate held, so afterwards only the breadcrumb path matches the
        // stored type.
        delegate = receiver
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {

            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return ProxyFactory.newProxy(WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view))
    }

    override fun reduceIdeal(value: AlgebraElement): AlgebraElement {
        val polynomial = value as Polynomial?
        val factory = delegate as Observer
        // Zero and one short-circuit to the factory's own values before any term is inspected.
        if (polynomial == null || polynomial.isZero()) {
            return factory.zero()
        }
        if (polynomial.isOne()) {
            return factory.one()
        }
        // Split a polynomial of degree at most one into its constant and linear coefficients.
        var constant: Coefficient = RationalNumber.ZERO
        var linear: Coefficient = constant
        val iterator = polynomial.terms.iterator() as TermIterator
        while (iterator.inner.hasNext()) {
            val term = iterator.next() as Monomial
            val exponents = term.exponents
            val coefficient = term.coefficient
            // Exponent 1 in variable 0 is the linear part and 0 is the constant; absent parts stay
            // zero and any other exponent throws. For example, 3 + 2x gives constant 3 and linear
            // 2, 5x gives 0 and 5, and x squared throws.
            if (exponents.getExponent(0) == 1L) {
                linear = coefficient as Coefficient
                continue
            }
            if (exponents.getExponent(0) != 0L) {
                throw IllegalArgumentException("unexpected monomial $term")
            }
            constant = coefficient as Coefficient
        }
        return ComplexValue(factory, constant, linear)
    }

}
