/*
 * Wraps a ConstraintLayout that has no child references. inflate builds it from the layout_loading
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public RootOnlyBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public static RootOnlyBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to a container. The
    // cast throws if the root of the layout is not a ConstraintLayout.
    return new RootOnlyBinding((ConstraintLayout) inflater.inflate(
        com.obrelor.calculatorapp.R.layout.layout_loading, null, false));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
