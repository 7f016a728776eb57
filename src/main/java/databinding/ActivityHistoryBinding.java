/*
 * Binds the history screen's back and delete buttons, empty text and list under a LinearLayout
 * root. bind checks each view in the order back, delete, empty text, list, and the first one
 * absent ends the search with a NullPointerException naming it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

public final class ActivityHistoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivDelete;

  public final TextView emptyView;

  public final RecyclerView recyclerView;

  public ActivityHistoryBinding(LinearLayout rootView, ImageView ivBack, ImageView ivDelete,
      TextView emptyView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * For example, if the delete button is absent, id was last set to iv_delete, so the message
   * names that id and the later views are never checked.
   */
  public static ActivityHistoryBinding bind(View rootView) {
    int id = R.id.iv_back;
    ImageView ivBack = rootView.findViewById(id);
    if (ivBack != null) {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete != null) {
        id = R.id.empty_view;
        TextView emptyView = rootView.findViewById(id);
        if (emptyView != null) {
          id = R.id.recycler_view;
          RecyclerView recyclerView = rootView.findViewById(id);
          if (recyclerView != null) {
            // The root is cast only after all four views are found.
            return new ActivityHistoryBinding((LinearLayout) rootView, ivBack, ivDelete, emptyView,
                recyclerView);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
