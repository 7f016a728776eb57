/*
 * Binds a keyboard panel with a LinearLayout root and keeps its icon, number keyboard, layer,
 * RecyclerView, NestedScrollView and two text views. bind tries ten child ids in a fixed order
 * through ViewFinder.find and records each id before its lookup. The first null result leaves the
 * labeled block and throws with that id's resource name, and the holder is built only when every
 * lookup succeeds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.view.NumberKeyBoard;

import strings.StringDecoder;
import views.ViewFinder;

public final class KeyboardPanelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final NumberKeyBoard keyboard;

  public final Layer layer;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView recyclerView;

  public final TextView textFirst;

  public final TextView textSecond;

  /**
   * recyclerView comes before nestedScrollView in the parameters, the reverse of the field order,
   * so a caller passing views by position must follow this list.
   */
  public KeyboardPanelBinding(LinearLayout rootView, ImageView icon,
      NumberKeyBoard keyboard, Layer layer,
      RecyclerView recyclerView, NestedScrollView nestedScrollView,
      TextView textFirst, TextView textSecond) {
    this.rootView = rootView;
    this.icon = icon;
    this.keyboard = keyboard;
    this.layer = layer;
    this.recyclerView = recyclerView;
    this.nestedScrollView = nestedScrollView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static KeyboardPanelBinding bind(View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and can
    // name the missing view.
    int id;
    // A break out of missingId skips the return and falls through to the exception below. The
    // block ends in a return, so normal completion never reaches the throw.
    missingId: {
      id = 2131362257;
      // Lookups run in this order, so when several children are absent the exception reports the
      // earliest of them.
      if ((ImageView) ViewFinder.find(id, rootView) == null) {
        break missingId;
      }

      id = 2131362261;
      ImageView icon = (ImageView) ViewFinder.find(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131362285;
      NumberKeyBoard keyboard = (NumberKeyBoard) ViewFinder.find(id, rootView);
      if (keyboard == null) {
        break missingId;
      }

      id = 2131362291;
      Layer layer = (Layer) ViewFinder.find(id, rootView);
      if (layer == null) {
        break missingId;
      }

      id = 2131362508;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362519;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.find(id, rootView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131362657;
      ConstraintLayout subParent = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (subParent == null) {
        break missingId;
      }

      id = 2131362695;
      TextView textFirst = (TextView) ViewFinder.find(id, rootView);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131362697;
      TextView text = (TextView) ViewFinder.find(id, rootView);
      if (text == null) {
        break missingId;
      }

      id = 2131362772;
      TextView textSecond = (TextView) ViewFinder.find(id, rootView);
      if (textSecond == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new KeyboardPanelBinding((LinearLayout) rootView, icon, keyboard, layer,
          recyclerView, nestedScrollView, textFirst, textSecond);
    }
    // Reports the resource name of the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name taken from getResourceName.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

}
