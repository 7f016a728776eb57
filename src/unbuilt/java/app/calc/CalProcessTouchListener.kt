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
                    editText.lastTouchUpTime = System.currentTimeMillis()
                    editText.touchReleased = true
                    editText.onTouchChanged?.invoke(false)
                    CalProcessEditText.handleTouchUp(editText)
                }
            }
            LogUtil.log(StringDecoder.decode("", "") + editText.touchReleased)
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
                editText.lastTouchUpTime = System.currentTimeMillis()
                editText.onTouchChanged?.invoke(false)
                // A release without movement counts as a click
                if (!editText.moved) {
                    editText.listener?.onClick()
                }
                editText.touchReleased = true
                CalProcessEditText.handleTouchUp(editText)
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
