/*
 * Shows one of three states chosen by the type property: a lock icon, an unlock icon or a
 * triangle. Setting type redraws the state at once through refresh. A click passes the current
 * type to lockListener, and the view leaves its own type unchanged.
 */
package com.obrelor.calculatorapp.view.date

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.obrelor.calculatorapp.R

class DateEditTypeView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val triangleView: DateTriangleUp
    private val iconView: ImageView

    @JvmField
    var lockListener: ((Int) -> Unit)? = null

    var type: Int = 0
        set(value) {
            field = value
            refresh()
        }

    init {
        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.DateEditTypeView
        )
        // Index 0 of the DateEditTypeView styleable gives the starting type, with 0 as the
        // default.
        val initialType = a.getInt(
            0,
            0
        )

        a.recycle()

        // Inflate the layout
        val view = View.inflate(context, R.layout.date_edit_triangle_layout, null)
        addView(view)

        triangleView = view.findViewById(R.id.date_edit_triangle_view)
        triangleView.directionUp = true
        iconView = view.findViewById(R.id.date_edit_icon_view)

        // This must come after both child views are found, because the setter calls refresh, which
        // uses them.
        this.type = initialType

        setOnClickListener {
            lockListener?.invoke(type)
        }
    }

    fun refresh() {
        // Any value other than 0, 1 or 2 leaves both child views as they were.
        when (type) {
            0 -> {
                triangleView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(R.drawable.ic_date_edit_lock)
            }
            1 -> {
                triangleView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(R.drawable.ic_date_edit_unlock)
            }
            2 -> {
                triangleView.visibility = View.VISIBLE
                iconView.visibility = View.GONE
            }
        }
    }

    /**
     * Does the same as assigning lockListener directly.
     */
    fun setLockListener(listener: (Int) -> Unit) {
        lockListener = listener
    }

}
