/*
 * Collects formula, flow, array, file and coroutine helpers in one class. An ExpressionHelper
 * instance filters and converts Expression objects, and rewrites a Formula recursively through
 * transform, which calls combineFormulas to expand operands whose atomCount is 4 and caches each
 * result on the formula under FormulaType.FACTORIZED_DNF. The companion object holds stateless
 * helpers that share no state with instances or with each other. Its flow helpers end collection
 * early with an AbortFlowException that names its owning collector, or merge failures from
 * upstream and downstream. Its registration routine writes evaluators into fields of
 * ExprConstants.
 */
package calc.expression

import android.util.Log
import androidx.datastore.preferences.protobuf.s_2
import org.hipparchus.exception.LocalizedCoreFormats
import app.error.LocalizedArgumentException
import app.graph2.ExpressionBuilders
import app.model.Node2
import app.model.NodeSource
import app.trig.MathExpressionSimplifier
import app.trig.NumberPatterns
import app.ui.callbacks.AbortFlowException
import app.ui.callbacks.ChannelFlow
import app.ui.callbacks.ChannelFlowOperatorImpl
import app.ui.callbacks.SequenceUtils
import arrays.ArrayFiller
import builtins.ExprFunction
import builtins.ExprFunction2
import builtins.ExprFunction3
import builtins.ExprFunction4
import builtins.ExprFunction5
import builtins.ExprFunction6
import builtins.ExprFunction7
import builtins.ExprFunction9
import builtins.ExprFunction10
import builtins.ExprFunction11
import builtins.ExprFunction12
import builtins.ExprFunction13
import builtins.ExprFunction14
import builtins.ExprFunction15
import builtins.ExprFunction16
import builtins.ExprFunction17
import builtins.ExprFunction18
import builtins.ExprFunction19
import builtins.ExprFunction20
import builtins.ExprFunction21
import builtins.ExprFunction22
import builtins.ExprFunction23
import builtins.ExprFunction24
import builtins.ExprFunction25
import builtins.ExprFunction26
import builtins.ExprFunction27
import builtins.ExprFunction28
import builtins.ExprFunction29
import builtins.ExprFunction30
import builtins.ExprFunction31
import builtins.ExprFunction32
import builtins.ExprFunction33
import builtins.ExprFunction34
import builtins.ExprFunction35
import builtins.ExprFunction36
import builtins.ExprFunction37
import builtins.ExprFunction38
import builtins.ExprFunction39
import caching.FormulaType
import kotlinx.coroutines.channels.BufferOverflow
import java.util.concurrent.Future
import ec.ExprConstants
import entity.Expression
import extensions.ExprFunction8
import features.FeatureBase
import features.FeatureCatalog
import features.FeatureDescriptor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import generation.DefaultStrategy
import generation.Generator
import generation.Generator2
import generation.PrimaryStrategy
import generation.Producer
import generation.SecondaryStrategy
import generation.Strategy
import indexing.IndexedSource
import logic.Formula
import logic.FormulaTransformer
import media.Format
import scope.ScopedCoroutine
import sources.UnsupportedSource
import util.function.Mapper
import util.function.ValuePredicate
import kotlin.coroutines.CoroutineContext
import util.search.DispatcherExecutor
import util.search.ExecutorDispatcher
import util.search.FailedResult
import util.search.Job
import util.search.JobStates
import util.search.Observer
import validation.ValidationHelper
import wrapping.IndexedWrapper
import wrapping.Wrapper
import java.io.Closeable
import java.io.File
import java.util.AbstractList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Objects
import java.util.Stack
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * Instances differ only by kind, which selects the filter used by test and the text returned by
 * toString; apply, transform and combineFormulas never read it.
 */
class ExpressionHelper(val kind: Int) : FormulaTransformer, Mapper<Any?, Any>, ValuePredicate<Any?> {
    
    /**
     * Casts obj to Expression, so any other argument throws ClassCastException; kind 19 uses
     * passesAlternateFilter and every other kind, including 0, uses passesFilter.
     */
    override fun test(obj: Any?): Boolean {
        return when (kind) {
            19 -> (obj as Expression).passesAlternateFilter()
            else -> (obj as Expression).passesFilter()
        }
    }
    
    /**
     * Casts to Expression and hands the conversion to ExpressionBuilders.convert, so a
     * non-Expression argument throws ClassCastException.
     */
    override fun apply(obj: Any?): Any {
        return ExpressionBuilders.convert(obj as Expression)
    }
    
    /**
     * When neither operand has atomCount 4, the two are joined with and(). Otherwise each child of
     * the atomCount-4 operand is combined with the other operand, and the results are joined with
     * or(). Example: formula1 with atomCount 4 and children a and b, with formula2 c, gives
     * or(combine(a, c), combine(b, c)), and that reduces to or(and(a, c), and(b, c)) when a and b
     * are not atomCount 4.
     */
    fun combineFormulas(formula1: Formula, formula2: Formula): Formula {
        val builder = formula1.builder()
        val atomCount1: Int = formula1.atomCount

        if (atomCount1 != 4 && formula2.atomCount != 4) {
            return builder.and(formula1, formula2)
        }
        // LinkedHashSet keeps the first-seen order and drops equal results, so or() receives each
        // alternative once.
        val linkedHashSet: LinkedHashSet<Formula> = LinkedHashSet<Formula>()
        // Only one side is expanded per call. When both operands have atomCount 4, formula1 is
        // iterated and formula2 is passed whole into each recursive call, which then expands
        // formula2 against that child.
        val formula = if (atomCount1 == 4) formula1 else formula2
        for (nextFormula in formula) {
            linkedHashSet.add(combineFormulas(nextFormula, if (atomCount1 == 4) formula2 else formula1))
        }
        return builder.or(linkedHashSet)
    }

    /**
     * Rewrites the formula bottom-up. Children are transformed before they are joined, and the
     * outcome of every branch that returns is stored on the input formula so that later calls read
     * it back from the cache.
     */
    override fun transform(formula: Formula): Formula {
        // Formulas whose precedence for their atom count is 6 or more are returned unchanged and
        // are never written to the cache.
        if (MathExpressionSimplifier.precedence(formula.atomCount) >= 6) {
            return formula
        }
        val formulaType = FormulaType.FACTORIZED_DNF
        // A result stored earlier under this type is returned at once, so transforming the same
        // formula object twice computes it only once.
        formula.getFormulaType(formulaType)?.let {
            return it
        }

        val whenGetAtomCount = formula.atomCount
        
        // The branch is chosen by s_2.a applied to the atom count. A value with no branch throws
        // IllegalArgumentException, whose message uses typeName for the atom count.
        return when (s_2.a(whenGetAtomCount)) {
            // Normalizes and transforms again. The final result is still cached on the original
            // formula through the also block, not only on the normalized one.
            0, 1, 2 -> transform(formula.normalize())
            
            3 -> {
                // Each child is transformed on its own and the results are joined with or();
                // children that transform to equal formulas collapse into one.
                val processed = LinkedHashSet<Formula>()
                for (item in formula) {
                    processed.add(transform(item))
                }
                formula.builder().or(processed)
            }
            
            4 -> {
                // Children are transformed and then folded from the left with combineFormulas.
                // Example: children c1, c2 and c3 give combine(combine(t1, t2), t3), where tN is
                // the transformed cN.
                val flattened = LinkedHashSet<Formula>()
                for (item in formula) {
                    flattened.add(transform(item))
                }
                val iterator = flattened.iterator()
                // Needs at least one child: with none, iterator.next() throws
                // NoSuchElementException. A single child is returned as its transformed form
                // without any combining.
                var currentFormula = iterator.next()
                while (iterator.hasNext()) {
                    currentFormula = combineFormulas(currentFormula, iterator.next())
                }
                currentFormula
            }
            
            5 -> transform(formula.normalize())
            
            else -> throw IllegalArgumentException(
                "Could not process the formula type ${MathExpressionSimplifier.typeName(whenGetAtomCount)}"
            )
        }.also {
            // Runs after whichever branch produced a value, and stores it under FACTORIZED_DNF;
            // nothing is stored when the else branch throws.
            formula.setFormulaType(formulaType, it)
        }
    }

    /**
     * Kind 0 returns the plain class name; every other kind falls back to the inherited toString.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> ExpressionHelper::class.java.simpleName
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Creates the array through reflection, so its runtime element type is
         * arrayFiller.componentType(). Arrays.fill then puts the one fillValue reference into
         * every slot, so a mutable fill value is shared by all elements. A size of 0 yields an
         * empty array.
         */
        fun newFilledArray(arrayFiller: ArrayFiller, size: Int): Array<Any?> {
            val arr = java.lang.reflect.Array.newInstance(
                arrayFiller.componentType(),
                size
            ) as Array<Any?>
            Arrays.fill(arr, arrayFiller.fillValue())
            return arr
        }

        /**
         * Blocks until the future finishes, even if the thread is interrupted while waiting. The
         * interrupt flag is restored afterwards so that callers can still see it.
         */
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            while (true) {
                val result = try {
                    future.get()
                } catch (e: InterruptedException) {
                    // Interrupts are only noted here and the wait is retried; the flag is set
                    // again once the loop ends.
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    // Any other failure, for example the future's ExecutionException or
                    // CancellationException, is rethrown after the interrupt flag is restored.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        fun createEmptyStore(): Observer<Any?> {
            // The Observer is built with true and has attachParent(null) called on it before it is
            // returned, so callers receive it in that state.
            return Observer<Any?>(true).also { it.attachParent(null) }
        }

        /**
         * Builds a size1 by size2 array through reflection and fills every row with the same
         * fillValue reference. A negative size2 takes the other branch.
         */
        fun newFilled2DArray(arrayFiller: ArrayFiller, size1: Int, size2: Int): Array<Array<Any?>> {
            // A negative size2 produces size1 null rows. Their type is taken from an empty array
            // made by newFilledArray, so the outer array still has the correct row class.
            return if (size2 < 0) {
                (java.lang.reflect.Array.newInstance(
                    newFilledArray(arrayFiller, 0).javaClass,
                    size1
                ) as Array<*>) as Array<Array<Any?>>
            } else {
                (java.lang.reflect.Array.newInstance(
                    arrayFiller.componentType(),
                    size1, 
                    size2
                ) as Array<Array<Any?>>).also { array2D ->
                    for (i in 0 until size1) {
                        // Each row is filled separately because Arrays.fill only touches one
                        // dimension.
                        Arrays.fill(array2D[i], arrayFiller.fillValue())
                    }
                }
            }
        }

        /**
         * Applies a coroutine context to a flow. A context that holds a Job is rejected with
         * IllegalArgumentException, and an empty context returns the same flow instance.
         */
        fun checkedFlowWithContext(flow: Flow<Any?>, context: CoroutineContext): Flow<Any?> {
            if (context[Job.Key] != null) {
                throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
            }
            return when {
                context.equals(EmptyCoroutineContext) -> flow
                // A ChannelFlow merges the context into itself through fuse instead of gaining
                // another wrapping operator; any other flow is wrapped with the values -3 and
                // SUSPEND.
                flow is ChannelFlow<*> -> flow.fuse(context)
                else -> ChannelFlowOperatorImpl(flow, context, -3, BufferOverflow.SUSPEND)
            }
        }

        /**
         * Checks that start i and length i2 describe a slice inside dArr, throwing a localized
         * exception on the first bad value. Example: start 2 with length 3 passes on an array of
         * size 5, but on size 4 the end of 5 is past the array and throws.
         */
        fun validateRange(dArr: DoubleArray?, i: Int, i2: Int, z: Boolean): Boolean {
            // Validate the input array
            ValidationHelper.requireNonNull(dArr, LocalizedCoreFormats.INPUT_ARRAY)
            
            // Validate start index
            if (i < 0) {
                throw LocalizedArgumentException(
                    LocalizedCoreFormats.START_POSITION,
                    i
                )
            }
            
            // Validate length
            if (i2 < 0) {
                throw LocalizedArgumentException(
                    LocalizedCoreFormats.LENGTH,
                    i2
                )
            }
            
            // Validate end index
            val endIndex = i + i2
            // An end equal to the array size is allowed, because the slice then stops exactly at
            // the last element.
            if (endIndex > dArr!!.size) {
                throw LocalizedArgumentException(
                    LocalizedCoreFormats.SUBARRAY_ENDS_AFTER_ARRAY_END,
                    endIndex, dArr.size, true
                )
            }
            
            // Returns false only for a zero length with z false; any non-empty slice, or z true,
            // gives true.
            return i2 != 0 || z || false
        }

        /**
         * Checks only the first count entries and reports the first null by index. A count above
         * array.size throws ArrayIndexOutOfBoundsException when it passes the end.
         */
        fun checkElementsNotNull(count: Int, array: Array<Any?>) {
            for (i in 0 until count) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        /**
         * Compares lengths only; the contents are not examined.
         */
        fun checkSameLength(first: DoubleArray, second: DoubleArray) {
            if (first.size != second.size) {
                throw LocalizedArgumentException(
                    LocalizedCoreFormats.DIMENSIONS_MISMATCH,
                    first.size, second.size
                )
            }
        }

        /**
         * The min check runs first. Example with min 0 and max 10: 15 returns 10, -3 returns 0,
         * and 7 is returned unchanged.
         */
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Without a pending cause, a failure from close propagates. With one, the close failure is
         * added to cause as suppressed and swallowed, so the original error stays the one thrown.
         */
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }


        /**
         * Returns the path filename plus ".temp" inside parentDirectory, creating the directory
         * first. The file itself is not created.
         */
        fun tempFileInDirectory(parentDirectory: String, filename: String): File {
            var directory = File(parentDirectory)
            // A plain file that has the directory's name is deleted, contents included, so that
            // mkdirs can create a directory in its place.
            if (directory.isFile) {
                directory.delete()
            }

            if (!directory.exists()) {
                directory.mkdirs()
            }

            return File(directory, "$filename.temp")
        }


        /**
         * Same directory preparation as tempFileInDirectory, but it returns the bare filename with
         * no suffix.
         */
        fun fileInDirectory(parentDirectory: String, filename: String): File {
            var directory = File(parentDirectory)
            if (directory.isFile) {
                directory.delete()
            }

            if (!directory.exists()) {
                directory.mkdirs()
            }

            return File(directory, filename)
        }

        /**
         * Runs block on receiver with completion as its continuation, without a dispatcher. It
         * returns COROUTINE_SUSPENDED whenever the result is not available yet, and otherwise
         * returns the unboxed final state.
         */
        fun invokeAndResume(
            completion: ScopedCoroutine<Any?>,
            receiver: ScopedCoroutine<Any?>,
            block: suspend ScopedCoroutine<Any?>.() -> Any?
        ): Any? {
            val result = try {
                // Starts the block on the current thread; it either returns a value immediately or
                // returns COROUTINE_SUSPENDED.
                block.startCoroutineUninterceptedOrReturn(receiver, completion)
            } catch (e: Throwable) {
                // A synchronous throw is turned into a failed result, so that it passes through
                // tryComplete like any other outcome.
                FailedResult(false, e)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = completion.tryComplete(result)
            // If the completion still waits for children, the caller is told to suspend even
            // though the block itself has finished.
            if (state === JobStates.WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is FailedResult) {
                // A failed final state is rethrown with its original cause.
                throw state.cause
            }
            return JobStates.unbox(state)
        }


        /**
         * Picks a Producer for the source. A constant source always gets a new Generator, and the
         * type checks below are reached only for non-constant sources.
         */
        fun convertToFlow(source: NodeSource, strategy: Strategy): Producer {
            if (source.isConstant()) {
                return Generator(Generator2(), strategy)
            }
            return when {
                source is IndexedSource -> {
                    // An IndexedSource gets a fresh strategy of the same kind, so the caller's
                    // strategy instance is not shared with the wrapper. Any strategy that is
                    // neither primary nor secondary becomes a DefaultStrategy.
                    val copiedStrategy: DefaultStrategy = when (strategy) {
                        is PrimaryStrategy -> PrimaryStrategy()
                        is SecondaryStrategy -> SecondaryStrategy()
                        else -> DefaultStrategy()
                    }
                    IndexedWrapper(source, copiedStrategy)
                }
                // IndexedSource is tested first, so a source that is both indexed and unsupported
                // takes the indexed branch.
                source is UnsupportedSource -> throw NullPointerException()
                else -> Wrapper(source, strategy)
            }
        }


        /**
         * Collects flow into collector and returns the upstream exception, or null on normal
         * completion. A failure raised by collector itself, or a cancellation of the current Job,
         * is thrown instead.
         */
        suspend fun collectAndRethrow(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
            var fromDownstream: Throwable? = null
            try {
                flow.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        try {
                            collector.emit(value)
                        } catch (e: Throwable) {
                            // Records the exact exception thrown downstream, so that it can be
                            // told apart from failures raised by the flow itself.
                            fromDownstream = e
                            throw e
                        }
                    }
                })
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // The downstream exception, caught again here, is rethrown unchanged.
                if (downstream == null || downstream != e) {
                    val job = coroutineContext[Job.Key]
                    // The exception that cancelled the current Job is rethrown unchanged rather
                    // than returned.
                    if (job == null || !job.isCancelled || job.cancellationException() != e) {
                        if (downstream == null) {
                            // With no downstream failure, the upstream exception is returned for
                            // the caller to handle.
                            return e
                        }
                        // When both sides failed, a cancellation from upstream is attached to the
                        // downstream error as suppressed. Any other upstream error is thrown
                        // instead, with the downstream error suppressed on it.
                        if (e is CancellationException) {
                            downstream.addSuppressed(e)
                            throw downstream
                        }
                        e.addSuppressed(downstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        /**
         * Returns the first emitted value, which may be null, and stops the flow right after it by
         * throwing an abort owned by this collector.
         */
        suspend fun findFirstElement(flow: Flow<Any?>): Any? {
            // The NO_VALUE marker separates "nothing emitted" from an emitted null.
            var result: Any? = SequenceUtils.NO_VALUE
            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    result = value
                    throw AbortFlowException(this)
                }
            }
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                // An abort raised by some other collector is not ours to absorb, so it is
                // rethrown.
                if (e.owner !== collector) {
                    throw e
                }
            }
            if (result === SequenceUtils.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element")
            }
            return result
        }


        /**
         * Same early-stop scheme as findFirstElement, but only a value for which predicate returns
         * true is kept. Values that fail the test are skipped and collection continues.
         */
        suspend fun findFirstMatching(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean): Any? {
            var result: Any? = SequenceUtils.NO_VALUE
            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    if (predicate(value)) {
                        result = value
                        throw AbortFlowException(this)
                    }
                }
            }
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                if (e.owner !== collector) {
                    throw e
                }
            }
            if (result === SequenceUtils.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            return result
        }


        /**
         * Always wraps the given executor in a new ExecutorDispatcher, whatever the executor's
         * type.
         */
        fun createDispatcher(executor: Executor): ExecutorDispatcher {
            val wrapsDispatcher = executor is DispatcherExecutor
            return ExecutorDispatcher(executor)
        }

        /**
         * Counts adjacent sign flips while skipping null and zero entries between them. Example:
         * [1, 0, -2, null, 3] counts 1 to -2 and -2 to 3, so it returns 2. An empty or null list
         * returns 0.
         */
        fun countSignChanges(data: AbstractList<*>?): Long {
            if (data == null || data.isEmpty()) return 0

            var signChanges = 0L
            // A null or zero first element never counts as a flip, because null is checked and a
            // signum of 0 makes the product 0.
            var prevSign = data[0] as Node2?

            var i = 1
            while (i < data.size) {
                
                var currSign = data[i] as Node2?
                // Skip null and zero values
                while (currSign == null || currSign.signum() == 0) {
                    // Reaching the end while skipping returns the count so far, so trailing nulls
                    // and zeros add nothing.
                    i++
                    if (i >= data.size) {
                        return signChanges
                    }
                    currSign = data[i] as Node2?
                }

                // The product is negative only when the two signs are opposite, so equal signs
                // never count.
                if (prevSign != null && (prevSign.signum() * currSign.signum()) < 0) {
                    signChanges++
                }

                i++
                prevSign = currSign
            }

            return signChanges
        }


        fun hasEnabledFeature(featureId: String): Boolean {
            // Reads the catalog before the registered features are listed
            val catalogFeature = FeatureCatalog.defaultFeature
            // Matching is by featureName equality over every registered descriptor, and the
            // HashSet collapses equal descriptors.
            val collection = Collections.unmodifiableSet(FeatureBase.allFeatures) as Collection<FeatureDescriptor>
            var hasFeature = false
            val descriptors = HashSet<FeatureDescriptor>()
            for (descriptor in collection) {
                if (descriptor.featureName() == featureId) {
                    descriptors.add(descriptor)
                }
            }
            if (descriptors.isEmpty()) {
                // A name with no descriptor at all throws RuntimeException; a known name whose
                // descriptors are all unsupported returns false instead.
                throw RuntimeException("Unknown feature $featureId")
            }
            // One supported descriptor is enough to return true.
            for (descriptor in descriptors) {
                if (descriptor.isSupported()) {
                    hasFeature = true
                    break
                }
            }
            return hasFeature
        }

        /**
         * Assigns a new evaluator to each listed ExprConstants field, overwriting any evaluator
         * set before. Some evaluators are also given attach with the constant they are stored on,
         * and others only get the assignment. The numbered constructor argument is passed through
         * as given.
         */
        fun registerDescriptorBindings() {
            // attach runs inside also, before the assignment, so the evaluator is linked to its
            // constant before it becomes visible in that field.
            ExprConstants.EXPR_FUNCTION.evaluator = ExprFunction().also { it.attach(ExprConstants.EXPR_FUNCTION) }
            ExprConstants.EXPR_FUNCTION_2.evaluator = ExprFunction2()
            ExprConstants.EXPR_FUNCTION_3.evaluator = ExprFunction3()
            ExprConstants.EXPR_FUNCTION_4.evaluator = ExprFunction4().also { it.attach(ExprConstants.EXPR_FUNCTION_4) }
            ExprConstants.EXPR_FUNCTION_5.evaluator = ExprFunction5().also { it.attach(ExprConstants.EXPR_FUNCTION_5) }
            ExprConstants.EXPR_FUNCTION_6_MODE_0.evaluator = ExprFunction6(0).also { it.attach(ExprConstants.EXPR_FUNCTION_6_MODE_0) }
            ExprConstants.EXPR_FUNCTION_7_MODE_0.evaluator = ExprFunction7(0)
            ExprConstants.EXPR_FUNCTION_8.evaluator = ExprFunction8()
            ExprConstants.EXPR_FUNCTION_9.evaluator = ExprFunction9().also { it.attach(ExprConstants.EXPR_FUNCTION_9) }
            ExprConstants.EXPR_FUNCTION_10_MODE_0.evaluator = ExprFunction10(0)
            ExprConstants.EXPR_FUNCTION_11.evaluator = ExprFunction11().also { it.attach(ExprConstants.EXPR_FUNCTION_11) }
            ExprConstants.EXPR_FUNCTION_12.evaluator = ExprFunction12().also { it.attach(ExprConstants.EXPR_FUNCTION_12) }
            ExprConstants.EXPR_FUNCTION_13_MODE_0.evaluator = ExprFunction13(0).also { it.attach(ExprConstants.EXPR_FUNCTION_13_MODE_0) }
            ExprConstants.EXPR_FUNCTION_14_MODE_0.evaluator = ExprFunction14(0)
            ExprConstants.EXPR_FUNCTION_15.evaluator = ExprFunction15()
            ExprConstants.EXPR_FUNCTION_16.evaluator = ExprFunction16().also { it.attach(ExprConstants.EXPR_FUNCTION_16) }
            ExprConstants.EXPR_FUNCTION_17.evaluator = ExprFunction17().also { it.attach(ExprConstants.EXPR_FUNCTION_17) }
            ExprConstants.EXPR_FUNCTION_18_MODE_0.evaluator = ExprFunction18(0).also { it.attach(ExprConstants.EXPR_FUNCTION_18_MODE_0) }
            ExprConstants.EXPR_FUNCTION_19_MODE_0.evaluator = ExprFunction19(0)
            ExprConstants.EXPR_FUNCTION_20_MODE_0.evaluator = ExprFunction20(0)
            ExprConstants.EXPR_FUNCTION_21.evaluator = ExprFunction21().also { it.attach(ExprConstants.EXPR_FUNCTION_21) }
            ExprConstants.EXPR_FUNCTION_22.evaluator = ExprFunction22().also { it.attach(ExprConstants.EXPR_FUNCTION_22) }
            ExprConstants.EXPR_FUNCTION_23.evaluator = ExprFunction23()
            ExprConstants.EXPR_FUNCTION_10_MODE_1.evaluator = ExprFunction10(1)
            ExprConstants.EXPR_FUNCTION_24_MODE_0.evaluator = ExprFunction24(0)
            ExprConstants.EXPR_FUNCTION_13_MODE_1.evaluator = ExprFunction13(1).also { it.attach(ExprConstants.EXPR_FUNCTION_13_MODE_1) }
            ExprConstants.EXPR_FUNCTION_25.evaluator = ExprFunction25().also { it.attach(ExprConstants.EXPR_FUNCTION_25) }
            ExprConstants.EXPR_FUNCTION_26.evaluator = ExprFunction26().also { it.attach(ExprConstants.EXPR_FUNCTION_26) }
            ExprConstants.EXPR_FUNCTION_14_MODE_1.evaluator = ExprFunction14(1).also { it.attach(ExprConstants.EXPR_FUNCTION_14_MODE_1) }
            ExprConstants.EXPR_FUNCTION_27_MODE_0.evaluator = ExprFunction27(0)
            ExprConstants.EXPR_FUNCTION_20_MODE_1.evaluator = ExprFunction20(1)
            ExprConstants.EXPR_FUNCTION_18_MODE_1.evaluator = ExprFunction18(1)
            ExprConstants.EXPR_FUNCTION_28.evaluator = ExprFunction28().also { it.attach(ExprConstants.EXPR_FUNCTION_28) }
            ExprConstants.EXPR_FUNCTION_29.evaluator = ExprFunction29().also { it.attach(ExprConstants.EXPR_FUNCTION_29) }
            ExprConstants.EXPR_FUNCTION_6_MODE_1.evaluator = ExprFunction6(1).also { it.attach(ExprConstants.EXPR_FUNCTION_6_MODE_1) }
            ExprConstants.EXPR_FUNCTION_7_MODE_1.evaluator = ExprFunction7(1).also { it.attach(ExprConstants.EXPR_FUNCTION_7_MODE_1) }
            ExprConstants.EXPR_FUNCTION_24_MODE_1.evaluator = ExprFunction24(1).also { it.attach(ExprConstants.EXPR_FUNCTION_24_MODE_1) }
            ExprConstants.EXPR_FUNCTION_19_MODE_1.evaluator = ExprFunction19(1).also { it.attach(ExprConstants.EXPR_FUNCTION_19_MODE_1) }
            ExprConstants.EXPR_FUNCTION_30.evaluator = ExprFunction30().also { it.attach(ExprConstants.EXPR_FUNCTION_30) }
            ExprConstants.EXPR_FUNCTION_13_MODE_2.evaluator = ExprFunction13(2).also { it.attach(ExprConstants.EXPR_FUNCTION_13_MODE_2) }
            ExprConstants.EXPR_FUNCTION_31.evaluator = ExprFunction31().also { it.attach(ExprConstants.EXPR_FUNCTION_31) }
            ExprConstants.EXPR_FUNCTION_32.evaluator = ExprFunction32().also { it.attach(ExprConstants.EXPR_FUNCTION_32) }
            ExprConstants.EXPR_FUNCTION_18_MODE_2.evaluator = ExprFunction18(2).also { it.attach(ExprConstants.EXPR_FUNCTION_18_MODE_2) }
            ExprConstants.EXPR_FUNCTION_27_MODE_1.evaluator = ExprFunction27(1).also { it.attach(ExprConstants.EXPR_FUNCTION_27_MODE_1) }
            ExprConstants.EXPR_FUNCTION_33.evaluator = ExprFunction33().also { it.attach(ExprConstants.EXPR_FUNCTION_33) }
            ExprConstants.EXPR_FUNCTION_34.evaluator = ExprFunction34().also { it.attach(ExprConstants.EXPR_FUNCTION_34) }
            ExprConstants.EXPR_FUNCTION_35.evaluator = ExprFunction35().also { it.attach(ExprConstants.EXPR_FUNCTION_35) }
            ExprConstants.EXPR_FUNCTION_36.evaluator = ExprFunction36().also { it.attach(ExprConstants.EXPR_FUNCTION_36) }
            ExprConstants.EXPR_FUNCTION_13_MODE_3.evaluator = ExprFunction13(3).also { it.attach(ExprConstants.EXPR_FUNCTION_13_MODE_3) }
            ExprConstants.EXPR_FUNCTION_37.evaluator = ExprFunction37().also { it.attach(ExprConstants.EXPR_FUNCTION_37) }
            ExprConstants.EXPR_FUNCTION_38.evaluator = ExprFunction38().also { it.attach(ExprConstants.EXPR_FUNCTION_38) }
            ExprConstants.EXPR_FUNCTION_39.evaluator = ExprFunction39().also { it.attach(ExprConstants.EXPR_FUNCTION_39) }
        }

        /**
         * Maps a KClass to its Java class, swapping primitive types for their wrapper classes so
         * the result can hold boxed values. Example: the class for Int, which is the primitive
         * int, becomes Integer.
         */
        fun toBoxedClass(kClass: KClass<*>): Class<*> {
            // The cast requires a KClass backed by ClassBasedDeclarationContainer; any other
            // implementation throws ClassCastException.
            val boxed = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            return if (boxed.isPrimitive) {
                when (boxed.name) {
                    "boolean" -> java.lang.Boolean::class.java
                    "char" -> Character::class.java
                    "byte" -> java.lang.Byte::class.java
                    "short" -> java.lang.Short::class.java
                    "int" -> Integer::class.java
                    "float" -> java.lang.Float::class.java
                    "long" -> java.lang.Long::class.java
                    "double" -> java.lang.Double::class.java
                    "void" -> Void::class.java
                    else -> boxed
                }
            } else {
                boxed
            }
        }
    }

    /**
     * True only when mimeType exactly equals one of the eight listed strings, case-sensitively. A
     * null mimeType matches none of them and gives false.
     */
    fun isTextSubtitleFormat(format: Format): Boolean {
        return Objects.equals(format.mimeType, "text/x-ssa")
                || Objects.equals(format.mimeType, "text/vtt")
                || Objects.equals(format.mimeType, "application/x-mp4-vtt")
                || Objects.equals(format.mimeType, "application/x-subrip")
                || Objects.equals(format.mimeType, "application/x-quicktime-tx3g")
                || Objects.equals(format.mimeType, "application/pgs")
                || Objects.equals(format.mimeType, "application/dvbsubs")
                || Objects.equals(format.mimeType, "application/ttml+xml")
    }

    fun isSupported(): Boolean {
        // Each check compares FALSE with null, so this always returns true
        return !false.equals(null) && !false.equals(null) && !false.equals(null)
    }
}
