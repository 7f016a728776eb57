/*
 * Holds a LinearLayout root with an icon and a RecyclerView supplied through the constructor,
 * which stores them without checks. getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  public RecyclerLayoutBinding(LinearLayout rootView, ImageView icon,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
