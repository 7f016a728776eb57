/*
 * Binds the dialog_month_picker layout: year and month NumberPickers with cancel and OK TextViews
 * in a LinearLayout root. inflate builds the tree without attaching, adds it to parent only when
 * attachToParent is true and passes the root to bind. bind checks the four children in order and
 * throws on the first one missing. So every field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class MonthPickerBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;
  public final android.widget.NumberPicker yearPicker;
  public final android.widget.NumberPicker monthPicker;
  public final android.widget.TextView cancelButton;
  public final android.widget.TextView okButton;

  public MonthPickerBinding(android.widget.LinearLayout rootView, android.widget.NumberPicker yearPicker, android.widget.NumberPicker monthPicker, android.widget.TextView cancelButton, android.widget.TextView okButton) {
    this.rootView = rootView;
    this.yearPicker = yearPicker;
    this.monthPicker = monthPicker;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MonthPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the single addView below is the only attachment.
    View root = inflater.inflate(R.layout.dialog_month_picker, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MonthPickerBinding bind(View rootView) {
    // id records which lookup is running; if yearPicker is found but monthPicker is not, the
    // exception names monthPicker.
    int id = 0;
    missingId: {
      id = R.id.yearPicker;
      android.widget.NumberPicker yearPicker = rootView.findViewById(id);
      if (yearPicker == null) break missingId;
      id = R.id.monthPicker;
      android.widget.NumberPicker monthPicker = rootView.findViewById(id);
      if (monthPicker == null) break missingId;
      id = R.id.cancelButton;
      android.widget.TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) break missingId;
      id = R.id.okButton;
      android.widget.TextView okButton = rootView.findViewById(id);
      if (okButton == null) break missingId;
      // Fails with ClassCastException if the root is not a LinearLayout, after all four children
      // were found.
      return new MonthPickerBinding((android.widget.LinearLayout) rootView, yearPicker, monthPicker, cancelButton, okButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
