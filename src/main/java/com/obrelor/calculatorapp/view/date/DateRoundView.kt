/*
 * Shows a date as a day-of-month number plus a formatted date line on a rounded background, which
 * switches between a highlighted and a plain theme. A click requests focus. The focus-change
 * listener is wrapped so the theme follows focus, but this only happens once
 * setOnFocusChangeListener has been called. setDate fills both text views from one Date.
 */
package com.obrelor.calculatorapp.view.date

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.roundview.DJRoundConstraintLayout
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import language.AppLocale

class DateRoundView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    companion object {
        const val defaultValue = 0
    }

    private val roundLayout: DJRoundConstraintLayout
    private val dayText: TextView
    private val dateText: TextView

    init {
        // Inflate the layout
        roundLayout = View.inflate(context, R.layout.date_round_layout, null) as DJRoundConstraintLayout
        this.addView(roundLayout)
        // Focusable in touch mode, so the click's requestFocus can take focus even when the user
        // is touching the screen.
        this.isFocusable = true
        this.isFocusableInTouchMode = true

        dayText = roundLayout.findViewById(R.id.date_round_day_text)
        dateText = roundLayout.findViewById(R.id.date_round_date_text)

        setOnClickListener {
            requestFocus()
        }
        // Starts in the plain theme.
        applyTheme(false)
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        // The caller's listener, which may be null, is called after the theme has been applied.
        super.setOnFocusChangeListener { v, hasFocus ->
            applyTheme(hasFocus)
            l?.onFocusChange(v, hasFocus)
        }
    }

    fun applyTheme(isHighLight: Boolean) {
        if (isHighLight) {
            roundLayout.roundDelegate.setBackgroundColor(Color.WHITE)
            dayText.setTextColor(Color.BLACK)
            dateText.setTextColor(Color.BLACK)
        } else {
            // The hidden colour text stays hidden; an empty one falls back to dark grey
            val hidden = StringDecoder.decode("", "")
            // Color.parseColor throws IllegalArgumentException when the text is not a colour it
            // can parse.
            val color = if (hidden.isEmpty()) Color.DKGRAY else Color.parseColor(hidden)
            roundLayout.roundDelegate.setBackgroundColor(color)
            dayText.setTextColor(Color.WHITE)
            dateText.setTextColor(Color.WHITE)
        }
    }

    fun setDate(date: Date) {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + date + StringDecoder.decode("", "") + date.time)
        // The day of month is read from a Calendar in the default time zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time

        val day = calendar[Calendar.DAY_OF_MONTH]
        dayText.text = day.toString()

        // The formatted line uses AppLocale.current for its locale.
        val dateStr = SimpleDateFormat(StringDecoder.decode("", ""), AppLocale.current).format(Date(date.time))
        dateText.text = dateStr
    }
}
