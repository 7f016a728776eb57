/*
 * Binds fragment_cards' root LinearLayout, two generic views and a RecyclerView into fields,
 * inflating the layout first when inflate is used and otherwise wrapping a root the caller already
 * has.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_cards.xml. */
public final class CardsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View banner;

  public final View header;

  public final RecyclerView recyclerView;

  public CardsBinding(LinearLayout rootView, View banner, View header, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the inflater returns the inflated view
    // itself rather than the parent; attaching happens through addView instead.
    View root = inflater.inflate(com.obrelor.calculatorapp.R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardsBinding bind(View rootView) {
    // Unchecked lookups: banner, header or recyclerView is null when its ID is absent.
    return new CardsBinding((LinearLayout) rootView, (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.banner), (View) rootView.findViewById(com.obrelor.calculatorapp.R.id.header), (RecyclerView) rootView.findViewById(com.obrelor.calculatorapp.R.id.recyclerView));
  }
}
