package app.calc

import android.view.MotionEvent
import android.view.View
import com.obrelor.calculatorapp.view.calc.CalProcessEditText
import strings.StringDecoder
import app.support.LogUtil
import kotlin.math.abs

class CalProcessTouchListener(val editText: CalProcessEditText) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (editText.editing) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    editText.touchReleased = false
                    editText.onTouchChanged?.invoke(true)
                }

                MotionEvent.ACTION_UP -> {
                    editText.lastTouchTime = System.currentTimeMillis()
                    editText.touchReleased = true
                    editText.onTouchChanged?.invoke(false)
                    CalProcessEditText.restoreSelection(editText)
                }
            }
            LogUtil.logTrace(StringDecoder.decode("", "") + editText.touchReleased)
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                editText.onTouchChanged?.invoke(true)
                editText.touchReleased = false
                editText.downPoint = Pair(event.rawX.toInt(), event.rawY.toInt())
                editText.moved = false
            }

            MotionEvent.ACTION_UP -> {
                editText.lastTouchTime = System.currentTimeMillis()
                editText.onTouchChanged?.invoke(false)
                // A release without movement counts as a click
                if (!editText.moved) {
                    editText.listener?.onStarted()
                }
                editText.touchReleased = true
                CalProcessEditText.restoreSelection(editText)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.rawX - editText.downPoint.first.toFloat())
                val dy = abs(event.rawY - editText.downPoint.second.toFloat())
                if (dx > 15f || dy > 15f) {
                    editText.moved = true
                }
            }
        }
        return false
    }
}
