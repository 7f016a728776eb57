/*
 * Bundles many unrelated callbacks into one class whose role is fixed by type and by what the two
 * untyped slots first and second hold. Each method casts the slots to the types its role needs, so
 * calling it on an instance built for another role throws ClassCastException. In the
 * rule-reduction role, the no-argument constructor makes two hash tables, addRule fills the first,
 * and reduce repeatedly pairs up an expression's arguments through combinePairs and tryCombine.
 * Other roles cover banner ad interaction events, a string pair with value equality, a one-shot
 * pending value hand-off, complex number lookup, node mapping, and factories for a scheduler and a
 * service client.
 */
package app.pangle

import android.content.Context
import androidx.work.impl.WorkDatabase_Impl
import ads.AdInfo
import app.clock.Clock
import app.collection.SimpleRegistry
import app.combine.CombineRule
import app.combine.PairRule
import app.config.NumericConfig
import app.context.ContextHolder
import app.deferred.DeferredValue
import app.engine.EvalContext
import app.eval.ComplexValue
import app.eval.ExprListImpl
import app.eval.PairExpr
import app.eval.PatternExpr
import app.eval.Term
import app.expr.Expression
import app.expr.ExpressionBuffer
import app.expr.ExpressionList
import app.expr.ExpressionSink
import app.expr.NumericExpression
import app.expr.Value
import app.factory.Factory
import strings.StringDecoder
import app.math.IntMath
import app.module.ContextModule
import app.pair.ValuePair
import app.pool.Pool
import app.predicates.CountingPredicate
import app.provider.Provider
import app.queue.PendingValues
import app.scheduling.Scheduler
import app.scheduling.SchedulerConfig
import app.scheduling.TimeSource
import app.scheduling.TimeSourceFactory
import app.service.ServiceClient
import app.service.ServiceOptions
import app.table.HashTable
import app.tree.LeafNode
import app.tree.Node
import app.tree.NodeMapper
import app.tree.factory.FactoryNode
import app.tree.factory.NodeConverter
import app.tree.factory.NodeFactory
import app.visit.ExprTransformer
import app.visit.ExprVisitor
import app.visit.VisitorSet
import app.work.WorkDatabaseAccess
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import util.function.IndexedConsumer
import util.function.IntMapper
import util.function.ValueConsumer
import util.function.ValuePredicate

open class PangleListenerAdapter : PAGBannerAdInteractionListener, IntMapper, ValueConsumer, NodeMapper,
    PendingValues, Factory, IndexedConsumer, DeferredValue {

    // 区分用途：0 为横幅广告监听，6 为字符串对，其余取值对应各自的构造方法
    @JvmField
    val type: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    constructor(visitors: VisitorSet, sink: ExpressionSink, type: Int) {
        this.type = type
        second = visitors
        first = sink
    }

    constructor(database: WorkDatabase_Impl) {
        type = 2
        first = database
        second = WorkDatabaseAccess(database)
    }

    constructor() {
        type = 8
        first = HashTable<Any>()
        second = HashTable<Any>()
    }

    constructor(factory: NodeFactory?) {
        type = 4
        if (factory == null) {
            throw IllegalArgumentException("fac must not be null")
        }
        first = factory
        // map uses this converter, made from the factory's source, to turn each leaf before
        // wrapping it in a FactoryNode.
        second = factory.source.createConverter()
    }

    /**
     * Reads the real and imaginary parts from the two DoubleArrays at the same index. Inexact
     * values are wrapped with the global NumericConfig tolerance, and exact ones are returned as
     * they are.
     */
    override fun apply(index: Int): Any? {
        val real = (first as DoubleArray)[index]
        val imaginary = (second as DoubleArray)[index]
        val complex = ComplexValue.of(real, imaginary)
        val value: NumericExpression = complex
        val tolerance = NumericConfig.tolerance
        return if (complex.isInexact()) Term.withTolerance(value, tolerance) else value
    }

    override fun accept(value: Any?) {
        val expression = value as Expression
        if ((first as ValuePredicate).test(expression)) {
            (second as ExpressionBuffer).append(expression)
        }
    }

    /**
     * Type 9 applies the visitor in second and every other type applies the transformer. The sink
     * slot is overwritten only when the result is present, so an absent result leaves that slot
     * untouched.
     */
    override fun acceptIndexed(index: Int, value: Any?) {
        when (type) {
            9 -> {
                val result = (value as Expression).acceptVisitor(second as ExprVisitor) as Expression
                if (result.isPresent()) {
                    (first as ExpressionSink).set(index, result)
                }
                return
            }
            else -> {
                val result = (value as Expression).acceptTransformer(second as ExprTransformer) as Expression
                if (result.isPresent()) {
                    (first as ExpressionSink).set(index, result)
                }
                return
            }
        }
    }

    // 取出待处理的值并清空
    override fun takePending(): Any? {
        // Clearing first makes the pending array a one-shot hand-off: a second call returns null,
        // and hasPending turns false until first is set again.
        var values = first as Array<Value>?
        if (values == null) {
            values = null
        } else {
            first = null
        }
        return values
    }

    override fun getValues(): Array<Value>? {
        return second as Array<Value>?
    }

    override fun hasPending(): Boolean {
        return (first as Array<Value>?) != null
    }

    /**
     * A type 6 instance equals a ValuePair whose first and second match the stored strings, with
     * null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        when (type) {
            6 -> {
                var result = false
                if (other is ValuePair) {
                    val otherFirst = other.first
                    val key = first as String?
                    if (otherFirst === key || otherFirst != null && otherFirst == key) {
                        val value = second as String?
                        val otherSecond = other.second
                        if (otherSecond === value || otherSecond != null && otherSecond == value) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    /**
     * codes[i] belongs to list element i+1 because element 0 is skipped; reduce sizes codes with
     * argSize.
     */
    fun fillHeadHashes(list: ExpressionList, codes: IntArray) {
        for (i in codes.indices) {
            codes[i] = list.get(i + 1).head().hashCode()
        }
    }

    fun fillOrderCodes(list: ExpressionList, codes: IntArray) {
        for (i in codes.indices) {
            codes[i] = list.get(i + 1).orderCode()
        }
    }

    /**
     * Each call builds a new Scheduler from a fresh registry and pool, the shared
     * TimeSourceFactory instance, the config given by the provider in first and the clock in
     * second.
     */
    override fun get(): Any {
        val registry = SimpleRegistry()
        val pool = Pool(20)
        val timeSource = TimeSourceFactory.InstanceHolder.INSTANCE.get()
        val config = (first as Provider).get()
        return Scheduler(registry, pool, timeSource as TimeSource, config as SchedulerConfig, second as Clock)
    }

    override fun map(node: Node?): Node? {
        val leaf = node as LeafNode?
        val factory = first as NodeFactory
        // A null node maps to the factory's empty node instead of being converted.
        return if (leaf == null) factory.empty() else FactoryNode(factory, (second as NodeConverter).convert(leaf))
    }

    /**
     * Type 6 hashes as the XOR of the two string hashes, with null counted as 0, so swapping key
     * and value gives the same hash.
     */
    override fun hashCode(): Int {
        return when (type) {
            6 -> {
                val key = first as String?
                val keyHash = key?.hashCode() ?: 0
                val value = second as String?
                keyHash xor (value?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    /**
     * Rules go into the table in first, which reduce uses as the head-hash table, keyed by the
     * PairRule's own hash code.
     */
    fun addRule(left: PatternExpr, right: PatternExpr, list: ExpressionList, result: PairExpr) {
        val rule = PairRule(left, right, list, result, true)
        (first as HashTable<Any>).put(rule.hashCode(), rule)
    }

    /**
     * Scans every pair of arguments whose codes are nonzero and looks up rules stored under their
     * combined key. Each successful tryCombine zeroes both codes, so an argument joins at most one
     * combination, and the labelled break moves on to the next left argument. The result is the
     * copied head, then each combined expression, then the arguments whose code is still nonzero,
     * in original order. Example: for codes 3, 5, 7 and a rule 3,5 that combines, the result is
     * head, combined, third argument.
     */
    fun combinePairs(list: ExpressionList, table: HashTable<*>, codes: IntArray, context: EvalContext): ExpressionBuffer {
        val result = list.copyHead()
        var found = false
        for (left in 0 until codes.size - 1) {
            if (codes[left] != 0) {
                pairs@ for (right in left + 1 until codes.size) {
                    val rightCode = codes[right]
                    if (rightCode != 0) {
                        // The key is a sum, so both orders of a pair search the same bucket. The
                        // shifts and XORs spread its bits before masking to a slot.
                        val key = (codes[left] + rightCode) * 31
                        val spread = (key ushr 20) xor (key ushr 12) xor key
                        val probe = (spread ushr 4) xor ((spread ushr 7) xor spread)
                        var slot = table.mask and probe
                        // 在哈希表中按开放寻址查找该组合对应的规则
                        var bucket: List<*>? = null
                        // A slot matches when its stored key equals key, and for key 0 its state
                        // must also be 1. A state of 0 stops the probe and leaves bucket null.
                        if (key == 0 && table.states[slot].toInt() != 1 || table.keys[slot] != key) {
                            if (table.states[slot].toInt() != 0) {
                                var perturb = probe and 0x7fffffff
                                var step = slot
                                while (true) {
                                    val states = table.states
                                    if (states[slot].toInt() == 0) {
                                        break
                                    }
                                    step = IntMath.probeStep(step shl 2, step, perturb, 1)
                                    slot = table.mask and step
                                    if (key == 0 && states[slot].toInt() != 1 || table.keys[slot] != key) {
                                        perturb = perturb shr 5
                                        continue
                                    }
                                    bucket = table.values[slot]
                                    break
                                }
                            }
                        } else {
                            bucket = table.values[slot]
                        }
                        if (bucket != null) {
                            // A rule may match in either order. When both orders fit and the first
                            // attempt fails, the swapped arguments are tried before moving to the
                            // next rule.
                            for (rule in bucket as List<CombineRule>) {
                                val leftCode = codes[left]
                                val ruleLeftKey = rule.leftKey
                                if (leftCode == ruleLeftKey && codes[right] == rule.rightKey) {
                                    if (!tryCombine(result, list, rule, codes, left, right, context)
                                        && (codes[left] != rule.rightKey || codes[right] != rule.leftKey || !tryCombine(result, list, rule, codes, right, left, context))
                                    ) {
                                        continue
                                    }
                                } else if (leftCode != rule.rightKey || codes[right] != ruleLeftKey || !tryCombine(result, list, rule, codes, right, left, context)) {
                                    continue
                                }
                                found = true
                                break@pairs
                            }
                        }
                    }
                }
            }
        }
        if (found) {
            for (i in codes.indices) {
                if (codes[i] != 0) {
                    result.append(list.get(i + 1))
                }
            }
            return result
        }
        return Term.NONE
    }

    // 16384 为求值标记位
    fun reduce(list: ExpressionList, context: EvalContext): ExpressionList {
        // Flag 16384 marks a list that was already reduced or found irreducible, so repeated calls
        // return NONE at once.
        if (list.hasEvalFlag(16384)) {
            return Term.NONE
        }
        var changed = false
        val counter = intArrayOf(0)
        // Reduction runs only when this CountingPredicate check on the list succeeds; otherwise
        // the list is just flagged.
        if (list.exists(CountingPredicate(counter), 1)) {
            val orderTable = second as HashTable<*>
            var current: ExpressionList
            if (orderTable.size != 0) {
                val head = list.head()
                current = list
                // The order-code table is applied repeatedly until no pair combines. A result
                // whose head differs from the input's is returned at once, with evalFlags set to
                // exactly 16384 so it is not reduced again.
                while (current.isPresent()) {
                    val codes = IntArray(current.argSize())
                    fillOrderCodes(current, codes)
                    val combined = combinePairs(current, orderTable, codes, context)
                    if (combined is ExprListImpl.NoResult) {
                        break
                    }
                    if (combined.head() != head) {
                        (combined as ExprListImpl).evalFlags = 16384
                        return combined
                    }
                    changed = true
                    current = combined
                }
            } else {
                current = list
            }
            val headTable = first as HashTable<*>
            if (headTable.size != 0) {
                val codes = IntArray(current.argSize())
                fillHeadHashes(current, codes)
                val combined = combinePairs(current, headTable, codes, context)
                if (combined !is ExprListImpl.NoResult) {
                    (combined as ExprListImpl).evalFlags = 16384
                    return combined
                }
            }
            // Only order-code changes reach here, and that result is flagged. An unchanged list is
            // flagged in place instead, and NONE tells the caller nothing changed.
            if (changed) {
                current.markEvalFlag(16384)
                return current
            }
        }
        list.addEvalFlag(16384)
        return Term.NONE
    }

    fun tryCombine(
        result: ExpressionBuffer,
        list: ExpressionList,
        rule: CombineRule,
        codes: IntArray,
        leftIndex: Int,
        rightIndex: Int,
        context: EvalContext
    ): Boolean {
        // Indices are offset by one to skip list element 0, matching how the codes were filled.
        val combined = rule.combine(list.get(leftIndex + 1), null, list.get(rightIndex + 1), null, context)
        if (combined.isPresent()) {
            codes[leftIndex] = 0
            codes[rightIndex] = 0
            result.append(combined)
            return true
        }
        return false
    }

    /**
     * In the banner role, first holds the Context and second the PangleBannerAdapter, as set by
     * PangleBannerLoadListener. Clicks and impressions reach the adapter's listener only when one
     * is set, while dismissal is only logged.
     */
    override fun onAdClicked() {
        val logger = StringDecoder.getInstance()
        val adapter = second as PangleBannerAdapter
        logger.log(adapter.adapterName + ":onAdClicked")
        val callback = adapter.adListener
        if (callback != null) {
            val info = AdInfo("PG", "B", adapter.adUnitId)
            callback.onAdClick(first as Context, info)
        }
    }

    override fun onAdDismissed() {
        StringDecoder.getInstance().log("${(second as PangleBannerAdapter).adapterName}:onAdDismissed")
    }

    override fun onAdShowed() {
        val adapter = second as PangleBannerAdapter
        StringDecoder.getInstance().log("${adapter.adapterName}:onAdShowed")
        val callback = adapter.adListener
        if (callback != null) {
            callback.onAdImpression(first as Context)
        }
    }

    override fun toString(): String {
        return when (type) {
            6 -> "Pair{" + (first as String?) + " " + (second as String?) + "}"
            else -> super.toString()
        }
    }

    /**
     * Builds a ServiceClient from the context held by the module in first and the options provided
     * by the deferred value in second.
     */
    override fun provide(): Any {
        val context = ((first as ContextModule).holder as ContextHolder).context as Context
        val options = (second as DeferredValue).provide()
        return ServiceClient(context, options as ServiceOptions)
    }
}
