/*
 * Collects every key, panel, Flow helper and display view of the calculator keyboard layout into
 * final fields through a single static bind call. The constructor is private, so bind is the only
 * way to build one, and it succeeds only if all 34 child IDs resolve; the first absent one aborts
 * with a NullPointerException naming it. There is no inflate method, so the layout must already be
 * inflated and its root passed in. Field names do not always match their IDs, so search bind for
 * the ID before renaming either.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.view.calc.CalProcessEditText;
import com.obrelor.calculatorapp.view.calc.ResultTextView;

/** Binding of R.layout.keyboard, inflated into a CalculatorKeyboardView; sideKeyFrame is the page toggle R.id.toggle_mode. */
public final class KeyboardBinding implements ViewBinding {
  /**
   * Also the getRoot result, typed as LinearLayout so callers need no cast.
   */
  public final LinearLayout rootView;

  public final TextView acButton;

  /**
   * Bound as LinearLayoutCompat, not a TextView like most keys; the view under action_button must
   * be that class.
   */
  public final LinearLayoutCompat actionButton;

  public final TextView angleModeButton;

  /**
   * The five basicFlow fields are ConstraintLayout Flow helpers; they sit in the hierarchy as
   * views but lay out the widgets they reference rather than drawing keys themselves.
   */
  public final Flow basicFlow1;

  public final Flow basicFlow2;

  public final Flow basicFlow3;

  public final Flow basicFlow4;

  public final Flow basicFlow5;

  /**
   * basicKeysLayout and basicPanel are separate ConstraintLayout lookups; bind does not check how
   * they nest.
   */
  public final ConstraintLayout basicKeysLayout;

  public final ConstraintLayout basicPanel;

  public final TextView deleteButton;

  public final TextView displayLabel;

  /**
   * The lookup casts to CalProcessEditText and ResultTextView, so the layout must declare those
   * classes or subclasses under these IDs.
   */
  public final CalProcessEditText processInput;

  public final ResultTextView resultText;

  public final TextView sciKey1;

  public final TextView sciKey2;

  public final TextView sciKey3;

  public final TextView sciKey4;

  public final TextView sciKey5;

  public final TextView sciKey6;

  public final TextView sciLeftKey1;

  public final TextView sciLeftKey2;

  public final TextView sciLeftKey3;

  public final TextView sciLeftKey4;

  public final TextView sciLeftKey5;

  public final ConstraintLayout sciPanel;

  public final Flow secondRowFlow;

  public final TextView sideKey1;

  public final TextView sideKey2;

  /**
   * Read from R.id.toggle_mode, the only field whose name shares no words with its ID.
   */
  public final TextView sideKeyFrame;

  public final LinearLayout topRowExtra;

  public final Flow topRowFlow;

  public final SwitchCompat typeSwitch;

  public final TextView typeText;

  /**
   * Private, so outside code cannot build a binding with missing views; every argument comes from
   * bind after its null checks.
   */
  private KeyboardBinding(LinearLayout rootView, TextView acButton, LinearLayoutCompat actionButton, TextView angleModeButton, Flow basicFlow1, Flow basicFlow2, Flow basicFlow3, Flow basicFlow4, Flow basicFlow5, ConstraintLayout basicKeysLayout, ConstraintLayout basicPanel, TextView deleteButton, TextView displayLabel, CalProcessEditText processInput, ResultTextView resultText, TextView sciKey1, TextView sciKey2, TextView sciKey3, TextView sciKey4, TextView sciKey5, TextView sciKey6, TextView sciLeftKey1, TextView sciLeftKey2, TextView sciLeftKey3, TextView sciLeftKey4, TextView sciLeftKey5, ConstraintLayout sciPanel, Flow secondRowFlow, TextView sideKey1, TextView sideKey2, TextView sideKeyFrame, LinearLayout topRowExtra, Flow topRowFlow, SwitchCompat typeSwitch, TextView typeText) {
    this.rootView = rootView;
    this.acButton = acButton;
    this.actionButton = actionButton;
    this.angleModeButton = angleModeButton;
    this.basicFlow1 = basicFlow1;
    this.basicFlow2 = basicFlow2;
    this.basicFlow3 = basicFlow3;
    this.basicFlow4 = basicFlow4;
    this.basicFlow5 = basicFlow5;
    this.basicKeysLayout = basicKeysLayout;
    this.basicPanel = basicPanel;
    this.deleteButton = deleteButton;
    this.displayLabel = displayLabel;
    this.processInput = processInput;
    this.resultText = resultText;
    this.sciKey1 = sciKey1;
    this.sciKey2 = sciKey2;
    this.sciKey3 = sciKey3;
    this.sciKey4 = sciKey4;
    this.sciKey5 = sciKey5;
    this.sciKey6 = sciKey6;
    this.sciLeftKey1 = sciLeftKey1;
    this.sciLeftKey2 = sciLeftKey2;
    this.sciLeftKey3 = sciLeftKey3;
    this.sciLeftKey4 = sciLeftKey4;
    this.sciLeftKey5 = sciLeftKey5;
    this.sciPanel = sciPanel;
    this.secondRowFlow = secondRowFlow;
    this.sideKey1 = sideKey1;
    this.sideKey2 = sideKey2;
    this.sideKeyFrame = sideKeyFrame;
    this.topRowExtra = topRowExtra;
    this.topRowFlow = topRowFlow;
    this.typeSwitch = typeSwitch;
    this.typeText = typeText;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, allowed as a covariant override.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order the fields are declared. findViewById searches rootView and its
   * descendants and returns the first match, so if an ID occurs twice only the first found is
   * bound.
   */
  public static KeyboardBinding bind(View rootView) {
    // Starts at 0, but every path to the throw assigns a real ID first.
    int id = 0;
    // Breaking out of this labeled block is the only way to reach the throw below; a full set of
    // views returns from inside it.
    missingId: {
      id = R.id.ac_button;
      TextView acButton = rootView.findViewById(id);
      if (acButton == null) break missingId;
      id = R.id.action_button;
      LinearLayoutCompat actionButton = rootView.findViewById(id);
      if (actionButton == null) break missingId;
      id = R.id.angle_mode_button;
      TextView angleModeButton = rootView.findViewById(id);
      if (angleModeButton == null) break missingId;
      id = R.id.basic_flow_1;
      Flow basicFlow1 = rootView.findViewById(id);
      if (basicFlow1 == null) break missingId;
      id = R.id.basic_flow_2;
      Flow basicFlow2 = rootView.findViewById(id);
      if (basicFlow2 == null) break missingId;
      id = R.id.basic_flow_3;
      Flow basicFlow3 = rootView.findViewById(id);
      if (basicFlow3 == null) break missingId;
      id = R.id.basic_flow_4;
      Flow basicFlow4 = rootView.findViewById(id);
      if (basicFlow4 == null) break missingId;
      id = R.id.basic_flow_5;
      Flow basicFlow5 = rootView.findViewById(id);
      if (basicFlow5 == null) break missingId;
      id = R.id.basic_keys_layout;
      ConstraintLayout basicKeysLayout = rootView.findViewById(id);
      if (basicKeysLayout == null) break missingId;
      id = R.id.basic_panel;
      ConstraintLayout basicPanel = rootView.findViewById(id);
      if (basicPanel == null) break missingId;
      id = R.id.delete_button;
      TextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) break missingId;
      id = R.id.display_label;
      TextView displayLabel = rootView.findViewById(id);
      if (displayLabel == null) break missingId;
      id = R.id.process_input;
      // A view of another class under process_input throws ClassCastException at this assignment
      // rather than breaking out.
      CalProcessEditText processInput = rootView.findViewById(id);
      if (processInput == null) break missingId;
      id = R.id.result_text;
      ResultTextView resultText = rootView.findViewById(id);
      if (resultText == null) break missingId;
      // The six sciKey and five sciLeftKey lookups follow the numbered IDs one to one, so
      // sci_key_4 fills sciKey4.
      id = R.id.sci_key_1;
      TextView sciKey1 = rootView.findViewById(id);
      if (sciKey1 == null) break missingId;
      id = R.id.sci_key_2;
      TextView sciKey2 = rootView.findViewById(id);
      if (sciKey2 == null) break missingId;
      id = R.id.sci_key_3;
      TextView sciKey3 = rootView.findViewById(id);
      if (sciKey3 == null) break missingId;
      id = R.id.sci_key_4;
      TextView sciKey4 = rootView.findViewById(id);
      if (sciKey4 == null) break missingId;
      id = R.id.sci_key_5;
      TextView sciKey5 = rootView.findViewById(id);
      if (sciKey5 == null) break missingId;
      id = R.id.sci_key_6;
      TextView sciKey6 = rootView.findViewById(id);
      if (sciKey6 == null) break missingId;
      id = R.id.sci_left_key_1;
      TextView sciLeftKey1 = rootView.findViewById(id);
      if (sciLeftKey1 == null) break missingId;
      id = R.id.sci_left_key_2;
      TextView sciLeftKey2 = rootView.findViewById(id);
      if (sciLeftKey2 == null) break missingId;
      id = R.id.sci_left_key_3;
      TextView sciLeftKey3 = rootView.findViewById(id);
      if (sciLeftKey3 == null) break missingId;
      id = R.id.sci_left_key_4;
      TextView sciLeftKey4 = rootView.findViewById(id);
      if (sciLeftKey4 == null) break missingId;
      id = R.id.sci_left_key_5;
      TextView sciLeftKey5 = rootView.findViewById(id);
      if (sciLeftKey5 == null) break missingId;
      id = R.id.sci_panel;
      ConstraintLayout sciPanel = rootView.findViewById(id);
      if (sciPanel == null) break missingId;
      id = R.id.second_row_flow;
      Flow secondRowFlow = rootView.findViewById(id);
      if (secondRowFlow == null) break missingId;
      id = R.id.side_key_1;
      TextView sideKey1 = rootView.findViewById(id);
      if (sideKey1 == null) break missingId;
      id = R.id.side_key_2;
      TextView sideKey2 = rootView.findViewById(id);
      if (sideKey2 == null) break missingId;
      id = R.id.toggle_mode;
      TextView sideKeyFrame = rootView.findViewById(id);
      if (sideKeyFrame == null) break missingId;
      id = R.id.top_row_extra;
      LinearLayout topRowExtra = rootView.findViewById(id);
      if (topRowExtra == null) break missingId;
      id = R.id.top_row_flow;
      Flow topRowFlow = rootView.findViewById(id);
      if (topRowFlow == null) break missingId;
      id = R.id.type_switch;
      SwitchCompat typeSwitch = rootView.findViewById(id);
      if (typeSwitch == null) break missingId;
      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) break missingId;
      // The root is cast to LinearLayout only after every child check has passed, so a wrong root
      // type fails last.
      return new KeyboardBinding((LinearLayout) rootView, acButton, actionButton, angleModeButton, basicFlow1, basicFlow2, basicFlow3, basicFlow4, basicFlow5, basicKeysLayout, basicPanel, deleteButton, displayLabel, processInput, resultText, sciKey1, sciKey2, sciKey3, sciKey4, sciKey5, sciKey6, sciLeftKey1, sciLeftKey2, sciLeftKey3, sciLeftKey4, sciLeftKey5, sciPanel, secondRowFlow, sideKey1, sideKey2, sideKeyFrame, topRowExtra, topRowFlow, typeSwitch, typeText);
    }
    // Resolves the numeric ID to its resource name, for example the package-qualified name ending
    // in id/sci_key_3 when that lookup failed.
    String missingIdName = rootView.getResources().getResourceName(id);
    // Builds the same message as the + form used by the other bindings; the exception type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
