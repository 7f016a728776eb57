/*
 * Exposes the detail dialog's seven TextViews and its LinearLayout root as final fields. bind
 * fetches the children one by one and stops at the first absent ID, throwing a
 * NullPointerException that names it; only a complete set reaches the constructor. inflate adds
 * detached inflation and optional manual attaching before the same bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class DetailCalcDialogBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView dateText;
  public final android.widget.TextView unitText;
  public final android.widget.TextView detailText;
  public final android.widget.TextView subtotalText;
  public final android.widget.TextView tipText;
  /**
   * Bound as a TextView, so the layout must give this ID a TextView or subclass.
   */
  public final android.widget.TextView closeButton;

  public DetailCalcDialogBinding(android.widget.LinearLayout rootView, android.widget.TextView titleText, android.widget.TextView dateText, android.widget.TextView unitText, android.widget.TextView detailText, android.widget.TextView subtotalText, android.widget.TextView tipText, android.widget.TextView closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.unitText = unitText;
    this.detailText = detailText;
    this.subtotalText = subtotalText;
    this.tipText = tipText;
    this.closeButton = closeButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DetailCalcDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent, which
    // bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.detail_calc_dialog, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static DetailCalcDialogBinding bind(View rootView) {
    int id = 0;
    // For example, if dateText is missing, id has just been set to R.id.dateText, the break fires,
    // and the message names that resource while the already-found titleText is discarded.
    missingId: {
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) break missingId;
      id = R.id.dateText;
      android.widget.TextView dateText = rootView.findViewById(id);
      if (dateText == null) break missingId;
      id = R.id.unitText;
      android.widget.TextView unitText = rootView.findViewById(id);
      if (unitText == null) break missingId;
      id = R.id.detailText;
      android.widget.TextView detailText = rootView.findViewById(id);
      if (detailText == null) break missingId;
      id = R.id.subtotalText;
      android.widget.TextView subtotalText = rootView.findViewById(id);
      if (subtotalText == null) break missingId;
      id = R.id.tipText;
      android.widget.TextView tipText = rootView.findViewById(id);
      if (tipText == null) break missingId;
      id = R.id.closeButton;
      android.widget.TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) break missingId;
      // The cast throws ClassCastException if the root itself is not a LinearLayout, even after
      // all children were found.
      return new DetailCalcDialogBinding((android.widget.LinearLayout) rootView, titleText, dateText, unitText, detailText, subtotalText, tipText, closeButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
