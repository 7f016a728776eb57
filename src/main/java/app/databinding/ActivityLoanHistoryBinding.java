/*
 * Binds the loan history layout. inflate builds the view tree from activity_loan_history, then
 * bind finds the four child views by id and throws at once if any is absent. The resulting object
 * keeps final references to the root and to those views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class ActivityLoanHistoryBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.ImageView ivBack;
  public final android.widget.ImageView actionNavigationMore;
  public final androidx.recyclerview.widget.RecyclerView rvHistory;
  public final android.view.View emptyView;

  public ActivityLoanHistoryBinding(android.widget.LinearLayout rootView, android.widget.ImageView ivBack, android.widget.ImageView actionNavigationMore, androidx.recyclerview.widget.RecyclerView rvHistory, android.view.View emptyView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.actionNavigationMore = actionNavigationMore;
    this.rvHistory = rvHistory;
    this.emptyView = emptyView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityLoanHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand when asked, so it is
    // attached at most once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loan_history, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ActivityLoanHistoryBinding bind(View rootView) {
    // id always holds the last id looked up, so the exception below names exactly the view that
    // was not found.
    int id = 0;
    // A labeled block: any break skips the return and falls through to the throw, so a binding
    // comes back only when all four lookups succeed.
    missingId: {
      id = R.id.ivBack;
      android.widget.ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) break missingId;
      id = R.id.actionNavigationMore;
      android.widget.ImageView actionNavigationMore = rootView.findViewById(id);
      if (actionNavigationMore == null) break missingId;
      id = R.id.rvHistory;
      androidx.recyclerview.widget.RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) break missingId;
      id = R.id.emptyView;
      android.view.View emptyView = rootView.findViewById(id);
      if (emptyView == null) break missingId;
      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new ActivityLoanHistoryBinding((android.widget.LinearLayout) rootView, ivBack, actionNavigationMore, rvHistory, emptyView);
    }
    // getResourceName turns the id into its package:type/name form; if rvHistory is absent, the
    // message ends with id/rvHistory.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
