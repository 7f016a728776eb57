/*
 * Inflates the dialog_tip_result layout and holds its four value texts and two buttons under a
 * LinearLayout root. inflate is the only way to build it. It creates the tree without a parent and
 * resolves each child by ID before constructing the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;

public final class TipLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView firstValueText;

  public final TextView secondValueText;

  public final TextView thirdValueText;

  public final TextView fourthValueText;

  public final TextView primaryButton;

  public final TextView secondaryButton;

  public TipLayoutBinding(LinearLayout rootView, TextView firstValueText,
      TextView secondValueText, TextView thirdValueText, TextView fourthValueText,
      TextView primaryButton, TextView secondaryButton) {
    this.rootView = rootView;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TipLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root. The root's own
    // layout_ attributes only take effect once it is placed in a container.
    View root = inflater.inflate(R.layout.dialog_tip_result, null, false);
    // These lookups are not checked; a child missing from the layout leaves its field null. A
    // child of another type throws ClassCastException here.
    return new TipLayoutBinding((LinearLayout) root, root.findViewById(R.id.firstValueText),
        root.findViewById(R.id.secondValueText), root.findViewById(R.id.thirdValueText),
        root.findViewById(R.id.fourthValueText), root.findViewById(R.id.primaryButton),
        root.findViewById(R.id.secondaryButton));
  }
}
