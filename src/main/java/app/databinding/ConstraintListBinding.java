/*
 * Binds the constraint_list layout, a ConstraintLayout that holds an ImageView and a RecyclerView.
 * inflate builds the view tree and hands it to bind, which finds both children by id and stores
 * them with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public ConstraintListBinding(ConstraintLayout rootView,
      ImageView imageView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * The tree is inflated with no parent and is not attached, so the caller must add getRoot() to a
   * container. The layout_ attributes on the root have no parent to apply to until then.
   */
  public static ConstraintListBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(com.obrelor.calculatorapp.R.layout.constraint_list, null, false));
  }

  /**
   * Neither lookup is checked for null, so a missing child becomes a null field. A root of any
   * other type throws ClassCastException.
   */
  public static ConstraintListBinding bind(View rootView) {
    return new ConstraintListBinding((ConstraintLayout) rootView, (ImageView) rootView.findViewById(com.obrelor.calculatorapp.R.id.imageView), (RecyclerView) rootView.findViewById(com.obrelor.calculatorapp.R.id.recyclerView));
  }
}
