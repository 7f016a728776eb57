/*
 * Styles the main screen's tabs as selected or unselected. setup stores the titles, styles every
 * tab once and registers a TabSelectionListener that calls back into the two style methods. It
 * then reports the initial selection. The style methods read tabTitles, so setup must run before
 * either of them.
 */
package app.support

import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import font.FontLoader
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.google.android.material.tabs.TabLayout
import compat.ColorCompat
import language.AppLocale
import strings.StringDecoder
import app.ui.callbacks.DispatchLambda

object TabStyler {
    lateinit var tabTitles: Array<String>

    /** Styles the main screen's tabs and follows the selection (the tab badge: [DispatchLambda] kind 1). */
    fun setup(activity: MainActivity, tabLayout: TabLayout, selected: Int, titles: Array<String>, onSelected: (Int) -> Unit) {
        tabTitles = titles
        for (i in 0 until tabLayout.tabCount) {
            // getTabAt may return null, and both style methods return early for a null tab.
            if (i == selected) styleSelectedTab(activity, tabLayout.getTabAt(i)) else styleUnselectedTab(activity, tabLayout.getTabAt(i))
        }
        tabLayout.addOnTabSelectedListener(TabSelectionListener(activity, DispatchLambda(activity, 1)))
        // onSelected runs only for the initial position; later changes go through the listener.
        onSelected(selected)
    }

    fun styleSelectedTab(activity: MainActivity?, tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        // The custom view is inflated once per tab and then reused. Both states inflate the same
        // layout and differ only in the text settings applied below.
        if (tab.customView == null) {
            tab.customView = LayoutInflater.from(tab.view.context)
                    .inflate(R.layout.tab_selected, tab.view, false)
        }
        val tabTextView: TextView = tab.customView!!.findViewById<AppCompatTextView>(android.R.id.text1)
        tabTextView.setTextColor(Color.WHITE)
        try {
            // The !! on activity sits inside the try, so a null activity here only skips the font.
            tabTextView.typeface = FontLoader.load(R.raw.font_odin, activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tabTextView.text = tabTitles[tab.position]
    }

    fun styleUnselectedTab(activity: MainActivity?, tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        if (tab.customView == null) {
            tab.customView = LayoutInflater.from(tab.view.context)
                    .inflate(R.layout.tab_selected, tab.view, false)
        }
        val tabTextView = tab.customView!!.findViewById<AppCompatTextView>(android.R.id.text1)
        // Unlike in the selected case, activity must be non-null here, because this !! is outside
        // the try.
        tabTextView.setTextColor(ColorCompat.getColor(activity!!, R.color.tab_text_unselected))
        try {
            if (Build.MODEL == StringDecoder.decode("", "") && Build.BRAND == StringDecoder.decode("", "")
                    && AppLocale.current.language == AppLocale.base.locale.language) {
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.smalltext))
            }
            tabTextView.typeface = FontLoader.load(R.raw.font_odin, activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // tab.position indexes tabTitles, so there must be at least as many titles as tabs.
        tabTextView.text = tabTitles[tab.position]
    }
}
