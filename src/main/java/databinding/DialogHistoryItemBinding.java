/*
 * Inflates or binds the history item dialog: title, content and time texts plus five action
 * buttons. bind looks up every id in one loop and builds the binding only after all eight are
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

public final class DialogHistoryItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final TextView tvTime;

  public final LinearLayoutCompat btnDelete;

  public final LinearLayoutCompat btnShare;

  public final LinearLayoutCompat btnCopy;

  public final LinearLayoutCompat btnConfirmDelete;

  public final LinearLayoutCompat btnCancel;

  public DialogHistoryItemBinding(LinearLayout rootView, TextView tvTitle, TextView tvContent,
      TextView tvTime, LinearLayoutCompat btnDelete, LinearLayoutCompat btnShare,
      LinearLayoutCompat btnCopy, LinearLayoutCompat btnConfirmDelete,
      LinearLayoutCompat btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.btnCopy = btnCopy;
    this.btnConfirmDelete = btnConfirmDelete;
    this.btnCancel = btnCancel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogHistoryItemBinding inflate(LayoutInflater inflater) {
    // The view is inflated with no parent and not attached.
    return bind(inflater.inflate(R.layout.dialog_history_item, null, false));
  }

  public static DialogHistoryItemBinding bind(View rootView) {
    // The order of ids must match the constructor's parameters, since the casts below pick views
    // by index; swapping two ids would put views in the wrong fields or fail a cast.
    int[] ids = {R.id.tv_title, R.id.tv_content, R.id.tv_time, R.id.btn_delete, R.id.btn_share,
        R.id.btn_copy, R.id.btn_confirm_delete, R.id.btn_cancel};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // The first id not found stops the loop and throws with its resource name; for example, an
      // absent btn_copy at index 5 is reported before btn_confirm_delete is ever looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new DialogHistoryItemBinding((LinearLayout) rootView, (TextView) views[0],
        (TextView) views[1], (TextView) views[2], (LinearLayoutCompat) views[3],
        (LinearLayoutCompat) views[4], (LinearLayoutCompat) views[5],
        (LinearLayoutCompat) views[6], (LinearLayoutCompat) views[7]);
  }
}
