/*
 * Restyles tabs as the selection changes and passes the selected position, boxed as an Integer, to
 * the dispatch lambda. Reselecting a tab does nothing.
 */
package app.support

import app.ui.callbacks.DispatchLambda
import com.obrelor.calculatorapp.MainActivity
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
        val activity: MainActivity,
        val onPositionChanged: DispatchLambda
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        TabStyler.styleSelectedTab(activity, tab)
        val position = tab.position
        onPositionChanged(Integer.valueOf(position))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        TabStyler.styleUnselectedTab(activity, tab)
    }
}
