/*
 * Inflates or binds the history list dialog: its all-history button, empty text, list and close
 * button under a LinearLayout root. bind checks the four views in that order and throws on the
 * first absent one, naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView;

public final class DialogHistoryListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout layoutContent;

  public final TextView btnAllHistory;

  public final TextView emptyView;

  public final RecyclerView listView;

  public final DJRoundTextView btnClose;

  public DialogHistoryListBinding(LinearLayout rootView, TextView btnAllHistory,
      TextView emptyView, RecyclerView listView, DJRoundTextView btnClose) {
    this.rootView = rootView;
    // layoutContent is not looked up; it is the same object as rootView, so changing one changes
    // the other.
    this.layoutContent = rootView;
    this.btnAllHistory = btnAllHistory;
    this.emptyView = emptyView;
    this.listView = listView;
    this.btnClose = btnClose;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogHistoryListBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_history_list, null, false));
  }

  public static DialogHistoryListBinding bind(View rootView) {
    // id follows each lookup, so the exception always names the view that stopped the search.
    int id = R.id.btn_all_history;
    TextView btnAllHistory = rootView.findViewById(id);
    if (btnAllHistory != null) {
      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView != null) {
        id = R.id.list_view;
        RecyclerView listView = rootView.findViewById(id);
        if (listView != null) {
          id = R.id.btn_close;
          DJRoundTextView btnClose = rootView.findViewById(id);
          if (btnClose != null) {
            // The root is cast to LinearLayout only after all four views exist; another root type
            // throws a ClassCastException.
            return new DialogHistoryListBinding((LinearLayout) rootView, btnAllHistory, emptyView,
                listView, btnClose);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
