/*
 * Binds an editable row: a LinearLayout with a title, an EditText, an icon and a margin view. bind
 * requires all four children and throws a message naming the first one it cannot find. Otherwise
 * it builds the holder, with the root cast to LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

public final class ItemEditBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText editText;

  public final ImageView iconView;

  public final View marginView;

  public final TextView titleText;

  /**
   * titleText is the first parameter even though its field is declared last, and bind passes its
   * arguments in this parameter order.
   */
  public ItemEditBinding(LinearLayout rootView, TextView titleText, EditText editText,
      ImageView iconView, View marginView) {
    this.rootView = rootView;
    this.editText = editText;
    this.iconView = iconView;
    this.marginView = marginView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemEditBinding bind(View rootView) {
    // id always holds the id of the view being looked up, so when a check fails and control falls
    // through to the throw, the message names that view. Example: title_text and edit_text are
    // found but icon_view is not, so id is R.id.icon_view and the message ends with its resource
    // name.
    int id = R.id.title_text;
    TextView titleText = rootView.findViewById(id);
    if (titleText != null) {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText != null) {
        id = R.id.icon_view;
        ImageView iconView = rootView.findViewById(id);
        if (iconView != null) {
          id = R.id.margin_view;
          View marginView = rootView.findViewById(id);
          if (marginView != null) {
            return new ItemEditBinding((LinearLayout) rootView, titleText, editText, iconView, marginView);
          }
        }
      }
    }
    // Reached only when some lookup returned null, because finding all four views returns earlier.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
