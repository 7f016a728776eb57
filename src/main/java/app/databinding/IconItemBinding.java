/*
 * Holds a LinearLayout root and one ImageView icon for an item view. Both are supplied by the
 * caller through the constructor, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class IconItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public IconItemBinding(LinearLayout rootView, ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
