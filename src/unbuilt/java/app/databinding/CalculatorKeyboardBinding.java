package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView;

public final class CalculatorKeyboardBinding implements ViewBinding {
  public final CalculatorKeyboardView rootView;

  public final CalculatorKeyboardView keyboard;

  public CalculatorKeyboardBinding(CalculatorKeyboardView rootView,
      CalculatorKeyboardView keyboard) {
    this.rootView = rootView;
    this.keyboard = keyboard;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
