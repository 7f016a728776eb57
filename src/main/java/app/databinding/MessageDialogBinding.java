/*
 * Binds the dialog_message layout: a message text and cancel and confirm buttons, both TextViews,
 * in a LinearLayout root. inflate creates the tree detached and attaches it only when asked, then
 * calls bind. bind looks up the three children in order and throws at the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class MessageDialogBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.TextView messageText;
  public final android.widget.TextView cancelButton;
  public final android.widget.TextView confirmButton;

  public MessageDialogBinding(android.widget.LinearLayout rootView, android.widget.TextView messageText, android.widget.TextView cancelButton, android.widget.TextView confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent may be null only with attachToParent false; otherwise addView throws.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MessageDialogBinding bind(View rootView) {
    // id tracks the current lookup so the exception can name the missing view; with messageText
    // present and cancelButton absent, the message names cancelButton.
    int id = 0;
    missingId: {
      id = R.id.messageText;
      android.widget.TextView messageText = rootView.findViewById(id);
      if (messageText == null) break missingId;
      id = R.id.cancelButton;
      android.widget.TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) break missingId;
      id = R.id.confirmButton;
      android.widget.TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) break missingId;
      // The cast requires the dialog's root to be a LinearLayout.
      return new MessageDialogBinding((android.widget.LinearLayout) rootView, messageText, cancelButton, confirmButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
