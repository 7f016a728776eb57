/*
 * Builds a descending list of text sizes that fit the screen width and keeps two paints for
 * fitting and measuring text. init must run before fitTextSize or measureTextWidth, since both use
 * the lateinit paints it creates. getSizes fills a three-size list from resources if the list is
 * still empty.
 */
package app.support

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import strings.StringDecoder
import app.core.AppContext
import font.FontLoader
import com.obrelor.calculatorapp.R

object TextSizeHelper {
    private val sizes: ArrayList<Float> = ArrayList()
    var maxTextWidth = 120f
    lateinit var fitPaint: Paint
    lateinit var measurePaint: Paint
    var minTextSize = 20f

    fun getSizes(): ArrayList<Float> {
        if (sizes.isEmpty()) {
            // getDimension keeps the fraction, while the other two entries use rounded pixel
            // sizes.
            sizes.add(AppContext.get().resources.getDimension(R.dimen.exp_size_hephiz))
            sizes.add(
                AppContext.get().resources.getDimensionPixelSize(R.dimen.exp_size_hephiz_minus2)
                    .toFloat()
            )
            sizes.add(AppContext.get().resources.getDimensionPixelSize(R.dimen.exp_size_hephiz_minus3).toFloat())
        }
        return sizes
    }

    fun init(context: Context) {

        sizes.clear()
        var typeface : Typeface? = null
        try {
            typeface = FontLoader.load(R.font.sf_pro_display, context)
        }catch (e:Exception){
            // the default typeface is used when the font cannot be loaded
        }
        val paint = Paint()
        if (typeface != null) {
            paint.typeface = typeface
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        val margin = context.resources.getDimensionPixelSize(R.dimen.exp_size_kolsh)
        maxTextWidth = (screenWidth - margin).toFloat()


        val origSize = context.resources.getDimensionPixelSize(R.dimen.exp_size_hephiz).toFloat()
        paint.textSize = origSize
        val testStr = StringDecoder.g("", "")
        // Counting down from the original size in 3 px steps, minTextSize becomes the first size
        // at which the sample string fits.
        while (paint.measureText(testStr) > maxTextWidth) {
            paint.textSize -= 3f
        }
        minTextSize = paint.textSize


        // Example: an original of 60 and a minimum of 45 give a step of 3 and sizes 60, 57, 54,
        // 51, 48, 45; if the original already fits, the three resource sizes are used instead.
        if (origSize > minTextSize) {
            sizes.add(origSize)
            val step = (origSize - minTextSize) / 5
            sizes.add(4 * step + minTextSize)
            sizes.add(3 * step + minTextSize)
            sizes.add(2 * step + minTextSize)
            sizes.add(step * 1 + minTextSize)
            sizes.add(minTextSize)
        } else {
            sizes.add(origSize)
            sizes.add(context.resources.getDimensionPixelSize(R.dimen.exp_size_hephiz_minus2).toFloat())
            sizes.add(context.resources.getDimensionPixelSize(R.dimen.exp_size_hephiz_minus3).toFloat())
        }

        measurePaint = Paint().apply{
            setTypeface(typeface)
        }
        measurePaint.textSize = minTextSize
        fitPaint = Paint().apply {
            setTypeface(typeface)
        }
    }

    /**
     * Starts at f and lowers by 3 px until result fits maxTextWidth; the shared fitPaint keeps
     * that last size until the next call.
     */
    fun fitTextSize(result: String, f: Float): Float {
        fitPaint.textSize = f
        while (fitPaint.measureText(result) > maxTextWidth) {
            fitPaint.textSize -= 3f
        }
        return fitPaint.textSize
    }

    fun measureTextWidth(s: String): Float {
        return measurePaint.measureText(s)
    }
}
