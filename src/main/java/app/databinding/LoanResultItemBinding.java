/*
 * Binds one row of item_loan_result: month, date, payment and balance texts plus a detail icon in
 * a LinearLayout root. inflate produces the row detached, attaches it only on request and passes
 * it to bind. bind finds each of the five children by ID and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class LoanResultItemBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.TextView monthText;
  public final android.widget.TextView dateText;
  public final android.widget.TextView paymentText;
  public final android.widget.TextView balanceText;
  public final android.widget.ImageView detailIcon;

  public LoanResultItemBinding(android.widget.LinearLayout rootView, android.widget.TextView monthText, android.widget.TextView dateText, android.widget.TextView paymentText, android.widget.TextView balanceText, android.widget.ImageView detailIcon) {
    this.rootView = rootView;
    this.monthText = monthText;
    this.dateText = dateText;
    this.paymentText = paymentText;
    this.balanceText = balanceText;
    this.detailIcon = detailIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoanResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding separately keeps the row from being added twice when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_loan_result, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LoanResultItemBinding bind(View rootView) {
    // At the throw, id still holds the last ID tried, which is the missing one. For example, it is
    // R.id.paymentText if monthText and dateText were found but paymentText was not.
    int id = 0;
    missingId: {
      id = R.id.monthText;
      android.widget.TextView monthText = rootView.findViewById(id);
      if (monthText == null) break missingId;
      id = R.id.dateText;
      android.widget.TextView dateText = rootView.findViewById(id);
      if (dateText == null) break missingId;
      id = R.id.paymentText;
      android.widget.TextView paymentText = rootView.findViewById(id);
      if (paymentText == null) break missingId;
      id = R.id.balanceText;
      android.widget.TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) break missingId;
      id = R.id.detailIcon;
      android.widget.ImageView detailIcon = rootView.findViewById(id);
      if (detailIcon == null) break missingId;
      // The root is cast to LinearLayout only here; another root type throws ClassCastException
      // after all children were found.
      return new LoanResultItemBinding((android.widget.LinearLayout) rootView, monthText, dateText, paymentText, balanceText, detailIcon);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
