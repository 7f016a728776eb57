/*
 * Binds the framed_list layout. inflate builds a FrameLayout tree and passes it to bind, which
 * finds the icon and the RecyclerView by id and stores them with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FramedListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  public FramedListBinding(FrameLayout rootView, ImageView icon,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * Inflated without a parent and not attached, so adding getRoot() to a view hierarchy is left to
   * the caller.
   */
  public static FramedListBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(com.obrelor.calculatorapp.R.layout.framed_list, null, false));
  }

  /**
   * The root must be a FrameLayout or the cast throws. The results of findViewById are not
   * checked, so a child that is absent is stored as null.
   */
  public static FramedListBinding bind(View rootView) {
    return new FramedListBinding((FrameLayout) rootView, (ImageView) rootView.findViewById(com.obrelor.calculatorapp.R.id.icon), (RecyclerView) rootView.findViewById(com.obrelor.calculatorapp.R.id.recyclerView));
  }
}
