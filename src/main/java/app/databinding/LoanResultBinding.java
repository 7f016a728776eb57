/*
 * Binds the loan_result screen: a title, two image actions, a RecyclerView, a chart area and three
 * text controls inside a LinearLayout root. inflate builds the tree detached, adds it to parent
 * only when attachToParent is true, then passes the root to bind. bind resolves all eight children
 * in declaration order and throws at the first absent one. So any binding it returns has no null
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class LoanResultBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView imageLoanHistory;
  public final android.widget.ImageView imageShareLoan;
  public final androidx.recyclerview.widget.RecyclerView recyclerViewItem;
  public final android.view.View chartItemLayout;
  public final android.widget.TextView loanCurveAdjustment;
  public final android.widget.TextView adjustLoanCurve;
  public final android.widget.TextView resultActionButton;

  public LoanResultBinding(android.widget.LinearLayout rootView, android.widget.TextView titleText, android.widget.ImageView imageLoanHistory, android.widget.ImageView imageShareLoan, androidx.recyclerview.widget.RecyclerView recyclerViewItem, android.view.View chartItemLayout, android.widget.TextView loanCurveAdjustment, android.widget.TextView adjustLoanCurve, android.widget.TextView resultActionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageLoanHistory = imageLoanHistory;
    this.imageShareLoan = imageShareLoan;
    this.recyclerViewItem = recyclerViewItem;
    this.chartItemLayout = chartItemLayout;
    this.loanCurveAdjustment = loanCurveAdjustment;
    this.adjustLoanCurve = adjustLoanCurve;
    this.resultActionButton = resultActionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflater always gets false; with attachToParent false, parent only supplies layout
   * parameters and the caller places the view itself. A null parent with attachToParent true
   * throws at addView.
   */
  public static LoanResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loan_result, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LoanResultBinding bind(View rootView) {
    // id is overwritten before each lookup. Suppose titleText through recyclerViewItem are found
    // but chartItemLayout is not. Then id is R.id.chartItemLayout when the block breaks, and the
    // message names that resource.
    int id = 0;
    missingId: {
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) break missingId;
      id = R.id.imageLoanHistory;
      android.widget.ImageView imageLoanHistory = rootView.findViewById(id);
      if (imageLoanHistory == null) break missingId;
      id = R.id.imageShareLoan;
      android.widget.ImageView imageShareLoan = rootView.findViewById(id);
      if (imageShareLoan == null) break missingId;
      id = R.id.recyclerViewItem;
      androidx.recyclerview.widget.RecyclerView recyclerViewItem = rootView.findViewById(id);
      if (recyclerViewItem == null) break missingId;
      id = R.id.chartItemLayout;
      // chartItemLayout is typed as plain View, so a view of any type with this ID passes; only
      // the null check applies.
      android.view.View chartItemLayout = rootView.findViewById(id);
      if (chartItemLayout == null) break missingId;
      id = R.id.loanCurveAdjustment;
      android.widget.TextView loanCurveAdjustment = rootView.findViewById(id);
      if (loanCurveAdjustment == null) break missingId;
      id = R.id.adjustLoanCurve;
      android.widget.TextView adjustLoanCurve = rootView.findViewById(id);
      if (adjustLoanCurve == null) break missingId;
      id = R.id.resultActionButton;
      android.widget.TextView resultActionButton = rootView.findViewById(id);
      if (resultActionButton == null) break missingId;
      // Reached only when all eight lookups succeeded. The LinearLayout cast of the root is not
      // checked earlier and throws ClassCastException for any other root type.
      return new LoanResultBinding((android.widget.LinearLayout) rootView, titleText, imageLoanHistory, imageShareLoan, recyclerViewItem, chartItemLayout, loanCurveAdjustment, adjustLoanCurve, resultActionButton);
    }
    // Reached only through a break, since the labelled block ends in a return.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
