/*
 * Feeds ViewPager2 a new fragment for each page position; FragmentStateAdapter keeps and restores
 * their state.
 */
package main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.cards.CalculatorFragment
import app.cards.CardListFragment
import app.cards.SettingsFragment

/** The main screen's three pages: calculator, tools, settings. */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    /**
     * Position 2, and any other index past 1, falls to the else branch and gets the settings page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CalculatorFragment()
        1 -> CardListFragment()
        else -> SettingsFragment()
    }
}
