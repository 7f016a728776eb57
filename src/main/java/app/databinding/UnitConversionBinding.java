/*
 * Binds the number_keyboard layout: nine digit keys, eleven further keys and spacers, and the
 * ConstraintLayout root. The further keys are wide, extra, optional, clear, dialog, function,
 * unit, formula and OK, plus two spacer views. The one-argument inflate passes a null parent and
 * false to the three-argument form. That form inflates detached and adds the root to parent only
 * when attachToParent is true. bind then resolves all twenty children by ID in a single
 * constructor call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of number_keyboard.xml. */
public final class UnitConversionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView key1;

  public final TextView key2;

  public final TextView key3;

  public final TextView key4;

  public final TextView key5;

  public final TextView key6;

  public final TextView key7;

  public final TextView key8;

  public final TextView key9;

  public final TextView wideKey;

  public final TextView extraKey;

  public final TextView optionalKey;

  public final TextView clearKey;

  public final TextView dialogKey;

  /**
   * dialogKeySpace and formulaKeySpace are typed as plain View, so a view of any type with these
   * IDs is accepted.
   */
  public final View dialogKeySpace;

  public final TextView functionKey;

  public final TextView unitKey;

  public final TextView formulaKey;

  public final View formulaKeySpace;

  public final TextView okKey;

  /**
   * bind passes its arguments by position. Reordering parameters without changing bind would put
   * one key into another's field without a compile error, since most share the TextView type.
   */
  public UnitConversionBinding(ConstraintLayout rootView, TextView key1, TextView key2, TextView key3, TextView key4, TextView key5, TextView key6, TextView key7, TextView key8, TextView key9, TextView wideKey, TextView extraKey, TextView optionalKey, TextView clearKey, TextView dialogKey, View dialogKeySpace, TextView functionKey, TextView unitKey, TextView formulaKey, View formulaKeySpace, TextView okKey) {
    this.rootView = rootView;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.wideKey = wideKey;
    this.extraKey = extraKey;
    this.optionalKey = optionalKey;
    this.clearKey = clearKey;
    this.dialogKey = dialogKey;
    this.dialogKeySpace = dialogKeySpace;
    this.functionKey = functionKey;
    this.unitKey = unitKey;
    this.formulaKey = formulaKey;
    this.formulaKeySpace = formulaKeySpace;
    this.okKey = okKey;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UnitConversionBinding inflate(LayoutInflater inflater) {
    // Always returns an unattached root, because the parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView.
   */
  public static UnitConversionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.obrelor.calculatorapp.R.layout.number_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitConversionBinding bind(View rootView) {
    // No lookup is checked: an ID missing from number_keyboard leaves the matching field null
    // rather than throwing. Each TextView cast throws ClassCastException if the view found has
    // another type, and the root must be a ConstraintLayout.
    return new UnitConversionBinding((ConstraintLayout) rootView, (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key1), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key2), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key3), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key4), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key5), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key6), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key7), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key8), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.key9), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.wideKey), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.extraKey), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.optionalKey), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.clearKey), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.dialogKey), (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.dialogKeySpace), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.functionKey), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.unitKey), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.formulaKey), (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.formulaKeySpace), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.okKey));
  }
}
