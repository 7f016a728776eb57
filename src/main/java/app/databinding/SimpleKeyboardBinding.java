/*
 * Holds the key area of the mini-calculator: its ConstraintLayout container, two AppCompatTextView
 * keys and five Flow rows. It only stores views: whoever builds it passes every view to the
 * constructor, and getRoot returns the container.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the mini-calculator's key layout (2131558522), made by LazyBinder kind 1. */
public final class SimpleKeyboardBinding implements ViewBinding {
  public final ConstraintLayout keysContainer;

  public final AppCompatTextView longClickKey;

  public final AppCompatTextView actionKey;

  public final Flow flowRow1;

  public final Flow flowRow2;

  public final Flow flowRow3;

  public final Flow flowRow4;

  public final Flow flowRow5;

  /**
   * Each field is assigned exactly as passed, with no null check, so a null argument stays null in
   * the binding.
   */
  public SimpleKeyboardBinding(ConstraintLayout keysContainer, AppCompatTextView longClickKey,
      AppCompatTextView actionKey, Flow flowRow1, Flow flowRow2, Flow flowRow3, Flow flowRow4,
      Flow flowRow5) {
    this.keysContainer = keysContainer;
    this.longClickKey = longClickKey;
    this.actionKey = actionKey;
    this.flowRow1 = flowRow1;
    this.flowRow2 = flowRow2;
    this.flowRow3 = flowRow3;
    this.flowRow4 = flowRow4;
    this.flowRow5 = flowRow5;
  }

  @Override
  public View getRoot() {
    return keysContainer;
  }
}
