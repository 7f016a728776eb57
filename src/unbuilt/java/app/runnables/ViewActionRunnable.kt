/*
 * Runs one deferred UI or ad action picked by the selector, casting the target to the type that
 * case expects. Selectors 0 to 9 forward the target to static methods of other classes, and 10
 * closes and drops a held closer. Selector 11 renders a StarsRatingView's stars into a new bitmap,
 * and any other value dismisses a Pudding unless its view has infinite duration enabled.
 */
package app.runnables

import ui.adapter.MyTargetHelper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect

import com.inmobi.media.M2_2
import com.inmobi.media.T7_2
import com.inmobi.media.V8_2
import com.inmobi.media.Y1_2
import com.inmobi.media.ec_2
import com.inmobi.media.ic_2
import com.inmobi.media.kf
import com.inmobi.media.l9_2
import com.inmobi.media.lf
import com.inmobi.media.v6_2
import com.inmobi.media.we
import com.my.target.a_2
import com.zcy.pudding.Pudding

import rating.StarsRatingView

class ViewActionRunnable(
    val target: Any,
    val selector: Int
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> M2_2.a(target as ArrayList<Any>)
            1 -> T7_2.d(target as T7_2)
            2 -> V8_2.A(target as V8_2)
            3 -> Y1_2.a(target as Y1_2)
            4 -> ec_2.a(target as ec_2)
            5 -> ic_2.a(target as ic_2)
            6 -> kf.a(target as lf)
            7 -> l9_2.a(target as l9_2)
            8 -> v6_2.a(target as v6_2)
            9 -> we.a(target as we)
            10 -> {
                val view = target as a_2
                val closer = view.b
                // The closer is cleared after closing, so a second run finds null and does
                // nothing.
                if (closer != null) {
                    closer.close(true)
                    view.b = null
                }
            }
            11 -> {
                val ratingView = target as StarsRatingView
                val starSize = ratingView.starSize
                // A star size of 0 or less ends the run early, leaving bitmap and drawPending
                // untouched.
                if (starSize <= 0) return
                // For rating 3.4: full = 3, empty = ceil(1.6) = 2 and partial is true because 0.4
                // >= 0.2. For 3.1, partial is false and the fourth star stays fully in the empty
                // color.
                val full = Math.floor(ratingView.rating.toDouble()).toInt()
                val diff = (5.0f - ratingView.rating).toDouble()
                val empty = Math.ceil(diff).toInt()
                val partial = ratingView.rating - full.toFloat() >= 0.2f
                val padding = ratingView.starPadding
                val fullDrawWidth = starSize
                val imageFullWidth = starSize
                // The bitmap is sized for five stars, each with its padding, whatever the rating.
                var summaryWidth = (5 * (starSize + padding)).toInt()
                var bmp: Bitmap? = null
                try {
                    bmp = Bitmap.createBitmap(
                        summaryWidth,
                        starSize,
                        Bitmap.Config.ARGB_8888
                    )
                } catch (e: OutOfMemoryError) {
                    // On OutOfMemoryError the view keeps its old bitmap and drawPending is not
                    // cleared.
                    MyTargetHelper.logDebug(null, "StarsRatingView: Unable to create rating bitmap because of OOME")
                    return
                }

                ratingView.bitmap = bmp

                val cv = Canvas(ratingView.bitmap)
                val drawTop = starSize / 2
                val p = StarsRatingView.paint
                var left = 0
                p.color = -552162
                cv.drawPath(ratingView.createStarsPath(drawTop, left, full), p)
                // left moves past the full stars, so the empty stars start right after them.
                left += ((fullDrawWidth + padding) * full.toFloat()).toInt()
                p.color = -3355444
                cv.drawPath(ratingView.createStarsPath(drawTop, left, empty), p)
                // The partial star is drawn over the first empty star. One star path is rendered
                // into a bitmap only fraction × starSize wide, which cuts the star off, and it is
                // copied to a rectangle of the same size, so it is not scaled. With 3.4 and size
                // 40, 16 pixels are filled.
                if (partial) {
                    val fraction = (ratingView.rating.toDouble() - Math.floor(ratingView.rating.toDouble())).toFloat()
                    val halfWidth = imageFullWidth * fraction
                    val dst = Rect(left, 0, (left + halfWidth).toInt(), starSize)
                    val path: Path = ratingView.createStarsPath(drawTop, 0, 1)
                    p.color = -552162
                    val btm = Bitmap.createBitmap(
                        halfWidth.toInt(),
                        starSize,
                        Bitmap.Config.ARGB_8888
                    )
                    val c = Canvas(btm)
                    c.drawPath(path, p)
                    cv.drawBitmap(btm, null, dst, p)
                }
                ratingView.invalidate()
                // drawPending is cleared only after a complete draw.
                ratingView.drawPending = false
            }
            else -> {
                val pudding = target as Pudding
                val choco = pudding.a
                // With infinite duration the view is left as it is; otherwise the shared j and k
                // fields are reset before a(false) is called on the view.
                if (choco.enableInfiniteDuration) {
                    return
                }
                com.zcy.pudding.a_2.j = false
                com.zcy.pudding.a_2.k = ""
                val chocoView = pudding.a
                chocoView.a(false)
            }
        }
    }
}
