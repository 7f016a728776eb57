/*
 * Holds a LinearLayout root with two ImageView icons and a RecyclerView. All of them are passed in
 * through the constructor, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconFirst;

  public final ImageView iconSecond;

  public final RecyclerView recyclerView;

  /**
   * Arguments are stored exactly as given, with no checks.
   */
  public ListLayoutBinding(LinearLayout rootView, ImageView iconFirst,
      ImageView iconSecond, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
