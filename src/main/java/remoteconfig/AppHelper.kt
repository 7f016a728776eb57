/*
 * Combines several unrelated callback roles in one class with no fields, plus a companion of
 * static helpers. The helpers format strings, build a map or a list, and chain ExprConstants and
 * ExprUtil calls in which each step's result feeds the next; none of them share state. The
 * instance overrides parse a JSON object into BinaryImageInfo, report the target SDK version as
 * text, turn window insets into view padding, delegate component creation, and finish a success
 * continuation at once. Because the class holds no state, one instance can serve every role.
 */
package remoteconfig

import app.bundle.ExprUtil
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import components.ComponentCreator
import components.ComponentLookup
import expr.CompositeStep
import expr.Equation
import expr.Expr
import symbols.ExprConstants
import expr.ExprScalar
import expr.ExprSymbol
import expr.ExprVariable
import expr.Operand
import expr.ResultSinkBase
import expr.Term
import encoding.BinaryImageInfo
import encoding.ReportEncoding
import polynomial.PolyTerm
import report.ReportJsonParser
import text.StringFormat
import version.VersionComponent
import strings.StringDecoder
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.internal.zzhh
import com.google.firebase.remoteconfig.internal.c_2
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import android.content.Context
import android.util.Base64
import android.util.JsonReader
import android.view.View

class AppHelper : SuccessContinuation<c_2.a_2, Void>, ComponentCreator, VersionComponent.Extractor,
    OnApplyWindowInsetsListener, ReportJsonParser.JsonObjectReader {

    companion object {
        @JvmStatic
        fun formatAndLog(
            args: Array<Any?>,
            size: Int,
            format: String,
            level: String,
            tag: String
        ): String {
            // copyOf trims args to size or pads them with nulls. For example, args [1, 2, 3] with
            // size 2 and format "%s-%s" give "1-2". A size of 4 with "%s %s %s %s" gives "1 2 3
            // null". A negative size throws.
            val logMessage = String.format(format, *args.copyOf(size))
            StringDecoder.decode(level, tag)
            // The returned text is the formatted string alone; the decode call's result is not
            // used.
            return logMessage
        }
        @JvmStatic
        fun singletonMap(key: String, value: String): HashMap<String, String> {
            // Returns a mutable HashMap holding exactly one entry.
            return hashMapOf(key to value)
        }

        @JvmStatic
        fun addPairs(first: Int, second: Int, arrayList: ArrayList<Any>, third: Int, fourth: Int) {
            // Appends two terms in argument order: (first, second) first, then (third, fourth).
            arrayList.add(PolyTerm.of(first, second))
            arrayList.add(PolyTerm.of(third, fourth))
        }

        @JvmStatic
        fun encodedSize(value: Int, first: Int, second: Int): Int {
            // Plain Int addition, so a sum past Int.MAX_VALUE wraps silently.
            return zzhh.zzy(value) + first + second
        }

        @JvmStatic
        fun selectExprF(
            index : Int,
            composite: Term,
            orig: Term,
            a1: ExprSymbol,
            a2: ExprSymbol

        ): CompositeStep {
           // link runs only for its effects. The returned step is built from a1 and a2 alone, so
           // index, composite and orig matter only through that call.
           ExprConstants.link(index,composite,orig)
          val grouped=ExprConstants.group(a1,a2)
            return ExprConstants.toStep( grouped)

        }


        @JvmStatic
        fun combineExprG(first: ExprVariable, second: ExprVariable, composite: ExprVariable):  CompositeStep {
            // Pairs first with second, groups composite with that pair, then completes the grouped
            // value.
            val step = ExprConstants.pair(first, second)
             val hidExpr = ExprConstants.group(composite, step)
            return  ExprConstants.complete(hidExpr)
        }

        @JvmStatic
        fun combineExprH(
           a: Term,a2 : ExprScalar,
            orig: ExprVariable,a3: ExprVariable): Term {
            val composed = ExprConstants.pair(orig, a2)
            val merged = ExprConstants.group(a, composed)
            return ExprUtil.applyTo(merged, a3)
        }
        @JvmStatic
        fun combineExprI(
            orig: Equation,holder: Expr,
            a1 : Int,
            composite: Term,
             a2: ExprSymbol,


            ): Term {

            // The bind and link calls run first for their effects. The returned term depends only
            // on a2.
            val bindExpr = ExprConstants.bind(orig, holder)
            ExprConstants.link(a1,composite,bindExpr)

            return ExprConstants.single(a2)
        }

        @JvmStatic
        fun combineExprJ(
            orig: Expr,
            a2: Operand,
           composite: Term,
            a1: ExprSymbol,
          ):Term{
            val step = ExprConstants.pair(orig, a2)
            val hidExpr = ExprConstants.group(composite, step)
            return ExprUtil.applyTo(hidExpr, a1)

        }

        @JvmStatic
        fun combineExprK(
            orig: Expr,
            a2: ExprSymbol,
            holder: Expr,
            a1 : ExprSymbol,


        ) : Term{
            val step = ExprConstants.pair(orig, a2)
            val hidExpr = ExprConstants.group(holder, step)
            return  ExprUtil.applyTo(hidExpr, a1)
        }

        @JvmStatic
        fun combineExprL(
            orig: Expr,
            a1: ExprSymbol,
            composite : ExprSymbol,
            a2: ExprSymbol,
        ): Term{
            val step = ExprConstants.pair(orig, a1)
            val hidExpr = ExprConstants.group(composite, step)
            return ExprUtil.applyTo(hidExpr, a2)
        }

        @JvmStatic
        fun combineExprM(
            orig: Expr,
            a1: ExprVariable,
            holder: ResultSinkBase,
            a2: ExprVariable,
            composite: Equation

        ): Term{
            // applyTo binds a1 into orig, compose combines holder, that result and a2, and attach
            // joins the outcome to composite.
            val locExpr = ExprUtil.applyTo(orig, a1)
            val compacted = ExprUtil.compose(holder, locExpr, a2)
            return ExprConstants.attach(composite, compacted)
        }


        @JvmStatic
        fun combineExprN(
            orig : Expr,
            a1: ExprVariable,
            holder: Expr,
            a2: ExprVariable,
            composite: Term): Term {
            val locExpr = ExprUtil.applyTo(orig, a1)
            val compacted = ExprUtil.compose(holder, locExpr, a2)
             return ExprConstants.attach(composite, compacted)
        }


        @JvmStatic
        fun combineExprO(
            orig: ExprVariable,
            a2: ExprScalar,
            holder: ExprVariable,
            a1: ExprScalar,

            ): Term {
            val composed = ExprConstants.pair(orig, a2)
            val merged = ExprConstants.group(holder, composed)
            return ExprUtil.scale(merged, a1)
        }


        @JvmStatic
        fun combineExprP(
            orig: ExprVariable,
            a2 : ExprVariable,
            a1: ExprVariable,

        ): Term {
            // orig is wrapped by single, grouped under a2, merged with a1, then reduced.
            val subExpr = ExprConstants.group(a2, ExprConstants.single(orig))
            val logExpr = ExprConstants.merge( a1,subExpr )
            return ExprConstants.reduce(logExpr)
        }

        @JvmStatic
        fun combineExprQ(
            orig: ExprVariable,
            a3: ExprVariable,
            a2 : ExprVariable,
            a1: ExprVariable,

        ): Term{
            val mixing=ExprConstants.group(orig, a3)
            val result = ExprConstants.merge(a2 , mixing)
            return ExprConstants.pair(result, a1)

        }


        @JvmStatic
        fun combineExprR(
            orig: String,
            a3: ExprSymbol,
            a2: ExprSymbol,
            a1 : ExprSymbol,
            a0 : ExprSymbol,

        ): Term{
            // The string is turned into a term first. It is then paired with a3, grouped under a2,
            // merged with a1, and finally paired with a0.
            val step =ExprConstants.named(orig)
            val composite= ExprConstants.pair(a3, step)
            val composite2 =ExprConstants.group(a2, composite)

            val composite3 =ExprConstants.merge(a1, composite2)

            return ExprConstants.pair(composite3, a0)
        }

        @JvmStatic
        fun combineExprS(

            orig: Term,
            a3 : ResultSinkBase,
            a1: ExprScalar,
            a2: ExprVariable,
            a0 : ExprVariable,
        ): ResultSinkBase {
           // The innermost step groups a2 with a0. Attaching it to a3 and pairing with a1 come
           // before the outer group with orig.
           val step = ExprConstants.attach(a3, ExprConstants.group(a2, a0))
        val hidExpr = ExprConstants.pair(step, a1)
            return  ExprConstants.group(orig, hidExpr)
            }

        @JvmStatic
        fun combineExprT(
            orig: Term,
            a1: ExprSymbol,
            a2: ExprSymbol,
            a0: ExprSymbol,
            composite: ExprSymbol

        ): ResultSinkBase{
            val composite2 = ExprConstants.single(a1)
            val composite3=ExprConstants.group(a2, composite2)
            // Built from the inside out: single(a1), grouped under a2, merged with a0, paired with
            // composite, then grouped under orig.
            return ExprConstants.group(orig, ExprConstants.pair(ExprConstants.merge(a0, composite3), composite))

        }

        @JvmStatic
        fun combineExprU(

            a3: ExprVariable,
            holder: ExprVariable,
            orig: ExprVariable,
            a2 : Operand,

            a1: Term

        ):ResultSinkBase{
            val composite = ExprConstants.single(a3)
            val composite2 =ExprConstants.group(holder , composite)
            val composite3 = ExprConstants.merge(
                orig,
                composite2
            )
            val locExpr= ExprConstants.pair(composite3, a2)
            val composite4= ExprConstants.group(a1, locExpr)
            return composite4

        }

        @JvmStatic
        fun combineExprV(

            a1: Term,
            a3: ResultSinkBase,
         orig: Expr,
            a2 : ExprVariable,
            a0 : ExprVariable,

        ):Expr {
        // Same applyTo-then-compose order as combineExprN, but the final step merges into a1
        // instead of attaching.
        val composite = ExprUtil.applyTo(orig, a2)

        val composite2 =  ExprUtil.compose(a3, composite, a0)
         return  ExprConstants.merge(a1, composite2)
        }

        @JvmStatic
        fun combineExprW(

            a2: ExprScalar,
            holder: ExprVariable,
            a1: ExprVariable,
            a0 : ExprVariable,

        ):Expr{

        val composite = ExprConstants.pair(holder, a2)
        val composite2 = ExprConstants.group (
            a1,
            composite
        )
            return   ExprConstants.merge(a0, composite2)
        }


        @JvmStatic
        fun combineExprX(
            a1 : ExprVariable,
            holder: Term,
            a0 : ExprScalar
        ): Expr{
            // Wraps a1 with single, groups holder with it, then merges with the scalar a0.
            val grouped =ExprConstants.single(a1)
            val composite = ExprConstants.group(holder, grouped)
            return  ExprConstants.merge(a0, composite)
        }



        /**
         * A null b or c is appended as the text "null". A null a makes the StringBuilder
         * constructor throw.
         */
        @JvmStatic
        fun concatThree(a: String?, b: String?, c: String?): String =
            StringBuilder(a).append(b).append(c).toString()

        @JvmStatic
        fun appendTwo(sb: StringBuilder, appId: String?, app: String?): String {
            sb.append(appId)
            sb.append(app)
            return sb.toString()
        }

    }

    /**
     * Returns the registrar's result unchanged.
     */
    override fun create(container: ComponentLookup): Any? = FirebaseSessionsRegistrar.c(container)

    /**
     * Reads one JSON object and ignores unknown keys. If a key repeats, its last value wins.
     * baseAddress, size and name are required; uuid is optional.
     */
    override fun parse(reader: JsonReader): Any {
        reader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> size = reader.nextLong()
                "uuid" -> {
                    // uuid arrives Base64-encoded without line wraps and is decoded to text with
                    // ReportEncoding.CHARSET. Malformed Base64 throws.
                    val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    uuid = String(bytes, ReportEncoding.CHARSET)
                }
                "baseAddress" -> baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Names of missing fields are collected in a fixed order. For example, an object holding
        // only name fails with "Missing required properties: baseAddress size".
        var missing = if (baseAddress == null) " baseAddress" else ""
        if (size == null) {
            missing = missing + " size"
        }
        if (name == null) {
            missing = StringFormat.concat(missing, " name")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return BinaryImageInfo(name, uuid, baseAddress, size)
    }

    /**
     * Gives the target SDK level as a decimal string, such as "34", or an empty string when
     * applicationInfo is null.
     */
    override fun extract(context: Context): String =
        context.applicationInfo?.targetSdkVersion?.toString().orEmpty()

    /**
     * The top padding comes from the top of the mask-1 insets, and the bottom padding from the
     * bottom of the mask-519 insets; left and right padding are kept. The same insets object is
     * returned, so nothing is consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        StringDecoder.decode("", "")
        val impl = insets
        try {
            val top = impl.getInsets(1).top
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            val bottom = impl.getInsets(519).bottom
            // The second setPadding reads paddingTop after the first call, so the new top value is
            // kept.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        } catch (e: Exception) {
            // A failure is printed and swallowed. If it happens after the first setPadding, the
            // top padding stays changed.
            e.printStackTrace()
        }
        return insets
    }

    /**
     * Ignores the response and returns a task that has already completed with a null result.
     */
    override fun then(response: c_2.a_2?): Task<Void> = Tasks.forResult(null)
}
