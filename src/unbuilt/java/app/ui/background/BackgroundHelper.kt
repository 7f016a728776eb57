/*
 * Draws a view's background as a GradientDrawable rectangle with fill, stroke and corner radii,
 * wrapped in a RippleDrawable when ripples are on. The init reads styled attributes into the
 * fields and redraws after each step. Unless the view implements RoundedViewDelegator, it also
 * queues a BackgroundTask that later calls applyFullRounding. Setters store a field and redraw.
 * updateBackground rebuilds the drawable from all fields each time, so a field written directly
 * takes effect on the next redraw.
 */
package app.ui.background

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.dispatch3.ViewTasks
import res.Styleable

class BackgroundHelper(
    @JvmField val view: View,
    attrs: AttributeSet?,
) {
    @JvmField val shape = GradientDrawable()

    @JvmField var fillColor = 0
    /**
     * -0x1 is opaque white as an ARGB int, the same default the init reads.
     */
    @JvmField var rippleColor = -0x1
    @JvmField var rippleEnabled = false
    @JvmField var rippleLight = false
    @JvmField var strokeWidth = 0
    @JvmField var strokeColor = 0
    /**
     * A value above zero overrides the four per-corner radii; zero lets them apply.
     */
    @JvmField var cornerRadius = 0f
    @JvmField val cornerRadii = FloatArray(8)
    @JvmField var fullyRounded = false

    @JvmField var cornerRadiusTopStart = 0f
    @JvmField var cornerRadiusTopEnd = 0f
    @JvmField var cornerRadiusBottomEnd = 0f
    @JvmField var cornerRadiusBottomStart = 0f

    @JvmField var enabled = true

    /**
     * Half the view height gives pill-shaped ends: a height of 48 gives a radius of 24. Height is
     * read at call time, so before layout it is 0 and the per-corner radii take over.
     */
    fun applyFullRounding() {
        if (fullyRounded) {
            setCornerRadius(view.height / 2f)
        } else {
            updateBackground()
        }
    }

    fun setFillColor(@ColorInt fillColor: Int) {
        this.fillColor = fillColor
        updateBackground()
    }

    fun updateBackground() {
        // When disabled, setters still change fields, but the view's background stays as it was.
        if (!enabled) return
        if (!rippleEnabled || rippleColor == Color.TRANSPARENT) {
            updateDrawable()
            view.background = shape
        } else {
            updateDrawable()
            val maskDrawable: Drawable
            // In light mode the white shape becomes the ripple mask with no content layer, so the
            // fill is not drawn. updateDrawable restores fillColor on the next redraw.
            if (rippleLight) {
                shape.setColor(Color.WHITE)
                maskDrawable = RippleDrawable(ColorStateList.valueOf(rippleColor), null, shape)
            } else {
                maskDrawable = RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null)
            }
            view.background = maskDrawable
        }
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        updateBackground()
    }

    fun updateDrawable() {
        shape.setColor(fillColor)
        shape.setStroke(strokeWidth, strokeColor)
        shape.shape = GradientDrawable.RECTANGLE
        if (cornerRadius > 0) {
            shape.cornerRadius = cornerRadius
        } else {
            // GradientDrawable takes an x and a y radius per corner, so each value fills two
            // slots.
            cornerRadii[0] = cornerRadiusTopStart
            cornerRadii[1] = cornerRadiusTopStart
            cornerRadii[2] = cornerRadiusTopEnd
            cornerRadii[3] = cornerRadiusTopEnd
            cornerRadii[4] = cornerRadiusBottomStart
            cornerRadii[5] = cornerRadiusBottomStart
            cornerRadii[6] = cornerRadiusBottomEnd
            cornerRadii[7] = cornerRadiusBottomEnd
            shape.cornerRadii = cornerRadii
        }
    }

    init {
        if (attrs != null) {
            // Attribute indices within the roundableView styleable.
            val a: TypedArray = view.context.obtainStyledAttributes(attrs, Styleable.roundableView)

            setFillColor(a.getColor(1, 0))
            rippleColor = a.getColor(6, Color.WHITE)
            updateBackground()

            // A ripple needs both a non-transparent colour and the boolean at index 7. rippleLight
            // additionally requires rippleEnabled.
            rippleEnabled = rippleColor != Color.TRANSPARENT && a.getBoolean(7, false)
            updateBackground()

            rippleLight = rippleEnabled && a.getBoolean(0, false)
            updateBackground()

            setCornerRadius(a.getDimension(5, 0f))
            strokeWidth = a.getDimensionPixelSize(9, 0)
            updateBackground()

            strokeColor = a.getColor(8, 0)
            updateBackground()

            fullyRounded = a.getBoolean(4, false)

            // Views that implement RoundedViewDelegator get no queued rounding task.
            if (view !is RoundedViewDelegator) ViewTasks.add(view, BackgroundTask(view, this))

            cornerRadiusTopStart = a.getDimension(10, 0f)
            // Any non-zero per-corner value clears the uniform radius so that updateDrawable uses
            // the per-corner array.
            if (cornerRadiusTopStart != 0f) setCornerRadius(0f)
            updateBackground()

            cornerRadiusTopEnd = a.getDimension(11, 0f)
            if (cornerRadiusTopEnd != 0f) setCornerRadius(0f)
            updateBackground()

            cornerRadiusBottomEnd = a.getDimension(2, 0f)
            if (cornerRadiusBottomEnd != 0f) setCornerRadius(0f)
            updateBackground()

            cornerRadiusBottomStart = a.getDimension(3, 0f)
            if (cornerRadiusBottomStart != 0f) setCornerRadius(0f)
            updateBackground()


            // Recycled last because no attribute is read after this point.
            a.recycle()
        }
    }
}
