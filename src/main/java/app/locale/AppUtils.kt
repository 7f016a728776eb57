/*
 * Collects unrelated helpers behind one class. An instance, chosen by variant, serves as an
 * update-info callback, an expression mapper and predicate, an iterator combiner and a stack-trace
 * trimmer. The companion holds static utilities: locale and date formatting, complex
 * hypergeometric series, integer number theory, Opus packet math, app-op permission checks, an
 * inverse error function, MFA record conversion and memoized expression parsing. Most helpers are
 * independent and keep no state of their own. Shared state lives in the companion's mutable fields
 * and in external singletons such as UpdateManagerHelper, AppLocale and ExpressionParser's memo
 * cache and resolver.
 */
package app.locale

import com.google.android.play.core.appupdate.AppUpdateInfo
import algebra.BinaryCombiner
import algebra.Iterator2

import auth.MfaInfo
import auth.PhoneInfo
import auth.TotpMfaInfo

import app.calc.eval.Numerics

import compat.PackageInfoHelper

import complex.Complex

import config.ParserDefaults

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

import duration.TimeUnitSpec

import expression.Expression
import expression.ExpressionList

import util.function.Mapper
import util.function.ValuePredicate

import graph.ComplexWrapper
import app.graph2.ExpressionBuilders

import language.AppLocale
import language.LanguageItem

import localization.LocaleProvider

import numbers.BigIntegerConstants

import numeric.Checks

import parser.ExpressionParser
import parser.ParseResult
import parser.ParseResultImpl

import reader.ExpressionReader
import reader.ParserMode

import resolve.Resolver

import sets.CollectionSource

import special.MathFunctions

import stacktrace.ScopeMarker

import symbols.ExprConstants

import strings.StringDecoder

import app.update.UpdateInfoCallback
import app.update.UpdateManagerHelper
import app.update.UpdateStateListener

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Binder
import android.os.Build
import android.os.LocaleList
import android.os.Process
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzafq

import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.sqrt

/**
 * The variant given here changes behaviour only in apply(); onUpdateInfo, combine, test and
 * trimStackTrace ignore it.
 */
class AppUtils(@JvmField val variant: Int) : UpdateInfoCallback, Mapper<Any?, Any>, ValuePredicate<Any?>, BinaryCombiner, ScopeMarker {

    /**
     * Stores the latest info in UpdateManagerHelper before notifying, so the cached value is set
     * by the time listeners run. Each pending listener receives the same info, including null. The
     * list is cast to ArrayList, so any other list type there throws ClassCastException.
     */
    override fun onUpdateInfo(info: AppUpdateInfo?) {
        UpdateManagerHelper.cachedUpdateInfo = info
        for (listener in UpdateManagerHelper.pendingListeners as ArrayList<UpdateStateListener>) listener.onAvailable(info)
    }

    /**
     * Variant 20 builds a series from the expression; every other variant builds a term. A
     * non-Expression argument throws ClassCastException.
     */
    override fun apply(param: Any?): Any = when (variant) {
        20 -> ExpressionBuilders.buildSeries(param as Expression)
        else -> ExpressionBuilders.buildTerm(param as Expression)
    }

    /**
     * Delegates to first.merge(second) and casts the result back, so merge must return an
     * Iterator2 or the cast throws.
     */
    override fun combine(first: Iterator2, second: Iterator2): Iterator2 = first.merge(second) as Iterator2

    /**
     * Passes only expressions that report themselves as a constant or a variable; a non-Expression
     * argument throws ClassCastException.
     */
    override fun test(param: Any?): Boolean {
        val q = param as Expression
        return q.isConstant() || q.isVariable()
    }

    /**
     * Collapse repeating patterns in a stack trace down to at most 10
     * occurrences.
     */
    @Suppress("UNCHECKED_CAST")
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last recorded, which is where a candidate
        // cycle starts.
        val lastSeen = HashMap<StackTraceElement, Int>()
        val cleaned = arrayOfNulls<StackTraceElement>(elements.size)

        var idx = 0
        var i = 0
        var occurrences = 1

        while (i < elements.size) {
            val element = elements[i]
            val prevIndex = lastSeen[element]
            var skip = false
            // The distance back to the previous sighting is the candidate cycle length. For
            // example, frames A B A give repeatLen 2 at index 2. With no previous sighting the
            // value is never used.
            var repeatLen = i - (prevIndex ?: -1)

            // The bounds check keeps the comparison inside the array; a cycle that would run past
            // the end is kept as unique frames.
            if (prevIndex != null && i + repeatLen <= elements.size) {
                // Check if this is a real repeating pattern
                var match = true
                for (j in 0 until repeatLen) {
                    if (elements[prevIndex + j] != elements[i + j]) {
                        match = false
                        break
                    }
                }
                if (match) {
                    // occurrences counts the first copy plus each kept repeat, so at most 10
                    // copies of a cycle survive. For example, a two-frame cycle repeated 12 times
                    // (24 frames) shrinks to 20 frames.
                    if (occurrences < 10) {
                        // Keep up to 10 occurrences
                        System.arraycopy(elements, i, cleaned, idx, repeatLen)
                        idx += repeatLen
                        occurrences++
                    }
                    skip = true
                }
            }

            if (!skip) {
                cleaned[idx++] = elements[i]
                occurrences = 1 // Reset occurrence count after unique element
            }
            // Only the current frame's position is recorded; frames inside a skipped block keep
            // their older index.
            lastSeen[element] = i
            // Jumps past the whole matched block, whether it was copied or dropped; the i++ below
            // supplies the final step.
            if (skip) i += repeatLen - 1 // Skip forward
            i++
        }
        // Return the trimmed copy only when something was removed
        return (cleaned.copyOf(idx) as Array<StackTraceElement>).takeIf { idx < elements.size } ?: elements
    }

    /**
     * The fields below are plain static state with no synchronization.
     */
    companion object {

        @JvmField
        var state: LocaleState? = null

        @JvmField
        var instance: AppUtils? = null

        /**
         * disable() is the only method here that changes this flag.
         */
        @JvmField
        var enabled = true

        /**
         * Returns the androidx scope tied to the ViewModel, which is cancelled when the ViewModel
         * is cleared.
         */
        @JvmStatic
        fun getViewModelScope(model: ViewModel): CoroutineScope = model.viewModelScope

        @JvmStatic
        fun getDefaultLocale(): Locale {
            // Reads the system-wide configuration rather than the app's, so app-level locale
            // overrides do not affect the result.
            val locales = Resources.getSystem().configuration.locales
            val lock = LocaleProvider.lock

            return if (locales.size() > 0) {
                var locale = locales.get(0)
                // A null first entry and an empty list both fall back to the first entry of
                // LocaleList.getDefault().
                if (locale == null) {
                    locale = LocaleList.getDefault().get(0)
                }
                locale
            } else {
                LocaleList.getDefault()[0]
            }
        }

        @JvmStatic
        fun formatDate(timestamp: Long): String {
            // Two shared pattern parts are decoded once and spliced into whichever of the three
            // patterns the current-language checks select.
            val secondPart = StringDecoder.decode("", "")
            val firstPart = StringDecoder.decode("", "")
            val pattern =
                if (!Numerics.isCurrentLanguage(StringDecoder.decode("", "")) &&
                    !Numerics.isCurrentLanguage(StringDecoder.decode("", ""))
                ) {
                    if (Numerics.isCurrentLanguage(StringDecoder.decode("", ""))) {
                        StringDecoder.decode("", "") + firstPart + secondPart + StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "") + firstPart + secondPart + StringDecoder.decode("", "")
                    }
                } else {
                    StringDecoder.decode("", "") + firstPart + secondPart + StringDecoder.decode("", "")
                }
            // A new SimpleDateFormat is built on each call, so no formatter state is shared
            // between threads.
            return SimpleDateFormat(pattern, AppLocale.currentLocale).format(Date(timestamp))
        }

        @JvmStatic
        fun formatTimestamp(timestamp: Long, includeTime: Boolean): String {
            val datePart = StringDecoder.decode("", "")
            // The separator placed after the date part is a newline when includeTime is true and a
            // space otherwise.
            val separator = if (includeTime) "\n" else " "
            val pattern =
                if (!Numerics.isCurrentLanguage(StringDecoder.decode("", "")) &&
                    !Numerics.isCurrentLanguage(StringDecoder.decode("", ""))
                ) {
                    if (Numerics.isCurrentLanguage(StringDecoder.decode("", ""))) {
                        StringDecoder.decode("", "") + datePart + separator + StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "") + datePart + separator + StringDecoder.decode("", "")
                    }
                } else {
                    StringDecoder.decode("", "") + datePart + separator + StringDecoder.decode("", "")
                }
            return SimpleDateFormat(pattern, AppLocale.currentLocale).format(Date(timestamp))
        }

        @JvmStatic
        fun isSpecialLanguage(context: Context): Boolean {
            // The language code is lowercased with the device default locale. Matching is on
            // hashCode first, and each case then checks exact equality, so a different code with a
            // colliding hash still returns false.
            val s = AppLocale.currentLocale.language.lowercase(Locale.getDefault())
            return when (s.hashCode()) {
                3121 -> s == ""
                3259 -> s == ""
                3374 -> s == ""
                3741 -> s == ""
                else -> false
            }
        }

        @JvmStatic
        fun disable() {
            enabled = false
        }

        @JvmStatic
        fun hypergeometric0F1(a: Complex, z: Complex): Complex {
            // Check for pole conditions
            if (Checks.isInteger(a.re) && a.re <= 0.0 && a.im == 0.0) {
                // A non-positive integer a with no imaginary part would make a Pochhammer
                // denominator zero, so it is rejected before any summing.
                throw IllegalArgumentException("Hypergeometric0F1: hypergeometric function pole")
            }
            // A NaN magnitude also fails the > test and takes the series branch.
            if (!(z.magnitude() > 100.0)) {
                // For small z, use direct series sum
                var term = Complex.ONE
                var n = 1
                var pochhammer = a
                var sum = term
                // The loop ends only when both parts of the latest term are within 1e-10; this
                // branch has no iteration cap.
                while (abs(term.im) > 1e-10 || abs(term.re) > 1e-10) {
                    // Each term is the previous one times z divided by pochhammer and by n, with
                    // pochhammer advanced by shift(1.0). For a=1, z=1 the terms run 1, 1, 1/4,
                    // 1/36 and so on, and the sum approaches about 2.2796.
                    term = term.multiply(z.div(pochhammer).scale(1.0 / n))
                    sum = sum.plus(term)
                    pochhammer = pochhammer.shift(1.0)
                    n++
                }
                return sum
            }
            // For large |z|, use asymptotic expansion
            val a2 = a.power(2).addScalar(1.0)
            val a3 = a.addScalar(0.0)
            val zToPower = z.sqrt().power(4)

            val term1 = ComplexWrapper.gamma(a2)
                .multiply(zToPower.negate().times(a3.negate()))
                .div(ComplexWrapper.gamma(a2.minus(a3)))
                .multiply(hypergeometric2F0(a3, a3.minus(a2).shift(1.0), zToPower.reciprocal().negate()))

            val term2 = ComplexWrapper.gamma(a2)
                .multiply(zToPower.times(a3.minus(a2)).multiply(zToPower.half()))
                .div(ComplexWrapper.gamma(a3))
                .multiply(hypergeometric2F0(a2.minus(a3), Complex.ONE.minus(a3), zToPower.reciprocal()))

            return zToPower.scale(-2.0).half().multiply(term1.plus(term2))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: InputStreamReader): String {
            // Reads in 8192-char chunks until read returns -1. The reader is left open, so closing
            // it stays with the caller.
            val writer = StringWriter()
            val buf = CharArray(8192)
            var len: Int
            while ((reader.read(buf).also { len = it }) >= 0) writer.write(buf, 0, len)
            return writer.toString()
        }

        @JvmStatic
        fun hypergeometric2F0(a: Complex, b: Complex, z: Complex): Complex {
            var a = a
            var b = b
            var term = Complex.ONE
            var sum = term
            var n = 1
            var decreasing = false
            // Stops when a term is within 1e-10 in both parts. For a diverging series it instead
            // stops at the first growth after the terms began shrinking, which keeps the sum up to
            // the smallest term.
            while (abs(term.im) > 1e-10 || abs(term.re) > 1e-10) {
                // Each new term is the previous one times z·a·b scaled by n; a and b are advanced
                // by shift(1.0) after it is added.
                val ratio = term.multiply(z.multiply(a).multiply(b).scale(n.toDouble()))
                // The term that grew is discarded before breaking, not added to the sum.
                if (ratio.magnitude() > term.magnitude() && decreasing) break
                if (ratio.magnitude() < term.magnitude()) decreasing = true
                // More than 50 terms without meeting either stop rule throws.
                if (n > 50) throw ArithmeticException("Hypergeometric2F0: not converging after50 terms")
                sum = sum.plus(ratio)
                a = a.shift(1.0)
                b = b.shift(1.0)
                n++
                term = ratio
            }
            return sum
        }

        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            if (value < 0) {
                // For example, checkNonNegative(-1, "count") throws with the message "count (-1)
                // must be >= 0"; zero passes.
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun throwIfCancelled(coroutineContext: CoroutineContext) {
            // A context without a Job never throws. A Job that is no longer active, whether
            // cancelled or completed, throws the cancellation exception it reports.
            coroutineContext.get(Job.Key)?.takeIf { !it.isActive }?.run {
                throw getCancellationException()
            }
        }

        @JvmStatic
        fun isSupportedLanguage(langCode: String): Boolean =
            AppLocale.languages.any { (it as LanguageItem).code == langCode }

        @JvmStatic
        fun withLocale(context: Context): Context = try {
            // setLocale is applied to the configuration object taken from the context's resources;
            // a new context is then created from that configuration.
            val configuration = context.resources.configuration.apply {
                setLocale(
                    AppLocale.currentLocale
                )
            }
            context.createConfigurationContext(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
            context
        }

        /**
         * Folds the 64-bit IEEE bits into 32 by XOR of the high and low halves. For example, 1.0
         * (bits 0x3FF0000000000000) gives 0x3FF00000 = 1072693248. 0.0 hashes to 0 and -0.0 to
         * -2147483648.
         */
        @JvmStatic
        fun hashOf(value: Double): Int = java.lang.Double.doubleToLongBits(value).let { bits ->
            (bits xor (bits ushr 32)).toInt()
        }

        // Binary GCD; values are compared as unsigned
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            var a = a
            var b = b
            // abs(Long.MIN_VALUE) stays negative, which the unsigned comparison below reads as
            // 2^63.
            a = abs(a)
            if (b == 0L) return a
            b = abs(b)
            if (a == 0L) return b
            // The shared power of two is set aside and restored at the end; both values are then
            // made odd.
            val shift = a.countTrailingZeroBits().coerceAtMost(b.countTrailingZeroBits())
            a = a ushr a.countTrailingZeroBits()
            b = b ushr b.countTrailingZeroBits()
            while (a != b) {
                // Adding Long.MIN_VALUE to both sides turns the signed comparison into unsigned
                // order.
                if ((a + Long.MIN_VALUE) > (b + Long.MIN_VALUE)) {
                    // The difference of two odd values is even, so stripping its trailing zeros
                    // keeps both operands odd and strictly shrinks the larger one.
                    val diff = a - b
                    a = diff ushr diff.countTrailingZeroBits()
                } else {
                    val diff = b - a
                    b = diff ushr diff.countTrailingZeroBits()
                }
            }
            // For example, gcd(12, 18) gives shift=1, a=3, b=9; 9-3=6 strips to b=3; the loop ends
            // and 3 shl 1 = 6.
            return a shl shift
        }

        @JvmStatic
        fun jacobiSymbolBig(n: BigInteger, kRaw: Int): Int {
            var value = n
            var k = kRaw
            val comparison = value.compareTo(BigIntegerConstants.ZERO)
            if (comparison == 0) return 0
            var jacobi = 1
            if (comparison < 0) {
                value = value.negate()
                // For a negative numerator the factor (-1/k) is applied: the sign flips when k mod
                // 8 is 3 or 7, that is, when k ≡ 3 mod 4.
                val modK = k and 7
                if (modK == 3 || modK == 7) jacobi = -jacobi
            }
            var a = value.mod(BigInteger.valueOf(k.toLong())).toInt()
            while (a != 0) {
                // Factors of two are removed. Only an odd count of them contributes a (2/k)
                // factor, which is -1 when k mod 8 is 3 or 5. An even count is shifted away in one
                // step with no sign change.
                val trailingZeros = a.countTrailingZeroBits()
                val isOdd = (trailingZeros and 1) == 1

                if (trailingZeros > 1) {
                    val effectiveTrailingZeros = if (isOdd) trailingZeros - 1 else trailingZeros
                    a = a shr effectiveTrailingZeros
                }

                if (isOdd) {
                    a = a shr 1
                    val modK = k and 7
                    if (modK == 3 || modK == 5) {
                        jacobi = -jacobi
                    }
                }

                // Reciprocity step: swapping numerator and denominator flips the sign when both
                // are ≡ 3 mod 4.
                if ((k and 3) == 3 && (a and 3) == 3) {
                    jacobi = -jacobi
                }

                // After the swap, the new numerator is the old denominator reduced by the new one,
                // as in Euclid's algorithm.
                val temp = k
                k = a
                a = temp % a
            }
            // The loop ends when the numerator reaches 0. A final denominator other than 1 means n
            // and k share a factor, so the symbol is 0.
            return if (k == 1) jacobi else 0
        }

        @JvmStatic
        fun jacobiSymbol(n: Int, kRaw: Int): Int {
            var a = n
            var k = kRaw
            if (a == 0) return 0
            var jacobi = 1
            if (a < 0) {
                a = -a
                val modK = k and 7
                if (modK == 3 || modK == 7) jacobi = -jacobi
            }
            // The remainder is non-negative here because a was made non-negative above.
            a %= k
            while (a != 0) {
                val trailingZeros = a.countTrailingZeroBits()
                val isOdd = (trailingZeros and 1) == 1

                if (trailingZeros > 1) {
                    val effectiveTrailingZeros = if (isOdd) trailingZeros - 1 else trailingZeros
                    a = a shr effectiveTrailingZeros
                }

                if (isOdd) {
                    a = a shr 1
                    val modK = k and 7
                    if (modK == 3 || modK == 5) {
                        jacobi = -jacobi
                    }
                }

                if ((k and 3) == 3 && (a and 3) == 3) {
                    jacobi = -jacobi
                }

                val temp = k
                k = a
                a = temp % a
            }
            return if (k == 1) jacobi else 0
        }

        @JvmStatic
        fun estimateNthPrime(n: Long): Long {
            val valueDouble: Double
            val logn: Double
            // Inputs below 2, including negatives, return 0 without taking a logarithm.
            if (n < 2) return 0L
            valueDouble = n.toDouble()
            logn = ln(valueDouble)

            // Each band divides n by a log-based denominator. The bands alternate between ln n −
            // 1.1 and ln n − 1 − 1.17/ln n, and larger n use longer correction series. For
            // example, n = 100 gives 1.25506·100/4.60517 ≈ 27.25, which rounds up to 28.
            val estimate = when {
                n < 200 -> (1.25506 * valueDouble / ln(valueDouble))

                n < 24103 -> (valueDouble / (ln(valueDouble) - 1.1))

                n < 60184 -> (valueDouble / (logn - 1.0 - 1.17 / logn))

                n < 120000 -> (valueDouble / (ln(valueDouble) - 1.1))

                n < 230387 -> (valueDouble / (logn - 1.0 - 1.17 / logn))

                n < 420000 -> (valueDouble / (ln(valueDouble) - 1.1))

                n < 2470000000000L ->
                    (valueDouble /
                            (logn - 1.0 - 1.0 / logn - 3.83 / (logn * logn)))

                else -> {
                    val logPower2 = logn * logn
                    val logPower3 = logPower2 * logn
                    val logPower4 = logPower3 * logn
                    val logPower5 = logPower4 * logn
                    val logPower6 = logPower5 * logn

                    (valueDouble /
                            (logn - 1.0 -
                                    1.0 / logn -
                                    3.35 / logPower2 -
                                    12.65 / logPower3 -
                                    71.7 / logPower4 -
                                    466.1275 / logPower5 -
                                    3489.8225 / logPower6))
                }
            }
            // ceil rounds any fractional estimate up before it is truncated to Long.
            return ceil(estimate).toLong()
        }

        // Header, pre-skip (48 kHz samples converted to ns) and a fixed 80 ms seek pre-roll
        @JvmStatic
        fun buildOpusInitializationData(header: ByteArray): ArrayList<ByteArray> {
            // Pre-skip is the little-endian 16-bit value at header bytes 10–11, counted in 48 kHz
            // samples. For example, 312 samples become 312·10^9/48000 = 6,500,000 ns. A header
            // shorter than 12 bytes throws ArrayIndexOutOfBoundsException.
            val preSkipNs = ((header[11].toInt() and 0xff) shl 8 or (header[10].toInt() and 0xff)) * 1000000000L / 48000L
            val list = ArrayList<ByteArray>(3)
            list.add(header)
            // Both extra entries are 8-byte longs in the platform's native byte order rather than
            // a fixed order.
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return list
        }

        @JvmStatic
        fun opusPacketSamples(toc: Byte, nextByte: Byte): Long {
            val tocInt = toc.toInt() and 0xFF
            // The top five bits of the TOC byte give the configuration and the low two bits the
            // frame-count code. Code 3 takes the count from the low six bits of the next byte.
            val config = tocInt shr 3
            val c = tocInt and 3
            val frames =
                when (c) {
                    0 -> 1
                    1, 2 -> 2
                    else -> nextByte.toInt() and 63
                }

            // Per-frame duration in microseconds, following the Opus TOC table. Configs 16–31 give
            // 2500·2^(config&3), 12–15 give 10000 or 20000, and 0–11 give 10000, 20000, 40000 or
            // 60000. For example, TOC 0xFC (config 31, code 0) yields 1 × 20000.
            val sampleRate =
                when {
                    config >= 16 -> 2500 shl (config and 3)

                    config >= 12 -> 10000 shl (config and 1)

                    else ->
                        when ((config and 3)) {
                            0 -> 10000
                            1 -> 20000
                            2 -> 40000
                            else -> 60000
                        }
                }

            // The result is frames times the per-frame value; under code 3 a zero count in the
            // next byte gives 0.
            return frames.toLong() * sampleRate
        }

        @JvmStatic
        fun checkOpPermission(context: Context, opString: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName = context.packageName
            // A plain permission denial returns -1 before any app-op lookup.
            if (context.checkPermission(opString, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
                return -1
            }

            // A permission with no matching app op counts as granted and returns 0.
            val op = AppOpsManager.permissionToOp(opString) ?: return 0
            // With no package name, the first package for this uid is used; if there is none, the
            // method returns -1.
            if (packageName == null) {
                val packageNames = context.packageManager.getPackagesForUid(myUid)
                if (packageNames == null || packageNames.size <= 0) {
                    return -1
                }
                packageName = packageNames[0]
            }

            // When the package matches this app's own, Android 10+ checks the op for the Binder
            // calling uid. If that is allowed, it checks again for this uid with
            // PackageInfoHelper's package name, and a null AppOpsManager counts as MODE_IGNORED.
            // Older versions, and any other package, note the op through noteProxyOpNoThrow
            // instead.
            val mode = if (Process.myUid() == myUid &&
                context.packageName == packageName
            ) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager =
                        context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    var innerMode =
                        appOpsManager?.checkOpNoThrow(op, callingUid, packageName)
                            ?: AppOpsManager.MODE_IGNORED

                    if (innerMode == AppOpsManager.MODE_ALLOWED) {
                        val callingPackage =
                            PackageInfoHelper.packageName(
                                context
                            )
                        innerMode =
                            appOpsManager?.checkOpNoThrow(op, myUid, callingPackage)
                                ?: AppOpsManager.MODE_IGNORED
                    }
                    innerMode
                } else {
                    context.getSystemService(AppOpsManager::class.java)
                        .noteProxyOpNoThrow(op, packageName)
                }
            } else {
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }

            // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, maps to -2.
            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else 0
        }

        // Inverse error function by piecewise polynomial approximation
        @JvmStatic
        fun erfInverse(x: Double): Double {
            // w is −ln(1 − x²), computed as (1+x)(1−x). It is 0 at x = 0, grows as |x| approaches
            // 1, and selects one of three polynomial ranges.
            val w = -MathFunctions.log((1.0 + x) * (1.0 - x), null)
            val p =
                if (w < 6.25) {
                    val wt = w - 3.125
                    var result = -3.64441206401782e-21

                    result = -1.6850591381820166e-19 + result * wt

                    result = 1.28584807152564e-18 + result * wt

                    result = 1.1157877678025181e-17 + result * wt

                    result = -1.333171662854621e-16 + result * wt

                    result = 2.0972767875968562e-17 + result * wt

                    result = 6.637638134358324e-15 + result * wt

                    result = -4.054566272975207e-14 + result * wt

                    result = -8.151934197605472e-14 + result * wt

                    result = 2.6335093153082323e-12 + result * wt

                    result = -1.2975133253453532e-11 + result * wt

                    result = -5.415412054294628e-11 + result * wt

                    result = 1.0512122733215323e-09 + result * wt

                    result = -4.112633980346984e-09 + result * wt

                    result = -2.9070369957882005e-08 + result * wt

                    result = 4.2347877827932404e-07 + result * wt

                    result = -1.3654692000834679e-06 + result * wt

                    result = -1.3882523362786469e-05 + result * wt

                    result = 0.00018673420803405714 + result * wt

                    result = -0.000740702534166267 + result * wt

                    result = -0.006033670871430149 + result * wt

                    result = 0.24015818242558962 + result * wt

                    result = 1.6536545626831027 + result * wt
                    result
                } else if (w < 16.0) {
                    val wt = sqrt(w) - 3.25

                    var result = 2.2137376921775787e-09

                    result = 9.075656193888539e-08 + result * wt

                    result = -2.7517406297064545e-07 + result * wt

                    result = 1.8239629214389228e-08 + result * wt

                    result = 1.5027403968909828e-06 + result * wt

                    result = -4.013867526981546e-06 + result * wt

                    result = 2.9234449089955446e-06 + result * wt

                    result = 1.2475304481671779e-05 + result * wt

                    result = -4.7318229009055734e-05 + result * wt

                    result = 6.828485145957318e-05 + result * wt

                    result = 2.4031110387097894e-05 + result * wt

                    result = -0.0003550375203628475 + result * wt

                    result = 0.0009532893797373805 + result * wt

                    result = -0.0016882755560235047 + result * wt

                    result = 0.002491442096107851 + result * wt

                    result = -0.003751208507569241 + result * wt

                    result = 0.005370914553590064 + result * wt

                    result = 1.0052589676941592 + result * wt

                    result = 3.0838856104922208 + result * wt
                    result
                } else if (w.isInfinite())
                    Double.POSITIVE_INFINITY
                else {
                    // From 16 upward the polynomial variable is sqrt(w) − 5.0.
                    val wt = sqrt(w) - 5.0

                    var result = -2.7109920616438573e-11

                    result = -2.555641816996525e-10 + result * wt

                    result = 1.5076572693500548e-09 + result * wt

                    result = -3.789465440126737e-09 + result * wt

                    result = 7.61570120807834e-09 + result * wt

                    result = -1.496002662714924e-08 + result * wt

                    result = 2.914795345090108e-08 + result * wt

                    result = -6.771199775845234e-08 + result * wt

                    result = 2.2900482228026655e-07 + result * wt

                    result = -9.9298272942317e-07 + result * wt

                    result = 4.526062597223154e-06 + result * wt

                    result = -1.968177810553167e-05 + result * wt

                    result = 7.599527703001776e-05 + result * wt

                    result = -0.00021503011930044477 + result * wt

                    result = -0.00013871931833623122 + result * wt

                    result = 1.0103004648645344 + result * wt

                    result = 4.849906401408584 + result * wt
                    result
                }
            // p depends on x only through x², so multiplying by x makes the result odd in x and
            // exactly 0 at x = 0.
            return p * x
        }

        /**
         * The target unit's convert receives the value and the source unit, so the argument order
         * is reversed from this method's parameters.
         */
        @JvmStatic
        fun convertTimeUnit(value: Long, from: TimeUnitSpec, to: TimeUnitSpec): Long = to.unit.convert(value, from.unit)

        /**
         * Replaces each placeholder with the next argument and appends any
         * arguments left over in brackets.
         */
        @JvmStatic
        fun formatPlaceholders(pattern: String, vararg args: Any?): String {
            // The starting capacity allows 16 characters per argument on top of the pattern
            // length.
            val sb = StringBuilder(pattern.length + args.size * 16)
            var argIndex = 0
            var start = 0

            while (argIndex < args.size) {
                val placeholderIndex = pattern.indexOf("", start)
                if (placeholderIndex == -1) break

                sb.append(pattern, start, placeholderIndex)
                sb.append(args[argIndex])
                // Each placeholder is treated as two characters wide, so scanning resumes just
                // after it.
                start = placeholderIndex + 2
                argIndex++
            }

            // The pattern text after the last replaced placeholder is always appended.
            sb.append(pattern, start, pattern.length)
            // Arguments with no placeholder are listed in brackets; for example, leftovers a and b
            // add " [a, b]". Null arguments print as "null".
            if (argIndex < args.size) {
                sb.append(" [").append(args[argIndex])
                for (i in argIndex + 1 until args.size)
                    sb.append(", ").append(args[i])
                sb.append(']')
            }
            return sb.toString()
        }

        @JvmStatic
        fun unionOfElements(vararg sets: CollectionSource): TreeSet<Any> {
            // A TreeSet sorts and removes duplicates, so all elements must be mutually comparable
            // or addAll throws ClassCastException. Calling with no sources gives an empty set.
            val resultSet = TreeSet<Any>()
            for (set in sets) resultSet.addAll(set.elements())
            return resultSet
        }

        @JvmStatic
        fun unionOfMembers(vararg sets: CollectionSource): TreeSet<Any> {
            // Works like unionOfElements but collects members() instead of elements().
            val resultSet = TreeSet<Any>()
            for (set in sets) resultSet.addAll(set.members())
            return resultSet
        }

        @JvmStatic
        fun toMfaInfo(mfaEnrollment: zzafq?): MfaInfo? = mfaEnrollment?.let {
            // A non-empty zze() yields a PhoneInfo; otherwise a non-null zzb() yields a
            // TotpMfaInfo. With neither, or with null input, the result is null. The two
            // constructors take zza(), zzc() and zzd() in different orders.
            when {
                !TextUtils.isEmpty(it.zze()) ->
                    PhoneInfo(
                        it.zza(),
                        it.zzd(),
                        it.zzc(),
                        Preconditions.checkNotEmpty(it.zze())
                    )

                it.zzb() != null ->
                    TotpMfaInfo(
                        it.zzd(),
                        it.zzc(),
                        it.zza(),
                        Preconditions.checkNotNull(it.zzb(), "totpInfo cannot be null.")
                    )

                else -> null
            }
        }

        @JvmStatic
        fun toMfaInfoList(infoList: List<zzafq?>?): ArrayList<MfaInfo> =
            if (!infoList.isNullOrEmpty()) infoList.mapNotNullTo(ArrayList(), ::toMfaInfo)
            else ArrayList()

        @JvmStatic
        fun parseCached(input: String): ParseResult {
            // Results are memoized under the raw, untrimmed input, so inputs that differ only in
            // surrounding whitespace are cached separately. A cache hit returns the same
            // ParseResult instance.
            val memo = ExpressionParser.MEMO.cache
            var result: ParseResult? = memo.get(input)
            if (result == null) {
                // The shared resolver is created on the first cache miss and reused after that.
                if (ExpressionParser.resolver == null) {
                    ExpressionParser.resolver = Resolver(false)
                }
                val builtins = ExprConstants.builtins

                // Trimming removes every character at or below the space code, including control
                // characters.
                val s = input.trim { it <= ' ' }
                val entries = TreeMap<String, Expression>()
                if (s.isEmpty()) {
                    // Blank input gets a single default entry
                    entries[s] = ExprConstants.zeroLiteral
                } else {
                    val resolver = ExpressionParser.resolver
                    val defaults = ParserDefaults.instance
                    val reader = ExpressionReader(resolver, ParserMode.STANDARD, resolver.options, false)
                    val parsed = reader.parse(s)
                    // For a list result, items are read from index 1 onward; item 0 is skipped.
                    if (parsed.isList()) {
                        val list = parsed as ExpressionList
                        for (i in 1 until list.size()) {
                            val item = list.get(i)
                            val key: String
                            val value: Expression

                            // A pair uses its key text and value, with a null value replaced by
                            // the zero literal. Any other item becomes a key mapped to the zero
                            // literal.
                            if (item.isPair()) {
                                key = item.key().toString()
                                val v = item.value()
                                value = if (v.isNull()) ExprConstants.zeroLiteral else v
                            } else {
                                key = item.toString()
                                value = ExprConstants.zeroLiteral
                            }

                            // Entries go through ExpressionParser.addEntry rather than a direct
                            // put, so that method decides how duplicate keys are handled; the
                            // TreeMap keeps keys sorted.
                            ExpressionParser.addEntry(entries, key, value)
                        }
                    } else if (parsed.isPair()) {
                        val key = parsed.key().toString()
                        val v = parsed.value()
                        val value = if (v.isNull()) ExprConstants.zeroLiteral else v

                        ExpressionParser.addEntry(entries, key, value)
                    } else {
                        // A result that is neither a list nor a pair is stored whole under the
                        // trimmed text.
                        entries[s] = ExprConstants.zeroLiteral
                    }
                }
                result = ParseResultImpl(entries)
                // Every computed result is cached, including the blank-input one.
                memo.put(input, result)
            }
            return result
        }
    }

}
