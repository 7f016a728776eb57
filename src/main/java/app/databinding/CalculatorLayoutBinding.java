/*
 * Wraps calculator_layout's inflated views as fields so callers reach them directly. Either
 * inflate overload inflates the layout, optionally adds it to a parent, then delegates to bind,
 * which looks each child up by ID and casts it to its field type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.view.calc.CalProcessEditText;
import com.obrelor.calculatorapp.view.calc.ResultTextView;
import com.obrelor.calculatorapp.view.calc.SimpleKeyboardView;

/** View binding of calculator_layout.xml. */
public final class CalculatorLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so whatever class the layout uses for this ID is accepted without a
   * cast failure.
   */
  public final View actionButton;

  public final ImageView iconView;

  public final TextView titleView;

  public final LinearLayout keyboardContainer;

  public final CalProcessEditText expression;

  public final ResultTextView resultView;

  public final SimpleKeyboardView keyboard;

  public CalculatorLayoutBinding(LinearLayout rootView, View actionButton, ImageView iconView, TextView titleView, LinearLayout keyboardContainer, CalProcessEditText expression, ResultTextView resultView, SimpleKeyboardView keyboard) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.keyboardContainer = keyboardContainer;
    this.expression = expression;
    this.resultView = resultView;
    this.keyboard = keyboard;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CalculatorLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is inflated with no parent to generate its layout parameters,
    // and it is left detached.
    return inflate(inflater, null, false);
  }

  public static CalculatorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; a given parent only
    // supplies layout parameters. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(com.obrelor.calculatorapp.R.layout.calculator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalculatorLayoutBinding bind(View rootView) {
    // None of the lookups is checked; the explicit casts let a null through, so a missing ID
    // yields a null field rather than an error here.
    return new CalculatorLayoutBinding((LinearLayout) rootView, (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.actionButton), (ImageView) rootView.findViewById(com.obrelor.calculatorapp.R.id.iconView), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.titleView), (LinearLayout) rootView.findViewById(com.obrelor.calculatorapp.R.id.keyboardContainer), (CalProcessEditText) rootView.findViewById(com.obrelor.calculatorapp.R.id.expression), (ResultTextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.resultView), (SimpleKeyboardView) rootView.findViewById(com.obrelor.calculatorapp.R.id.keyboard));
  }
}
