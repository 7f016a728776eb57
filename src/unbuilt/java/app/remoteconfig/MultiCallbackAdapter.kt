/*
 * Collects unrelated callbacks in one stateless object. It has expression builders that pass their
 * arguments through ExprConstants and ExprUtil, a check that accepts only the values 1 to 4, and a
 * writer that puts the current time into a Bundle. It also clears the pending flag in the shared
 * UpdateManagerHelper.state after an update result, and encodes PersistedState as UTF-8 JSON
 * bytes. The rest delegates component creation, reads a RolloutAssignment from JSON and scores
 * codecs by name. Only the activity-result handler touches shared state, so the other methods can
 * be called in any order.
 */
package app.remoteconfig

import android.os.Bundle
import android.util.JsonReader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bundle.ExprUtil
import app.support.AppLogger
import app.update.UpdateManagerHelper
import callbacks.Callback
import codec.ScoreProvider
import com.google.android.gms.common.util.DefaultClock
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import encoding.PersistedState
import encoding.RolloutAssignment
import encoding.RolloutVariant
import expr.CompositeStep
import expr.Expr
import expr.ExprConstants
import expr.ExprScalar
import expr.ExprSymbol
import expr.ExprVariable
import expr.ResultSinkBase
import expr.Term
import expression.Binding
import expression.Expression
import expression.ExpressionList
import serialization.ReportJsonTransform
import transform.Transformer
import java.io.IOException
import java.nio.charset.Charset

/**
 * As an object it has a single instance behind every interface listed, and it declares no fields
 * of its own.
 */
object MultiCallbackAdapter :
    Transformer<PersistedState, ByteArray>,
    ComponentFactory<Any>,
    ActivityResultCallback<ActivityResult>,
    ScoreProvider<CodecInfo>,
    ReportJsonTransform.ObjectParser<Any>,
    Callback {
    /**
     * Combines a with b first, nests that under c, then converts the result to a Term.
     * combineYield and composeSubtractSeries build the same shape but end with toStep and
     * toCompositeStep.
     */
    fun composeV(
        a: ExprVariable,
        b: ExprVariable,
        c: ExprVariable
    ): Term = ExprConstants.toTerm(ExprConstants.nest(c, ExprConstants.combine(a, b)))

    fun combineYield(
        a: ExprVariable,
        b: ExprVariable,
        c: ExprVariable
    ): CompositeStep = ExprConstants.toStep(ExprConstants.nest(c, ExprConstants.combine(a, b)))

    /**
     * Variable d is bound into c first, that is folded with a and e, and the fold is joined after
     * b. composeInit builds the same fold but nests it under b instead.
     */
    fun foldPair(
        a: Term,
        b: Term,
        c: Expr,
        d: ExprVariable,
        e: ExprVariable
    ): Term = ExprConstants.join(b, ExprUtil.fold(a, ExprUtil.withVariable(c, d), e))

    fun composeWithCount(
        a: ExprVariable,
        b: ExprVariable,
        c: ExprVariable,
        d: ExprScalar
    ): Term = ExprConstants.pair(ExprConstants.nest(c, ExprConstants.combine(a, b)), d)

    /**
     * The nest of d over combine(b, c) is paired with e, and that pair is then combined with a as
     * the first operand.
     */
    fun composeChain(
        a: Term,
        b: ExprVariable,
        c: ExprVariable,
        d: ExprVariable,
        e: ExprVariable
    ): ResultSinkBase = ExprConstants.combine(a, ExprConstants.pair(ExprConstants.nest(d, ExprConstants.combine(b, c)), e))

    fun foldTriple(
        a: Term,
        b: Expr,
        c: ExprScalar,
        d: ExprVariable,
        e: ExprVariable
    ): Term = ExprUtil.withVariable(ExprConstants.combine(a, ExprConstants.pair(b, ExprConstants.join(d, c))), e)

    fun composeFirst(
        a: ResultSinkBase,
        b: ExprVariable,
        c: ExprVariable,
        d: ExprVariable
    ): ResultSinkBase = ExprConstants.combine(d, ExprConstants.join(a, ExprConstants.combine(b, c)))

    fun composeNested(
        a: ExprVariable,
        b: ExprScalar,
        c: Expr,
        d: ExprScalar,
        e: ExprVariable
    ): Term = ExprConstants.pair(e, ExprConstants.join(ExprConstants.wrap(ExprConstants.combine(c, ExprConstants.pair(a, b))), d))

    fun composeSum(
        a: ExprVariable,
        b: ExprVariable,
        c: Expr,
        d: ExprScalar
    ): Term = ExprUtil.scale(ExprConstants.join(c, ExprConstants.combine(a, b)), d)

    fun composeMapped(
        a: ExprVariable,
        b: ResultSinkBase,
        c: ExprVariable,
        d: Term,
        e: ExprVariable
    ): Term = ExprUtil.withVariable(ExprConstants.combine(d, ExprConstants.pair(ExprConstants.nest(a, b), c)), e)

    fun composeSubtractSeries(
        a: ExprVariable,
        b: ExprVariable,
        c: ExprVariable
    ): CompositeStep = ExprConstants.toCompositeStep(ExprConstants.nest(c, ExprConstants.combine(a, b)))

    /**
     * Only a is lifted before it is combined with b, and the result is joined after c.
     */
    fun composeDivideSeries(
        a: ExprVariable,
        b: ExprVariable,
        c: ExprVariable
    ): Term = ExprConstants.join(c, ExprConstants.combine(b, ExprConstants.lift(a)))

    fun composeInit(
        a: Term,
        b: Term,
        c: Expr,
        d: ExprVariable,
        e: ExprVariable
    ): Expr = ExprConstants.nest(b, ExprUtil.fold(a, ExprUtil.withVariable(c, d), e))

    /**
     * composeFour pairs c with scalar a inside and adds scalar b outside. composeFive pairs
     * variables b and c inside and adds scalar a outside.
     */
    fun composeFour(
        a: ExprScalar,
        b: ExprScalar,
        c: ExprVariable,
        d: ExprVariable,
        e: ExprVariable
    ): Term = ExprConstants.pair(ExprConstants.nest(e, ExprConstants.combine(d, ExprConstants.pair(c, a))), b)

    fun composeFive(
        a: ExprScalar,
        b: ExprVariable,
        c: ExprVariable,
        d: ExprVariable,
        e: ExprVariable
    ): Term = ExprConstants.pair(ExprConstants.nest(e, ExprConstants.combine(d, ExprConstants.pair(b, c))), a)

    fun composeSeries(
        a: ExprScalar,
        b: ExprSymbol,
        c: ExprSymbol,
        d: ExprSymbol
    ): Expr = ExprConstants.nest(d, ExprConstants.combine(c, ExprConstants.pair(b, a)))

    fun composeSecond(a: Term, b: ExprScalar, c: ExprScalar, d: ExprVariable): Term = ExprConstants.pair(ExprConstants.nest(b, ExprConstants.combine(a, ExprConstants.lift(d))), c)

    /**
     * The combined term is bound to d before being converted to an Expression.
     */
    fun toSequence(
        a: Expr,
        b: ExprScalar,
        c: Term,
        d: ExprVariable
    ): Expression = ExprConstants.toExpression(ExprUtil.bind(ExprConstants.combine(c, ExprConstants.pair(a, b)), d))

    fun sequenceWithState(
        a: Expr,
        b: Expr,
        c: Int,
        d: Term,
        e: ExprSymbol
    ): Term {
        // Registration under index c and term d happens before the return value is built. The
        // returned term comes only from e, not from what was registered.
        ExprConstants.register(c, d, ExprConstants.link(a, b))
        return ExprConstants.lift(e)
    }

    fun scheduleReturn(
        a: Term,
        b: Expr,
        c: Int,
        d: Term,
        e: String
    ): Binding {
        // Registers in the same way as sequenceWithState, but hands back a Binding built from the
        // string e.
        ExprConstants.register(c, d, ExprConstants.link(a, b))
        return ExprConstants.bindingOf(e)
    }

    fun scheduleIndex(
        a: Term,
        b: Expr,
        c: Term,
        d: Int,
        e: Term
    ) {
        // Nothing is returned, so registering a attached to b, linked with c, is the only effect.
        ExprConstants.register(d, e, ExprConstants.link(c, ExprConstants.attach(a, b)))
    }

    fun scheduleApply(
        a: ExpressionList,
        b: ExprVariable,
        c: Term,
        d: Int,
        e: Term
    ) {
        // The entry chosen from list a by b is linked with c, then registered under d and e.
        ExprConstants.register(d, e, ExprConstants.link(c, ExprConstants.select(a, b)))
    }

    // Accepts only the values 1 to 4 and returns them unchanged.
    fun requireKnownValue(value: Int): Int = when (value) {
        // For example 3 returns 3, while 0, 5 or any negative value throws NullPointerException.
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Stores wall-clock milliseconds under key, replacing any value the bundle already held for
     * that key.
     */
    fun putCurrentTime(clock: DefaultClock, bundle: Bundle, key: String) {
        bundle.putLong(key, System.currentTimeMillis())
    }

    override fun onActivityResult(result: ActivityResult) {
        // The flag is only cleared here, never set, so a result that arrives while nothing is
        // pending changes nothing.
        val state = UpdateManagerHelper.state
        AppLogger.log("update result = $result")
        val resultCode = result.resultCode
        // -1, 0 and 1 are Activity.RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER. Each of them
        // clears pending; any other code leaves it as it was.
        if (resultCode != -1) {
            if (resultCode != 0) {
                if (resultCode == 1 && state.pending) {
                    state.pending = false
                }
            } else if (state.pending) {
                state.pending = false
            }
        } else if (state.pending) {
            state.pending = false
        }
    }

    /**
     * Encodes to a JSON string first, then takes its UTF-8 bytes.
     */
    override fun apply(report: PersistedState): ByteArray =
        ReportJsonTransform.JSON_ENCODER.encode(report).toByteArray(Charset.forName("UTF-8"))

    override fun create(container: ComponentContainer): Any = FirebaseSessionsRegistrar.e(container)

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        // Reads exactly one JSON object and skips keys it does not know. Fields are set on the
        // builder in whatever order they appear, and the nested rolloutVariant object is parsed
        // inline.
        val builder = RolloutAssignment.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> builder.parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                "templateVersion" -> builder.templateVersion = reader.nextLong()
                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                            "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Names are collected with a leading space each. If both are absent, the
                    // message reads "Missing required properties: rolloutId variantId".
                    var missing = if (rolloutId == null) " rolloutId" else ""
                    if (variantId == null) {
                        missing += " variantId"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                    // Reached only when both ids were present in the nested object.
                    builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                }
                "parameterValue" -> builder.parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // endObject must come before build so the reader is left just after this object.
        return builder.build()
    }

    /**
     * The prefix test is case-sensitive. For example, "OMX.google.aac.decoder" scores 1, while
     * "c2.android.aac.decoder" or a lower-case "omx.google" name scores 0.
     */
    override fun getScore(info: CodecInfo): Int = if (info.name.startsWith("OMX.google")) 1 else 0
}
