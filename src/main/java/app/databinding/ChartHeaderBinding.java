/*
 * Binds the chart header's inflated views, including an MPAndroidChart PieChart, into final
 * fields. bind looks up all seven children in a fixed order and builds the binding only when every
 * one exists; otherwise it reports the first missing ID by name. inflate always inflates detached,
 * adds to the parent itself when asked, then defers to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class ChartHeaderBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.TextView repaymentModeText;
  /**
   * bind requires the view under this ID to be a PieChart or subclass; another class fails with
   * ClassCastException at the lookup.
   */
  public final com.github.mikephil.charting.charts.PieChart mLineChart;
  public final android.widget.TextView principalText;
  public final android.widget.TextView monthlyPaymentText;
  public final android.widget.TextView totalInterestText;
  public final android.widget.TextView totalPaymentText;
  public final android.widget.TextView nextPaymentText;

  public ChartHeaderBinding(android.widget.LinearLayout rootView, android.widget.TextView repaymentModeText, com.github.mikephil.charting.charts.PieChart mLineChart, android.widget.TextView principalText, android.widget.TextView monthlyPaymentText, android.widget.TextView totalInterestText, android.widget.TextView totalPaymentText, android.widget.TextView nextPaymentText) {
    this.rootView = rootView;
    this.repaymentModeText = repaymentModeText;
    this.mLineChart = mLineChart;
    this.principalText = principalText;
    this.monthlyPaymentText = monthlyPaymentText;
    this.totalInterestText = totalInterestText;
    this.totalPaymentText = totalPaymentText;
    this.nextPaymentText = nextPaymentText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChartHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_header, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ChartHeaderBinding bind(View rootView) {
    // Overwritten before every break below, so the 0 never reaches the exception message.
    int id = 0;
    // Each step records the ID before searching, so a break leaves id holding exactly the lookup
    // that returned null. Only the final return skips the throw.
    missingId: {
      id = R.id.repaymentModeText;
      android.widget.TextView repaymentModeText = rootView.findViewById(id);
      if (repaymentModeText == null) break missingId;
      id = R.id.mLineChart;
      com.github.mikephil.charting.charts.PieChart mLineChart = rootView.findViewById(id);
      if (mLineChart == null) break missingId;
      id = R.id.principalText;
      android.widget.TextView principalText = rootView.findViewById(id);
      if (principalText == null) break missingId;
      id = R.id.monthlyPaymentText;
      android.widget.TextView monthlyPaymentText = rootView.findViewById(id);
      if (monthlyPaymentText == null) break missingId;
      id = R.id.totalInterestText;
      android.widget.TextView totalInterestText = rootView.findViewById(id);
      if (totalInterestText == null) break missingId;
      id = R.id.totalPaymentText;
      android.widget.TextView totalPaymentText = rootView.findViewById(id);
      if (totalPaymentText == null) break missingId;
      id = R.id.nextPaymentText;
      android.widget.TextView nextPaymentText = rootView.findViewById(id);
      if (nextPaymentText == null) break missingId;
      return new ChartHeaderBinding((android.widget.LinearLayout) rootView, repaymentModeText, mLineChart, principalText, monthlyPaymentText, totalInterestText, totalPaymentText, nextPaymentText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
