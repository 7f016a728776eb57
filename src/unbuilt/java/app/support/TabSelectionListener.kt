package app.support

import app.ui.callbacks.DispatchLambda
import com.obrelor.calculatorapp.MainActivity
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
        val activity: MainActivity,
        val onPositionChanged: DispatchLambda
) : TabLayout.d_2 {

    override fun a(tab: TabLayout.g_2) {}

    override fun b(tab: TabLayout.g_2) {
        TabStyler.styleSelectedTab(activity, tab)
        val position = tab.c
        onPositionChanged(Integer.valueOf(position))
    }

    override fun c(tab: TabLayout.g_2) {
        TabStyler.styleUnselectedTab(activity, tab)
    }
}
