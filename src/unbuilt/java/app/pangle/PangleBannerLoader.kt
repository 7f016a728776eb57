/*
 * Serves three unrelated roles chosen by constructor, each keeping its arguments in the same four
 * untyped fields that the matching method casts back. Built with a banner adapter, activity,
 * callback and context, it is the init listener that starts a 320x50 Pangle banner load once the
 * SDK reports ready. Built with a RepeatedChoice and arrays, accept numbers a stream of
 * expressions so that consecutive equal ones share an index. Built with expression lists and a
 * sink, acceptIndexed rewrites one argument of an expression and appends a combined result to the
 * sink. A method called on an instance from another constructor fails on its casts.
 */
package app.pangle

import ad.view.AdError
import android.app.Activity
import android.content.Context
import app.eval.ResultSinkBase
import app.eval.Term
import app.expr.Expression
import app.expr.ExpressionList
import strings.StringDecoder
import app.mediation.AdEventCallback
import app.rules.RuleSet
import app.search.RepeatedChoice
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import util.function.IndexedConsumer
import util.function.ValueConsumer

class PangleBannerLoader : InitResultListener, ValueConsumer, IndexedConsumer {
    @JvmField
    val adapterConfig: Any

    @JvmField
    val activityRef: Any

    @JvmField
    val listenerRef: Any

    @JvmField
    val contextRef: Any

    constructor(ruleSet: RuleSet, boundingBox: ResultSinkBase, config: Expression, fontScale: Array<ExpressionList>, saver: ExpressionList) {
        this.adapterConfig = boundingBox
        this.activityRef = config
        this.listenerRef = fontScale
        this.contextRef = saver
    }

    constructor(algState: RepeatedChoice, generator: Array<Expression>, errors: IntArray, stats: IntArray) {
        this.contextRef = algState
        this.adapterConfig = generator
        this.activityRef = errors
        this.listenerRef = stats
    }

    constructor(adapter: PangleBannerAdapter, activity: Activity, callback: AdEventCallback, context: Context) {
        this.adapterConfig = adapter
        this.activityRef = activity
        this.listenerRef = callback
        this.contextRef = context
    }

    /**
     * On success, errors thrown while starting the load go to the adapter's own listener with the
     * application context. On init failure, the callback and context given to the constructor are
     * used instead.
     */
    override fun onInitResult(success: Boolean) {
        val adapter = this.adapterConfig as PangleBannerAdapter
        if (success) {
            val adUnitId = adapter.adUnitId
            val activity = this.activityRef as Activity
            val context = activity.applicationContext
            try {
                val banner = PAGBannerSize.BANNER_W_320_H_50
                val request = PAGBannerRequest(banner)
                PAGBannerAd.loadAd(adUnitId, request, PangleBannerLoadListener(adapter, activity, context))
            } catch (e: Throwable) {
                StringDecoder.getInstance().logThrowable(e)
                val callback = adapter.adListener
                if (callback != null) {
                    val error = AdError("${adapter.adapterName}:loadAd exception ${e.message}}", 1)
                    callback.onAdFailed(context, error)
                }
            }
        } else {
            val error = AdError("${adapter.adapterName}: init failed", 1)
            val context = this.contextRef as Context
            val callback = this.listenerRef as AdEventCallback
            callback.onAdFailed(context, error)
            StringDecoder.getInstance().log("${adapter.adapterName}: init failed")
        }
    }

    override fun accept(expr: Any?) {
        val expr_ = expr as Expression
        val leaf = (this.adapterConfig as Array<Expression>)[0]
        val indices = this.listenerRef as IntArray
        // Example: with leaf a and indices[0] at 0, feeding a, a, b writes indexes 0, 0, 1, stores
        // b in items[1] and makes b the new leaf.
        if (expr_ == leaf) {
            val expr3 = this.activityRef as IntArray
            val alg = this.contextRef as RepeatedChoice
            alg.indexes[expr3[0]++] = indices[0]
        } else {
            val expr4 = this.activityRef as IntArray
            val alg2 = this.contextRef as RepeatedChoice
            alg2.indexes[expr4[0]++] = ++indices[0]
            val array = alg2.items as Array<Expression>
            array[indices[0]] = expr_
            (this.adapterConfig as Array<Expression>)[0] = expr_
        }
    }

    override fun acceptIndexed(index: Int, child: Any?) {
        val childExpr = child as Expression
        val rule = Term.pair(childExpr, this.activityRef as Expression)
        val originalExpr = (this.listenerRef as Array<ExpressionList>)[0]
        val newChild = (this.listenerRef as Array<ExpressionList>)[1].asExpression()
        val args = originalExpr.toBuffer()
        // The loop starts at 1, so an index of 0 leaves every argument unchanged.
        for (i in 1 until args.size()) {
            if (i == index) {
                args.set(i, args.get(i).transform())
            }
        }
        val newExpr = ResultSinkBase.copyOf(args)
        newExpr.append(newChild)
        val originalChain = this.contextRef as ExpressionList
        val capacity = originalChain.size()
        val newChain = ResultSinkBase.withCapacity(capacity, newExpr)
        // newChain is the original chain with its first element replaced by newExpr: elements 1 to
        // capacity-1 are copied after it. The cached hash is reset before the elements change.
        var i = 1
        if (i < capacity) {
            newChain.cachedHash = 0
            val requiredCapacity = capacity - 1
            // grow is called only when the free space after count cannot hold the capacity-1
            // elements about to be copied.
            if (requiredCapacity > newChain.elements.size - newChain.count) {
                newChain.grow(requiredCapacity)
            }
            do {
                newChain.elements[newChain.count++] = originalChain.get(i) as Expression
                i++
            } while (i < capacity)
        }
        val mergedExpr = Term.combine(rule, newChain)
        val bufferSink = this.adapterConfig as ResultSinkBase
        bufferSink.append(mergedExpr)
    }
}
