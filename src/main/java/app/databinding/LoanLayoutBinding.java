/*
 * Binds the toggle_grid layout: a ConstraintLayout root with two plain views, a subtitle TextView
 * and a Flow helper. The one-argument inflate passes a null parent and false to the three-argument
 * form. That form inflates detached, attaches only on request and then calls bind to read each
 * child by ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of toggle_grid.xml. */
public final class LoanLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View mtbRoot;

  public final View mtbClear;

  public final TextView tvSubtitle;

  public final Flow flowContent;

  public LoanLayoutBinding(ConstraintLayout rootView, View mtbRoot, View mtbClear, TextView tvSubtitle, Flow flowContent) {
    this.rootView = rootView;
    this.mtbRoot = mtbRoot;
    this.mtbClear = mtbClear;
    this.tvSubtitle = tvSubtitle;
    this.flowContent = flowContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoanLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoanLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.obrelor.calculatorapp.R.layout.toggle_grid, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoanLayoutBinding bind(View rootView) {
    // None of these lookups is checked: a child absent from the layout leaves its field null
    // instead of throwing. The root cast throws ClassCastException if the view is not a
    // ConstraintLayout.
    return new LoanLayoutBinding((ConstraintLayout) rootView, (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.mtbRoot), (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.mtbClear), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.tvSubtitle), (Flow) rootView.findViewById(com.obrelor.calculatorapp.R.id.flowContent));
  }
}
