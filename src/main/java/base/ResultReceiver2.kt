package base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The calculator's expression field: an edit text that keeps the state of the touch in progress
 * and whether the expression is being edited (false while a final result is shown).
 */
open class ResultReceiver2(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    var editing = true
    var touchReleased = true
    var moved = false
    var downPoint: Pair<Int, Int> = Pair(0, 0)
}
