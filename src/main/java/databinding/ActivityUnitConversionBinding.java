/*
 * Inflates or binds the unit conversion screen and keeps its views. Both inflate forms end in
 * bind. bind casts the root to ConstraintLayout and hands each findViewById result to the
 * constructor without a null check, so an absent id leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obrelor.calculatorapp.view.NumberKeyBoard;

/** View binding of activity_unit_conversion.xml. */
public final class ActivityUnitConversionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View textSetting;

  public final View groupUnit;

  public final TextView textCatName;

  public final TextView textUnitCount;

  public final RecyclerView recyclerView;

  public final NumberKeyBoard numberKeyboard;

  public ActivityUnitConversionBinding(ConstraintLayout rootView, View textSetting, View groupUnit, TextView textCatName, TextView textUnitCount, RecyclerView recyclerView, NumberKeyBoard numberKeyboard) {
    this.rootView = rootView;
    this.textSetting = textSetting;
    this.groupUnit = groupUnit;
    this.textCatName = textCatName;
    this.textUnitCount = textUnitCount;
    this.recyclerView = recyclerView;
    this.numberKeyboard = numberKeyboard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUnitConversionBinding inflate(LayoutInflater inflater) {
    // Passing a null parent gives the root no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityUnitConversionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build the root's layout parameters, and
    // attachment is left to the next step, so bind always receives the layout's own root.
    View root = inflater.inflate(com.obrelor.calculatorapp.R.layout.activity_unit_conversion, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUnitConversionBinding bind(View rootView) {
    return new ActivityUnitConversionBinding((ConstraintLayout) rootView, (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.textSetting), (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.groupUnit), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.textCatName), (TextView) rootView.findViewById(com.obrelor.calculatorapp.R.id.textUnitCount), (RecyclerView) rootView.findViewById(com.obrelor.calculatorapp.R.id.recyclerView), (NumberKeyBoard) rootView.findViewById(com.obrelor.calculatorapp.R.id.numberKeyboard));
  }
}
