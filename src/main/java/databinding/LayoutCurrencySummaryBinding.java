/*
 * Inflates the currency summary layout and keeps its rates and update-time texts and a
 * ConstraintLayout Group. It has no bind method, and its lookups are not null-checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

public final class LayoutCurrencySummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once.
   */
  public final Group groupSummary;

  public final TextView tvRates;

  public final TextView tvUpdateTime;

  public LayoutCurrencySummaryBinding(ConstraintLayout rootView, Group groupSummary,
      TextView tvRates, TextView tvUpdateTime) {
    this.rootView = rootView;
    this.groupSummary = groupSummary;
    this.tvRates = tvRates;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCurrencySummaryBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root lacks container layout parameters
    // until added.
    View root = inflater.inflate(R.layout.layout_currency_summary, null, false);
    return new LayoutCurrencySummaryBinding((ConstraintLayout) root,
        root.findViewById(R.id.groupSummary), root.findViewById(R.id.tvRates),
        root.findViewById(R.id.tvUpdateTime));
  }
}
