/*
 * Holds the conversion screen's views, found by id under one root. bind casts the root to
 * ConstraintLayout and passes each lookup to the constructor unchecked. A view absent from the
 * layout leaves its field null, and a view of another type fails with a cast error.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.view.NumberKeyBoard;

public final class ActivityCurrencyConversionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final View layerCount;

  public final TextView tvCount;

  public final RecyclerView rvCurrency;

  public final NumberKeyBoard keyboard;

  /**
   * The constructor only stores references; it finds and checks nothing.
   */
  public ActivityCurrencyConversionBinding(ConstraintLayout rootView, ImageView ivBack,
      TextView tvTitle, View layerCount, TextView tvCount, RecyclerView rvCurrency,
      NumberKeyBoard keyboard) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.layerCount = layerCount;
    this.tvCount = tvCount;
    this.rvCurrency = rvCurrency;
    this.keyboard = keyboard;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCurrencyConversionBinding bind(View rootView) {
    // The field types come from the constructor's parameters, which fix what each generic
    // findViewById call returns.
    return new ActivityCurrencyConversionBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.tvTitle),
        rootView.findViewById(R.id.layerCount), rootView.findViewById(R.id.tvCount),
        rootView.findViewById(R.id.rvCurrency), rootView.findViewById(R.id.keyboard));
  }
}
