/*
 * Holds shared helpers for an ad-facing adapter layer, plus instance logic that subclasses
 * complete through abstract hooks. The companion writes app info and context into the shared
 * Tracker.state and queues its init task. It also provides logging gated by the global isDebug
 * flag, link opening, attaching an SSL factory from sslSocketHolder, and adding graph edges. Its
 * expression tests answer TRUE, FALSE or "unknown", asking the current EvaluationContext's checks
 * only when the value alone does not decide. Instance methods switch four views by session state,
 * validate a buffer before decodeBuffer, and act as a DataStore-backed property delegate keyed by
 * getDataStoreKey.
 */
package ui.adapter

import ad.view.AdSlot
import ad.view.AdState
import ad.view.AppInfo
import ad.view.Tracker
import app.dispatch.DispatchRunnable
import app.dispatch.TaskDispatcher
import app.remoteconfig.ExprChecks
import app.stats.ProxyHandler
import certstore.CertData
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import decoder.InputBuffer
import diagnostics.ErrorReporter
import engine.EvaluationContext
import events.UiEvent
import expr.BaseExpression
import expr.Constant
import expr.Evaluable
import expr.Expression
import expr.Handler2
import expr.NumericValue
import expr.Value
import graph.EdgeGraph
import graphimpl.MutableGraph
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import evrato.EvraToModel
import metadata.MetadataEntries
import numbers.RealValue
import org.json.JSONObject
import app.bundle.SessionState
import symbols.ExprConstants
import validation.Checks
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import kotlin.reflect.KProperty

abstract class MyTargetHelper : TaskDispatcher, Handler2 {

    companion object {

        private const val TAG = "[myTarget]"

        @JvmField
        var isDebug = false

        @JvmField
        var sslSocketHolder: CertData? = null

        @JvmField
        var initialized = false

        @JvmStatic
        fun initTracker(context: Context?, appId: String?, appVersion: String?) {

            val appInfo = AppInfo(appId, appVersion)
            val state = Tracker.state
            state.appInfo = appInfo
            state.context = context

            // Because && binds tighter than ||, the emptiness check guards only startsWith; the
            // two equality comparisons are null-safe by themselves.
            val packageName = appInfo.packageName

            // Demo builds and the listed apps are flagged as trusted hosts
            if (!TextUtils.isEmpty(packageName) && packageName!!.startsWith("com.my.targetdemo5.") || "ru.mail.mailapp" == packageName
                || "com.vkontakte.android" == packageName
            ) {
                state.isTrusted = true
            }

            val initTask = state.initTask
            state.executor.execute(initTask)
        }

        @JvmStatic
        fun logDebugMessage(log: String?) {

            logDebug(null, log)
        }

        @JvmStatic
        fun logInfo(log: String?) {

            Log.i(TAG, formatLog(null, log))
        }

        @JvmStatic
        fun logDebug(category: String?, log: String?) {

            if (isDebug) {

                Log.d(TAG, formatLog(category, log))
            }
        }

        @JvmStatic
        fun logError(category: String?, log: String?) {

            if (isDebug) {

                Log.e(TAG, formatLog(category, log))
            }
        }

        @JvmStatic
        fun stackTraceToString(e: Throwable): String {

            return try {
                ByteArrayOutputStream().use { outputStream ->
                    PrintStream(outputStream).use { ps ->
                        e.printStackTrace(ps)
                        outputStream.toString()
                    }
                }
            } catch (t: Throwable) {
                logDebug(null, t.toString())
                "cannot get stacktrace"
            }
        }

        @JvmStatic
        fun applySslSocketFactory(connection: HttpURLConnection?) {

            // Copied to a local so that the null check and the use below see the same value even
            // if the field changes.
            val currentSslSocketHolder = sslSocketHolder

            if (currentSslSocketHolder == null || connection !is HttpsURLConnection) {
                return
            }

            try {
                connection.sslSocketFactory = (currentSslSocketHolder.sslContext as SSLContext).socketFactory
            } catch (e: Throwable) {
                ErrorReporter.report(e, StringBuilder("DigitalGovCertsUtils: can't setSSLSocketFactory to httpsURLConnection"), null as String?)
            }
        }

        @JvmStatic
        fun openLink(
            url: String?,
            packageName: String?,
            intent: Intent?,
            extras: Bundle?,
            context: Context?
        ): Boolean {

            return try {
                // A supplied intent is used as is; otherwise a VIEW intent for url is built.
                val currentIntent = intent ?: Intent("android.intent.action.VIEW", Uri.parse(url))

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (context !is Activity) {
                    currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                if (packageName != null) {
                    currentIntent.setPackage(packageName)
                }

                if (extras != null) {
                    currentIntent.putExtras(extras)
                }

                context!!.startActivity(currentIntent)
                true
            } catch (e: Throwable) {
                ErrorReporter.report(e, StringBuilder("IntentUtils: Unable to open link - "), null as String?)
                false
            }
        }

        @JvmStatic
        fun addEdgesToGraph(graph: MutableGraph, sourceGraph: EdgeGraph, edges: Set<*>): Boolean {

            var changed = false

            for (edge in edges) {

                val source = sourceGraph.sourceOf(edge)
                val target = sourceGraph.targetOf(edge)

                graph.addVertex(source)
                graph.addVertex(target)

                // A null edge throws only after its endpoints have already been added as vertices.
                if (edge == null) throw NullPointerException()

                graph.assertVertexExists(source)
                graph.assertVertexExists(target)

                if (!graph.type.allowsSelfLoops && source == target) {
                    throw IllegalArgumentException("loops not allowed")
                }

                // Without multi-edge support, && skips edgeStore.add when addEdgeIfAbsent refuses.
                // With it, addEdge always runs and only edgeStore.add's result counts.
                val result = if (!graph.type.allowsMultipleEdges) {
                    graph.specifics.addEdgeIfAbsent(source, target, edge) && graph.edgeStore.add(edge, source, target)
                } else {
                    graph.specifics.addEdge(source, target, edge)
                    graph.edgeStore.add(edge, source, target)
                }

                changed = changed or result
            }

            return changed
        }

        @JvmStatic
        fun resolveStyle(value: Expression): Evaluable? {
            if (value.isNumber()) return ExprConstants.TRUE
            if (value.isIndeterminate()) return ExprConstants.FALSE
            if (value.isRealConstant()) return ExprConstants.TRUE
            val analysis = EvaluationContext.current().checks ?: return null
            if (analysis.isSpecialItem(value)) return ExprConstants.TRUE
            val exprChecks = analysis as ExprChecks
            if (exprChecks.isElementOf(ExprConstants.INTEGER_DOMAIN, value)) return ExprConstants.TRUE
            if (exprChecks.isElementOf(ExprConstants.PRIME_DOMAIN, value)) return ExprConstants.TRUE
            return if (exprChecks.isElementOf(ExprConstants.RATIONAL_DOMAIN, value)) ExprConstants.TRUE else null
        }

        @JvmStatic
        fun resolveDisplayState(value: Expression): Evaluable? {
            if (value.isInteger()) return ExprConstants.TRUE
            if (value.isIndeterminate()) return ExprConstants.FALSE
            val analysis = (EvaluationContext.current().checks ?: return null) as ExprChecks
            if (analysis.isElementOf(ExprConstants.INTEGER_DOMAIN, value)) return ExprConstants.TRUE
            return if (analysis.isElementOf(ExprConstants.PRIME_DOMAIN, value)) ExprConstants.TRUE else null
        }

        @JvmStatic
        fun resolveImageMode(value: Expression): Constant {
            if (value.isInteger()) {
                val constant = value as Value
                if (constant.isProbablePrime()) return ExprConstants.TRUE
            }
            if (value.isIndeterminate()) return ExprConstants.FALSE
            val analysis = EvaluationContext.current().checks
            if (analysis != null && (analysis as ExprChecks).isElementOf(ExprConstants.PRIME_DOMAIN, value)) {
                return ExprConstants.TRUE
            }
            return ExprConstants.NULL
        }

        @JvmStatic
        fun isNegative(value: Expression): Boolean {
            if (value.isNumber()) return value.isNegativeNumber()
            if (value.isIndeterminate()) return false
            if (value.isRealConstant()) {
                return ((value as Evaluable).numericValue() as RealValue).doubleValue() < 0.0
            }
            val context = EvaluationContext.current().checks ?: return false
            return (context as ExprChecks).isDirectionNegative(value, ExprConstants.REAL_DOMAIN)
        }

        @JvmStatic
        fun isNonNegative(value: Expression): Boolean {
            if (value.isNumber()) return (value as NumericValue).isNonNegativeNumber()
            if (value.isIndeterminate()) return false
            if (value.isRealConstant()) {
                return ((value as Evaluable).numericValue() as RealValue).doubleValue() >= 0.0
            }
            val context = EvaluationContext.current().checks ?: return false
            return (context as ExprChecks).isGreaterOrEqual(value, ExprConstants.REAL_DOMAIN)
        }

        @JvmStatic
        fun isPositive(value: Expression): Boolean {
            if (value.isNumber()) return (value as NumericValue).isPositiveNumber()
            if (value.isIndeterminate()) return false
            if (value.isRealConstant()) {
                return ((value as Evaluable).numericValue() as RealValue).doubleValue() > 0.0
            }
            val context = EvaluationContext.current().checks ?: return false
            return (context as ExprChecks).isStrictlyPositive(value, ExprConstants.REAL_DOMAIN)
        }

        @JvmStatic
        fun getNullableString(json: JSONObject, key: String): String? {

            if (json.isNull(key)) return null

            return json.optString(key)
        }

        @JvmStatic
        fun getColorOrDefault(defaultColor: Int, key: String, jsonObject: JSONObject): Int {

            val color = jsonObject.optString(key)
            if (!TextUtils.isEmpty(color)) {

                return try {
                    Color.parseColor(color)
                } catch (e: Throwable) {
                    MyTargetHelper.logError(null, "JsonParser: Error parsing color $color")
                    defaultColor
                }
            }

            return defaultColor
        }

        @JvmStatic
        fun compareFloats(left: Float, right: Float): Int {

            val diff = left - right
            val tolerance = 0.000001f

            return when {
                diff > tolerance -> 1
                diff < -tolerance -> -1
                else -> 0
            }
        }

        @JvmStatic
        fun formatLog(category: String?, log: String?): String {

            val prefix = if (category == null) {
                ""
            } else {
                "$category: "
            }

            val message = log ?: "<empty log>"
            return prefix + message
        }

        @JvmStatic
        fun getOtherVertex(graph: EdgeGraph, edge: Any?, vertex: Any): Any? {
            val source = graph.sourceOf(edge)
            val target = graph.targetOf(edge)
            if (vertex == source) return target
            if (vertex != target) throw IllegalArgumentException("no such vertex: $vertex")
            return source
        }

    }

    /**
     * Makes exactly one of the four views visible according to the enum ordinal: 0 loading, 1
     * content, 2 empty, 3 error. Any other ordinal leaves every view as it was, and reordering the
     * SessionState constants changes the mapping.
     */
    fun applyState(holder: BaseViewHolder, state: SessionState) {

        when (state.ordinal) {
            0 -> {
                getContentView(holder).visibility = View.GONE
                getLoadingView(holder).visibility = View.VISIBLE
                getEmptyView(holder).visibility = View.GONE
                getErrorView(holder).visibility = View.GONE
            }
            1 -> {
                getContentView(holder).visibility = View.VISIBLE
                getLoadingView(holder).visibility = View.GONE
                getEmptyView(holder).visibility = View.GONE
                getErrorView(holder).visibility = View.GONE
            }
            2 -> {
                getContentView(holder).visibility = View.GONE
                getLoadingView(holder).visibility = View.GONE
                getEmptyView(holder).visibility = View.VISIBLE
                getErrorView(holder).visibility = View.GONE
            }
            3 -> {
                getContentView(holder).visibility = View.GONE
                getLoadingView(holder).visibility = View.GONE
                getEmptyView(holder).visibility = View.GONE
                getErrorView(holder).visibility = View.VISIBLE
            }
        }
    }

    /**
     * checkArgument rejects a buffer that is not at position 0 or not backed by an array starting
     * at offset 0, before decodeBuffer is reached.
     */
    fun decodeImage(data: InputBuffer): MetadataEntries {

        val buffer = data.data

        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)

        val allocator = decodeBuffer(data, buffer)

        return allocator
    }

    /**
     * Matches the getValue shape of a Kotlin property delegate. thisRef must be an EvraToModel.
     * The stored value replaces getDefaultPreference() only when the key is present.
     */
    fun readPreference(thisRef: Any?, property: KProperty<*>): Any? {

        val obj = thisRef as EvraToModel
        val key = getDataStoreKey()
        var value: Any? = getDefaultPreference()

        // Blocks until the stored value has been read
        runBlocking {
            value = obj.dataStore.data.first()[key] ?: value
        }

        return value
    }

    /**
     * A null value removes the key. While isBusy() is true, the write finishes before returning;
     * otherwise it is launched in the owner's scope and the call returns at once, so an immediate
     * readPreference may still see the old value.
     */
    fun setPreference(thisRef: Any?, property: KProperty<*>, value: Any?) {

        val obj = thisRef as EvraToModel
        val store = obj.dataStore
        val key = getDataStoreKey()
        val scope = obj.scope

        if (isBusy()) {
            runBlocking {
                store.edit { preferences -> if (value != null) preferences[key] = value else preferences.remove(key) }
            }
        } else {
            scope.launch {
                store.edit { preferences -> if (value != null) preferences[key] = value else preferences.remove(key) }
            }
        }
    }

    override fun getFallbackStyle(): BaseExpression {
        return ExprConstants.NULL
    }

    abstract fun scaleValue(value: Double, precision: Int): Double
    abstract fun offsetValue(value: Double, precision: Int): Double
    /**
     * Receives the buffer that decodeImage has already checked; its result is returned by
     * decodeImage unchanged.
     */
    abstract fun decodeBuffer(inputBuffer: InputBuffer, buffer: ByteBuffer): MetadataEntries
    abstract fun findViewById(id: Int): View
    abstract fun setLayoutMode(mode: Int)
    abstract fun updateBuffer(offset: Int, length: Int, bytes: ByteArray)
    abstract fun postTask(task: Runnable, callback: DispatchRunnable)
    abstract fun applyTypeface(typeface: Typeface, bold: Boolean)
    abstract fun isActive(): Boolean
    abstract fun onEvent(event: UiEvent)
    abstract fun refresh()

    /**
     * Chooses between a blocking and a launched write in setPreference.
     */
    abstract fun isBusy(): Boolean
    abstract fun isDirectionNegative(expression: Expression, domain: Value): Boolean
    abstract fun isGreaterOrEqual(expression: Expression, domain: Value): Boolean
    abstract fun isSpecialItem(expression: Expression): Boolean
    abstract fun isStrictlyPositive(expression: Expression, domain: Value): Boolean

    abstract fun getName(): String
    /**
     * These four getters give applyState the views it toggles for each holder.
     */
    abstract fun getLoadingView(holder: BaseViewHolder): View
    abstract fun getErrorView(holder: BaseViewHolder): View
    abstract fun getEmptyView(holder: BaseViewHolder): View
    abstract fun getContentView(holder: BaseViewHolder): View

    abstract fun createView(parent: ViewGroup): View
    abstract fun createSession(expression: BaseExpression): ExprChecks
    abstract fun prepareAdRequest(state: AdState, slot: AdSlot, handler: ProxyHandler, context: Context): AdState

    /**
     * The key and default that readPreference and setPreference use for every read and write.
     */
    abstract fun getDataStoreKey(): Preferences.Key<Any>
    abstract fun getDefaultPreference(): Any

}
