/*
 * Wraps a calculator screen with a LinearLayout root and keeps typed references to its children:
 * three inputs, four icons, three layers, three labels, a title, a scroll view, a spacer and a
 * number keyboard. bind looks up each child by resource id under the given root and passes the
 * results straight to the constructor, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.view.InputView;
import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.view.NumberKeyBoard;

public final class CalculatorLayoutBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final InputView inputFirst;

  public final InputView inputSecond;

  public final InputView inputThird;

  public final ImageView iconFirst;

  public final ImageView iconFourth;

  public final ImageView iconSecond;

  public final ImageView iconThird;

  public final NumberKeyBoard keyboard;

  public final Layer layerFirst;

  public final Layer layerSecond;

  public final Layer layerThird;

  public final ScrollView scrollView;

  public final Space spacer;

  public final AppCompatTextView titleText;

  public final TextView textFirst;

  public final TextView textSecond;

  public final TextView textThird;

  /**
   * iconFourth comes between iconFirst and iconSecond in the parameters. A caller that passes
   * views by position must follow this list, not the order of the field declarations.
   */
  public CalculatorLayoutBinding2(LinearLayout rootView,
      InputView inputFirst, InputView inputSecond,
      InputView inputThird, ImageView iconFirst,
      ImageView iconFourth, ImageView iconSecond,
      ImageView iconThird, NumberKeyBoard keyboard,
      Layer layerFirst, Layer layerSecond, Layer layerThird,
      ScrollView scrollView, Space spacer,
      AppCompatTextView titleText, TextView textFirst,
      TextView textSecond, TextView textThird) {
    this.rootView = rootView;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.iconFirst = iconFirst;
    this.iconFourth = iconFourth;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.keyboard = keyboard;
    this.layerFirst = layerFirst;
    this.layerSecond = layerSecond;
    this.layerThird = layerThird;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No id is checked here. findViewById returns null for an id that is absent from the tree, so
   * that field ends up null instead of bind throwing. A root that is not a LinearLayout throws
   * ClassCastException at the cast, and a child of the wrong type fails the implicit cast to its
   * parameter type. Example: the sixth argument is the view found for R.id.iconFourth, and it
   * lands in the iconFourth field.
   */
  public static CalculatorLayoutBinding2 bind(View rootView) {
    return new CalculatorLayoutBinding2((LinearLayout) rootView, rootView.findViewById(R.id.inputFirst), rootView.findViewById(R.id.inputSecond), rootView.findViewById(R.id.inputThird), rootView.findViewById(R.id.iconFirst), rootView.findViewById(R.id.iconFourth), rootView.findViewById(R.id.iconSecond), rootView.findViewById(R.id.iconThird), rootView.findViewById(R.id.keyboard), rootView.findViewById(R.id.layerFirst), rootView.findViewById(R.id.layerSecond), rootView.findViewById(R.id.layerThird), rootView.findViewById(R.id.scrollView), rootView.findViewById(R.id.spacer), rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.textFirst), rootView.findViewById(R.id.textSecond), rootView.findViewById(R.id.textThird));
  }
}
