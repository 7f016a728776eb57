/*
 * Turns a calculator display string into a numeric result string with one shared symbolic engine,
 * whose init block registers extra functions before first use. evaluate rewrites one local copy of
 * the text stage by stage, so each stage sees the previous stage's output. The replacer's symbol
 * list is shared state that is rebuilt on every call. Misnested round brackets throw
 * ExpressionSyntaxException, while failures in trig rewriting or simplification return ERROR.
 */
package app.calc.eval

import app.calc.ExpressionHelper
import app.calc.error.ExpressionSyntaxException
import app.trig.AngleSettings
import app.trig.MathExpressionSimplifier
import app.trig.replaceTan
import app.trig.replaceTrigFunctions
import strings.StringDecoder
import java.util.Stack
import org.matheclipse.core.eval.ExprEvaluator
import org.matheclipse.core.expression.F
import org.matheclipse.core.expression.Num

/**
 * Evaluates a calculator expression string with the symbolic engine.
 *
 * Pipeline:
 *  - Drop a trailing operator
 *  - Clear the expression when two operators are adjacent
 *  - Map display symbols (÷, ×, dashes, ∞, π, °, inverse trig names) to engine syntax
 *  - Normalize characters: ÷→/, ×→*, ∑→Sum, ∫→Int, ∞→Infinity, π→value, ∏→Product, e→value
 *  - Balance ( [ { brackets
 *  - Replace "ans" with the last result
 *  - Check that round brackets are properly nested
 *  - Trig function rewriting and simplification
 *  - Numeric evaluation with N(...)
 */
object ExpressionEvaluator : BaseCalculator(0) {

    /**
     * Matches only hyphen-minus, +, × and ÷. ASCII * and / are neither dropped as trailing
     * operators nor counted as adjacent ones.
     */
    val operatorPattern = Regex("[+×÷\\-]")
    // the letter e, except within the word that the degree sign becomes
    val eulerPattern = Regex("(?<!degr|degre)e(?!gree)")
    /**
     * Shared by all calls. It holds the init definitions and is queried for the variable ans,
     * which evaluate itself never assigns.
     */
    val engine: ExprEvaluator

    /**
     * Each eval registers one rule, and its return value is ignored. For example, Perm(5, 2)
     * becomes Gamma(6) / Gamma(4) = 120 / 6 = 20.
     */
    init {
        StringDecoder.enabled = true
        engine = ExprEvaluator()
        // Extra function definitions registered with the engine
        val definitions = listOf(
            "Comb(n_, k_):=(Binomial(n,k))",
            "Perm(n_, k_):=(Gamma(n+1) / Gamma(n-k+1))",
            "cbrt(x_):= x^(1/3)",
            "Ceil(x_):=Ceiling(x)"
        )
        for (sym in definitions) {
            engine.eval(sym)
        }
    }

    fun evaluate(exprStr: String): String {
        var expr = exprStr

        // Empty input skips every cleanup step, including the syntax check, and goes straight to
        // trig rewriting.
        if (expr.isNotEmpty()) {
            // Drop a trailing operator
            val last = expr.last().toString()
            // Only one trailing operator is removed: "3+" becomes "3", but "3+-" becomes "3+".
            if (operatorPattern.matches(last)) {
                expr = expr.dropLast(1)
            }

            // Two adjacent operators make the expression invalid → discard it
            run {
                // Adjacent means two operator matches that start one index apart. In "5×-2" they
                // start at 1 and 2, so the text is cleared, as happens whenever a minus directly
                // follows another operator.
                val nums = operatorPattern.findAll(expr).map { it.range.first }.toList()
                val len = nums.size
                var found = false
                for (i: Int in nums.indices) {
                    val cur = nums[i]
                    if (i + 1 < len && nums[i + 1] == cur + 1) {
                        expr = ""
                        found = true
                        break
                    }
                }
                // This leaves only the run block, so the cleared text still reaches trig rewriting
                // instead of returning from evaluate.
                if (found) return@run

                // Map display symbols to engine syntax
                val symbolReplacer = replacer as SymbolReplacer
                val angleUnit = AngleSettings.getInstance().state
                // The list is cleared and refilled on every call, so entries never pile up. The
                // cast above throws ClassCastException if replacer is another type.
                val e = symbolReplacer.entries
                e.clear()

                e.add(SymbolReplacer.PairEntry("/", "÷"))
                e.add(SymbolReplacer.PairEntry("*", "×"))
                e.add(SymbolReplacer.PairEntry("-", "-"))
                e.add(SymbolReplacer.PairEntry("-", "\u2010"))
                e.add(SymbolReplacer.PairEntry("-", "\u2012"))
                e.add(SymbolReplacer.PairEntry("-", "\u2212"))
                e.add(SymbolReplacer.PairEntry("-", "\u2796"))
                e.add(SymbolReplacer.PairEntry("infinity", "\u221e"))
                e.add(SymbolReplacer.PairEntry("(3.141592653589793238462643383279502884197169399375105820974944592307816406286)", "π"))
                e.add(SymbolReplacer.PairEntry("(degree)", "°"))
                e.add(SymbolReplacer.PairEntry("degree", "°"))
                e.add(SymbolReplacer.PairEntry("asin(", "sin-1("))
                e.add(SymbolReplacer.PairEntry("acos(", "cos-1("))
                e.add(SymbolReplacer.PairEntry("atan(", "tan-1("))
                e.add(SymbolReplacer.PairEntry("asinh(", "sinh-1("))
                e.add(SymbolReplacer.PairEntry("acosh(", "cosh-1("))
                e.add(SymbolReplacer.PairEntry("atanh(", "tanh-1("))

                // Entries apply in list order, so dash variants become hyphen-minus before inverse
                // names are matched: sin−1( written with U+2212 turns into sin-1( and then into
                // asin(.
                for (pe in e) {
                    expr = expr.replace(pe.value, pe.key)
                }

                // Normalize special characters
                expr = ExpressionHelper.cleanPercent(
                    expr.replace("÷", "/")
                        .replace("×", "*")
                        .replace("\u2211", "Sum")
                        .replace("\u222B", "Int")
                        .replace("\u221E", "Infinity")
                        .replace("π", "(3.141592653589793238462643383279502884197169399375105820974944592307816406286)")
                        .replace("\u220F", "Product")
                        .replace(eulerPattern, "(2.7182818284590452353602874713527)")
                )

                // Balance unmatched brackets
                var openRound = 0; var closeRound = 0
                var openSquare = 0; var closeSquare = 0
                var openCurly = 0; var closeCurly = 0
                for (ch in expr.toCharArray()) {
                    when (ch) {
                        '(' -> openRound++
                        ')' -> closeRound++
                        '[' -> openSquare++
                        ']' -> closeSquare++
                        '{' -> openCurly++
                        '}' -> closeCurly++
                    }
                }
                // Pad round brackets
                if (openRound > closeRound) {
                    // "(2+3" gains a trailing ")" and "2+3)" gains a leading "(". Equal counts
                    // give a difference of 0 and leave the text unchanged, as in the square and
                    // curly branches below.
                    val diff = openRound - closeRound
                    val sb = StringBuilder(expr); repeat(diff) { sb.append(")") }; expr = sb.toString()
                } else if (closeRound > openRound) {
                    val diff = closeRound - openRound
                    val sb = StringBuilder(expr); repeat(diff) { sb.insert(0, "(") }; expr = sb.toString()
                }
                if (openSquare > closeSquare) {
                    val diff = openSquare - closeSquare
                    val sb = StringBuilder(expr); repeat(diff) { sb.append("]") }; expr = sb.toString()
                } else {
                    val diff = closeSquare - openSquare
                    val sb = StringBuilder(expr); repeat(diff) { sb.insert(0, "[") }; expr = sb.toString()
                }
                if (openCurly > closeCurly) {
                    val diff = openCurly - closeCurly
                    val sb = StringBuilder(expr); repeat(diff) { sb.append("}") }; expr = sb.toString()
                } else {
                    val diff = closeCurly - openCurly
                    val sb = StringBuilder(expr); repeat(diff) { sb.insert(0, "{") }; expr = sb.toString()
                }

                // Replace "ans" with the last result
                if (expr.contains("ans")) {
                    // This stays false if the evaluation context is unavailable or any step
                    // throws, and the fallback below then substitutes (0).
                    var replaced = false
                    try {
                        val q = engine
                        val globals = try { q.evalEngine } catch (ex: Exception) { null }
                        if (globals != null) {
                            val sym = F.symbol("ans", globals)
                            // With ans holding 5, "ans*2" becomes "(5)*2"; the parentheses keep a
                            // negative or compound value grouped.
                            val ansVal = q.getVariable(sym.symbolName)
                            // Kotlin's toString on a null reference yields "null", so a missing
                            // variable also becomes (0).
                            if (ansVal.toString() == "null") {
                                expr = expr.replace("ans", "(0)")
                            } else {
                                expr = expr.replace("ans", "(" + ansVal + ")")
                            }
                            replaced = true
                        }
                    } catch (ex: Exception) {
                    }
                    if (!replaced) {
                        expr = expr.replace("ans", "(0)")
                    }
                }

                // Syntax check (properly nested round brackets)
                val stack = Stack<Char>()
                // Each ')' must close an earlier '(', or else the exception, carrying the text and
                // the index, leaves evaluate uncaught. Balanced counts do not guarantee order:
                // ")(" fails at index 0.
                for (i in 0 until expr.length) {
                    when {
                        expr[i] == '(' -> stack.push(expr[i])
                        expr[i] == ')' -> {
                            if (stack.isEmpty()) throw ExpressionSyntaxException(expr, i)
                            val top = stack.pop()
                            if (top != '(') throw ExpressionSyntaxException(expr, i)
                        }
                    }
                }
            }
        }

        // Trig rewriting + simplify
        var parsed: String = try {
            // A null or empty rewrite returns an empty string without calling the engine.
            val tanReplaced = replaceTan(expr)
            if (tanReplaced.isNullOrEmpty()) return ""
            MathExpressionSimplifier.simplify(replaceTrigFunctions(tanReplaced))
        } catch (e: Exception) {
            // Exceptions from rewriting or simplification are printed and reported as the literal
            // result ERROR.
            e.printStackTrace()
            return "ERROR"
        }
        // Text that still contains the square-root sign gets a second simplify pass.
        if (parsed.contains("\u221A")) parsed = MathExpressionSimplifier.simplify(parsed)

        // Numeric evaluation with N(...)
        AngleSettings.getInstance()
        val value = engine.eval("N($parsed)")
        // a machine number prints in full, as the formatter and the conversions read it (the engine shows six digits)
        return if (value is Num) value.doubleValue().toString() else value.toString()
    }
}
