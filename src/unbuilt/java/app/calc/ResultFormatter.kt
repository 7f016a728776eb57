package app.calc

import android.content.Context
import android.util.Log
import app.calc.eval.ExpressionEvaluator
import app.support.NumberFormatHelper
import com.obrelor.calculatorapp.R
import strings.StringDecoder
import remoteconfig2.FormatPatterns
import remoteconfig2.RemoteSettings
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ResultFormatter {

    /** Formatter for the result display. */
    private var formatter = run {
        DecimalFormat(
            StringDecoder.decode(
                "",
                ""
            ), DecimalFormatSymbols(Locale.US))
    }

    val zeroText = lazy { 0.toString() }
    var errorText = StringDecoder.decode("", "")
    private var isDefaultFormat = false
    val noneValue = ExpressionEvaluator

    fun initFormatter(context: Context) {
        isDefaultFormat = RemoteSettings.retryCount == 0
        try {
            formatter = DecimalFormat(
                FormatPatterns.patterns[
                    RemoteSettings.retryCount
                ], DecimalFormatSymbols(Locale.US)
            )
        } catch (t: Throwable) {
            Log.e(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                t
            )
        }

        errorText = context.getString(R.string.label_error).uppercase(Locale.ROOT)
    }

    fun formatNumber(result: String): String {
        return try {
            if (result == StringDecoder.decode("", "")) StringDecoder.decode(
                "",
                ""
            ) else {
                Log.d(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + result
                )
                if (result.contains(StringDecoder.decode("", ""), false) && !result.contains(
                        StringDecoder.decode("", ""),
                        false
                    )
                ) {
                    formatScientific(result)
                } else {
                    val cleanResult = if (result.contains('.') && result.length - result.indexOf(
                            '.'
                        ) > 21
                    ) {
                        result.substring(0, result.indexOf('.') + 20)
                    } else {
                        result
                    }
                    val bigDecimal = BigDecimal(cleanResult)
                    val bigInteger = bigDecimal.toBigInteger()
                    val subtract = bigDecimal.subtract(BigDecimal(bigInteger))
                    if (subtract.toDouble() == 0.0) {
                        if (bigDecimal.abs().toDouble() > 1e17) {
                            formatScientific(bigDecimal.toDouble().toString())
                        } else {
                            formatScientific(bigInteger.toString())
                        }
                    } else {
                        if (bigDecimal.abs().toDouble() > 1e17) {
                            formatScientific(bigDecimal.toDouble().toString())
                        } else {
                            if (isDefaultFormat) {
                                formatScientific(bigInteger.toString())
                            }
                            val format = formatter.format(bigDecimal)
                            if (format.toDouble() - 0.0 == 0.0) StringDecoder.decode(
                                "",
                                ""
                            ) else formatScientific(format)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()

            if ((result.contains(
                    StringDecoder.decode("", ""), false
                ) && !result.contains('-')) || result.contains(
                    StringDecoder.decode("", ""), false
                )
            ) {
                StringDecoder.decode("", "")
            } else {
                errorText
            }
        }
    }

    fun formatScientific(result: String): String {
        return if (!result.contains(
                StringDecoder.decode("", ""), false
            )
        ) {
            NumberFormatHelper.formatNumbers(result)
        } else {
            val splitText = result.split(StringDecoder.decode("", ""))
            val formatScientificPattern = formatter.format(BigDecimal(splitText[0]))
            when (formatScientificPattern) {
                StringDecoder.decode("", "") -> StringDecoder.decode(
                    "",
                    ""
                )

                StringDecoder.decode("", "") -> StringDecoder.decode(
                    "",
                    ""
                ) + (splitText[1].toInt() + 1)

                StringDecoder.decode("", "") -> StringDecoder.decode(
                    "",
                    ""
                ) + (splitText[1].toInt() + 1)

                else -> formatScientificPattern + "" + splitText[1]
            }
        }
    }

    fun cleanResult(result: String?): String {
        if (result.isNullOrEmpty()) {
            return ""
        }
        val cleanResult = result
            .replace(StringDecoder.decode("", ""), "")
            .replace(StringDecoder.decode("", ""), "")
        if (cleanResult.contains(StringDecoder.decode("", ""), false)) {
            return result.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        return if (isZeroOrError(result)) "" else cleanResult
    }

    fun isZeroOrError(result: String): Boolean {
        return result == zeroText.value || result == errorText
    }
}
