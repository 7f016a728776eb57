/*
 * A single class whose `source` field is cast to a different type by each group of methods, so one
 * instance can play only the roles that match what it holds. It can act as a keyframe list for
 * animations, a timeline with one event at time 0, an expression transform, a recovery callback,
 * or a provider that builds a `ContextService`. It can also feed an integer constraint solver,
 * write Lottie network cache files, or handle success and failure of ad signal setup. For the
 * solver, `buildOperations` first fills the `TreeMap` in `source` with one variable per symbol;
 * `resolveOperand` then looks symbols up in that map.
 */
package lottie.cache

import android.content.Context
import android.os.Bundle
import android.util.Pair
import app.device.AdWaterfall
import analytics.EventLogger
import animatable.AnimatableValue
import animation.KeyframeAnimation
import animation.KeyframedAnimation
import animation.StaticValueAnimation
import builder.ExprConstants
import builder.ExpressionBuilder
import check.Checks
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.zzaqh
import com.google.android.gms.internal.ads.zzaqm
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzcak
import com.google.android.gms.internal.ads.zzgdj
import constraint.ArithmeticConstraint
import constraint.ArrayConstraint
import constraint.ArrayRelation
import constraint.ComparisonConstraint
import constraint.ConstraintModel
import constraint.IntDomain
import constraint.IntVar
import constraint.Search
import constraint.SearchTask
import constraint.UnaryConstraint
import events.EventSink
import expr.EvalContext
import expr.Evaluable
import expr.Expr
import expr.ExpressionList
import expr.Value
import util.function.Mapper
import inject.InstanceProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger
import network.FileExtension
import recovery.RecoveryCause
import recovery.RecoveryHandler
import service.ContextService
import solutions.SolutionCollector
import solver.UnsupportedExpressionException
import app.delegates.EncodingTask
import timeline.EventTimeline
import activity.TraceLogger
import transform.Transform
import value.Keyframe

/**
 * Calling a method whose cast does not match the current `source` throws `ClassCastException`; the
 * value is never checked ahead of the cast.
 */
class LottieCacheWriter(
    @JvmField var source: Any?,
) : zzaqh, zzgdj, EventSink, RecoveryHandler, Transform, EventTimeline, InstanceProvider, AnimatableValue {

    /**
     * The lambda is stored as `source`, so `recover` can cast it back and invoke it.
     */
    constructor(produceNewData: (RecoveryCause) -> Any?) : this(produceNewData as Any)

    constructor() : this(null)

    /**
     * The timeline holds one event at time 0. A negative time such as -5 gives index 0 as the next
     * event. Time 0 or later gives -1, meaning no event remains.
     */
    override fun nextEventIndex(time: Long): Int {
        return if (time < 0L) 0 else -1
    }

    override fun apply(input: Any?): Any? {
        // `source` must be an `EvalContext` and `input` an `Expr`; the result is whatever
        // evaluation returns.
        return (input as Expr).evaluate(source as EvalContext)
    }

    override fun recover(cause: RecoveryCause): Any? {
        return (source as (RecoveryCause) -> Any?).invoke(cause)
    }

    override fun createAnimation(): KeyframeAnimation {
        val keyframes = source as ArrayList<*>
        // Only the first keyframe decides the animation type, and an empty list makes `get(0)`
        // throw.
        return if ((keyframes.get(0) as Keyframe).isStatic())
            StaticValueAnimation(keyframes)
        else
            KeyframedAnimation(keyframes)
    }

    override fun eventTime(i: Int): Long {
        // Index 0 is the only valid one, which matches `eventTimeCount` returning 1; any other
        // index fails the check.
        Checks.checkArgument(i == 0)
        return 0L
    }

    override fun onEvent(bundle: Bundle?) {
        (source as EventLogger).logEvent("clx", "_ae", bundle)
    }

    override fun getKeyframes(): List<*> {
        return source as ArrayList<*>
    }

    override fun isStatic(): Boolean {
        val keyframes = source as ArrayList<*>
        // This is stricter than `createAnimation`. Two keyframes whose first one is static give
        // false here, yet `createAnimation` would still build a `StaticValueAnimation`.
        return keyframes.size == 1 && (keyframes.get(0) as Keyframe).isStatic()
    }

    override fun get(): Any {
        // `source` must be an `EncodingTask` whose value is a `Context`. Each call builds a new
        // service with its own logger and waterfall, so nothing is shared between calls.
        val context = (source as EncodingTask<*>).value as Context
        val traceLogger = TraceLogger()
        val adWaterfall = AdWaterfall(20)
        return ContextService(context, traceLogger, adWaterfall)
    }

    override fun entriesAt(time: Long): List<*> {
        // Before time 0 there are no entries; from time 0 on, the whole list in `source` is
        // returned.
        return if (time < 0L)
            Collections.emptyList<Any?>()
        else
            source as List<*>
    }

    companion object {
        @JvmStatic
        fun cacheFileName(key: String, fileExtension: FileExtension, temporary: Boolean): String {
            // `\W+` strips every character that is not a letter, digit or underscore. So key "my
            // key-1" with extension ".json" and temporary=true gives
            // "lottie_cache_mykey1.temp.json". Keys that differ only in such characters, like
            // "a-b" and "ab", map to the same name.
            return StringBuilder()
                .append("lottie_cache_")
                .append(key.replace("\\W+".toRegex(), ""))
                .append(if (temporary) ".temp" + fileExtension.extension else fileExtension.extension)
                .toString()
        }
    }

    override fun eventTimeCount(): Int {
        return 1
    }

    /**
     * `source` must be a `TreeMap<Evaluable, IntVar>`, and it is not cleared, so entries from
     * earlier calls stay. Both loops start at index 1, skipping element 0. A symbol listed twice
     * gets a new variable that replaces the first.
     */
    fun buildOperations(expressions: ExpressionBuilder, variables: ExpressionList): ExpressionBuilder {
        val solutions: ExpressionBuilder = ExpressionBuilder.create(ExprConstants.RESULT_HEAD)
        val model = ConstraintModel()
        // Every variable symbol gets its own solver variable.
        for (i1 in 1 until variables.size()) {
            if (variables.get(i1) is Evaluable) {
                val evaluable = variables.get(i1) as Evaluable
                (source as TreeMap<Evaluable, IntVar>).put(
                    evaluable,
                    IntVar(model),
                )
            }
        }
        // Only relations with two arguments become constraints; others are skipped silently. If an
        // operand is a symbol absent from the map, `resolveOperand` returns null and `left!!`
        // throws.
        for (i1 in 1 until expressions.size()) {
            if (expressions.get(i1) is ExpressionList) {
                val relation = expressions.get(i1) as ExpressionList
                if (relation.hasTwoArguments()) {
                    val left = resolveOperand(model, relation.arg1())
                    val right = resolveOperand(model, relation.arg2())
                    if (relation.isArrayConstraint()) {
                        val operands = arrayOf(left, right)
                        // The constraint takes its model from the left operand rather than from
                        // the local `model`.
                        ArrayConstraint(left!!.model, *operands)
                    } else if (relation.matches(3, ExprConstants.ARRAY_RELATION)) {
                        val operands = arrayOf(left, right)
                        ArrayRelation(left!!.model, *operands)
                    } else if (relation.matches(3, ExprConstants.COMPARISON_3)) {
                        // The integer passed tells the comparison kinds apart; each accepted head
                        // has its own code from 0 to 3.
                        ComparisonConstraint(left!!.model, 3, left, right)
                    } else if (relation.matches(3, ExprConstants.COMPARISON_2)) {
                        ComparisonConstraint(left!!.model, 2, left, right)
                    } else if (relation.matches(3, ExprConstants.COMPARISON_0)) {
                        ComparisonConstraint(left!!.model, 0, left, right)
                    } else {
                        if (!relation.matches(3, ExprConstants.COMPARISON_1)) {
                            // A two-argument relation with no recognised head aborts the whole
                            // build with this exception.
                            throw NullPointerException()
                        }
                        ComparisonConstraint(left!!.model, 1, left, right)
                    }
                }
            }
        }
        // Fields are cleared by hand before `reset()`. The search runs in mode 1 when the model
        // has an objective and in mode 0 otherwise.
        val search = Search()
        search.input = null
        search.result = null
        search.stopped = false
        search.running = false
        search.finished = false
        search.startTime = 0L
        search.endTime = 0L
        search.model = model
        search.searchMode = if (model.objective != null) 1 else 0
        // The static counter gives each search a unique name. If it holds 4, this search is named
        // with suffix 4 and the counter becomes 5.
        val i1 = SearchTask.instanceCount++
        search.name = Search::class.java.name + i1
        search.reset()
        search.strategy = Mapper(7)
        // The returned builder is only handed to the collector, so any solutions it holds come
        // from there.
        val collector = SolutionCollector(this, solutions)

        // The monitor is reentrant, so the nested blocks on `search` do not deadlock the calling
        // thread.
        synchronized(search) {
            search.reset()
            synchronized(search) {
                val runner = SearchTask.Runner(search, collector)
                // The worker starts while this thread holds the monitor. It can only take the
                // monitor when `wait()` below releases it.
                Thread(runner).start()
            }
            // Waits until the search thread has published a result and stopped running.
            synchronized(search) {
                // Interrupts are swallowed, so the loop keeps waiting until a result is published.
                while (search.result == null) {
                    try {
                        (search as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                    }
                }
                // After a result appears, the caller still waits for the search to stop running
                // before returning.
                while (search.running) {
                    try {
                        (search as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                    }
                }
                // The result is cleared so a later wait on this search does not see a stale value.
                search.result = null
            }
            return solutions
        }
    }

    /**
     * Returns null for a symbol with no entry in the map; every other unsupported shape ends in
     * `UnsupportedExpressionException`.
     */
    fun resolveOperand(model: ConstraintModel, expr: Expr): IntVar? {
        if (expr is Evaluable) {
            return (source as TreeMap<Evaluable, IntVar>).get(expr)
        } else {
            if (expr is Value) {
                val value = expr.intValue()
                // A constant becomes a variable fixed to one value; 5 gets domain 5..5.
                return IntVar(model, IntDomain(value, value), null)
            } else {
                if (expr.isCompound()) {
                    val list = expr as ExpressionList
                    // Sums fold left with code 0. For a+b+c, the first step makes t1 constrained
                    // to a and b, then t2 to t1 and c, and t2 is returned. Each step's new
                    // variable is created in the model of the previous one.
                    if (list.isSum()) {
                        var result = resolveOperand(model, list.arg1())
                        for (index in 2 until list.size()) {
                            val operand = resolveOperand(model, list.get(index))
                            val previous = result!!
                            val owner = previous.model
                            result = IntVar(owner)
                            ArithmeticConstraint(owner, 0, result, previous, operand)
                        }
                        return result
                    }
                    // Products fold left the same way, using code 2.
                    if (list.isProduct()) {
                        var result = resolveOperand(model, list.arg1())
                        for (index in 2 until list.size()) {
                            val operand = resolveOperand(model, list.get(index))
                            val previous = result!!
                            val owner = previous.model
                            result = IntVar(owner)
                            ArithmeticConstraint(owner, 2, result, previous, operand)
                        }
                        return result
                    }
                    if (list.isPower()) {
                        val exponent = list.exponent()
                        if (exponent.isInteger()) {
                            val count = (exponent as Value).intValue()
                            // Only a positive integer exponent is handled. A zero, negative or
                            // non-integer exponent falls through to the exception below.
                            if (count > 0) {
                                // The power is built as repeated multiplication of the base.
                                val base = list.base()
                                // For x^3 the base is resolved three times and chained by two
                                // code-2 steps. A symbol base returns the same map variable each
                                // time; a constant base makes a new fixed variable each time.
                                var result = resolveOperand(model, base)
                                for (index in 1 until count) {
                                    val operand = resolveOperand(model, base)
                                    val previous = result!!
                                    val owner = previous.model
                                    result = IntVar(owner)
                                    ArithmeticConstraint(owner, 2, result, previous, operand)
                                }
                                return result
                            }
                        }
                    } else {
                        // A list with this head and length 3 folds its arguments with code 6; the
                        // branch below does the same with code 7.
                        if (list.hasHead(ExprConstants.ARITHMETIC_6, 3)) {
                            var result = resolveOperand(model, list.arg1())
                            for (index in 2 until list.size()) {
                                val operand = resolveOperand(model, list.get(index))
                                val previous = result!!
                                val owner = previous.model
                                result = IntVar(owner)
                                ArithmeticConstraint(owner, 6, result, previous, operand)
                            }
                            return result
                        }
                        if (list.hasHead(ExprConstants.ARITHMETIC_7, 3)) {
                            var result = resolveOperand(model, list.arg1())
                            for (index in 2 until list.size()) {
                                val operand = resolveOperand(model, list.get(index))
                                val previous = result!!
                                val owner = previous.model
                                result = IntVar(owner)
                                ArithmeticConstraint(owner, 7, result, previous, operand)
                            }
                            return result
                        }
                        // A single operand gets one new result variable linked by a code-1 unary
                        // constraint; the `UNARY_2` branch uses code 2.
                        if (list.isUnaryOperation()) {
                            val operand = resolveOperand(model, list.arg1())!!
                            val owner = operand.model
                            val result = IntVar(owner)
                            UnaryConstraint(owner, 1, result, operand)
                            return result
                        }
                        if (list.matches(2, ExprConstants.UNARY_2)) {
                            val operand = resolveOperand(model, list.arg1())!!
                            val owner = operand.model
                            val result = IntVar(owner)
                            UnaryConstraint(owner, 2, result, operand)
                            return result
                        }
                    }
                }
                // Every expression not handled above ends here, including non-compound ones and
                // powers that were skipped.
                throw UnsupportedExpressionException(expr, "for Solve(..., Integers)")
            }
        }
    }

    fun cacheDir(): File {
        val file = File((source as Context).cacheDir, "lottie_network_cache")
        // A plain file with the directory's name is deleted first, since `mkdirs` cannot create a
        // directory over it.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(IOException::class)
    fun writeCacheFile(key: String, stream: InputStream, fileExtension: FileExtension): File {
        // Data is written under the temporary name, so a finished write lives at the `.temp`
        // variant of the final file name.
        val fileName = cacheFileName(key, fileExtension, true)
        val file = File(cacheDir(), fileName)
        return try {
            val output: OutputStream = FileOutputStream(file)
            try {
                // Bytes are copied in 1024-byte chunks, and an empty stream leaves an empty file.
                val buffer = ByteArray(1024)
                var read: Int
                // `read` returns -1 at end of stream. A read may return fewer than 1024 bytes, so
                // only `read` bytes are written each time.
                while (stream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
                file
            } finally {
                // The inner `finally` closes the output and the outer one closes the input, so
                // both close even when copying throws.
                output.close()
            }
        } finally {
            stream.close()
        }
    }

    /**
     * `source` must be a `zzcak`; the argument is passed on unchanged to its `zzd`.
     */
    override fun zza(zzaqm: zzaqm) {
        (source as zzcak).zzd(zzaqm)
    }

    /**
     * `source` must be a `zzau`. Only when the flag read from `zzkf` is true does this record the
     * five-pair event and then set `B` to true.
     */
    override fun zzb(o1: Any?) {
        val signals = o1 as zzbk?
        val b = zze.b
        zzo.b("Initialized webview successfully for SDKCore.")
        val zzkf = zzbde.zzkf
        if (zzbd.d.c.zzb(zzkf) as Boolean) {
            val pairs = arrayOfNulls<Pair<*, *>>(5)
            val a = source as zzau
            val k = a.k
            pairs[0] = Pair("se", "query_g")
            pairs[1] = Pair("ad_format", "BANNER")
            pairs[2] = Pair("rtype", 6.toString())
            pairs[3] = Pair("scar", "true")
            pairs[4] = Pair("sgi_rn", a.C.get().toString())
            zzaa.d(k, "sgs", *pairs)
            a.B.set(true)
        }
    }

    /**
     * The six-pair failure event is always recorded, with `sgf_reason` taken from the exception
     * message. The retry logic below runs only when the `zzkf` flag is true and `B` is still
     * false.
     */
    override fun zza(e: Throwable) {
        zzv.D.h.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val pairs = arrayOfNulls<Pair<*, *>>(6)
        val a = source as zzau
        val k = a.k
        pairs[0] = Pair("sgf_reason", e.message)
        pairs[1] = Pair("se", "query_g")
        pairs[2] = Pair("ad_format", "BANNER")
        pairs[3] = Pair("rtype", 6.toString())
        pairs[4] = Pair("scar", "true")
        val integer: AtomicInteger = a.C
        pairs[5] = Pair("sgi_rn", integer.get().toString())
        zzaa.d(k, "sgf", *pairs)
        val b = zze.b
        zzo.e("Failed to initialize webview for loading SDKCore. ", e)
        val zzkf = zzbde.zzkf
        val d = zzbd.d
        if (d.c.zzb(zzkf) as Boolean && !a.B.get()) {
            // `getAndIncrement` returns the old count, so with a limit of 3 from `zzkg`, counts 0,
            // 1 and 2 call `q0` and count 3 does not. The counter grows even when no call is made.
            val andIncrement = integer.getAndIncrement()
            val zzkg = zzbde.zzkg
            if (andIncrement < (d.c.zzb(zzkg) as Int)) {
                a.q0()
            }
        }
    }
}
