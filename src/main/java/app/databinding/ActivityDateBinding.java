/*
 * Holds direct references to the date calculator screen's views, so code reaches each view through
 * a field instead of looking it up by id. Every field is final and is set once, in the
 * constructor. getRoot gives the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.view.InputView;
import com.obrelor.calculatorapp.view.NumberKeyBoard;
import com.obrelor.calculatorapp.view.date.DateEditTypeView;
import com.obrelor.calculatorapp.view.date.DateRoundView;
import com.obrelor.calculatorapp.view.date.DateSimpleChooseLayout;
import com.obrelor.calculatorapp.view.roundview.DJRoundConstraintLayout;

/**
 * Implements ViewBinding, so it can be used anywhere a binding's root view is wanted.
 */
public final class ActivityDateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView saveButton;

  public final DateSimpleChooseLayout startPicker;

  public final DateSimpleChooseLayout endPicker;

  public final DJRoundConstraintLayout resultLayout;

  public final DateRoundView startView;

  public final DateRoundView endView;

  public final InputView valueInput;

  public final ImageView historyButton;

  public final ImageView backButton;

  public final NumberKeyBoard keyboard;

  public final ConstraintLayout pickerLayout;

  /**
   * The three DateEditTypeView fields share one type; only the field names tell start, end and
   * days apart.
   */
  public final DateEditTypeView startLock;

  public final DateEditTypeView endLock;

  public final DateEditTypeView daysLock;

  public final RecyclerView quickList;

  public final TextView resultText;

  public final TextView titleText;

  /**
   * Arguments are stored in the order of the fields and nothing is checked, so a null is kept as
   * it is and fails only when that field is used.
   */
  public ActivityDateBinding(LinearLayout rootView, TextView saveButton,
      DateSimpleChooseLayout startPicker, DateSimpleChooseLayout endPicker,
      DJRoundConstraintLayout resultLayout, DateRoundView startView, DateRoundView endView,
      InputView valueInput, ImageView historyButton, ImageView backButton,
      NumberKeyBoard keyboard, ConstraintLayout pickerLayout, DateEditTypeView startLock,
      DateEditTypeView endLock, DateEditTypeView daysLock, RecyclerView quickList,
      TextView resultText, TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.startPicker = startPicker;
    this.endPicker = endPicker;
    this.resultLayout = resultLayout;
    this.startView = startView;
    this.endView = endView;
    this.valueInput = valueInput;
    this.historyButton = historyButton;
    this.backButton = backButton;
    this.keyboard = keyboard;
    this.pickerLayout = pickerLayout;
    this.startLock = startLock;
    this.endLock = endLock;
    this.daysLock = daysLock;
    this.quickList = quickList;
    this.resultText = resultText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    // Returns the same LinearLayout passed to the constructor, as the ViewBinding contract
    // expects.
    return rootView;
  }

}
