/*
 * Holds a LinearLayout root with a TabLayout and a ViewPager2, both supplied through the
 * constructor. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TabLayout tab;

  public final ViewPager2 viewPager;

  /**
   * The pager is the second argument and the tab the third, the reverse of the field order.
   */
  public TabPagerBinding(LinearLayout rootView, ViewPager2 viewPager, TabLayout tab) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
