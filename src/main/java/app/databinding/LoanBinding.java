/*
 * Maps the loan screen's inflated views onto final fields: text labels, two InputView entry
 * fields, rows and panels, a round button, a plain view and a NumberKeyBoard. bind looks up all 22
 * children in declaration order and builds the binding only if none is missing, otherwise throwing
 * a NullPointerException that names the first absent ID. inflate inflates the layout detached,
 * attaches it to the parent itself when asked, and then relies on bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.R;

public final class LoanBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot returns it as a plain View.
   */
  public final android.widget.LinearLayout rootView;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView clearIcon;
  public final android.widget.TextView infoView;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView amountHint;
  public final com.obrelor.calculatorapp.view.InputView amountInput;
  public final android.widget.TextView rateHint;
  public final com.obrelor.calculatorapp.view.InputView rateInput;
  /**
   * termRow, primaryPanel, frequencyRow, secondaryPanel and focusView are typed as View, so their
   * lookups accept any view class and can only fail by being absent.
   */
  public final android.view.View termRow;
  public final android.widget.TextView primaryLabel;
  public final android.widget.ImageView primaryIcon;
  public final android.view.View primaryPanel;
  public final android.view.View frequencyRow;
  public final android.widget.TextView secondaryLabel;
  public final android.widget.ImageView secondaryIcon;
  public final android.view.View secondaryPanel;
  public final android.widget.TextView termText;
  public final android.widget.TextView dateText;
  /**
   * Must be an AppCompatTextView or subclass; a plain TextView under this ID fails the lookup with
   * ClassCastException.
   */
  public final androidx.appcompat.widget.AppCompatTextView repaymentText;
  /**
   * The app's DJRoundTextView class; the layout must use it for R.id.button.
   */
  public final com.obrelor.calculatorapp.view.roundview.DJRoundTextView button;
  public final android.view.View focusView;
  public final com.obrelor.calculatorapp.view.NumberKeyBoard keyboard;

  /**
   * Public, so callers can build a binding directly and bypass bind's null checks; nothing here
   * rejects null arguments.
   */
  public LoanBinding(android.widget.LinearLayout rootView, android.widget.TextView titleText, android.widget.ImageView clearIcon, android.widget.TextView infoView, android.widget.TextView subtitleText, android.widget.TextView amountHint, com.obrelor.calculatorapp.view.InputView amountInput, android.widget.TextView rateHint, com.obrelor.calculatorapp.view.InputView rateInput, android.view.View termRow, android.widget.TextView primaryLabel, android.widget.ImageView primaryIcon, android.view.View primaryPanel, android.view.View frequencyRow, android.widget.TextView secondaryLabel, android.widget.ImageView secondaryIcon, android.view.View secondaryPanel, android.widget.TextView termText, android.widget.TextView dateText, androidx.appcompat.widget.AppCompatTextView repaymentText, com.obrelor.calculatorapp.view.roundview.DJRoundTextView button, android.view.View focusView, com.obrelor.calculatorapp.view.NumberKeyBoard keyboard) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.clearIcon = clearIcon;
    this.infoView = infoView;
    this.subtitleText = subtitleText;
    this.amountHint = amountHint;
    this.amountInput = amountInput;
    this.rateHint = rateHint;
    this.rateInput = rateInput;
    this.termRow = termRow;
    this.primaryLabel = primaryLabel;
    this.primaryIcon = primaryIcon;
    this.primaryPanel = primaryPanel;
    this.frequencyRow = frequencyRow;
    this.secondaryLabel = secondaryLabel;
    this.secondaryIcon = secondaryIcon;
    this.secondaryPanel = secondaryPanel;
    this.termText = termText;
    this.dateText = dateText;
    this.repaymentText = repaymentText;
    this.button = button;
    this.focusView = focusView;
    this.keyboard = keyboard;
  }

  /**
   * Declared to return View, so callers needing LinearLayout methods use rootView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts to
    // LinearLayout; attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.loan, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LoanBinding bind(View rootView) {
    // A placeholder that each step replaces before its lookup, so the error always names a real
    // ID.
    int id = 0;
    // Example: if the layout lacks rateInput, the first seven lookups succeed, id is set to
    // R.id.rateInput, findViewById returns null, the break skips the return, and the throw below
    // reports that ID.
    missingId: {
      id = R.id.titleText;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) break missingId;
      id = R.id.clearIcon;
      android.widget.ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) break missingId;
      id = R.id.infoView;
      android.widget.TextView infoView = rootView.findViewById(id);
      if (infoView == null) break missingId;
      id = R.id.subtitleText;
      android.widget.TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) break missingId;
      id = R.id.amountHint;
      android.widget.TextView amountHint = rootView.findViewById(id);
      if (amountHint == null) break missingId;
      id = R.id.amountInput;
      com.obrelor.calculatorapp.view.InputView amountInput = rootView.findViewById(id);
      if (amountInput == null) break missingId;
      id = R.id.rateHint;
      android.widget.TextView rateHint = rootView.findViewById(id);
      if (rateHint == null) break missingId;
      id = R.id.rateInput;
      com.obrelor.calculatorapp.view.InputView rateInput = rootView.findViewById(id);
      if (rateInput == null) break missingId;
      // termRow is the first lookup typed as plain View; from here the checks for View fields only
      // test presence.
      id = R.id.termRow;
      android.view.View termRow = rootView.findViewById(id);
      if (termRow == null) break missingId;
      id = R.id.primaryLabel;
      android.widget.TextView primaryLabel = rootView.findViewById(id);
      if (primaryLabel == null) break missingId;
      id = R.id.primaryIcon;
      android.widget.ImageView primaryIcon = rootView.findViewById(id);
      if (primaryIcon == null) break missingId;
      id = R.id.primaryPanel;
      android.view.View primaryPanel = rootView.findViewById(id);
      if (primaryPanel == null) break missingId;
      id = R.id.frequencyRow;
      android.view.View frequencyRow = rootView.findViewById(id);
      if (frequencyRow == null) break missingId;
      id = R.id.secondaryLabel;
      android.widget.TextView secondaryLabel = rootView.findViewById(id);
      if (secondaryLabel == null) break missingId;
      id = R.id.secondaryIcon;
      android.widget.ImageView secondaryIcon = rootView.findViewById(id);
      if (secondaryIcon == null) break missingId;
      id = R.id.secondaryPanel;
      android.view.View secondaryPanel = rootView.findViewById(id);
      if (secondaryPanel == null) break missingId;
      id = R.id.termText;
      android.widget.TextView termText = rootView.findViewById(id);
      if (termText == null) break missingId;
      id = R.id.dateText;
      android.widget.TextView dateText = rootView.findViewById(id);
      if (dateText == null) break missingId;
      id = R.id.repaymentText;
      androidx.appcompat.widget.AppCompatTextView repaymentText = rootView.findViewById(id);
      if (repaymentText == null) break missingId;
      id = R.id.button;
      com.obrelor.calculatorapp.view.roundview.DJRoundTextView button = rootView.findViewById(id);
      if (button == null) break missingId;
      id = R.id.focusView;
      android.view.View focusView = rootView.findViewById(id);
      if (focusView == null) break missingId;
      id = R.id.keyboard;
      com.obrelor.calculatorapp.view.NumberKeyBoard keyboard = rootView.findViewById(id);
      if (keyboard == null) break missingId;
      // Reached only when all 22 lookups returned non-null; the root cast to LinearLayout can
      // still throw ClassCastException.
      return new LoanBinding((android.widget.LinearLayout) rootView, titleText, clearIcon, infoView, subtitleText, amountHint, amountInput, rateHint, rateInput, termRow, primaryLabel, primaryIcon, primaryPanel, frequencyRow, secondaryLabel, secondaryIcon, secondaryPanel, termText, dateText, repaymentText, button, focusView, keyboard);
    }
    // getResourceName expands the failed ID to its full resource name, so the message is readable
    // without looking the number up in R.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
