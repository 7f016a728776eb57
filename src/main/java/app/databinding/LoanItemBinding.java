/*
 * Holds the child views of one row in the loan history list, laid out by item_loan_history under a
 * LinearLayout root. inflate builds the row without attaching it, adds it to parent only on
 * request, and hands it to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one that is missing. Callers read the public fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class LoanItemBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.TextView amountText;
  public final android.widget.TextView detailText;
  public final android.widget.TextView dateText;
  public final android.widget.ImageView anchorView;

  public LoanItemBinding(android.widget.LinearLayout rootView, android.widget.TextView amountText, android.widget.TextView detailText, android.widget.TextView dateText, android.widget.ImageView anchorView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.detailText = detailText;
    this.dateText = dateText;
    this.anchorView = anchorView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView runs on null and
   * throws. Passing false to the inflater means the row is added at most once.
   */
  public static LoanItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loan_history, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LoanItemBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so the throw below names the absent view.
    // For example, it names detailText when amountText was found but detailText was not.
    int id = 0;
    missingId: {
      id = R.id.amountText;
      android.widget.TextView amountText = rootView.findViewById(id);
      if (amountText == null) break missingId;
      id = R.id.detailText;
      android.widget.TextView detailText = rootView.findViewById(id);
      if (detailText == null) break missingId;
      id = R.id.dateText;
      android.widget.TextView dateText = rootView.findViewById(id);
      if (dateText == null) break missingId;
      id = R.id.anchorView;
      android.widget.ImageView anchorView = rootView.findViewById(id);
      if (anchorView == null) break missingId;
      // The root cast happens only here, so a root that is not a LinearLayout throws
      // ClassCastException even when all four children exist.
      return new LoanItemBinding((android.widget.LinearLayout) rootView, amountText, detailText, dateText, anchorView);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
