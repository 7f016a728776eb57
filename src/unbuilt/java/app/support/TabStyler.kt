package app.support

import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.fonts.FontLoader
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.google.android.material.tabs.TabLayout
import compat.ColorCompat
import locale.AppLocale
import strings.StringDecoder

object TabStyler {
    lateinit var tabTitles: Array<String>

    fun styleSelectedTab(activity: MainActivity?, tab: TabLayout.g_2?) {
        if (tab == null) {
            return
        }
        if (tab.d == null) {
            tab.d = LayoutInflater.from(tab.f.context)
                    .inflate(R.layout.tab_selected, tab.f, false)
            tab.f?.d()
        }
        val tabTextView: TextView = tab.d!!.findViewById<AppCompatTextView>(android.R.id.text1)
        tabTextView.setTextColor(Color.WHITE)
        try {
            tabTextView.typeface = FontLoader.load(R.raw.font_odin, activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tabTextView.text = tabTitles[tab.c]
    }

    fun styleUnselectedTab(activity: MainActivity?, tab: TabLayout.g_2?) {
        if (tab == null) {
            return
        }
        if (tab.d == null) {
            tab.d = LayoutInflater.from(tab.f.context)
                    .inflate(R.layout.tab_selected, tab.f, false)
            tab.f?.d()
        }
        val tabTextView = tab.d!!.findViewById<AppCompatTextView>(android.R.id.text1)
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
        tabTextView.text = tabTitles[tab.c]
    }
}
