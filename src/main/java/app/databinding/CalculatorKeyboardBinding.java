/*
 * Holds two CalculatorKeyboardView references for a keyboard layout and uses keyboardAlt as its
 * root view. Both views are passed in through the constructor, which does no lookup or null check.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView;

/** Binding of R.layout.calculator_keyboard_view, whose root is the keyboard itself. */
public final class CalculatorKeyboardBinding implements ViewBinding {
  public final CalculatorKeyboardView keyboardAlt;

  public final CalculatorKeyboardView keyboard;

  public CalculatorKeyboardBinding(CalculatorKeyboardView keyboardAlt, CalculatorKeyboardView keyboard) {
    this.keyboardAlt = keyboardAlt;
    this.keyboard = keyboard;
  }

  @Override
  public final View getRoot() {
    // getRoot returns keyboardAlt, the first constructor argument, not keyboard.
    return keyboardAlt;
  }

}
