/*
 * Wraps an already-inflated search bar: an indicator icon, the EditText, a clear icon and a cancel
 * TextView. bind only looks the four children up under the given root, which is stored as a plain
 * View with no cast.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

public final class SearchBarBinding implements ViewBinding {
  public final View rootView;

  public final ImageView indicator;

  public final EditText editText;

  public final ImageView clearButton;

  public final TextView cancelButton;

  public SearchBarBinding(View rootView, ImageView indicator, EditText editText,
      ImageView clearButton, TextView cancelButton) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.editText = editText;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No lookup is checked, so a missing ID leaves its field null. A found view of the wrong type
   * throws ClassCastException when passed to the constructor.
   */
  public static SearchBarBinding bind(View rootView) {
    return new SearchBarBinding(rootView, rootView.findViewById(R.id.indicator),
        rootView.findViewById(R.id.editText), rootView.findViewById(R.id.clearButton),
        rootView.findViewById(R.id.cancelButton));
  }
}
