/*
 * Holds the views of a settings screen: a LinearLayout root, a round text button, four section
 * layouts, a RadioGroup, three switches and a title. All of them are supplied through the
 * constructor and stored as given, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.view.roundview.DJRoundTextView;

public final class SettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DJRoundTextView roundButton;

  public final LinearLayout sectionFirst;

  public final LinearLayout sectionFourth;

  public final LinearLayout sectionSecond;

  public final LinearLayout sectionThird;

  public final RadioGroup themeGroup;

  public final TextView titleText;

  public final SwitchCompat switchOne;

  public final SwitchCompat switchThree;

  public final SwitchCompat switchTwo;

  /**
   * Parameter order differs from field order. The sections run First, Fourth, Second, Third, the
   * switches run One, Three, Two, and titleText comes last. Example: the call new
   * SettingsBinding(root, button, s1, s4, s2, s3, group, sw1, sw3, sw2, title) fills every field
   * with its matching view.
   */
  public SettingsBinding(LinearLayout rootView, DJRoundTextView roundButton,
      LinearLayout sectionFirst, LinearLayout sectionFourth,
      LinearLayout sectionSecond, LinearLayout sectionThird,
      RadioGroup themeGroup, SwitchCompat switchOne,
      SwitchCompat switchThree, SwitchCompat switchTwo, TextView titleText) {
    this.rootView = rootView;
    this.roundButton = roundButton;
    this.sectionFirst = sectionFirst;
    this.sectionFourth = sectionFourth;
    this.sectionSecond = sectionSecond;
    this.sectionThird = sectionThird;
    this.themeGroup = themeGroup;
    this.titleText = titleText;
    this.switchOne = switchOne;
    this.switchThree = switchThree;
    this.switchTwo = switchTwo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
