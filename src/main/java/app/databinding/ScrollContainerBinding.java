/*
 * Binds a ScrollView whose one required child is a ContainerView. bind throws with the child's
 * resource name when the child is absent, and otherwise casts the root and builds the holder.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;
import com.peppa.widget.setting.view.ContainerView;

public final class ScrollContainerBinding implements ViewBinding {
  public final ScrollView rootView;

  public final ContainerView container;

  public ScrollContainerBinding(ScrollView rootView, ContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ScrollContainerBinding bind(View rootView) {
    ContainerView container = rootView.findViewById(R.id.container);
    // The child is checked before the root cast, so a missing container is reported even when the
    // root is also of the wrong type.
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.container));
    }
    return new ScrollContainerBinding((ScrollView) rootView, container);
  }
}
