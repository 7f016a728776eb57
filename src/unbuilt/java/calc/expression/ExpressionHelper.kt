package calc.expression

import android.util.Log
import androidx.datastore.preferences.protobuf.s_2
import app.error.ErrorCode2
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
import channels.BufferOverflow
import concurrent.Future
import ec.ExprConstants
import entity.Expression
import extensions.ExprFunction8
import features.FeatureBase
import features.FeatureCatalog
import features.FeatureDescriptor
import flow.Collector
import flow.Flow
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
import util.search.Dispatcher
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

class ExpressionHelper(val kind: Int) : FormulaTransformer, Mapper, ValuePredicate {
    
    /**
     * kind 19 uses the alternate filter; an obj that is not an Expression throws
     * ClassCastException.
     */
    override fun test(obj: Any?): Boolean {
        return when (kind) {
            19 -> (obj as Expression).passesAlternateFilter()
            else -> (obj as Expression).passesFilter()
        }
    }
    
    override fun apply(obj: Any?): Any {
        return ExpressionBuilders.convert(obj as Expression)
    }
    
    /**
     * Joins the two formulas with builder.and unless one has atomCount 4. Then each operand of
     * that formula (formula1 when both qualify) is combined recursively with the other formula,
     * and the results are joined with builder.or. For formula1 with atomCount 4 and operands x and
     * y, and formula2 z, where x, y and z are not atomCount 4, the result is or(and(x, z), and(y,
     * z)).
     */
    fun combineFormulas(formula1: Formula, formula2: Formula): Formula {
        val builder = formula1.builder()
        val atomCount1: Int = formula1.atomCount

        if (atomCount1 != 4 && formula2.atomCount != 4) {
            return builder.and(formula1, formula2)
        }
        // Equal partial results appear only once in the or, in first-seen order.
        val linkedHashSet: LinkedHashSet<Formula> = LinkedHashSet<Formula>()
        val formula = if (atomCount1 == 4) formula1 else formula2
        for (nextFormula in formula) {
            linkedHashSet.add(combineFormulas(nextFormula, if (atomCount1 == 4) formula2 else formula1))
        }
        return builder.or(linkedHashSet)
    }

    /**
     * Rewrites formula into the FACTORIZED_DNF form and stores the result on formula under that
     * type, so a later call returns it at the lookup below. A formula whose precedence is 6 or
     * more comes back unchanged and is not stored.
     */
    override fun transform(formula: Formula): Formula {
        if (MathExpressionSimplifier.precedence(formula.atomCount) >= 6) {
            return formula
        }
        val formulaType = FormulaType.FACTORIZED_DNF
        formula.getFormulaType(formulaType)?.let {
            return it
        }

        val whenGetAtomCount = formula.atomCount
        
        // Cases 0, 1, 2 and 5 normalize first and recurse on the result; any other value throws
        // IllegalArgumentException.
        return when (s_2.a(whenGetAtomCount)) {
            0, 1, 2 -> transform(formula.normalize())
            
            3 -> {
                // Each operand is transformed on its own; the LinkedHashSet keeps their order and
                // drops operands that transform to equal formulas.
                val processed = LinkedHashSet<Formula>()
                for (item in formula) {
                    processed.add(transform(item))
                }
                formula.builder().or(processed)
            }
            
            4 -> {
                val flattened = LinkedHashSet<Formula>()
                for (item in formula) {
                    flattened.add(transform(item))
                }
                // The transformed operands are folded left to right through combineFormulas. A
                // formula with no operands throws NoSuchElementException at the first next().
                val iterator = flattened.iterator()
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
            // Runs for every branch that returns, so the stored value is always the returned one.
            formula.setFormulaType(formulaType, it)
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> ExpressionHelper::class.java.simpleName
            else -> super.toString()
        }
    }

    companion object {
        /**
         * fillValue is called once, so every slot holds that same result.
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
         * Blocks until future finishes and keeps waiting through interrupts. If any interrupt
         * arrived, the thread's interrupt flag is set again before returning or throwing, so
         * callers further up still see it.
         */
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            while (true) {
                val result = try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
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
            return Observer<Any?>(true).also { it.attachParent(null) }
        }

        /**
         * A negative size2 gives an outer array of size1 whose entries are all null, typed as
         * one-dimensional arrays of the component type. Otherwise every row is filled: sizes 2 and
         * 3 give two rows of three fillValue entries.
         */
        fun newFilled2DArray(arrayFiller: ArrayFiller, size1: Int, size2: Int): Array<Array<Any?>> {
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
                        Arrays.fill(array2D[i], arrayFiller.fillValue())
                    }
                }
            }
        }

        /**
         * A context holding a Job is rejected. An empty context returns flow itself, a ChannelFlow
         * is fused with the context instead of being wrapped again, and any other flow is wrapped
         * with the SUSPEND overflow policy.
         */
        fun checkedFlowWithContext(flow: Flow<Any?>, context: Dispatcher): Flow<Any?> {
            if (context[Job.Key] != null) {
                throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
            }
            return when {
                context.equals(EmptyCoroutineContext) -> flow
                flow is ChannelFlow<*> -> flow.fuse(context)
                else -> ChannelFlowOperatorImpl(flow, context, -3, BufferOverflow.SUSPEND)
            }
        }

        /**
         * Checks that the subarray of length i2 starting at i lies within dArr. Start 2 with
         * length 3 needs a size of at least 5; size 4 throws with end 5. Returns false only when
         * the length is 0 and z is false.
         */
        fun validateRange(dArr: DoubleArray?, i: Int, i2: Int, z: Boolean): Boolean {
            // Validate the input array
            ValidationHelper.requireNonNull(dArr, ErrorCode2.INPUT_ARRAY)
            
            // Validate start index
            if (i < 0) {
                throw LocalizedArgumentException(
                    ErrorCode2.START_POSITION,
                    i
                )
            }
            
            // Validate length
            if (i2 < 0) {
                throw LocalizedArgumentException(
                    ErrorCode2.LENGTH,
                    i2
                )
            }
            
            // Validate end index
            val endIndex = i + i2
            if (endIndex > dArr!!.size) {
                throw LocalizedArgumentException(
                    ErrorCode2.SUBARRAY_ENDS_AFTER_ARRAY_END,
                    endIndex, dArr.size, true
                )
            }
            
            return i2 != 0 || z || false
        }

        /**
         * Only the first count entries are checked; a count larger than the array throws
         * ArrayIndexOutOfBoundsException.
         */
        fun checkElementsNotNull(count: Int, array: Array<Any?>) {
            for (i in 0 until count) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        fun checkSameLength(first: DoubleArray, second: DoubleArray) {
            if (first.size != second.size) {
                throw LocalizedArgumentException(
                    ErrorCode2.DIMENSIONS_MISMATCH,
                    first.size, second.size
                )
            }
        }

        /**
         * If min exceeds max, values below min give min and all others give max.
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
         * When cause is set, a failure from close is attached to cause as suppressed instead of
         * replacing it; with no cause, close exceptions propagate.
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
         * A regular file sitting at parentDirectory is deleted so the directory can be created.
         * Only the path to "<filename>.temp" is returned; that file is not created here.
         */
        fun tempFileInDirectory(parentDirectory: String, filename: String): File {
            var directory = File(parentDirectory)
            if (directory.isFile) {
                directory.delete()
            }

            if (!directory.exists()) {
                directory.mkdirs()
            }

            return File(directory, "$filename.temp")
        }


        /**
         * Same directory preparation as tempFileInDirectory, without the ".temp" suffix.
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
         * Starts block on receiver without a dispatcher and reports the outcome through
         * completion. A throw from block becomes a FailedResult, so it takes the same completion
         * path as a returned value.
         */
        fun invokeAndResume(
            completion: ScopedCoroutine<Any?>,
            receiver: ScopedCoroutine<Any?>,
            block: suspend ScopedCoroutine<Any?>.() -> Any?
        ): Any? {
            val result = try {
                block.startCoroutineUninterceptedOrReturn(receiver, completion)
            } catch (e: Throwable) {
                FailedResult(false, e)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = completion.tryComplete(result)
            // Completion is waiting for child jobs, so the caller sees a suspension rather than a
            // value.
            if (state === JobStates.WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is FailedResult) {
                // A failed completion is rethrown instead of returned.
                throw state.cause
            }
            return JobStates.unbox(state)
        }


        /**
         * A constant source gets a Generator whatever its type. An IndexedSource gets a new
         * strategy instance of the same kind as strategy, DefaultStrategy for any other kind,
         * rather than strategy itself.
         */
        fun convertToFlow(source: NodeSource, strategy: Strategy): Producer {
            if (source.isConstant()) {
                return Generator(Generator2(), strategy)
            }
            return when {
                source is IndexedSource -> {
                    val copiedStrategy: DefaultStrategy = when (strategy) {
                        is PrimaryStrategy -> PrimaryStrategy()
                        is SecondaryStrategy -> SecondaryStrategy()
                        else -> DefaultStrategy()
                    }
                    IndexedWrapper(source, copiedStrategy)
                }
                source is UnsupportedSource -> throw NullPointerException()
                else -> Wrapper(source, strategy)
            }
        }


        /**
         * Returns an upstream failure instead of throwing it, and returns null when collection
         * completes. A failure thrown by collector itself, or one that is the current job's
         * cancellation exception, is always rethrown unchanged.
         */
        suspend fun collectAndRethrow(flow: Flow<Any?>, collector: Collector<Any?>): Throwable? {
            var fromDownstream: Throwable? = null
            try {
                // The wrapper only records which exception came from downstream, so the catch
                // block can tell it apart from an upstream failure.
                flow.collect(object : Collector<Any?> {
                    override suspend fun emit(value: Any?) {
                        try {
                            collector.emit(value)
                        } catch (e: Throwable) {
                            fromDownstream = e
                            throw e
                        }
                    }
                })
            } catch (e: Throwable) {
                val downstream = fromDownstream
                if (downstream == null || downstream != e) {
                    val job = coroutineContext[Job.Key]
                    if (job == null || !job.isCancelled || job.cancellationException() != e) {
                        // Reached only when the failure did not come from collector and is not the
                        // job's own cancellation.
                        if (downstream == null) {
                            return e
                        }
                        // When both sides failed, the error that is not a cancellation is thrown
                        // and the other is attached as suppressed, so a cancellation never hides a
                        // downstream error.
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
         * Returns the first value and stops collection by throwing AbortFlowException from emit.
         * NO_VALUE separates "nothing emitted" from a null element: a flow whose first element is
         * null returns null, while an empty flow throws NoSuchElementException.
         */
        suspend fun findFirstElement(flow: Flow<Any?>): Any? {
            var result: Any? = SequenceUtils.NO_VALUE
            val collector = object : Collector<Any?> {
                override suspend fun emit(value: Any?) {
                    result = value
                    throw AbortFlowException(this)
                }
            }
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                // An abort owned by another collector belongs to a different consumer and is
                // passed on.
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
         * Like findFirstElement, but skips values for which predicate is false; a flow with no
         * match throws NoSuchElementException.
         */
        suspend fun findFirstMatching(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean): Any? {
            var result: Any? = SequenceUtils.NO_VALUE
            val collector = object : Collector<Any?> {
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


        fun createDispatcher(executor: Executor): ExecutorDispatcher {
            val wrapsDispatcher = executor is DispatcherExecutor
            return ExecutorDispatcher(executor)
        }

        /**
         * Lowercases first, then maps typed operators to display symbols. The log rules run
         * longest first: "log10(100)" becomes "lg(100)" and a bare "log" becomes "lg(". Running
         * the bare "log" rule first would turn "log10(" into "lg(10(".
         */
        fun normalizeOperators(input: String): String {
            val lowercase = input.lowercase(Locale.getDefault())
            return lowercase.replace("=", "")
                .replace(
                    "\u00b0",
                    ""
                )
                .replace("/", "\u00f7")
                .replace("*", "\u00d7")
                .replace("Sqrt", "\u221a")
                .replace("cbrt", "\u00b3\u221a")
                .replace("pi", "\u03c0")
                .replace("log10(", "lg(")
                .replace("log10", "lg(")
                .replace("log(", "lg(")
                .replace("log", "lg(")
                .replace("\u207b\u00b9(", "-1(")
        }


        /**
         * Rewrites the first "%" and recurses while any remain. A "%" followed by anything other
         * than "+", "-" or ")" becomes "/(100)": "50%×2" gives "50/(100)×2". Any exception falls
         * back to replacing every "%" with "/(100)".
         */
        fun cleanPercent(expression: String): String {
            Log.e("calc_log", "Start format clean: $expression")
            if (!expression.contains("%")) {
                return expression
            }

            val index = expression.indexOf("%")
            try {
                var result = if (index < expression.length - 1 && expression[index + 1] != '+' && expression[index + 1] != '-' && expression[index + 1] != ')') {
                    "${expression.substring(0, index)}/(100)${expression.substring(index + 1)}"
                } else {
                    val preStr1 = expression.substring(0, index)
                    // A trailing "%" after a prefix that matches numberPattern as a whole divides
                    // that prefix by 100.
                    val preStr = if (index == expression.length - 1 && preStr1.isNotEmpty() && NumberPatterns.numberPattern.matcher(preStr1).matches()) {
                        "${preStr1}/(100)"
                    } else {
                        if (preStr1.contains("+") || preStr1.contains("-")) {
                            // The last "+" or "-" splits the base from the percentage; lastStr
                            // keeps the sign.
                            val lastIndexOfPlus = max(preStr1.lastIndexOf("+"), preStr1.lastIndexOf("-"))
                            val lastStr = preStr1.substring(lastIndexOfPlus)
                            // A percentage term holding a bracket, "*" or "/" is not read as a
                            // rate on the base; only its last operand is divided by 100.
                            if (lastStr.contains(")") || lastStr.contains("*") || lastStr.contains("/")) {
                                convertPrefixScope(preStr1)
                            } else {
                                // Otherwise the term raises or lowers the base: "(200+10%)" gives
                                // "((200)*(1+10/(100)))". The stack finds the last "(" still open
                                // in the base, so only the text from there on is wrapped as the
                                // base.
                                val prefixStr = preStr1.substring(0, lastIndexOfPlus)
                                val stack = Stack<Int>()
                                for (i in prefixStr.indices) {
                                    val c = prefixStr[i]
                                    if (c == '(') {
                                        stack.push(i)
                                    } else if (c == ')') {
                                        // An unmatched ")" makes pop throw EmptyStackException,
                                        // which ends in the fallback below.
                                        stack.pop()
                                    }
                                }
                                Log.d("calc_log", "scopeNum: ${stack.size} prefixStr: $prefixStr subStr: $lastStr")
                                val temp = if (stack.size > 0) {
                                    val lastIndex = stack.pop()
                                    "${prefixStr.substring(0, lastIndex)}(${prefixStr.substring(lastIndex)})*(1$lastStr/(100))"
                                } else {
                                    "(${prefixStr})*(1${lastStr}/(100))"
                                }
                                Log.d("calc_log", "temp: $temp")
                                temp
                            }
                        } else {
                            convertPrefixScope(preStr1)
                        }
                    }
                    
                    // Whatever followed the "%" is appended unchanged after the rewritten prefix.
                    val percentStr = """$preStr${expression.substring(
                        index + 1
                    )}"""
                    percentStr
                }
                if (result.contains("%")) {
                    result = cleanPercent(
                        result
                    )
                }
                Log.d("calc_log", "format clean result: $result")
                return result
            } catch (e: Exception) {
                Log.e("calc_log", "expr:$expression\nformat clean error: ${e.message}")
                return expression.replace("%", "/(100)")
            }
        }

        /**
         * Wraps the last operand of input in a new "(" and closes it after "/(100)", so only that
         * operand is divided by 100. "2×sin(30)" gives "2×(sin(30)/(100))". Empty input returns ""
         * without the suffix.
         */
        fun convertPrefixScope(input: String): String {
            Log.e("calc_log", "prefixScopeConvert: $input")
            if (input.isEmpty()) return ""

            var result = ""
            try {
                if (input[input.length - 1] == ')') {
                    // Find the opening bracket that the last closing bracket closes
                    val stack = Stack<Int>()
                    var lastIndexPre = -1
                    for (i in input.indices) {
                        val char = input[i]
                        if (char == '(') {
                            stack.push(i)
                        } else if (char == ')') {
                            // Each ")" pops its partner, so after the loop lastIndexPre holds the
                            // "(" matched by the final ")".
                            lastIndexPre = stack.pop()
                        }
                    }
                    Log.d("calc_log", "lastIndexPre: $lastIndexPre")
                    if (lastIndexPre != -1) {
                        // The final bracket group opens at position 0, so the whole input becomes
                        // the operand.
                        if (lastIndexPre == 0) {
                            // preStr is empty string
                            result = "($input"
                        } else {
                            // If letters come right before the bracket, move back to the start of that word
                            var i = lastIndexPre - 1
                            // A function name directly before the bracket belongs to the operand.
                            // If the letters run to the start of input, the loop ends without
                            // break and lastIndexPre stays at the bracket: "sin(30)" gives
                            // "sin((30)/(100))".
                            if (Character.isLetter(input[i])) {
                                while (i >= 0) {
                                    if (!Character.isLetter(input[i])) {
                                        lastIndexPre = i + 1
                                        break
                                    }
                                    i--
                                }
                            }
                            val preStr = input.substring(0, lastIndexPre)
                            val lastStr = input.substring(lastIndexPre)
                            Log.d("calc_log", "preStr: $preStr \nlastStr: $lastStr")
                            result = "$preStr($lastStr"
                            Log.d("calc_log", "result: $result")
                        }
                    }
                } else {
                    // Find the last character that does not match the number pattern
                    var i = input.length - 1
                    var lastIndexLetter = -1
                    // Walks back over trailing characters that each match numberPattern on their
                    // own; the first that does not ends the prefix.
                    while (i >= 0) {
                        val char = input[i]
                        val charStr = char.toString()
                        if (charStr.isNotEmpty() && NumberPatterns.numberPattern.matcher(charStr).matches()) {
                            i--
                        } else {
                            lastIndexLetter = i
                            break
                        }
                    }
                    // If every character matches, put the opening bracket before the whole input
                    if (lastIndexLetter == -1) {
                        result = "($input"
                    } else {
                        val preStr = input.substring(0, lastIndexLetter + 1)
                        val lastStr = input.substring(lastIndexLetter + 1)
                        result = "$preStr($lastStr"
                    }
                }
            } catch (e: Exception) {
                // On failure input is used unchanged, still followed by the "/(100))" suffix.
                Log.e("calc_log", "prefixScopeConvert error: $e")
                result = input
            }
            val converted = "$result/(100))"
            Log.d("calc_log", "input:$input ,prefixScopeConvert result: $converted")
            return converted
        }

        /**
         * Counts sign flips between consecutive Node2 values, skipping nulls and zeros rather than
         * treating them as a sign. Signs +, 0, -, + give 2. Null or empty data gives 0.
         */
        fun countSignChanges(data: AbstractList<*>?): Long {
            if (data == null || data.isEmpty()) return 0

            var signChanges = 0L
            var prevSign = data[0] as Node2?

            var i = 1
            while (i < data.size) {
                
                var currSign = data[i] as Node2?
                // Skip null and zero values
                while (currSign == null || currSign.signum() == 0) {
                    i++
                    if (i >= data.size) {
                        return signChanges
                    }
                    currSign = data[i] as Node2?
                }

                // A zero first element makes this product 0, so it never counts; prevSign then
                // moves on to the current value.
                if ((prevSign!!.signum() * currSign.signum()) < 0) {
                    signChanges++
                }

                i++
                prevSign = currSign
            }

            return signChanges
        }


        /**
         * Throws for an id that no registered descriptor carries; otherwise true if any descriptor
         * with that name is supported.
         */
        fun hasEnabledFeature(featureId: String): Boolean {
            // Reads the catalog before the registered features are listed
            val catalogFeature = FeatureCatalog.defaultFeature
            val collection = Collections.unmodifiableSet(FeatureBase.allFeatures) as Collection<FeatureDescriptor>
            var hasFeature = false
            val descriptors = HashSet<FeatureDescriptor>()
            for (descriptor in collection) {
                if (descriptor.featureName() == featureId) {
                    descriptors.add(descriptor)
                }
            }
            if (descriptors.isEmpty()) {
                throw RuntimeException("Unknown feature $featureId")
            }
            for (descriptor in descriptors) {
                if (descriptor.isSupported()) {
                    hasFeature = true
                    break
                }
            }
            return hasFeature
        }

        /**
         * Assigns a new evaluator to each constant, replacing any earlier one on a repeated call.
         * Only some evaluators are attached back to their constant.
         */
        fun registerDescriptorBindings() {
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
         * Returns false for characters outside the allowed set. For the letters listed below it is
         * true only if index lies inside a match of one of the function names in input; any other
         * allowed character gives true. An exception gives false.
         */
        fun matchesFunctionAt(input: String, index: Int, char: Char): Boolean {
            try {
                return if ("(0123456789\u03c0e%-+\u00d7\u00f7.\u00b3\u221asinhabclgtlo)!^,'".contains(char)) {
                    when (char) {
                        'a' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("abs\\("),
                            Regex("tan\\("),
                            Regex("tanh\\("),
                            Regex("tan-1\\("),
                            Regex("tanh-1\\(")
                        ), input)
                        'b' -> anyPatternMatchesAt(index, arrayOf(Regex("abs\\(")), input)
                        'c' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("cos\\("),
                            Regex("cosh\\("),
                            Regex("cos-1\\("),
                            Regex("cosh-1\\(")
                        ), input)
                        'g' -> anyPatternMatchesAt(index, arrayOf(Regex("lg\\(")), input)
                        'h' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("sinh\\("),
                            Regex("tanh\\("),
                            Regex("sinh-1\\("),
                            Regex("tanh-1\\(")
                        ), input)
                        'i' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("sin\\("),
                            Regex("sinh\\("),
                            Regex("sin-1\\("),
                            Regex("sinh-1\\("),
                            Regex("cosh-1\\(")
                        ), input)
                        'l' -> anyPatternMatchesAt(index, arrayOf(
                            Regex("lg\\("),
                            Regex("ln\\(")
                        ), input)
                        'n' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("sin\\("),
                            Regex("tan\\("),
                            Regex("sinh\\("),
                            Regex("tanh\\("),
                            Regex("sin-1\\("),
                            Regex("tan-1\\("),
                            Regex("tanh-1\\("),
                            Regex("ln\\(")
                        ), input)
                        'o' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("cos\\("),
                            Regex("cosh\\("),
                            Regex("cos-1\\("),
                            Regex("cosh-1\\(")
                        ), input)
                        's' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("sin\\("),
                            Regex("cos\\("),
                            Regex("sinh\\("),
                            Regex("cosh\\("),
                            Regex("sin-1\\("),
                            Regex("cos-1\\("),
                            Regex("sinh-1\\("),
                            Regex("cosh-1\\("),
                            Regex("abs\\(")
                        ), input)
                        't' -> anyPatternMatchesAt(
                            index, arrayOf(
                            Regex("tan\\("),
                            Regex("tan-1\\("),
                            Regex("tanh\\("),
                            Regex("tanh-1\\(")
                        ), input)
                        else -> true
                    }
                } else false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * Every pattern is matched across the whole of str on each call, and a match range
         * includes its "(". For "2×sin(30)", index 5 lies inside "sin(" at 2..5.
         */
        fun anyPatternMatchesAt(number: Int, patternArray: Array<Regex>, str: String): Boolean {
            for (pattern in patternArray) {
                val matchList = pattern.findAll(str).toList()
                if (matchList.isNotEmpty()) {
                    for (matchResult in matchList) {
                        val matchRange = matchResult.range
                        val startIndex = matchRange.first
                        val endIndex = matchRange.last
                        if (number in startIndex..endIndex) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Primitive classes map to their wrapper classes and "void" maps to Void; other classes
         * are returned as they are.
         */
        fun toBoxedClass(kClass: KClass<*>): Class<*> {
            val boxed = (kClass as kotlin.jvm.internal.c_2).a()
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
     * Compares mimeType exactly and case-sensitively; a null mimeType gives false.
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
