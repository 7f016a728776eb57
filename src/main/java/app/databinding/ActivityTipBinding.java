/*
 * Holds direct references to the views of an already-inflated layout: a scroll area, a
 * NumberKeyBoard, several InputView entry fields, two radio groups with their buttons, a switch,
 * icon buttons and result TextViews. The static bind method walks the given root once, finds each
 * child by resource ID, and hands them all to the constructor, which stores them in public final
 * fields. No inflate method is present, so a caller must inflate the layout and pass its root to
 * bind. bind checks none of the lookups, so any view absent from the layout leaves its field null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.view.InputView;
import com.obrelor.calculatorapp.view.NumberKeyBoard;

import com.obrelor.calculatorapp.R;

/**
 * Immutable once built: every field is written once in the constructor and only read afterwards.
 */
public final class ActivityTipBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, cast to LinearLayout; getRoot also returns it.
   */
  public final LinearLayout rootView;

  public final ScrollView scrollView;

  public final NumberKeyBoard keyboard;

  public final TextView billTitle;

  /**
   * Like every field, its type drives the generic findViewById inference in bind, so a layout view
   * of a different class fails with ClassCastException inside bind.
   */
  public final InputView billInput;

  public final ImageView billClearIcon;

  public final TextView billPlaceholder;

  public final InputView secondaryInput;

  public final TextView tipPercentToggle;

  public final RadioGroup tipGroup;

  public final RadioButton tipPercentButton;

  public final RadioButton tipFlatButton;

  public final InputView tipInput;

  public final ImageView tipClearIcon;

  public final TextView serviceChargePercentToggle;

  public final RadioGroup serviceChargeGroup;

  public final RadioButton serviceChargePercentButton;

  public final RadioButton serviceChargeFlatButton;

  public final InputView serviceInput;

  public final ImageView serviceClearIcon;

  public final SwitchCompat roundSwitch;

  public final ImageView infoButton;

  public final ImageView clearButton;

  public final ImageView shareButton;

  public final TextView clearAllButton;

  public final TextView totalText;

  public final TextView tipText;

  public final TextView perPersonTotalText;

  public final TextView perPersonTipText;

  /**
   * Parameters come in the same order bind looks the views up; they are stored as given, with no
   * null or type checks.
   */
  public ActivityTipBinding(LinearLayout rootView, ScrollView scrollView, NumberKeyBoard keyboard, TextView billTitle, InputView billInput, ImageView billClearIcon, TextView billPlaceholder, InputView secondaryInput, TextView tipPercentToggle, RadioGroup tipGroup, RadioButton tipPercentButton, RadioButton tipFlatButton, InputView tipInput, ImageView tipClearIcon, TextView serviceChargePercentToggle, RadioGroup serviceChargeGroup, RadioButton serviceChargePercentButton, RadioButton serviceChargeFlatButton, InputView serviceInput, ImageView serviceClearIcon, SwitchCompat roundSwitch, ImageView infoButton, ImageView clearButton, ImageView shareButton, TextView clearAllButton, TextView totalText, TextView tipText, TextView perPersonTotalText, TextView perPersonTipText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.keyboard = keyboard;
    this.billTitle = billTitle;
    this.billInput = billInput;
    this.billClearIcon = billClearIcon;
    this.billPlaceholder = billPlaceholder;
    this.secondaryInput = secondaryInput;
    this.tipPercentToggle = tipPercentToggle;
    this.tipGroup = tipGroup;
    this.tipPercentButton = tipPercentButton;
    this.tipFlatButton = tipFlatButton;
    this.tipInput = tipInput;
    this.tipClearIcon = tipClearIcon;
    this.serviceChargePercentToggle = serviceChargePercentToggle;
    this.serviceChargeGroup = serviceChargeGroup;
    this.serviceChargePercentButton = serviceChargePercentButton;
    this.serviceChargeFlatButton = serviceChargeFlatButton;
    this.serviceInput = serviceInput;
    this.serviceClearIcon = serviceClearIcon;
    this.roundSwitch = roundSwitch;
    this.infoButton = infoButton;
    this.clearButton = clearButton;
    this.shareButton = shareButton;
    this.clearAllButton = clearAllButton;
    this.totalText = totalText;
    this.tipText = tipText;
    this.perPersonTotalText = perPersonTotalText;
    this.perPersonTipText = perPersonTipText;
  }

  /**
   * Returns the outer LinearLayout typed as a plain View; callers needing LinearLayout methods
   * read rootView instead.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root cast throws ClassCastException when the root is any other class. Each findViewById
   * searches rootView and its descendants and returns the first match or null; those nulls go
   * straight into the constructor, so a missing ID surfaces later as a NullPointerException where
   * the field is used, not here.
   */
  public static ActivityTipBinding bind(View rootView) {
    return new ActivityTipBinding((LinearLayout) rootView, rootView.findViewById(R.id.scrollView), rootView.findViewById(R.id.keyboard), rootView.findViewById(R.id.billTitle), rootView.findViewById(R.id.billInput), rootView.findViewById(R.id.billClearIcon), rootView.findViewById(R.id.billPlaceholder), rootView.findViewById(R.id.secondaryInput), rootView.findViewById(R.id.tipPercentToggle), rootView.findViewById(R.id.tipGroup), rootView.findViewById(R.id.tipPercentButton), rootView.findViewById(R.id.tipFlatButton), rootView.findViewById(R.id.tipInput), rootView.findViewById(R.id.tipClearIcon), rootView.findViewById(R.id.serviceChargePercentToggle), rootView.findViewById(R.id.serviceChargeGroup), rootView.findViewById(R.id.serviceChargePercentButton), rootView.findViewById(R.id.serviceChargeFlatButton), rootView.findViewById(R.id.serviceInput), rootView.findViewById(R.id.serviceClearIcon), rootView.findViewById(R.id.roundSwitch), rootView.findViewById(R.id.infoButton), rootView.findViewById(R.id.clearButton), rootView.findViewById(R.id.shareButton), rootView.findViewById(R.id.clearAllButton), rootView.findViewById(R.id.totalText), rootView.findViewById(R.id.tipText), rootView.findViewById(R.id.perPersonTotalText), rootView.findViewById(R.id.perPersonTipText));
  }
}
