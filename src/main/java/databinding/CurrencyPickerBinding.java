/*
 * Inflates the currency picker layout and keeps its content, buttons, search bar, list and empty
 * text. It offers only inflate, with no bind, so it always makes a fresh view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.ui.currency.CurrencySearchBar;

public final class CurrencyPickerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView backButton;

  public final ImageView closeButton;

  public final CurrencySearchBar searchBar;

  public final RecyclerView recyclerView;

  public final TextView emptyView;

  public CurrencyPickerBinding(FrameLayout rootView, ConstraintLayout contentLayout,
      ImageView backButton, ImageView closeButton, CurrencySearchBar searchBar,
      RecyclerView recyclerView, TextView emptyView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  public final FrameLayout getRoot() {
    return rootView;
  }

  public static CurrencyPickerBinding inflate(LayoutInflater inflater) {
    // The null parent means the root gets no layout parameters from a container and is not
    // attached; the caller must add getRoot to a window or parent itself.
    View root = inflater.inflate(R.layout.currency_picker, null, false);
    // Each findViewById result goes in unchecked, so an id absent from the layout leaves that
    // field null.
    return new CurrencyPickerBinding((FrameLayout) root, root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.backButton), root.findViewById(R.id.closeButton),
        root.findViewById(R.id.searchBar), root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.emptyView));
  }
}
