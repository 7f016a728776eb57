/*
 * Binds the main screen's pager and tab bar under a LinearLayout root, found through
 * ViewFinder.find; a null result for either throws with that view's resource name.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obrelor.calculatorapp.R;

import views.ViewFinder;

public final class ActivityMainBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ViewPager2 viewPager;

  public final TabLayout tabLayout;

  public ActivityMainBinding(LinearLayout rootView, ViewPager2 viewPager, TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding bind(View rootView) {
    int id = R.id.viewPager2;
    ViewPager2 viewPager = ViewFinder.find(id, rootView);
    if (viewPager != null) {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewFinder.find(id, rootView);
      if (tabLayout != null) {
        return new ActivityMainBinding((LinearLayout) rootView, viewPager, tabLayout);
      }
    }
    // The pager is checked first, so with both absent the message names viewPager2.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
